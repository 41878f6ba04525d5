/*
 * Collects a list of tags and passes it to the host activity. The public tags list is the shared
 * state. The click listeners built in setupViews and the delete dialog listeners each receive this
 * fragment, and updateTagViews draws the list into the tag views. showDeleteDialog asks for
 * confirmation before removing the tag at a given index. onSubmit rejects an empty list with a
 * snackbar. Otherwise it joins the tags with commas for tracking event 30004 and hands the same
 * list object to the host's onTagsSet. onAttach must have run first, because it stores the host as
 * the callback.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActionTracker;
import unnamed.AppUtils;
import unnamed.ConfirmDialog;
import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;
import unnamed.SnackbarConfig;
import unnamed.SnackbarUtils;
import unnamed.TagClickListener1;
import unnamed.TagClickListener2;
import unnamed.TagClickListener3;
import unnamed.TagClickListener4;
import unnamed.TagsClickListener;
import unnamed.TribeCallback;
import unnamed.ToastType;

public class TribeSetTagsFragment extends TitledFragment {
    /**
     * These views and tagInput are bound by the subclass's onViewChanged from textview_tag1 to
     * textview_tag4 and input_tag. addTagView is textview_tag4, and updateTagViews uses it for the
     * third tag.
     */
    TextView addTagView;
    TextView tagView2;
    TextView tagView1;
    public EditText tagInput;
    TextView tagView3;

    private WeakReference<TribeCallback> callbackRef;

    /**
     * List order is display order. The same object is handed to onTagsSet, so later changes to it
     * are visible to the receiver.
     */
    public List<String> tags = new ArrayList();

    private View.OnClickListener clickListener = new TagsClickListener(this);

    static {
        TribeSetTagsFragment.class.getSimpleName();
    }

    /**
     * Fills tagView2, tagView3 and addTagView in that order. Slots beyond the tag count are set
     * INVISIBLE, which keeps their layout space; filled slots are VISIBLE. tagView1 is never
     * changed here, and with more than three tags nothing is updated.
     */
    public static void updateTagViews(TribeSetTagsFragment fragment) {
        // Example: with tags ["a", "b"], tagView2 shows "a", tagView3 shows "b" and addTagView is
        // hidden.
        switch (fragment.tags.size()) {
            case 0:
                fragment.tagView2.setVisibility(View.INVISIBLE);
                fragment.tagView3.setVisibility(View.INVISIBLE);
                fragment.addTagView.setVisibility(View.INVISIBLE);
                return;
            case 1:
                fragment.tagView2.setVisibility(View.VISIBLE);
                fragment.tagView2.setText((CharSequence) fragment.tags.get(0));
                fragment.tagView3.setVisibility(View.INVISIBLE);
                fragment.addTagView.setVisibility(View.INVISIBLE);
                return;
            case 2:
                fragment.tagView2.setVisibility(View.VISIBLE);
                fragment.tagView2.setText((CharSequence) fragment.tags.get(0));
                fragment.tagView3.setVisibility(View.VISIBLE);
                fragment.tagView3.setText((CharSequence) fragment.tags.get(1));
                fragment.addTagView.setVisibility(View.INVISIBLE);
                return;
            case 3:
                fragment.tagView2.setVisibility(View.VISIBLE);
                fragment.tagView2.setText((CharSequence) fragment.tags.get(0));
                fragment.tagView3.setVisibility(View.VISIBLE);
                fragment.tagView3.setText((CharSequence) fragment.tags.get(1));
                fragment.addTagView.setVisibility(View.VISIBLE);
                fragment.addTagView.setText((CharSequence) fragment.tags.get(2));
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.discover_scene_entrance_view, inflater, container, null);
    }

    /**
     * Needs all five views bound first. Each tag view gets its own listener that holds this
     * fragment.
     */
    protected final void setupViews() {
        initTitleBar();
        setTitleText((CharSequence) getString(R.string.login_activity_string));
        setActionButtonText(getString(R.string.friend_fragment_v2_builder_message_2));
        AppUtils.showKeyboard(getActivity(), this.tagInput);
        this.tagInput.setFocusable(true);
        this.tagInput.setFocusableInTouchMode(true);
        this.tagInput.requestFocus();
        this.tagInput.setOnClickListener(this.clickListener);
        this.tagView1.setOnClickListener(new TagClickListener1(this));
        this.tagView2.setOnClickListener(new TagClickListener2(this));
        this.tagView3.setOnClickListener(new TagClickListener3(this));
        this.addTagView.setOnClickListener(new TagClickListener4(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // TribeCallback.
        this.callbackRef = new WeakReference((TribeCallback) activity);
    }

    @Override
    protected final void onSubmit() {
        AppUtils.hideKeyboard(getActivity(), this.tagInput);
        SnackbarUtils.dismiss(getActivity());
        // An empty list shows the snackbar and sends neither the event nor the callback.
        if (this.tags.size() == 0) {
            showToast(R.string.tribe_set_tags_fragment_toast);
            return;
        }
        // A comma goes between tags only, so ["x", "y", "z"] becomes "x,y,z" and a single tag has
        // no comma.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.tags.size(); i++) {
            sb.append((String) this.tags.get(i));
            if (i != this.tags.size() - 1) {
                sb.append(",");
            }
        }
        // A tracking failure is only logged; the tags are still delivered below.
        try {
            JSONObject act = new JSONObject();
            act.put("act", "30004");
            JSONObject attr = new JSONObject();
            attr.put("name", sb.toString());
            act.put("attr", attr);
            ActionTracker.onActionDelayEvent(getActivity(), act);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TribeCallback) this.callbackRef.get()).onTagsSet(this.tags);
    }

    @Override
    public final void onBack() {
        AppUtils.hideKeyboard(getActivity(), this.tagInput);
        super.onBack();
    }

    /**
     * Shows a 3000 ms snackbar tied to id_tribe_set_name_fragment, the same target the name screen
     * uses. Exceptions are logged and no message appears.
     */
    public final void showToast(int id) {
        try {
            SnackbarUtils.dismiss(getActivity());
            SnackbarConfig.Builder builder = new SnackbarConfig.Builder();
            builder.duration = 3000;
            SnackbarConfig snackbarConfig = builder.build();
            SnackbarUtils.show(getActivity(), getString(id), ToastType.NORMAL, R.id.id_tribe_set_name_fragment, snackbarConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An index outside the list throws in tags.get, the catch logs it and no dialog is shown. The
     * confirm listener receives the index and the cancel listener receives only the fragment. The
     * dialog uses the child fragment manager, so it belongs to this fragment.
     */
    public final void showDeleteDialog(int index) {
        try {
            ConfirmDialog confirmDialog = new ConfirmDialog(getChildFragmentManager());
            confirmDialog.message = String.format(getString(R.string.tribe_set_tags_fragment_confirm_dialog_message), new Object[]{this.tags.get(index)});
            confirmDialog.positiveListener = new DeleteConfirmListener(this, index);
            confirmDialog.negativeListener = new DeleteCancelListener(this);
            confirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
