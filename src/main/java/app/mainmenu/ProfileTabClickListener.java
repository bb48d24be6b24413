/*
 * Moves the menu's pager to page 4, the Profile page, on a click; only the fragment it was built
 * with is kept.
 */
package app.mainmenu;

import android.view.View;

/** Shows the Profile page (tab 4). */
public class ProfileTabClickListener implements View.OnClickListener {
    private final MainMenuFragment fragment;

    public ProfileTabClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewPager.setCurrentItem(4);
    }
}
