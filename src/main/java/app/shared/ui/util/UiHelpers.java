package app.shared.ui.util;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class UiHelpers {

    public static void setTextColorRes(Context context, int colorRes, TextView textView) {
        // colorRes must be a color resource id, not a color value; it is resolved against the
        // context's theme.
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    /** Begins a transaction that animates with the given enter, exit, pop enter and pop exit animations. */
    public static FragmentTransaction beginAnimatedTransaction(FragmentManager fragmentManager,
            int enter, int exit, int popEnter, int popExit) {
        return fragmentManager.beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit);
    }
}
