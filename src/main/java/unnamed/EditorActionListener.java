package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.quaronia.main.chat.activity.ChatGifEmotionSearchActivity_;

/**
 * Runs the owner's @EditorAction method on each editor action of the view it is set on.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    private final ChatGifEmotionSearchActivity_ owner;

    public EditorActionListener(ChatGifEmotionSearchActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        owner.onEditorAction();
        return true;
    }
}
