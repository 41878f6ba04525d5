/*
 * The tag step of tribe creation. The tags list holds the user's tags in order, and
 * refreshTagViews mirrors the first three into three slot views. Helper listeners handle the add
 * button, the input and each slot. showDeleteConfirm asks before a tag at a given index is removed
 * and hands that index to the confirm listener. On Next the step requires at least one tag and
 * then passes the list to the host's CreateTribeCallback.onTagsSet.
 */
package com.quaronia.main.tribe.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddTagClickListener;
import unnamed.CreateTribeCallback;
import unnamed.DialogBuilder;
import unnamed.DialogStyle;
import unnamed.FirstTagClickListener;
import unnamed.KeyboardUtils;
import unnamed.SecondTagClickListener;
import unnamed.TagDialogCancelListener;
import unnamed.TagDialogConfirmListener;
import unnamed.TagInputClickListener;
import unnamed.ThirdTagClickListener;
import unnamed.DialogOptions;
import unnamed.DialogHelper;

public class TribeSetTagsFragment extends TitledFragment {
    private static final String TAG = TribeSetTagsFragment.class.getSimpleName();
    TextView addTagView;
    TextView firstTagView;
    TextView secondTagView;
    /**
     * The list's order decides which slot shows which tag. It is public so helper listeners can
     * change it, and onTagsSet receives this same list object.
     */
    public List<String> tags = new ArrayList<>();
    public EditText tagInput;
    TextView thirdTagView;
    private WeakReference<CreateTribeCallback> activityRef;
    private View.OnClickListener inputClickListener = new TagInputClickListener(this);

    /**
     * Static so helpers can call it after they change tags. It uses the slot views, so it must run
     * after onViewChanged has assigned them.
     */
    public static void refreshTagViews(TribeSetTagsFragment tribeSetTagsFragment) {
        // Slots fill in list order. Empty slots use INVISIBLE rather than GONE, so they keep
        // their space. With more than three tags, nothing changes.
        switch (tribeSetTagsFragment.tags.size()) {
            case 0:
                tribeSetTagsFragment.firstTagView.setVisibility(View.INVISIBLE);
                tribeSetTagsFragment.secondTagView.setVisibility(View.INVISIBLE);
                tribeSetTagsFragment.thirdTagView.setVisibility(View.INVISIBLE);
                return;
            case 1:
                tribeSetTagsFragment.firstTagView.setVisibility(View.VISIBLE);
                tribeSetTagsFragment.firstTagView.setText(tribeSetTagsFragment.tags.get(0));
                tribeSetTagsFragment.secondTagView.setVisibility(View.INVISIBLE);
                tribeSetTagsFragment.thirdTagView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                tribeSetTagsFragment.firstTagView.setVisibility(View.VISIBLE);
                tribeSetTagsFragment.firstTagView.setText(tribeSetTagsFragment.tags.get(0));
                tribeSetTagsFragment.secondTagView.setVisibility(View.VISIBLE);
                tribeSetTagsFragment.secondTagView.setText(tribeSetTagsFragment.tags.get(1));
                tribeSetTagsFragment.thirdTagView.setVisibility(View.INVISIBLE);
                return;
            case 3:
                tribeSetTagsFragment.firstTagView.setVisibility(View.VISIBLE);
                tribeSetTagsFragment.firstTagView.setText(tribeSetTagsFragment.tags.get(0));
                tribeSetTagsFragment.secondTagView.setVisibility(View.VISIBLE);
                tribeSetTagsFragment.secondTagView.setText(tribeSetTagsFragment.tags.get(1));
                tribeSetTagsFragment.thirdTagView.setVisibility(View.VISIBLE);
                tribeSetTagsFragment.thirdTagView.setText(tribeSetTagsFragment.tags.get(2));
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.tribe_set_tags_fragment, inflater, container, savedInstanceState);
    }

    protected final void setupViews() {
        initTitleBar();
        setTitleText(getString(R.string.tribe_set_tags_fragment_string));
        setNextButtonText(getString(R.string.simple_photo_editor_activity_text_2));
        // The keyboard opens on the tag box and the box is made focusable in touch mode, so
        // requestFocus succeeds.
        KeyboardUtils.showKeyboard(getActivity(), tagInput);
        tagInput.setFocusable(true);
        tagInput.setFocusableInTouchMode(true);
        tagInput.requestFocus();
        tagInput.setOnClickListener(inputClickListener);
        // Each slot gets its own listener, so every slot can act on its own position.
        addTagView.setOnClickListener(new AddTagClickListener(this));
        firstTagView.setOnClickListener(new FirstTagClickListener(this));
        secondTagView.setOnClickListener(new SecondTagClickListener(this));
        thirdTagView.setOnClickListener(new ThirdTagClickListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the host does not implement CreateTribeCallback.
        this.activityRef = new WeakReference<>((CreateTribeCallback) activity);
    }

    @Override
    protected final void onNextClick() {
        KeyboardUtils.hideKeyboard(getActivity(), tagInput);
        DialogHelper.clearFor(getActivity());
        // An empty list stops at an error, so onTagsSet never gets zero tags.
        if (this.tags.size() == 0) {
            showError(R.string.tribe_set_tags_fragment_error);
            return;
        }
        StringBuilder tagsBuilder = new StringBuilder();
        for (int i = 0; i < this.tags.size(); i++) {
            tagsBuilder.append(this.tags.get(i));
            if (i == this.tags.size() - 1) {
                tagsBuilder.append(",");
            }
        }
        // The live list is passed on, not a copy. activityRef.get() is called without a null
        // check.
        this.activityRef.get().onTagsSet(this.tags);
    }

    @Override
    public final void goBack() {
        KeyboardUtils.hideKeyboard(getActivity(), tagInput);
        super.goBack();
    }

    /**
     * Clears the activity's dialogs before showing the error for 3000 ms on R.id.empty_view.
     * Exceptions are printed.
     */
    public final void showError(int messageResId) {
        try {
            DialogHelper.clearFor(getActivity());
            DialogOptions.DialogOptionsBuilder dialogOptionsBuilder = new DialogOptions.DialogOptionsBuilder();
            dialogOptionsBuilder.duration = 3000;
            DialogOptions options = dialogOptionsBuilder.build();
            DialogHelper.show(getActivity(), getString(messageResId), DialogStyle.ERROR, R.id.empty_view, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index must point into tags; otherwise get throws, and the exception is printed with no
     * dialog shown. The message formats in the tag's text, and the dialog uses the child fragment
     * manager.
     */
    public final void showDeleteConfirm(int index) {
        try {
            DialogBuilder dialogBuilder = new DialogBuilder(getChildFragmentManager());
            dialogBuilder.message = String.format(getString(R.string.tribe_set_tags_fragment_dialog_builder_message), tags.get(index));
            dialogBuilder.onConfirmListener = new TagDialogConfirmListener(this, index);
            dialogBuilder.onCancelListener = new TagDialogCancelListener(this);
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
