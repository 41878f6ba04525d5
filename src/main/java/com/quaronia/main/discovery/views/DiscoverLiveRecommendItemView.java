/*
 * Shows one recommended live as a card: a cover image from the live's picture URL, its type name
 * and its text content. The three fields are filled by the inflating subclass, and bindLive reads
 * them directly.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.live.data.Live;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class DiscoverLiveRecommendItemView extends RelativeLayout {
    @ViewById
    protected RemoteDraweeView cover;
    @ViewById
    protected NiceEmojiTextView liveInfo;
    @ViewById
    protected TextView liveType;

    public DiscoverLiveRecommendItemView(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Bind data to view.
     *
     * @param live Live data
     */
    public void bindLive(Live live) {
        // A null live or an unbound field throws inside this block. The exception is dropped, and
        // nothing after the failing step is set.
        try {
            // An empty or null URL leaves the cover as it was, while both texts below are reset to
            // empty. A reused card can therefore keep an older image next to new text.
            if (!TextUtils.isEmpty(live.getPicUrl())) {
                this.cover.setUri(Uri.parse(live.getPicUrl()));
            }
            if (!TextUtils.isEmpty(live.liveTypeName)) {
                this.liveType.setText(live.liveTypeName);
            } else {
                this.liveType.setText("");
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
