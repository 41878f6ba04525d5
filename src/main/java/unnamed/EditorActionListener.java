package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import com.quaronia.main.activities.AddTagActivity;
import com.quaronia.main.chat.activity.ChatGifEmotionSearchActivity_;

/**
 * Runs the owner's @EditorAction method on each editor action of the view it is set on. In
 * AddTagActivity's input it asks for the brands matching the typed text.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

    private final ChatGifEmotionSearchActivity_ owner;

    private final AddTagActivity addTag;

    public EditorActionListener(ChatGifEmotionSearchActivity_ owner) {
        this.owner = owner;
        this.addTag = null;
    }

    public EditorActionListener(AddTagActivity addTag) {
        this.owner = null;
        this.addTag = addTag;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (addTag != null) {
            addTag.submitCustomBrand();
            return true;
        }
        owner.onEditorAction();
        return true;
    }
}
