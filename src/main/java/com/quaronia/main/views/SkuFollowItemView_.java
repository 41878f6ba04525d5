/*
 * The concrete row class: it inflates view_sku_follow_item into itself once, then fills the
 * @ViewById fields and wires the follow button to onBtnFollowClick. build() calls onFinishInflate
 * itself, which is what triggers inflation for rows created in code rather than from XML.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuFollowItemView_ extends SkuFollowItemView implements HasViews, OnViewChangedListener {
    private boolean hasInflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static SkuFollowItemView build(Context context, AttributeSet attrs) {
        SkuFollowItemView_ instance = new SkuFollowItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public SkuFollowItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // This view is registered on its own notifier by swapping that notifier in briefly. The
        // previous one is restored right away so other views being built are not affected.
        OnViewChangedNotifier previousNotifer = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifer);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.avatarView = (RemoteDraweeView) finder.internalFindViewById(R.id.avatar);
        this.followButton = (ImageButton) finder.internalFindViewById(R.id.btn_follow);
        this.nameView = (NiceEmojiTextView) finder.internalFindViewById(R.id.txt_name);
        View view_btn_follow = followButton;
        if (view_btn_follow != null) {
            view_btn_follow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkuFollowItemView_.this.onBtnFollowClick();
                }
            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The guard inflates only once, even if onFinishInflate is called again.
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_sku_follow_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
