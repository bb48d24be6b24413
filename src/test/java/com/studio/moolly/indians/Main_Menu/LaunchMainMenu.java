/*
 * Starts the app under Robolectric the way a real launch would, set up from JVM system properties,
 * then draws the resulting screen to target/screen.png. The is_login preference and any of four
 * launch extras come from -D properties; extras that are absent are left off the intent.
 */
package com.studio.moolly.indians.Main_Menu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The app's start on Robolectric (README): launch extras and is_login from -D properties; screen to a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchMainMenu {

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean reads a system property, so is_login is false unless -Dis_login=true
        // is given.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_login", Boolean.getBoolean("is_login")).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class);
        for (String extra : new String[] {"action_type", "senderid", "title", "icon"}) {
            if (System.getProperty(extra) != null) {
                intent.putExtra(extra, System.getProperty(extra));
            }
        }
        MainMenuActivity activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
        // Advances 1.5 s of virtual time so delayed posted work, such as the message launch's
        // switch to Inbox, runs before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to " + file.getAbsolutePath());
    }
}
