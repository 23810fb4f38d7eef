package xyz.lorbevia.cardmaker.smsfriendship;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;
import xyz.lorbevia.cardmaker.smsfriendship.util.PrefsHelper;

public class AlarmReceiver extends BroadcastReceiver {
    private static DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    private NotificationManager notificationManager;

    /**
     * Maps the sending app's package name to its notification text. Any package not listed falls
     * back to notif_text_0.
     */
    private int notificationTextFor(String pkgName) {
        if ("xyz.lorbevia.cardmaker.smsgreeting".equals(pkgName)) {
            return R.string.notif_text_1;
        }
        if ("xyz.lorbevia.cardmaker.smsfriendship".equals(pkgName)) {
            return R.string.notif_text_2;
        }
        if ("xyz.lorbevia.cardmaker.smslove".equals(pkgName)) {
            return R.string.notif_text_3;
        }
        if ("xyz.lorbevia.cardmaker.smsseduction".equals(pkgName)) {
            return R.string.notif_text_4;
        }
        if ("xyz.lorbevia.cardmaker.smsjoke".equals(pkgName)) {
            return R.string.notif_text_5;
        }
        if ("xyz.lorbevia.cardmaker.smssadness".equals(pkgName)) {
            return R.string.notif_text_6;
        }
        if ("xyz.lorbevia.cardmaker.smsmotivation".equals(pkgName)) {
            return R.string.notif_text_7;
        }
        return R.string.notif_text_0;
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar cal = Calendar.getInstance();
        // Steps back one day. Yesterday becomes the default for the stored date, so a missing
        // preference never equals today.
        cal.add(Calendar.DATE, -1);
        String yesterday = formatDate(cal.getTime());
        String today = formatDate(Calendar.getInstance().getTime());
        String previous = PrefsHelper.getString(context, "PREF_DATE_NOTIF", yesterday);
        boolean enabled = PrefsHelper.getBoolean(context, "NOTIF_ENABLED", true);
        String packageName = intent.getStringExtra("myPackage");
        String myPackage = context.getApplicationContext().getPackageName();
        // At most one notification per day, and only for the alarm aimed at this app
        if (enabled && !today.equals(previous) && packageName != null && packageName.equals(myPackage)) {
            PrefsHelper.putString(context, "PREF_DATE_NOTIF", today);
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from API 26, and one must be present before posting there.
                // Creating a channel whose id already exists does not add a second one.
                NotificationChannel notificationChannel = new NotificationChannel("SMSFriendship_PREF", "SMSFriendship_PREF", NotificationManager.IMPORTANCE_HIGH);
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent resultIntent = new Intent(context, ListActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(ListActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            // Any single format placeholder in the chosen text is filled with an empty string.
            String notificationText = String.format(context.getResources().getString(notificationTextFor(packageName)), "");
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A PendingIntent that already exists for request code 0 keeps its identity but gets
            // the new extras.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
            // Default notification sound. Vibration waits 0 ms, buzzes 100 ms, pauses 1000 ms,
            // buzzes 100 ms. The red light is 3 s on and 3 s off.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "SMSFriendship_PREF").setSmallIcon(R.mipmap.ic_launcher).setContentTitle(context.getResources().getString(R.string.app_name)).setContentText(notificationText).setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).setVibrate(new long[]{0, 100, 1000, 100}).setLights(Color.RED, 3000, 3000).setContentIntent(pendingIntent);
            // Every post uses id 2, so a new notification replaces the previous one instead of
            // stacking.
            this.notificationManager.notify(2, mBuilder.build());
        }
    }
}
