package app.preferences;

import android.content.SharedPreferences;

/** The app's stored preferences, set by MainMenuActivity at start. */
public class Preferences {
    /**
     * Null until MainMenuActivity.onCreate runs; read it only after the activity has started.
     */
    public static SharedPreferences sharedPreferences;
}
