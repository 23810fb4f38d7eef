package xyz.lorbevia.cardmaker.smsfriendship.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import xyz.lorbevia.cardmaker.smsfriendship.AlarmReceiver;

public class AlarmScheduler {

    /**
     * Sets a daily repeating alarm at the next time the given hour comes, whose broadcast reaches
     * AlarmReceiver with this app's package under "myPackage". There is one PendingIntent, so a
     * later call replaces the earlier alarm.
     */
    public static void schedule(Context context, int hour) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("myPackage", context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
