package xyz.lorbevia.cardmaker.smsfriendship;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What Android does for the app and Robolectric leaves to the test. */
public final class Host {

    private Host() {
    }

    /** Lets ListActivity's bindService reach the real KillNotificationsService. */
    public static void registerServices() {
        Application app = RuntimeEnvironment.getApplication();
        KillNotificationsService service = Robolectric.buildService(KillNotificationsService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, KillNotificationsService.class),
                service.onBind(new Intent(app, KillNotificationsService.class)));
    }
}
