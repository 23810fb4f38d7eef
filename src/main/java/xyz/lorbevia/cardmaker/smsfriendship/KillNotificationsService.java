package xyz.lorbevia.cardmaker.smsfriendship;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that cancels notification id 1 once, when it is first created.
 */
public class KillNotificationsService extends Service {
    private NotificationManager mNM;
    private final IBinder mBinder = new KillNotificationsBinder(this);

    public class KillNotificationsBinder extends Binder {
        public final Service service;

        public KillNotificationsBinder(Service service2) {
            this.service = service2;
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return this.mBinder;
    }

    @Override
    public void onCreate() {
        this.mNM = (NotificationManager) getSystemService("notification");
        this.mNM.cancel(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY: if the system kills the service, it recreates it.
        return 1;
    }
}
