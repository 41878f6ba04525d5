/*
 * Binds the popup's views after inflation and forwards cancel taps. The instance initializer swaps
 * this object's notifier in as the current one, registers this view with it, and restores the
 * previous notifier so registration does not reach other views being built. onFinishInflate
 * inflates the layout into this view once, and the notifier then calls onViewChanged. That method
 * looks up each view by id, wires the cancel button and runs setupViews.
 */
package com.quaronia.main.views;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class PopupShareGridView_ extends PopupShareGridView
        implements HasViews, OnViewChangedListener {

    private boolean viewInflated;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    {

        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);

        OnViewChangedNotifier.registerOnViewChangedListener(this);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public void onFinishInflate() {
        // The flag stops a second onFinishInflate call from inflating the layout and running
        // setupViews again.
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.fragment_popup_share, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        shareListView = (RecyclerView) hasViews.internalFindViewById(R.id.share_list_view);
        operationListView = (RecyclerView) hasViews
                .internalFindViewById(R.id.operation_list_view);
        divider = hasViews.internalFindViewById(R.id.divider);
        cancelButton = (Button) hasViews.internalFindViewById(R.id.btn_cancel);
        freeGiftLayout = hasViews.internalFindViewById(R.id.layout_free_gift);
        freeGiftTitle = (TextView) hasViews.internalFindViewById(R.id.free_gift_title);
        freeGiftDesc = (TextView) hasViews.internalFindViewById(R.id.free_gift_desc);
        freeGiftIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.free_gift_icon);
        // A layout without the cancel button leaves this null, so the click hook is attached only
        // when the button exists.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupShareGridView_.this.onCancelClicked();
                }
            });
        }

        // Runs last because setupViews uses the row, divider and banner views assigned above.
        setupViews();
    }
}
