package unnamed;

import android.view.View;

import com.quaronia.main.views.CommentInputView_;

/**
 * The @ button of a comment input: the picker of the user to mention opens.
 */
public final class ConnectUserClickListener implements View.OnClickListener {

    private final CommentInputView_ owner;

    public ConnectUserClickListener(CommentInputView_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openConnectUserActivity();
    }
}
