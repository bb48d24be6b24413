package app.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.mainmenu.base.BaseFragment;

import com.studio.moolly.indians.R;

/** The chat with one user, named by the arguments user_id, user_name and user_pic. */
public class ChatFragment extends BaseFragment {

    public ChatFragment() {
        super(R.layout.fragment_chat);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        TextView userName = view.findViewById(R.id.user_name);
        // requireArguments throws IllegalStateException when this fragment was created without
        // arguments.
        userName.setText(requireArguments().getString("user_name"));
    }
}
