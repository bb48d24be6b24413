/*
 * Builds the app's main screen: a five-page pager bound to a bottom tab bar whose tabs get custom
 * icon-and-label views, with pages supplied by the inner adapter. onCreateView must run first,
 * since it finds the views that onActivityCreated then fills with the adapter, tab views,
 * listeners and initial styling. When the launch intent carries a message action for a logged-in
 * user, a chat screen is pushed over the menu at once. The adapter keeps a position-to-fragment
 * map that onBackPressed reads to pass the back press to the visible page. The two styling methods
 * switch the tab bar between two colour schemes using the custom views set up earlier.
 */
package app.mainmenu;

import app.mainmenu.base.BackPressHandler;
import app.mainmenu.base.BaseFragment;
import app.preferences.Preferences;
import app.home.HomeFragment;
import app.profile.ProfileFragment;
import app.discover.DiscoverFragment;
import app.chat.ChatFragment;
import app.notification.NotificationFragment;
import app.common.PageTitles;
import app.shared.ui.util.UiHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.studio.moolly.indians.Main_Menu.Custom_ViewPager;
import com.studio.moolly.indians.Main_Menu.MainMenuActivity;
import com.studio.moolly.indians.R;

public class MainMenuFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static, so each new instance's onCreateView overwrites it and any static reader sees the tab
     * bar of the most recently created instance.
     */
    public static TabLayout tabLayout;
    /**
     * Assigned only in onActivityCreated; onBackPressed dereferences it, so back presses are only
     * handled once that callback has run.
     */
    public FragmentAdapter adapter;
    public Context context;
    public Activity activity;
    /**
     * Looked up in the activity's layout rather than this fragment's view, so each stays null if
     * the activity layout lacks the id.
     */
    public TextView secondTab, thirdTab, fifthTab;
    public Custom_ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The activity is captured first because the three tab text views below are looked up in
        // its layout.
        activity = getActivity();
        final View view = inflater.inflate(R.layout.fragment_main_menu, container, false);
        context = getContext();
        tabLayout = view.findViewById(R.id.tabs);
        viewPager = view.findViewById(R.id.viewpager);
        // The largest distance between any two of the five pages is 4, so a limit of 5 keeps every
        // page attached once the pager fills, and the adapter's map ends up holding all of them.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPagingEnabled(false);
        // Registering a listener makes the root clickable, so taps on empty areas are consumed
        // here instead of reaching views behind this fragment.
        view.setOnClickListener(this);
        secondTab = activity.findViewById(R.id.second_tab);
        thirdTab = activity.findViewById(R.id.third_tab);
        fifthTab = activity.findViewById(R.id.fifth_tab);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // lets the superclass run its part of the lifecycle callback
        super.onActivityCreated(savedInstanceState);
        // The child fragment manager ties the page fragments to this fragment, and this behaviour
        // flag makes the pager report the current page through setUserVisibleHint.
        adapter = new FragmentAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page (five, from getCount), which the getTabAt(0) to
        // getTabAt(4) calls below depend on; run earlier, those calls would return null.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets a custom view; the index passed to getTabAt must match the page order in
        // FragmentAdapter.getItem.
        View custom_tab1 = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        TextView text1 = custom_tab1.findViewById(R.id.text);
        ImageView icon1 = custom_tab1.findViewById(R.id.image);
        // The first tab starts with a red icon and full white text, while the other labelled tabs
        // start with gray icons and 50% white text.
        Drawable d = getResources().getDrawable(R.drawable.ic_home_red);
        icon1.setImageDrawable(d);
        text1.setText("Home");
        UiHelpers.setTextColorRes(context, R.color.white, text1);
        TabLayout.Tab tab2 = tabLayout.getTabAt(0);
        tab2.setCustomView(custom_tab1);

        View custom_tab2 = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        TextView text2 = custom_tab2.findViewById(R.id.text);
        ImageView icon2 = custom_tab2.findViewById(R.id.image);
        Drawable d2 = getResources().getDrawable(R.drawable.ic_discovery_gray);
        icon2.setImageDrawable(d2);
        text2.setText("Discover");
        UiHelpers.setTextColorRes(context, R.color.colorwhite_50, text2);
        TabLayout.Tab tab3 = tabLayout.getTabAt(1);
        tab3.setCustomView(custom_tab2);

        // The middle tab uses a separate layout with no label set; the styling methods later only
        // replace its image.
        View custom_tab3 = LayoutInflater.from(context).inflate(R.layout.item_add_tab_layout, null);
        TabLayout.Tab tab4 = tabLayout.getTabAt(2);
        tab4.setCustomView(custom_tab3);

        View custom_tab4 = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        ImageView icon4 = custom_tab4.findViewById(R.id.image);
        TextView text4 = custom_tab4.findViewById(R.id.text);
        Drawable d4 = getResources().getDrawable(R.drawable.ic_notification_gray);
        icon4.setImageDrawable(d4);
        // SRC_IN keeps the icon's shape and alpha but replaces its colours with dark gray.
        icon4.setColorFilter(ContextCompat.getColor(context, R.color.dark_gray), android.graphics.PorterDuff.Mode.SRC_IN);
        text4.setText("Inbox");
        UiHelpers.setTextColorRes(context, R.color.colorwhite_50, text4);
        TabLayout.Tab tab5 = tabLayout.getTabAt(3);
        tab5.setCustomView(custom_tab4);

        View custom_tab5 = LayoutInflater.from(context).inflate(R.layout.item_tablayout, null);
        TextView text5 = custom_tab5.findViewById(R.id.text);
        ImageView icon5 = custom_tab5.findViewById(R.id.image);
        Drawable d5 = getResources().getDrawable(R.drawable.ic_profile_gray);
        icon5.setImageDrawable(d5);
        text5.setText("Profile");
        UiHelpers.setTextColorRes(context, R.color.colorwhite_50, text5);
        TabLayout.Tab tab6 = tabLayout.getTabAt(4);
        tab6.setCustomView(custom_tab5);


        tabLayout.addOnTabSelectedListener(new TabPageChangeListener(this));


        // The TabLayout's first child is the strip holding one view per tab in tab order, so child
        // indexes 2 to 4 match tab indexes 2 to 4. Making those tab views unclickable leaves only
        // the listener on each custom view to react to taps, while tabs 0 and 1 still select
        // normally.
        LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
        mTabStrip.setEnabled(false);
        mTabStrip.getChildAt(2).setClickable(false);
        custom_tab3.setOnClickListener(new AddTabClickListener(this));

        mTabStrip.getChildAt(3).setClickable(false);
        custom_tab4.setOnClickListener(new InboxTabClickListener(this));

        mTabStrip.getChildAt(4).setClickable(false);
        custom_tab5.setOnClickListener(new ProfileTabClickListener(this));


        // Has to come after all custom views are set, because the styling reads getCustomView on
        // tabs 1 to 4 and would fail on a tab without one.
        styleTabsWhite();


        // The checks short-circuit in order: the intent must exist, must carry an action_type
        // extra, and the stored login flag must be true, which defaults to false when it was never
        // saved.
        if (MainMenuActivity.launchIntent != null &&
                MainMenuActivity.launchIntent.hasExtra("action_type") &&
                Preferences.sharedPreferences.getBoolean("is_login", false)) {

            // Only the "message" action opens a chat; any other action value leaves the menu as it
            // is.
            if (MainMenuActivity.launchIntent.getExtras().getString("action_type").equals("message")) {

                Handler handler = new Handler();
                // The runnable fires 1500 ms later on this thread's looper, while the chat
                // transaction below is committed right away.
                handler.postDelayed(new MessageActionRunnable(this), 1500);

                // The sender id, title and icon extras become the chat's user_id, user_name and
                // user_pic arguments.
                String token = MainMenuActivity.launchIntent.getExtras().getString("senderid");
                String title = MainMenuActivity.launchIntent.getExtras().getString("title");
                String icon = MainMenuActivity.launchIntent.getExtras().getString("icon");
                Fragment m = new ChatFragment();
                // Uses the activity's fragment manager, not the child manager, so the chat is
                // added to the activity-level container rather than inside the pager.
                FragmentTransaction transaction = UiHelpers.beginAnimatedTransaction(getActivity().getSupportFragmentManager(),
                        R.anim.in_from_right, R.anim.out_to_left,
                        R.anim.in_from_left, R.anim.out_to_right);

                Bundle bundle = new Bundle();
                bundle.putString("user_id", token);
                bundle.putString("user_name", title);
                bundle.putString("user_pic", icon);
                m.setArguments(bundle);
                // Adding on top of the menu, not replacing it, plus the back-stack entry means a
                // back press removes the chat and shows the menu again unchanged.
                transaction.addToBackStack(null);
                transaction.add(R.id.MainMenuFragment, m);
                transaction.commit();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // Every page fragment must implement BackPressHandler or this cast fails; a position not
        // in the map gives null, and false is returned to mean the press was not consumed.
        BackPressHandler handler = (BackPressHandler) adapter.fragments.get(viewPager.getCurrentItem());
        if (handler != null) {
            return handler.onBackPressed();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // Every view id falls through to default, so clicks on the root are consumed and ignored.
        switch (view.getId()) {
            default:
                break;
        }
    }


    /**
     * Leaves the first tab untouched, sets 50% white labels on tabs 1, 3 and 4, resets the middle
     * icon, and pairs this with a black navigation bar.
     */
    public void styleTabsWhite() {

        TabLayout.Tab tab0 = tabLayout.getTabAt(1);
        View v0 = tab0.getCustomView();
        ImageView image0 = v0.findViewById(R.id.image);
        TextView tv0 = v0.findViewById(R.id.text);
        UiHelpers.setTextColorRes(context, R.color.colorwhite_50, tv0);
        tab0.setCustomView(v0);

        TabLayout.Tab tab1 = tabLayout.getTabAt(2);
        View v1 = tab1.getCustomView();
        ImageView image1 = v1.findViewById(R.id.image);
        Drawable d = context.getResources().getDrawable(R.drawable.ic_add);
        image1.setImageDrawable(d);
        tab1.setCustomView(v1);
        TabLayout.Tab tab2 = tabLayout.getTabAt(3);
        View v2 = tab2.getCustomView();
        ImageView image2 = v2.findViewById(R.id.image);
        TextView tv2 = v2.findViewById(R.id.text);
        UiHelpers.setTextColorRes(context, R.color.colorwhite_50, tv2);
        tab2.setCustomView(v2);
        TabLayout.Tab tab3 = tabLayout.getTabAt(4);
        View v3 = tab3.getCustomView();
        ImageView image3 = v3.findViewById(R.id.image);
        TextView tv3 = v3.findViewById(R.id.text);
        UiHelpers.setTextColorRes(context, R.color.colorwhite_50, tv3);
        tab3.setCustomView(v3);

        // These params carry no ABOVE rule, so the pager is no longer held above the tab bar and
        // may extend beneath it; the parent must be a RelativeLayout for these params to apply.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        tabLayout.setBackground(getResources().getDrawable(R.drawable.d_top_white_line));
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.black));
    }

    /**
     * Mirror of styleTabsWhite for a light scheme: dark gray labels on tabs 1, 3 and 4, a white
     * tab bar and a white navigation bar.
     */
    public void styleTabsDark() {


        TabLayout.Tab tab1 = tabLayout.getTabAt(1);
        View v1 = tab1.getCustomView();
        ImageView image1 = v1.findViewById(R.id.image);
        TextView tv1 = v1.findViewById(R.id.text);
        UiHelpers.setTextColorRes(context, R.color.darkgray, tv1);
        tab1.setCustomView(v1);

        TabLayout.Tab tab2 = tabLayout.getTabAt(2);
        View v2 = tab2.getCustomView();
        ImageView image2 = v2.findViewById(R.id.image);
        Drawable d2 = context.getResources().getDrawable(R.drawable.ic_add);
        image2.setImageDrawable(d2);
        tab2.setCustomView(v2);
        TabLayout.Tab tab3 = tabLayout.getTabAt(3);
        View v3 = tab3.getCustomView();
        ImageView image3 = v3.findViewById(R.id.image);
        TextView tv3 = v3.findViewById(R.id.text);
        UiHelpers.setTextColorRes(context, R.color.darkgray, tv3);
        tab3.setCustomView(v3);
        TabLayout.Tab tab4 = tabLayout.getTabAt(4);
        View v4 = tab4.getCustomView();
        ImageView image4 = v4.findViewById(R.id.image);
        TextView tv4 = v4.findViewById(R.id.text);
        UiHelpers.setTextColorRes(context, R.color.darkgray, tv4);
        tab4.setCustomView(v4);

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Keeps the pager's content ending where the tab bar begins, unlike the rule-less params
        // in styleTabsWhite.
        param.addRule(RelativeLayout.ABOVE, R.id.tabs);
        viewPager.setLayoutParams(param);
        tabLayout.setBackgroundColor(getResources().getColor(R.color.white));
        getActivity().getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.white));
    }


    /**
     * Returns true when context is null or no permissions are given, and false at the first
     * permission not granted; for example, with camera granted and microphone denied, the call
     * returns false while checking the second.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        if (context != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }


    public class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * Keyed by page position; filled in instantiateItem and cleared in destroyItem, so it
         * holds only pages the pager currently has attached.
         */
        public SparseArray<Fragment> fragments = new SparseArray<>();

        public FragmentAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        // number of pages
        @Override
        public int getCount() {
            // Must stay in step with the five tabs configured in onActivityCreated and with the offscreen limit.
            return 5;
        }

        // creates the fragment shown at a page position
        @Override
        public Fragment getItem(int position) {
            // Each call overwrites the shared static title, so afterwards it names whichever page
            // was created last, not necessarily the one on screen. Positions outside 0 to 4 give
            // null, which getCount keeps from being requested.
            if (position == 0) {
                PageTitles.title = "Home";
                return new HomeFragment();
            } else if (position == 1) {
                PageTitles.title = "Discover";
                return new DiscoverFragment();
            } else if (position == 2) {
                PageTitles.title = "Blank";
                return new BlankFragment();
            } else if (position == 3) {
                PageTitles.title = "Notification";
                return new NotificationFragment();
            } else if (position == 4) {
                PageTitles.title = "Profile";
                return new ProfileFragment();
            } else {
                return null;
            }
        }

        // remembers each page fragment once it is created
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may hand back an already existing fragment instead of calling getItem, so
            // recording here covers both new and restored pages.
            Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
            // A later instantiation for the same position replaces the earlier entry, so the map
            // never holds two fragments for one page.
            fragments.put(position, createdFragment);
            return createdFragment;
        }

        // forgets a page fragment when it is removed
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed before the superclass detaches the fragment, so onBackPressed sees null for
            // that page and returns false.
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }
    }

}
