/*
 * Subclass of DepositRecordView that inflates the row layout into itself, finds the child views by
 * id and then runs initViews. Each constructor registers this view on its own notifier. Each
 * create method builds the view and then calls onFinishInflate. onFinishInflate inflates the
 * layout once and fires the notifier, which calls onViewChanged to fill the annotated fields
 * before initViews runs. Building through a constructor alone inflates nothing until
 * onFinishInflate is called.
 */
package com.quaronia.main.shop.honestaccount.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class DepositRecordView_
    extends DepositRecordView
    implements HasViews, OnViewChangedListener
{

    /**
     * Makes sure the layout is inflated only once, even when onFinishInflate runs both from a
     * create method and from the framework after inflating this view from XML.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public DepositRecordView_(Context context) {
        super(context);
        setupListeners();
    }

    /**
     * The create methods are the entry points that return a row that is ready to use. Each calls
     * onFinishInflate right away so the children exist before bind is called.
     */
    public static DepositRecordView createView(Context context) {
        DepositRecordView_ view = new DepositRecordView_(context);
        view.onFinishInflate();
        return view;
    }

    public static DepositRecordView createViewWithAttrs(Context context, AttributeSet attrs) {
        DepositRecordView_ view = new DepositRecordView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static DepositRecordView createViewWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        DepositRecordView_ view = new DepositRecordView_(context, attrs, defStyleAttr);
        view.onFinishInflate();
        return view;
    }

    public static DepositRecordView createViewWithStyles(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DepositRecordView_ view = new DepositRecordView_(context, attrs, defStyleAttr, defStyleRes);
        view.onFinishInflate();
        return view;
    }

    private void setupListeners() {
        // replaceNotifier makes viewChangedNotifier the current notifier and returns the old one.
        // The listener is therefore registered on this view's own notifier, and the old notifier
        // is restored afterwards so registrations made elsewhere stay where they were.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the field's type, so a layout whose view under an id has a
        // different class fails here with a ClassCastException.
        this.picView = (SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_pic);
        this.amountView = (TextView) hasViews.internalFindViewById(R.id.tv_amount);
        this.titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
        this.timeView = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        this.descView = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
        // initViews runs only after every field has been assigned, so code added there can use the
        // child views.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflating with this view as the root attaches the layout's children directly under
            // this RelativeLayout, with no extra wrapper.
            View.inflate(getContext(), R.layout.view_deposit_record, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public DepositRecordView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListeners();
    }

    public DepositRecordView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    public DepositRecordView_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupListeners();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a type mismatch shows up only where the caller assigns the
        // result.
        return (T) findViewById(id);
    }

}
