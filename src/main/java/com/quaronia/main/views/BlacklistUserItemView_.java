/*
 * Inflates blacklist_item_view into a BlacklistUserItemView subclass, binds the child views to the
 * parent's fields and wires their click handlers. The constructor registers this instance as a
 * listener on its own OnViewChangedNotifier. onFinishInflate inflates the layout once and then
 * fires that notifier, which runs onViewChanged to look up the name, description, delete button,
 * avatar and ll_info views. Taps on the avatar or the ll_info area go to onViewClick, and taps on
 * the delete button go to onDeleteClick with the tapped view. Outside the layout inflater,
 * buildFromAttributes creates an instance and runs the inflation step itself.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BlacklistUserItemView_ extends BlacklistUserItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating the layout twice, since onFinishInflate can be reached both from
     * buildFromAttributes and from the layout inflater.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public BlacklistUserItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static BlacklistUserItemView buildFromAttributes(Context context, AttributeSet attrs) {
        BlacklistUserItemView_ instance = new BlacklistUserItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // Swaps in this view's notifier so the static register call attaches the listener to it.
        // It then restores the previous notifier so any other view being built keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        this.nameView = (NiceEmojiTextView) view.internalFindViewById(R.id.name);
        this.descriptionView = (NiceEmojiTextView) view.internalFindViewById(R.id.description);
        this.deleteButton = (ImageView) view.internalFindViewById(R.id.img_delete);
        this.avatarView = (Avatar40View) view.internalFindViewById(R.id.avatar);
        View llInfo = view.internalFindViewById(R.id.ll_info);
        // findViewById returns null when the layout has no child with that id, so listeners are
        // attached only to views that were found.
        if (this.avatarView != null) this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistUserItemView_.this.onViewClick();
            }
        });
        if (llInfo != null) llInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlacklistUserItemView_.this.onViewClick();
            }

        });
        if (this.deleteButton != null) {
            this.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlacklistUserItemView_.this.onDeleteClick(v);
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.blacklist_item_view, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
