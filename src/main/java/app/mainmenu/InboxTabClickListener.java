/*
 * Moves the menu's pager to page 3, the Inbox page, on a click; the listener keeps no state of its
 * own.
 */
package app.mainmenu;

import android.view.View;

/** Shows the Inbox page (tab 3). */
public class InboxTabClickListener implements View.OnClickListener {
    private final MainMenuFragment fragment;

    public InboxTabClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.viewPager.setCurrentItem(3);
    }
}
