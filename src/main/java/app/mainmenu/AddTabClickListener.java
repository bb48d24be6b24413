package app.mainmenu;

import android.Manifest;
import android.view.View;

/** Shows the Add page once the camera and microphone may be used; until then asks for them. */
public class AddTabClickListener implements View.OnClickListener {
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private final MainMenuFragment fragment;

    public AddTabClickListener(MainMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both camera and microphone are needed; holding only one still asks for both.
        if (MainMenuFragment.checkPermissions(fragment.context, PERMISSIONS)) {
            fragment.viewPager.setCurrentItem(2);
        } else {
            // Request code 1 is passed back to the permission result callback; this call leaves
            // the page unchanged.
            fragment.requestPermissions(PERMISSIONS, 1);
        }
    }
}
