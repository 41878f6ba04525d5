package unnamed;

import android.view.View;
import com.quaronia.main.chat.activity.ChatGifEmotionSearchActivity_;

/**
 * Runs the owner's @Click method on each click of the view it is set on.
 */
public final class ClearClickListener implements View.OnClickListener {

    private final ChatGifEmotionSearchActivity_ owner;

    public ClearClickListener(ChatGifEmotionSearchActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.onClearClick();
    }
}
