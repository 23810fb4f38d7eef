/*
 * Resolves the launcher activity from the packaged manifest and starts it the way the system
 * would. It then checks that the first-run screen is the one showing and renders the whole window
 * into a PNG file.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import xyz.lorbevia.cardmaker.smsfriendship.activity.ListActivity;

/**
 * Starts the app as Android does, from the manifest's launcher entry, and writes a screenshot of
 * its first screen to target/start-screen.png. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void launcherStartsListActivityOnTheFirstRunForm() throws Exception {
        Host.registerServices();
        Context app = RuntimeEnvironment.getApplication();
        // The class comes from the manifest's launcher entry, so changing that entry changes which
        // activity this test starts.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(ListActivity.class, activity.getClass());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.screen1).getVisibility());
        // The first-run state: screen1 shown and screen0 hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.screen0).getVisibility());

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size as laid out by setup. A zero width or height would make
        // createBitmap throw, and real drawing relies on the class's native graphics mode.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // A relative path, so the file goes under target in the working directory, and that
        // directory must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen written to " + png.getAbsolutePath());
    }
}
