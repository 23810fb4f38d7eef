package xyz.lorbevia.cardmaker.smsfriendship;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
        int str = R.string.notif_text_0;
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
        return str;
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar cal = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this steps back one day. Yesterday becomes the default for
        // the stored date, so a missing preference never equals today.
        cal.add(5, -1);
        String yesterday = formatDate(cal.getTime());
        String today = formatDate(Calendar.getInstance().getTime());
        String previous = PrefsHelper.getString(context, "PREF_DATE_NOTIF", yesterday);
        Boolean enabled = PrefsHelper.getBoolean(context, "NOTIF_ENABLED", true);
        String packageName = intent.getStringExtra("myPackage");
        String myPackage = context.getApplicationContext().getPackageName();
        // At most one notification per day, and only for the alarm aimed at this app
        if (enabled && !today.equals(previous) && packageName != null && packageName.equals(myPackage)) {
            PrefsHelper.putString(context, "PREF_DATE_NOTIF", today);
            this.notificationManager = (NotificationManager) context.getSystemService("notification");
            if (Build.VERSION.SDK_INT >= 26) {
                // Channels exist only from API 26, and one must be present before posting there.
                // Importance 4 is IMPORTANCE_HIGH. Creating a channel whose id already exists does
                // not add a second one.
                NotificationChannel notificationChannel = new NotificationChannel("SMSFriendship_PREF", "SMSFriendship_PREF", 4);
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent resultIntent = new Intent(context, ListActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            stackBuilder.addParentStack(ListActivity.class);
            stackBuilder.addNextIntent(resultIntent);
            // Any single format placeholder in the chosen text is filled with an empty string.
            String notificationText = String.format(context.getResources().getString(notificationTextFor(packageName)), new Object[]{""});
            resultIntent.addFlags(67108864);
            // Flag 134217728 is FLAG_UPDATE_CURRENT: a PendingIntent that already exists for
            // request code 0 keeps its identity but gets the new extras.
            PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, 134217728);
            // Default notification sound (type 2). Vibration waits 0 ms, buzzes 100 ms, pauses
            // 1000 ms, buzzes 100 ms. Light -65536 is opaque red, 3 s on and 3 s off.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "SMSFriendship_PREF").setSmallIcon(R.mipmap.ic_launcher).setContentTitle((CharSequence) context.getResources().getString(R.string.app_name)).setContentText(notificationText).setPriority(2).setAutoCancel(true).setSound(RingtoneManager.getDefaultUri(2)).setVibrate(new long[]{0, 100, 1000, 100}).setLights(-65536, 3000, 3000).setContentIntent(pendingIntent);
            // Every post uses id 2, so a new notification replaces the previous one instead of
            // stacking.
            this.notificationManager.notify(2, mBuilder.build());
        }
    }
}
