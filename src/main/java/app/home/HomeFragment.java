/*
 * Gives the Home tab's page its layout, which Fragment inflates as its view.
 */
package app.home;

import app.mainmenu.base.BaseFragment;

import com.studio.moolly.indians.R;

/** The Home tab's page. */
public class HomeFragment extends BaseFragment {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }
}
