package app.mainmenu;

import android.widget.TextView;

import app.shared.ui.util.UiHelpers;

import com.google.android.material.tabs.TabLayout;
import com.studio.moolly.indians.R;

/** Styles the tab bar for the selected tab: white on Home, dark on any other. */
public class TabPageChangeListener implements TabLayout.OnTabSelectedListener {
    private final MainMenuFragment fragment;

    public TabPageChangeListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Both styles leave Home's label to this listener: white would not show on the dark style's white bar.
        TextView homeLabel = MainMenuFragment.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.text);
        // Position 0 is Home; every other tab, including the unlabeled Add tab, takes the dark
        // style.
        if (tab.getPosition() == 0) {
            fragment.styleTabsWhite();
            UiHelpers.setTextColorRes(fragment.context, R.color.white, homeLabel);
        } else {
            fragment.styleTabsDark();
            UiHelpers.setTextColorRes(fragment.context, R.color.darkgray, homeLabel);
        }
    }

    /**
     * Nothing to undo here: the next onTabSelected restyles the whole bar.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting keeps the tab already styled, so no restyle is needed.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
