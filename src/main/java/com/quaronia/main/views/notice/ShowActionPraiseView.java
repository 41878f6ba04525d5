/*
 * Renders a notice that one user praised several of the viewer's photos, short videos or live
 * replays, or, in brand mode, several shows. The three-argument constructor inflates the layout
 * and binds every child view; the two-argument one only calls the superclass. refreshView()
 * rebuilds the count text, one thumbnail cell per item up to a screen-derived column count, an
 * optional relationship row and the brand button. Each cell's click goes to openPraiseItem() with
 * its index, which routes either to playback or to a show list; clicks elsewhere on the row open
 * the actor's profile.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.NoticeLiveReplayInfo;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.helpers.events.ResetEvent;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * nice xxx赞了我的xx张照片
 *
 */
public class ShowActionPraiseView extends BaseNoticeView implements NoticeDataView {
    private static final String TAG = "ShowActionPraiseView";
    private TextView praiseCountText;

    private LinearLayout praisesContainer;

    /**
     * Number of thumbnail cells that fit in one row; zero means not yet computed, and
     * refreshView() fills it in on first use and then keeps it.
     */
    private int columnCount;
    protected RowLayout rowRelative;
    protected TextView relaCommonText;
    protected TextView relaNameText;
    protected TextView relaNumText;
    protected Button brandPraiseButton;
    /**
     * Set only by the three-argument constructor; when true, refreshView() shows the brand button
     * and replaces the count text with one based on the showList size.
     */
    private boolean brandPraised = false;


    public ShowActionPraiseView(Context context, AttributeSet attrs) {
        // Inflates nothing and binds no child views; only the three-argument constructor builds
        // the layout.
        super(context, attrs);
    }

    /**
     * 品牌被赞
     */
    public ShowActionPraiseView(Context context, AttributeSet attrs, boolean brandPraised) {
        this(context, attrs);
        this.brandPraised = brandPraised;
        LayoutInflater.from(context).inflate(R.layout.show_action_praise_view, this);
        // The root row and the actor's name share one listener that opens notice.user's profile.
        this.setOnClickListener(clickListener);
        avatar = (Avatar40View) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.txt_user);
        nameView.setOnClickListener(clickListener);

