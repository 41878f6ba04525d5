/*
 * After every edit, stores the whole caption as the fragment's pending text and then redraws the
 * counter. The two earlier callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.fragments.PublishPhotoFragment;

/**
 * Keeps the publish screen's caption and its character counter up to date while typing.
 */
public class PublishPhotoTextWatcher implements TextWatcher {
    private final PublishPhotoFragment fragment;

    public PublishPhotoTextWatcher(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // PublishPhotoResumeTask later reads this pending text to put the caption back if the
        // field was emptied.
        PublishPhotoFragment.setPendingText(fragment, s.toString());
        PublishPhotoFragment.refreshCountText(fragment);
    }
}
