/*
 * Only afterTextChanged acts. It runs once the Editable already holds the new text, so the count
 * the fragment works out sees the finished caption.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;

/**
 * Each change of the publish page's caption updates its word count.
 */
public final class ContentTextWatcher implements TextWatcher {

    private final PublishPhotoFragmentV2 fragment;

    public ContentTextWatcher(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    /**
     * TextWatcher requires this method, but nothing needs to happen before or during the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        PublishPhotoFragmentV2.refreshWordCount(fragment);
    }
}
