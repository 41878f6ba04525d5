/*
 * Shows one contact invitation as a name plus a checkbox, keeping the checkbox and the
 * invitation's checked flag in step. setData stores the invitation and copies it into the views.
 * Toggles from the checkbox itself or from a click on the main area go through the change listener
 * installed in setupListeners, which writes the flag back and notifies a weakly held
 * CheckedChangeListener.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.ContactInvitation;
import com.quaronia.main.R;
import com.quaronia.main.feed.data.FeedType;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.views.FeedItemView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_contact_text_item_view)
public class RecommendContactTextItemView extends RelativeLayout implements FeedItemView<ContactInvitation> {
    private static final String TAG = RecommendContactTextItemView.class.getSimpleName();
    @ViewById(R.id.name)
    protected TextView nameView;

    @ViewById(R.id.checkbox_follow)
    protected CheckBox checkBox;

    protected WeakReference<CheckedChangeListener> itemCheckedListener;

    protected ContactInvitation data;

    private int position;


    /**
     * binding data to view
     */
    protected void refreshView() {
        // With no data the views keep whatever they showed before.
        if (data == null) {
            return;
        }

        // The parts are joined with no separator, so firstName Ann, middleName B and lastName Lee
        // display as AnnBLee.
        nameView.setText(data.firstName + data.middleName + data.lastName);
        // If this changes the box's state, the checkbox fires the listener from setupListeners, so
        // binding data can itself notify the CheckedChangeListener.
        checkBox.setChecked(data.checked);
    }

    @Override
    public ContactInvitation getData() {
        return data;
    }

    @Override
    public void setData(ContactInvitation data) {
        this.data = data;
        refreshView();
    }

    public RecommendContactTextItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after the views are bound because it dereferences checkBox; the underscore subclass
     * calls it at the end of onViewChanged.
     */
    @AfterViews
    protected void setupListeners() {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles made before setData are not recorded and reach no listener.
                if (data != null) {
                    data.checked = isChecked;

                    // The listener is held weakly, so once its owner is garbage-collected,
                    // notifications stop without error.
                    CheckedChangeListener listener = itemCheckedListener != null ? itemCheckedListener.get() : null;
                    if (listener != null) {
                        listener.onCheckedChanged(isChecked);
                    }
                }
            }
        });
    }


    @Click(R.id.main)
    protected void onCheckboxClicked() {
        checkBox.toggle();
    }


    @Override
    public int getPosition() {
        return position;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Only a weak reference is stored, so the caller must keep a strong reference to the listener
     * for callbacks to continue.
     */
    public void setItemCheckedListener(CheckedChangeListener itemRemovedListener) {
        this.itemCheckedListener = new WeakReference<>(itemRemovedListener);
    }

    @Override
    public void setListener(CommentActionListenerAdapter listenerAdapter) {

    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void setType(FeedType type) {

    }

    public static interface CheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
