/*
 * Gives the Inbox tab's page its layout, which the Fragment base class inflates into the view.
 */
package app.notification;

import app.mainmenu.base.BaseFragment;

import com.studio.moolly.indians.R;

/** The Inbox tab's page. */
public class NotificationFragment extends BaseFragment {

    public NotificationFragment() {
        super(R.layout.fragment_notification);
    }
}
