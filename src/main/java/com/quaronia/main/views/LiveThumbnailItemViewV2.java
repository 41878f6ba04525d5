/*
 * Labels a user's live state on a clickable item and sends each click to one of two listener
 * calls. setData checks the user's current live, keeps that live, sets the living flag and writes
 * either a live label or a replay count. setupClick runs once the views are bound and reads the
 * flag on each click, opening the live replay or the replay list.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapterV2;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_thumbnailview_live_v2)
public class LiveThumbnailItemViewV2 extends RelativeLayout {

    @ViewById(R.id.thumbnail_live_num)
    public TextView liveNumView;
    private User user;
    private Live live;
    private boolean isLiving;
    private ShowThumbnailListViewAdapterV2.ThumbnailListener thumbnailListener;

    public void setData(User user) {
        this.user = user;
        try {
            // The user counts as living only with a live whose status is LIVING. A null live or
            // any other status falls to the replay label, for example liveReplayNum 3 formatted
            // into the replay_num string.
            if (user.getLive() != null && user.getLive().status == Live.LiveStatus2.LIVING) {
                live = user.getLive();
                isLiving = true;
                liveNumView.setText(getResources().getString(R.string.thumbnail_live));
            } else {
                isLiving = false;
                String text = String.format(getResources().getString(R.string.replay_num), String.valueOf(user.liveReplayNum));
                liveNumView.setText(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LiveThumbnailItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    protected void setupClick() {
        this.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The choice is made at click time from the state that the last setData left.
                if (isLiving) {
                    thumbnailListener.onLiveReplay(live, getContext());
                } else {
                    thumbnailListener.onOpenReplayList(getContext());
                }
            }
        });
    }

    public void setShowThumbnailListener(ShowThumbnailListViewAdapterV2.ThumbnailListener listener) {
        this.thumbnailListener = listener;
    }
}
