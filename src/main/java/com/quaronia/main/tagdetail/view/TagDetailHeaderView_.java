/*
 * Inflates the header layout into this view, then assigns the parent's view fields and click
 * listeners. The constructor's init registers this view as listener on its own notifier, and
 * onFinishInflate inflates tag_header_view once and fires that notifier, which calls
 * onViewChanged. There each view is looked up by id, and click handlers are attached to the
 * description layout and the banner. bindTagInfo reads these fields, so it depends on
 * onFinishInflate having run first.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar48View;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class TagDetailHeaderView_
        extends TagDetailHeaderView
        implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so a later call neither inflates the layout again nor
     * reassigns the fields.
     */
    private boolean viewsInjected = false;

    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public TagDetailHeaderView_(Context context) {
        super(context);
        this.init();
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.tag_header_view, this);
            injector.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The current notifier is swapped so that registration goes to injector, then the previous
        // one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only this view's own subtree; an id that is missing gives null.
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (Avatar48View) hasViews.internalFindViewById(R.id.avatar_view);
        picNumView = (TextView) hasViews.internalFindViewById(R.id.txt_pic_num);
        descView = (TextView) hasViews.internalFindViewById(R.id.txt_desc);
        tagNameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tag_name);
        descIconView = (ImageView) hasViews.internalFindViewById(R.id.icon_tag_desc);
        descLayout = (LinearLayout) hasViews.internalFindViewById(R.id.desc_layout);
        msgLayout = (LinearLayout) hasViews.internalFindViewById(R.id.tag_header_msg_layout);
        bannerView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_banner);

        // A layout without the ids just gets no listener here, instead of failing.
        if (descLayout != null) {
            descLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // openDetail makes its own checks for tag data, description and context before
                    // opening anything.
                    TagDetailHeaderView_.this.openDetail();
                }
            });
        }

        if (bannerView != null) {
            bannerView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // openBannerLink makes its own null and empty checks, so a tap on a banner
                    // without a link does nothing.
                    TagDetailHeaderView_.this.openBannerLink();
                }
            });
        }
    }

}
