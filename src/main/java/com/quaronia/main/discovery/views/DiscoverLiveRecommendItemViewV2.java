/*
 * Same card as DiscoverLiveRecommendItemView but without the type label: bindLive sets the cover
 * from the live's picture URL and the info text from its content. Its fields are set by the
 * inflating subclass before binding.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.live.data.Live;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class DiscoverLiveRecommendItemViewV2 extends RelativeLayout {
    @ViewById
    protected RemoteDraweeView cover;
    @ViewById
    protected NiceEmojiTextView liveInfo;

    public DiscoverLiveRecommendItemViewV2(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendItemViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bind data to view.
     *
     * @param live Live data
     */
    public void bindLive(Live live) {
        // Any exception, such as one from a null live, is dropped silently and leaves the
        // remaining views unchanged.
        try {
            // The cover changes only for a non-empty URL. The info text is always overwritten,
            // with empty text for missing content.
            if (!TextUtils.isEmpty(live.getPicUrl())) {
                this.cover.setUri(Uri.parse(live.getPicUrl()));
            }
            if (!TextUtils.isEmpty(live.content)) {
                this.liveInfo.setText(live.content);
            } else {
                this.liveInfo.setText("");
            }
        } catch (Exception e) {

        }
    }

}