        timeView = (TextView) findViewById(R.id.txt_time);
        praiseCountText = (TextView) findViewById(R.id.txtNum);
        praisesContainer = (LinearLayout) findViewById(R.id.praisesContainer);
        rowRelative = (RowLayout) findViewById(R.id.row_relative);
        relaCommonText = (TextView) findViewById(R.id.txt_rela);
        relaNameText = (TextView) findViewById(R.id.txt_name);
        relaNumText = (TextView) findViewById(R.id.txt_num);
        brandPraiseButton = (Button) findViewById(R.id.brand_praise_icon);
    }

    View.OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            Router.handleUrl(Router.userUri(notice.user),
                    new ContextRouteHandler(getContext()));
        }
    };



    /**
     * Opens the item at position, the same index its thumbnail had in refreshView(). Live replay
     * notices route to playback with a LiveReplay carrying only the live id; other notices pass
     * the whole showList and the index to a show list screen.
     */
    private void openPraiseItem(int position) {
        if (notice.isLiveReplayNotice()) {
            List<NoticeLiveReplayInfo> liveReplayInfoList = notice.noticeLiveReplayInfoList;
            // A null list or a null entry makes the tap do nothing.
            if (liveReplayInfoList == null || liveReplayInfoList.get(position) == null) {
                return;
            }
            LiveReplay liveReplay = new LiveReplay();
            liveReplay.lid = notice.noticeLiveReplayInfoList.get(position).liveId;
            Router.handleUrl(Router.playbackUri(liveReplay,
                            position,
                            ShowListFragmentType.NONE,
                            PlaybackDetailFragment.CommentMode.NORMAL,
                            0L,
                            null),
                    new ContextRouteHandler(getContext()));
        } else {
            // The show branch also needs the inherited listener reference to still hold its
            // target; otherwise the tap is dropped.
            if (this.listener.get() == null) {
                return;
            }
            List<Show> showList = notice.showList;
            if (showList == null || showList.get(position) == null) {
                return;
            }
            Router.handleUrl(Router.showListUri(notice.showList, position,
                    ShowListFragmentType.NONE, CommentMode.NORMAL, null, null),
                    new ContextRouteHandler(getContext()));
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        if (notice == null) {
            return;
        }
        try {

            // Picks the plural string by notice kind: replay, then short video, with photo as the
            // fallback; an imgNum of exactly 1 swaps in the singular form of the same kind.
            int textId = notice.isLiveReplayNotice() ?
                    R.string.praised_num_replays : (notice.isShortVideoNotice() ? R.string.praised_num_shortvideos :
                    R.string.praised_num_photos);
            if (notice.imgNum == 1) {
                // 格式化 单个文案
                if (notice.isLiveReplayNotice()) {
                    textId = R.string.praised_num_replay;
                } else {
                    if (notice.isShortVideoNotice()) {
                        textId = R.string.praised_num_shortvideo;
                    } else {
                        textId = R.string.praised_num_photo;
                    }
                }
            }
            // The chosen pattern is formatted with imgNum, so a notice with imgNum 3 that is
            // neither replay nor short video uses praised_num_photos with 3.
            String text = String.format(getContext().getString(textId), notice.imgNum);
            praiseCountText.setText(text);
            int width = ScreenUtils.dp2px(52);
            int leftPadding = ScreenUtils.dp2px(8);

            // Clearing first keeps repeated refreshes from stacking cells left over from earlier
            // notices.
            praisesContainer.removeAllViews();
            if (columnCount == 0) {
                // Each cell takes 52dp plus 8dp of padding, and 82dp of screen width is reserved
                // for the rest of the row. For example, on a 1080px screen where dp2px turns 82, 8
                // and 52 into 246, 24 and 156, this is (1080 - 246) / 180 = 4 with integer
                // division.
                columnCount = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(82)) / (leftPadding + width);
            }
            List<String> urlList = new ArrayList<>();
            // Only as many items as fit in one row are taken; replays use picUrl, and shows use
            // the pic210Url of their first image.
            if (notice.isLiveReplayNotice()) {
                for (int i = 0; i < Math.min(notice.noticeLiveReplayInfoList.size(), columnCount); i++) {
                    urlList.add(notice.noticeLiveReplayInfoList.get(i).picUrl);
                }
            } else {
                for (int i = 0; i < Math.min(notice.showList.size(), columnCount); i++) {
                    urlList.add(notice.showList.get(i).images.get(0).pic210Url);
                }
            }
            for (int i = 0; i < urlList.size(); i++) {
                // Copied into a final local so each click handler keeps its own index.
                final int position = i;
                View view = LayoutInflater.from(getContext()).inflate(R.layout.mutil_zan_content_layout, null );
                // These fields are reassigned for every cell, so after the loop they refer to the
                // last cell's views.
                praisePic = (SquareDraweeView) view.findViewById(R.id.praisePic);
                liveReplayIcon = (ImageView) view.findViewById(R.id.live_replay_icon);
                shortVideoIcon = (ImageView) view.findViewById(R.id.short_video_icon);
                praisesContainer.addView(view);

                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openPraiseItem(position);
                    }
                });
                // Replay cells show the replay badge and load the URL as is. Show cells hide that
                // badge, show the video badge only for ShowTypes.VIDEO, and load with size hints
                // taken from the same first image that supplied the URL.
                if (notice.isLiveReplayNotice()) {
                    liveReplayIcon.setVisibility(View.VISIBLE);
                    praisePic.setUri(Uri.parse(urlList.get(i)));
                } else {
                    liveReplayIcon.setVisibility(View.GONE);
                    final Image image = notice.showList.get(i).images.get(0);
                    if(notice.showList.get(i).type == ShowTypes.VIDEO){
                        shortVideoIcon.setVisibility(VISIBLE);
                    } else {
                        shortVideoIcon.setVisibility(GONE);
                    }
                    // The extra info passes the image's shape ratio, image ratio and white-border
                    // flag, turns GIF support off and asks for FIT_CENTER scaling.
                    praisePic.setUri(Uri.parse(urlList.get(i)), new RemoteDraweeView.ExtraInfo() {
                        @Override
                        public float getShapeRatio() {
                            return image.sharpRatio;
                        }

                        @Override
                        public boolean getSupportGif() {
                            return false;
                        }

                        @Override
                        public float getImageRatio() {
                            return image.imageRatio;
                        }

                        @Override
                        public ScalingUtils.ScaleType getScaleType() {
                            return ScalingUtils.ScaleType.FIT_CENTER;
                        }

                        @Override
                        public boolean hasWhiteBorder() {
                            return image.hasWhiteBorder;
                        }
                    });

                }
            }
            // Hidden by default, so a notice without relationship data never shows a row left over
            // from an earlier bind.
            rowRelative.setVisibility(GONE);
            if (notice.relationship != null) {
                rowRelative.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(notice.relationship.relaCommon)) {
                    relaCommonText.setVisibility(VISIBLE);
                    relaCommonText.setText(notice.relationship.relaCommon);
                } else {
                    relaCommonText.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(notice.relationship.relaCommonColorCode)) {
                    // Color.parseColor throws on a malformed code; the outer catch then ends the
                    // refresh here, leaving the later relationship fields and the brand button as
                    // they were.
                    relaCommonText.setTextColor(Color.parseColor(notice.relationship.relaCommonColorCode));
                }
                if (!TextUtils.isEmpty(notice.relationship.relaName)) {
                    relaNameText.setVisibility(VISIBLE);
                    relaNameText.setText(notice.relationship.relaName);
                } else {
                    relaNameText.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(notice.relationship.relaNameColorCode)) {
                    relaNameText.setTextColor(Color.parseColor(notice.relationship.relaNameColorCode));
                }
                // relaNum gets no custom color, unlike the two texts above.
                if (!TextUtils.isEmpty(notice.relationship.relaNum)) {
                    relaNumText.setVisibility(VISIBLE);
                    relaNumText.setText(notice.relationship.relaNum);
                } else {
                    relaNumText.setVisibility(GONE);
                }
            }
            if (brandPraised) {
                brandPraiseButton.setVisibility(VISIBLE);
                // Overrides the count text set earlier, using the number of shows rather than
                // imgNum.
                praiseCountText.setText(String.format(getContext().getString(R.string.brand_praised_num_photos), String.valueOf(notice.showList.size())));
                brandPraiseButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Posts a ResetEvent on the default EventBus for whichever subscriber is
                        // registered.
                        EventBus.getDefault().post(new ResetEvent());
                    }
                });
            } else {
                brandPraiseButton.setVisibility(GONE);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected SquareDraweeView praisePic;
    protected ImageView liveReplayIcon;
    protected ImageView shortVideoIcon;

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only delegates to the superclass; this view restores no extra state of its own.
        super.onRestoreInstanceState(state);
    }
}
