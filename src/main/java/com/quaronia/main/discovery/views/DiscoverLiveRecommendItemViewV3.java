/*
 * Shows the host of a recommended live: avatar, name and a verified badge, all read from the
 * live's user. bindLive changes nothing when the live has no user, and any failure goes to
 * ErrorLogger instead of being thrown.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.feed.views.RoundAnimImageView;
import com.quaronia.main.live.data.Live;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ErrorLogger;

@EViewGroup
public class DiscoverLiveRecommendItemViewV3 extends RelativeLayout {
    @ViewById
    protected RoundAnimImageView headerDrawee;
    @ViewById
    protected NiceEmojiTextView nameText;
    @ViewById
    protected ImageView verifiedIcon;

    public DiscoverLiveRecommendItemViewV3(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendItemViewV3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendItemViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bind data to view.
     *
     * @param live Live data
     */
    public void bindLive(Live live) {
        try {
            if (live.user != null) {
                // An empty avatar URL keeps whatever image the view already had; the name and
                // badge are still set.
                if (!TextUtils.isEmpty(live.user.avatar)) {
                    this.headerDrawee.setUri(Uri.parse(live.user.avatar));
                }
                nameText.setText(live.user.getName());
                // INVISIBLE rather than GONE keeps the badge's space in the layout in both cases.
                verifiedIcon.setVisibility(live.user.getVerified() ? View.VISIBLE : View.INVISIBLE);
            }
        } catch (Exception e) {
            // A null live or an unbound field ends up here, after any steps that had already run.
            ErrorLogger.log(e);
        }
    }
}
