package app.mainmenu;

import app.mainmenu.base.BaseFragment;

/** The Add tab's page; it shows nothing. */
public class BlankFragment extends BaseFragment {
}
