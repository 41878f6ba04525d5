package unnamed;

import android.text.TextWatcher;
import android.text.Editable;
import android.view.View;
import com.quaronia.main.chat.activity.ChatGroupCreateActivity_;

/**
 * Runs the owner's @TextChange method on each text change of the view it is set on.
 */
public final class NameTextWatcher implements TextWatcher {

    private final ChatGroupCreateActivity_ owner;

    public NameTextWatcher(ChatGroupCreateActivity_ owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.onNameChanged();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
