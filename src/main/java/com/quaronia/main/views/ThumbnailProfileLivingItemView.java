/*
 * Shows a square cover for a user's current live broadcast with a mark chosen by live type. On tap
 * it logs analytics, then hands the live to a listener to start watching. setData stores the
 * ShowThumbnailData that the click handler and both logging methods read, and
 * setShowThumbnailListener supplies the receiver. The logging methods read data.live without
 * checks and catch any exception, so a tap before setData still reaches the click guard without
 * crashing. The context is kept weakly.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.views.SquareRelativeLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.live.data.Live;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_thumbnail_profile_living_item)
public class ThumbnailProfileLivingItemView extends SquareRelativeLayout {

    @ViewById(R.id.img)
    protected RemoteDraweeView image;

    /**
     * 直播图标
     */
    @ViewById(R.id.iv_live)
    protected ImageView liveIcon;

    /**
     * Weak; get() may return null, and that null is passed to the listener unchanged.
     */
    private WeakReference<Context> contextRef;

    /**
     * Last value given to setData, possibly null; read by the click handler and the logging.
     */
    private ShowThumbnailData data;

    /**
     * Receives onLiveWatch; until setShowThumbnailListener is called, taps only log.
     */
    private ShowThumbnailListViewAdapterV2.ThumbnailListener listener;

    public ThumbnailProfileLivingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);
    }

    // Menu action tap log
    public void logMenuTapped(String tappedId) {
        // 埋点 user_profile_tapped 需要上报 user_id
        try {
            // Reads data.live directly; null data or live throws, the exception is caught below
            // and no event is sent.
            Map<String, String> params = new HashMap<>();
            params.put("user_id", String.valueOf(data.live.uid));
            params.put("Function_Tapped", tappedId);
            params.put("live_id", String.valueOf(data.live.liveId));
            NiceLogAgent.onActionDelayEventByWorker(getContext(),
                    "user_profile_tapped", params);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    // 记录直播播放
    public void logLivePlayEntered() {
        // First block logs the generic play-entered event; its failure does not stop the second
        // block.
        try {
            Map<String, String> params = new HashMap<>();
            params.put("from", "profile_live_now");
            params.put("live_id", String.valueOf(data.live.liveId));
            params.put("status", "live");
            // HashMap accepts a null statId as the value.
            params.put("stat_id", data.live.statId);
            NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_play_entered", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 电台直播访问
        try {
            // Only radio (FM) lives get the second event.
            if (data.live.liveType == Live.LiveType.FM_LIVE) {
                Map<String, String> params = new HashMap<>();
                params.put("function_tapped", "profile_live_now");
                params.put("live_id", String.valueOf(data.live.liveId));
                // "playback" when Live.hasPlaybackUrl is true for this live, otherwise "live".
                params.put("type", Live.hasPlaybackUrl(data.live) ? "playback"
                        : "live");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "fm_live_play_entered",
                        params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(ShowThumbnailData data) {
        this.data = data;
        // data is stored before the check, so null data clears the old data and taps then skip the
        // listener, while the views keep their old content.
        if (this.data == null || this.data.live == null) return;
        // With no cover URL, the image, the mark and its margins all keep their previous state.
        if (!TextUtils.isEmpty(this.data.live.pic)) {
            image.setUri(Uri.parse(this.data.live.pic));

            // FM lives get the FM mark, every other type gets the live shadow icon.
            liveIcon.setImageResource(data.live.liveType == Live.LiveType.FM_LIVE ? R.drawable.common_fm_mark_icon
                    : R.drawable.profile_live_icon_shadow);
            // The params object is edited in place; the cast relies on liveIcon sitting inside a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveIcon
                    .getLayoutParams();
            if (data.live.liveType == Live.LiveType.FM_LIVE) {
                // The FM mark is inset 8 dp from top and right; other types reset both to 0, so a
                // reused view does not keep the inset.
                params.topMargin = ScreenUtils.dp2px(8.0f);
                params.rightMargin = ScreenUtils.dp2px(8.0f);
            } else {
                params.topMargin = 0;
                params.rightMargin = 0;
            }
        }
    }

    /**
     * Run by the subclass after injection.
     */
    @AfterViews
    protected void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both logs run on every tap, before the listener check and regardless of its
                // result.
                logLivePlayEntered();
                logMenuTapped("Menu_live_now");
                if (listener != null && data != null && contextRef != null) {
                    listener.onLiveWatch(data.live, contextRef.get());
                }
            }
        });
    }

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ThumbnailListener listener) {
        this.listener = listener;
    }

}
