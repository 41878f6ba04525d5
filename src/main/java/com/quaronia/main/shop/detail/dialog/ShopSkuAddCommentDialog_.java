/*
 * Extends the comment dialog with view binding and a builder, which show uses to create instances.
 * During onCreate it registers itself with a notifier of its own. Once the view exists,
 * onViewCreated fires that notifier. onViewChanged then fills the base class's view fields,
 * attaches the cancel and submit click handlers, and finally calls initViews, so initViews always
 * sees bound fields. A plain base-class instance would get none of this wiring.
 */
package com.quaronia.main.shop.detail.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ShopSkuAddCommentDialog_
        extends ShopSkuAddCommentDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for the duration of onCreate, so init_'s
        // registration lands on this instance's notifier. The previous notifier is then restored
        // for other components.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the dialog layout itself when the base class returns no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_shop_sku_add_comment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ShopSkuAddCommentDialogBuilder builder() {
        return new ShopSkuAddCommentDialogBuilder();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById, so it yields null if the content view was
        // never created. The click wiring below checks for that.
        etComment = hasViews.internalFindViewById(R.id.et_comment);
        btnSubmit = hasViews.internalFindViewById(R.id.btn_submit);
        tvTitle = hasViews.internalFindViewById(R.id.tv_title);
        View view_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        if (view_cancel != null) {
            view_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCancelClick();
                }
            });
        }

        if (btnSubmit != null) {
            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onSubmitClick();
                }
            });
        }
        // Called last, after all fields and listeners are set, because initViews reads etComment
        // and btnSubmit.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this fragment's inflated content view, and returns null before
        // onCreateView has run.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    public static class ShopSkuAddCommentDialogBuilder
            extends FragmentBuilder<ShopSkuAddCommentDialogBuilder, ShopSkuAddCommentDialog> {

        @Override
        public ShopSkuAddCommentDialog build() {
            ShopSkuAddCommentDialog_ fragment_ = new ShopSkuAddCommentDialog_();
            // Only the arguments gathered by the builder are attached; detail and listener are set
            // separately by the caller.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
