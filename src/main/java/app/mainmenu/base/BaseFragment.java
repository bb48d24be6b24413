package app.mainmenu.base;

import androidx.fragment.app.Fragment;

/** The fragment every page and screen extends; by default it leaves back presses to others. */
public class BaseFragment extends Fragment implements BackPressHandler {

    /**
     * With no layout id, Fragment's default onCreateView returns null, so the page has no view.
     */
    public BaseFragment() {
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public boolean onBackPressed() {
        // False leaves the press to the activity's default back handling.
        return false;
    }
}
