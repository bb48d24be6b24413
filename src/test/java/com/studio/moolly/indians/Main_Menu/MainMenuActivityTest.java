/*
 * Checks the main menu through Robolectric: tab set-up and styling, tab clicks, the Add tab's
 * permission gate, message launches opening a chat, and back presses. Each test builds the
 * activity through start, which stores is_login and passes extras, then finds the menu fragment by
 * its tag.
 */
package com.studio.moolly.indians.Main_Menu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.chat.ChatFragment;
import app.home.HomeFragment;
import app.mainmenu.MainMenuFragment;

import com.studio.moolly.indians.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {
    /**
     * Positions of the tabs that carry text labels; tab 2, Add, shows an image instead, so the
     * text and colour checks skip it.
     */
    private static final int[] LABELED_TABS = {0, 1, 3, 4};
    private MainMenuActivity activity;
    private FragmentManager fragments;
    private MainMenuFragment menu;

    /** Starts as a launch would, with the stored is_login flag and extras as key, value pairs. */
    private void start(boolean signedIn, String... extras) {
        // commit writes synchronously rather than in the background, so the flag is stored before
        // the activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_login", signedIn).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainMenuActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup drives the activity through create, start and resume, so the menu fragment has
        // been added before it is looked up.
        activity = Robolectric.buildActivity(MainMenuActivity.class, intent).setup().get();
        // idle runs only main-looper tasks that are due now; the message launch's delayed switch
        // to Inbox needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
        fragments = activity.getSupportFragmentManager();
        menu = (MainMenuFragment) fragments.findFragmentByTag("MainMenuFragment");
    }

    private void startWithMessage(boolean signedIn) {
        // Extras of a message launch from user u42; title supplies the chat's shown name.
        start(signedIn, "action_type", "message", "senderid", "u42", "title", "Asha", "icon", "a.png");
    }

    private View tab(int position) {
        return MainMenuFragment.tabLayout.getTabAt(position).getCustomView();
    }

    private TextView label(int position) {
        return tab(position).findViewById(R.id.text);
    }

    private void assertLabelColors(int homeColor, int othersColor) {
        for (int position : LABELED_TABS) {
            int color = position == 0 ? homeColor : othersColor;
            assertEquals(activity.getColor(color), label(position).getCurrentTextColor());
        }
    }

    private int aboveRule() {
        // getRule returns 0 when no ABOVE rule is set, so 0 means the pager runs under the tab bar
        // and R.id.tabs means it sits above it.
        return ((RelativeLayout.LayoutParams) menu.viewPager.getLayoutParams()).getRule(RelativeLayout.ABOVE);
    }

    @Test
    public void startShowsFiveTabsOverHome() {
        start(false);
        assertEquals(5, MainMenuFragment.tabLayout.getTabCount());
        String[] labels = {"Home", "Discover", "Inbox", "Profile"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], label(LABELED_TABS[i]).getText().toString());
        }
        assertTrue(((ImageView) tab(2).findViewById(R.id.image)).getDrawable() != null);
        assertEquals(0, menu.viewPager.getCurrentItem());
        assertTrue(menu.adapter.fragments.get(0) instanceof HomeFragment);
        assertLabelColors(R.color.white, R.color.colorwhite_50);
    }

    @Test
    public void selectingATabSwitchesPageAndStyle() {
        start(false);
        // TabLayout's first child is its strip of tab views; clicking one selects that tab as a
        // user tap would.
        ViewGroup strip = (ViewGroup) MainMenuFragment.tabLayout.getChildAt(0);
        strip.getChildAt(1).performClick();
        assertEquals(1, menu.viewPager.getCurrentItem());
        assertEquals(activity.getColor(R.color.white), ((ColorDrawable) MainMenuFragment.tabLayout.getBackground()).getColor());
        // On any page but Home, every label, Home's included, is dark gray on a white bar.
        assertLabelColors(R.color.darkgray, R.color.darkgray);
        assertEquals(R.id.tabs, aboveRule());

        strip.getChildAt(0).performClick();
        assertEquals(0, menu.viewPager.getCurrentItem());
        assertLabelColors(R.color.white, R.color.colorwhite_50);
        assertEquals(0, aboveRule());
    }

    @Test
    public void inboxAndProfileClicksShowTheirPages() {
        start(false);
        tab(3).performClick();
        assertEquals(3, menu.viewPager.getCurrentItem());
        tab(4).performClick();
        assertEquals(4, menu.viewPager.getCurrentItem());
    }

    @Test
    public void addAsksForPermissionsThenShowsItsPage() {
        start(false);
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        tab(2).performClick();
        // Without the permissions, the click requests camera and microphone access and the pager
        // stays on Home.
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, menu.viewPager.getCurrentItem());

        // Once both are granted, the same click goes straight to the Add page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        tab(2).performClick();
        assertEquals(2, menu.viewPager.getCurrentItem());
    }

    @Test
    public void messageLaunchOpensChatThenInboxBeneath() {
        startWithMessage(true);
        // The chat replaces the menu in the same container, and the single back stack entry lets
        // back return to the menu.
        Fragment chat = fragments.findFragmentById(R.id.MainMenuFragment);
        assertTrue(chat instanceof ChatFragment);
        assertEquals("Asha", ((TextView) chat.getView().findViewById(R.id.user_name)).getText().toString());
        assertEquals(1, fragments.getBackStackEntryCount());
        // The pager stays on Home at first and switches to Inbox only after 1.5 s of virtual time.
        assertEquals(0, menu.viewPager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(3, menu.viewPager.getCurrentItem());
    }

    @Test
    public void noChatWhenSignedOutOrWithoutActionType() {
        startWithMessage(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Signed out, a message launch leaves the menu in place and the pager on Home.
        assertSame(menu, fragments.findFragmentById(R.id.MainMenuFragment));
        assertEquals(0, menu.viewPager.getCurrentItem());

        start(true, "senderid", "u42");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertSame(menu, fragments.findFragmentById(R.id.MainMenuFragment));
        assertEquals(0, menu.viewPager.getCurrentItem());
    }

    @Test
    public void backClosesTheChatThenLeaves() {
        startWithMessage(true);
        // The first press is handled by popping the chat; idle runs the pop so the menu is back in
        // the container.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(menu, fragments.findFragmentById(R.id.MainMenuFragment));
        assertFalse(activity.isFinishing());

        // With nothing left to pop, the second press falls through to the activity's default
        // handling, which finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
