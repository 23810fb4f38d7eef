/*
 * Exercises the daily reminder with Robolectric's shadow alarm and notification managers.
 * AlarmScheduler.schedule registers a repeating alarm, and fireAlarm delivers that alarm's pending
 * broadcast to AlarmReceiver and drains the main looper. The notification shadow then shows what
 * was posted. The receiver is also driven directly, once with another package named in its extra
 * and once by the boot broadcast. assertDailyAlarmAt is the shared check of the single scheduled
 * alarm's interval, due time and target intent.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;
import xyz.lorbevia.cardmaker.smsfriendship.activity.SettingActivity;
import xyz.lorbevia.cardmaker.smsfriendship.util.AlarmScheduler;

/** Job 12: the daily alarm, the notification it brings and the alarm set again at boot. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Both shadows wrap the application's own system services, so they record the alarms and
     * notifications the code sets through that context.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void scheduleSetsOneDailyAlarmAtTheNextSuchHourAndALaterCallReplacesIt() {
        // Scheduling the current hour forces the next-day case. At 14:37, hour 14 has already
        // passed, so the alarm must fall tomorrow at 14:00, which is still within the next 24
        // hours. Hour (14 + 1) % 24 = 15 then falls later today, and hour 23 wraps to 0.
        int thisHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        AlarmScheduler.schedule(app, thisHour);
        assertDailyAlarmAt(thisHour);
        AlarmScheduler.schedule(app, (thisHour + 1) % 24);
        // Still one alarm after the second call, so the new hour replaced the first alarm instead
        // of adding another.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertDailyAlarmAt((thisHour + 1) % 24);
    }

    @Test
    public void theAlarmPostsOneNotificationADay() {
        AlarmScheduler.schedule(app, 9);
        fireAlarm();
        // The notification is expected under id 2.
        Notification shown = notifications.getNotification(2);
        assertNotNull(shown);
        assertEquals(1, notifications.size());
        // The expected text is the notif_text_2 string formatted with an empty argument.
        assertEquals(String.format(app.getString(R.string.notif_text_2), ""),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A tap on the notification must open ListActivity.
        assertEquals(ListActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntents()[0].getComponent().getClassName());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Cancelling first leaves the count reflecting only this second firing, which the test
        // expects to post nothing.
        fireAlarm();
        assertEquals(0, notifications.size());
    }

    @Test
    public void noNotificationWhenTurnedOffInSettings() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click turns the notification box off, and saving stores that flag, as the settings
        // test in ScreensTest confirms.
        settings.findViewById(R.id.cbNotification).performClick();
        ScreensTest.viewWithText(settings, R.string.button_save).performClick();
        AlarmScheduler.schedule(app, 9);
        fireAlarm();
        assertEquals(0, notifications.size());
    }

    @Test
    public void noNotificationForAnotherPackagesAlarm() {
        // An explicit broadcast whose myPackage extra differs from app.getPackageName(), the value
        // the real alarm carries; the receiver must post nothing for it.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("myPackage", "xyz.lorbevia.cardmaker.smslove"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());
    }

    @Test
    public void bootSetsTheAlarmAgainAtEightPm() {
        // An implicit boot broadcast; idling the looper delivers it before the check.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertDailyAlarmAt(20);
    }

    /** The one alarm: repeating daily, next due at hour:00 within a day, aimed at AlarmReceiver. */
    private void assertDailyAlarmAt(int hour) {
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        long now = System.currentTimeMillis();
        // Strictly after now and at most one day ahead, so the alarm is the next occurrence of the
        // hour.
        assertTrue(alarm.triggerAtTime > now && alarm.triggerAtTime <= now + AlarmManager.INTERVAL_DAY);
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(hour, due.get(Calendar.HOUR_OF_DAY));
        // Minutes, seconds and milliseconds are folded into one millisecond sum. Since no term is
        // negative, the sum is zero only at hour:00:00.000.
        assertEquals(0, due.get(Calendar.MINUTE) * 60_000 + due.get(Calendar.SECOND) * 1000 + due.get(Calendar.MILLISECOND));
        // The alarm's pending intent must target AlarmReceiver and carry this app's package in
        // myPackage, the extra the foreign-package test varies.
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), sent.getComponent().getClassName());
        assertEquals(app.getPackageName(), sent.getStringExtra("myPackage"));
    }

    private void fireAlarm() {
        // Fires the earliest scheduled alarm, then idles the main looper so the broadcast is
        // delivered and handled before any assertion.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
