/*
 * The name step of tribe creation. The host must implement CreateTribeCallback, and onAttach keeps
 * it in a weak reference. setupViews focuses the name box and shows the keyboard. On Next the
 * trimmed name is checked for emptiness and then for a weighted length of 3 to 20. A valid name
 * goes to onNameSet, and a failed check shows a three-second error dialog.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;

import java.lang.ref.WeakReference;

import unnamed.CreateTribeCallback;
import unnamed.DialogStyle;
import unnamed.KeyboardUtils;
import unnamed.NameInputClickListener;
import unnamed.DialogOptions;
import unnamed.DialogHelper;

public class TribeSetNameFragment extends TitledFragment {
    private static final String TAG = TribeSetNameFragment.class.getSimpleName();

    protected EditText nameInput;

    /**
     * Holds the host weakly. onNextClick calls get() without a null check.
     */
    private WeakReference<CreateTribeCallback> activityRef;

    private View.OnClickListener clickListener = new NameInputClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.tribe_set_name_fragment_2, inflater, container, savedInstanceState);
    }

    protected final void setupViews() {
        initTitleBar();
        setTitleText(getString(R.string.tribe_set_name_fragment_string_2));
        setNextButtonText(getString(R.string.simple_photo_editor_activity_text_2));
        KeyboardUtils.showKeyboard(getActivity(), nameInput);
        // The box is made focusable in touch mode, so requestFocus can take focus and the keyboard
        // has a target.
        nameInput.setFocusable(true);
        nameInput.setFocusableInTouchMode(true);
        nameInput.requestFocus();
        nameInput.setOnClickListener(clickListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host does not implement CreateTribeCallback.
        activityRef = new WeakReference<>((CreateTribeCallback) activity);
    }

    @Override
    protected final void onNextClick() {
        KeyboardUtils.hideKeyboard(getActivity(), nameInput);
        // Old dialogs are cleared before validation, so a valid name does not leave an earlier
        // error on screen.
        DialogHelper.clearFor(getActivity());
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showError(R.string.tribe_set_name_fragment_error);
        } else {
            // non-ASCII characters count as two
            int length = name.replaceAll("[\u00a0-\uffff]", "aa").length();
            // Worked examples of the weighted length: "ab" is 2, which is below 3, so it is too
            // short. "中文" becomes "aaaa", which is 4 and passes. Eleven such characters weigh 22,
            // which is above 20, so the name is too long.
            if (length < 3) {
                showError(R.string.tribe_profile_complete_activity_toast_2);
            } else if (length > 20) {
                showError(R.string.tribe_profile_complete_activity_toast);
            } else {
                // Only the trimmed name is passed on.
                activityRef.get().onNameSet(name);
            }
        }
    }

    @Override
    public final void goBack() {
        KeyboardUtils.hideKeyboard(getActivity(), nameInput);
        super.goBack();
    }

    /**
     * Clears the activity's dialogs before showing the error for 3000 ms on R.id.empty_view. Any
     * exception is printed and otherwise ignored.
     */
    private void showError(int textResId) {
        try {
            DialogHelper.clearFor(getActivity());
            DialogOptions.DialogOptionsBuilder dialogOptionsBuilder = new DialogOptions.DialogOptionsBuilder();
            dialogOptionsBuilder.duration = 3000;
            DialogOptions options = dialogOptionsBuilder.build();
            DialogHelper.show(getActivity(),  getString(textResId), DialogStyle.ERROR, R.id.empty_view, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
