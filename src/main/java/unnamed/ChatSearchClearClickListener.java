package unnamed;

import android.view.View;
import com.quaronia.main.chat.fragment.ChatSearchFragment_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ChatSearchClearClickListener implements View.OnClickListener {

    private final ChatSearchFragment_ owner;

    public ChatSearchClearClickListener(ChatSearchFragment_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onActionClick(v);
    }
}
