/*
 * Removes the notification posted with id 1 when the service is created, and lets bound clients
 * reach the service instance through its binder; start requests return START_STICKY.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KillNotificationsService extends Service {
    private NotificationManager mNM;
    private final IBinder mBinder = new KillNotificationsBinder(this);

    public class KillNotificationsBinder extends Binder {
        public final Service service;

        public KillNotificationsBinder(Service service) {
            this.service = service;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return this.mBinder;
    }

    @Override
    public void onCreate() {
        this.mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 1 is cancelled; the daily reminder from AlarmReceiver uses id 2 and stays.
        this.mNM.cancel(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the system kills the service, it recreates it.
        return START_STICKY;
    }
}
