/*
 * Row view for one cancellation reason, with a check icon and an optional description field. bind
 * keeps a reference to the CancellationReason and copies its state into the views; clicks and
 * typing then write back into that same object, so row and model stay in step. Tapping the row
 * forwards to the check icon, which toggles selection, shows the description box only for a
 * selected input-type reason and tells the optional listener the reason id and new state.
 */
package com.quaronia.main.settings.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.CancellationReason;
import com.quaronia.main.settings.fragments.CancellationReasonFragment;
import com.quaronia.main.views.ViewWrapper;

import phone.SimpleTextWatcher;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 注销原因条目view
 */
@EViewGroup(R.layout.view_cancellation_reason_item)
public class CancellationReasonItemView extends RelativeLayout implements ViewWrapper.ViewBinder<CancellationReason> {

    @ViewById(R.id.tv_title)
    protected TextView titleView;

    @ViewById(R.id.iv_check)
    protected ImageView checkView;

    @ViewById(R.id.et_desc)
    protected EditText descView;

    /**
     * Bound model, mutated in place by clicks and typing; null until bind is called.
     */
    private CancellationReason reason;

    private CancellationReasonFragment.OnSelectChangeListener selectListener;

    public CancellationReasonItemView(Context context) {
        super(context);
    }

    public CancellationReasonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CancellationReasonItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void onRootClicked(View view) {
        // performClick runs onCheckClicked, so row taps and icon taps share one toggle path.
        checkView.performClick();
    }

    private void onCheckClicked(View view) {
        checkView.setSelected(!checkView.isSelected());

        // Without a bound reason only the icon toggles; the model is untouched and the listener is
        // not called.
        if (this.reason == null) {
            return;
        }

        this.reason.setSelected(checkView.isSelected());
        // Example: selecting a reason with isInputType true shows the box; deselecting it, or
        // selecting a reason with isInputType false, hides it.
        descView.setVisibility(this.reason.isSelected() && this.reason.isInputType ? VISIBLE : GONE);

        if (selectListener != null) {
            selectListener.onSelectChange(this.reason.id, this.reason.isSelected());
        }
    }

    private void updateViews() {
        if (this.reason == null) {
            return;
        }

        titleView.setText(this.reason.text);
        // A rebound row takes icon state and box visibility from the new model rather than from
        // its previous reason.
        checkView.setSelected(this.reason.isSelected());
        descView.setVisibility(this.reason.isSelected() && this.reason.isInputType ? VISIBLE : GONE);
    }

    @Override
    public void bind(CancellationReason reason) {
        this.reason = reason;
        updateViews();
    }

    @AfterViews
    protected void setupListeners() {
        // Needs the views injected first, so it must run after onViewChanged has set checkView and
        // descView.
        setOnClickListener(this::onRootClicked);
        checkView.setOnClickListener(this::onCheckClicked);
        descView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Reads the field on each change, so text typed after a rebind goes to the newly
                // bound reason.
                if (editable == null || reason == null) {
                    return;
                }

                String desc = editable.toString();
                reason.setDesc(desc);
            }
        });
    }

    public void setOnSelectChangeListener(CancellationReasonFragment.OnSelectChangeListener selectListener) {
        this.selectListener = selectListener;
    }
}
