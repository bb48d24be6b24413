package com.studio.moolly.indians.Main_Menu;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import app.mainmenu.MainMenuFragment;
import app.preferences.Preferences;

import com.studio.moolly.indians.R;

/** The launcher: holds the main menu, and the screens opened over it. */
public class MainMenuActivity extends AppCompatActivity {
    private static final String MENU_TAG = "MainMenuFragment";

    /** The intent the app was last started with; its extras may ask for a screen to open. */
    public static Intent launchIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the menu fragment is created, so the extras can be read once the fragment
        // starts.
        launchIntent = getIntent();
        // Set before any fragment is attached, so pages can rely on it being non-null.
        Preferences.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        setContentView(R.layout.activity_main_menu);
        // On recreation the fragment manager restores the menu itself; adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.MainMenuFragment, new MainMenuFragment(), MENU_TAG).commit();
        }
    }

    @Override
    public void onBackPressed() {
        MainMenuFragment menu = (MainMenuFragment) getSupportFragmentManager().findFragmentByTag(MENU_TAG);
        // Expects the menu under MENU_TAG; if it is missing, the cast result is null and this line
        // throws.
        if (!menu.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
