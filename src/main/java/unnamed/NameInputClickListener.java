package unnamed;

import android.view.View;

import com.quaronia.main.tribe.fragments.TribeSetNameFragment;

/**
 * A tap on the name box of TribeSetNameFragment brings the soft keyboard up for it.
 */
public final class NameInputClickListener implements View.OnClickListener {

    public NameInputClickListener(TribeSetNameFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        v.requestFocus();
        KeyboardUtils.showKeyboard(v.getContext(), v);
    }
}
