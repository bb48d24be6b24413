/*
 * Gives the Profile tab's page its layout, inflated by the Fragment base class.
 */
package app.profile;

import app.mainmenu.base.BaseFragment;

import com.studio.moolly.indians.R;

/** The Profile tab's page. */
public class ProfileFragment extends BaseFragment {

    public ProfileFragment() {
        super(R.layout.fragment_profile);
    }
}
