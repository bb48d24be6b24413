/*
 * Gives the Discover tab's page its layout, which the Fragment base class inflates as the view.
 */
package app.discover;

import app.mainmenu.base.BaseFragment;

import com.studio.moolly.indians.R;

/** The Discover tab's page. */
public class DiscoverFragment extends BaseFragment {

    public DiscoverFragment() {
        super(R.layout.fragment_discover);
    }
}
