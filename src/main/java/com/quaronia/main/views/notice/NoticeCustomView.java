/*
 * Renders one show-related notice row: avatar and name, an optional title, a tips line, text
 * content, a type badge and one thumbnail. The constructor inflates the layout and wires the
 * avatar, name and thumbnail to click listeners inherited from BaseNoticeView. refreshView first
 * runs the base version, then reads the current notice and sets each view's text, visibility,
 * style and click target. The thumbnail source is the first case that matches, in this order: live
 * replay, trade dynamic, a single picture URL, SKU comment praise, then the first show's first
 * image.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.Avatar40View;

import java.lang.ref.WeakReference;

public class NoticeCustomView extends BaseNoticeView {

    private static final String TAG = "NoticeCustomView";

    /**
     * Held weakly; in this class it is dereferenced only to load the badge drawable in
     * refreshView.
     */
    private WeakReference<Context> contextRef;

    private TextView tipsView;
    /**
     * Inflated the first time a notice has tips; the inflated view is kept in tipsView.
     */
    private ViewStub spreadStub;
    private NiceEmojiTextView txtTitle;
    private RelativeLayout imgContainer;
    private SquareDraweeView praiseImg;
    private AtFriendsTextView txtContent;
    private ImageView shortVideoIcon;
    protected ImageView liveReplayIcon;
    private RowLayout container;
    protected ImageView officialRecommendBrandIcon;


    public NoticeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with this view as its root, so the findViewById calls below reach
        // the inflated children.
        LayoutInflater.from(context).inflate(R.layout.notice_show_related, this);

        this.contextRef = new WeakReference<>(context);

        this.avatar = (Avatar40View) findViewById(R.id.avatar);
        this.avatar.setOnClickListener(this.avatarClickListener);

        this.adAvatarStub = (ViewStub) findViewById(R.id.img_avatar_for_virtual_user_stub);

        this.nameView = (TextView) findViewById(R.id.txt_user);
        this.nameView.setOnClickListener(this.avatarClickListener);
        this.spreadStub = (ViewStub) findViewById(R.id.txt_spread_stub);

        this.txtTitle = (NiceEmojiTextView) findViewById(R.id.txt_title);

        this.timeView = (TextView) findViewById(R.id.txt_time);

        this.imgContainer = (RelativeLayout) findViewById(R.id.imgContainer);

        this.praiseImg = (SquareDraweeView) findViewById(R.id.praiseImg);

        // A thumbnail tap always goes to the notice listener, whatever the type; the row and
        // content click targets are instead chosen on each refresh.
        this.praiseImg.setOnClickListener(this.noticeClickListener);
        this.liveReplayIcon = (ImageView) findViewById(R.id.live_replay_icon);

        this.txtContent = (AtFriendsTextView) findViewById(R.id.txt_content);

        this.shortVideoIcon = (ImageView) findViewById(R.id.short_video_icon);

        this.container = (RowLayout) findViewById(R.id.container);

        this.officialRecommendBrandIcon = (ImageView) findViewById(R.id.img_official_recommend_brand);
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        if (this.notice == null) {
            return;
        }

        try {
            // These defaults are restored on every refresh because only type 121 changes them;
            // otherwise a row last refreshed as 121 would keep the hidden container and the 16sp
            // bold text.
            this.container.setVisibility(View.VISIBLE);
            this.txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            this.txtContent.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // A value of 0 means no badge. Item type values 115, 116, 117 and 121 each map to a
            // drawable, and 121 also restyles the row.
            int iconResId = 0;
            switch (this.notice.noticeItemTypeValue) {
                case 115:
                    iconResId = R.drawable.official_recommend_brand_icon;
                    break;
                case 116:
                case 117:
                    iconResId = R.drawable.sell_notice_selected_icon;
                    break;
                case 121:
                    iconResId = R.drawable.sell_notice_selected_icon;
                    container.setVisibility(View.GONE);
                    txtContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    txtContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    break;
                default:
                    break;
            }
            if (iconResId != 0) {
                this.officialRecommendBrandIcon.setImageDrawable(this.contextRef.get().getResources().getDrawable(iconResId));
                this.officialRecommendBrandIcon.setVisibility(View.VISIBLE);
            } else {
                this.officialRecommendBrandIcon.setVisibility(View.GONE);
            }
            if (this.notice.isLiveReplayNotice()) {
                this.liveReplayIcon.setVisibility(View.VISIBLE);
            } else {
                this.liveReplayIcon.setVisibility(View.GONE);
            }

            // Trade dynamic notices keep the image area visible even with no shows; every other
            // notice shows it only when its show list is non-empty.
            if (this.notice.isTradeDynamicNotice()) {
                this.imgContainer.setVisibility(View.VISIBLE);
            } else {
                if (this.notice.showList == null || this.notice.showList.size() == 0) {
                    this.imgContainer.setVisibility(View.GONE);
                } else {
                    this.imgContainer.setVisibility(View.VISIBLE);
                }
            }

            // Because && binds tighter than ||, the middle branch matches a non-empty show list, a
            // live replay, a non-empty url or a non-empty onePicUrl. A notice with none of these
            // falls back to the avatar listener, and comment-praise notices always use it.
            if (this.notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_SHOW_COMMENT_PRAISE) {
                this.setOnClickListener(this.avatarClickListener);
            } else if (this.notice.showList != null && this.notice.showList.size()
                    > 0 || this.notice.isLiveReplayNotice() || !TextUtils.isEmpty
                    (this.notice.url) || !TextUtils.isEmpty(this.notice.onePicUrl)) {
                this.setOnClickListener(this.noticeClickListener);
            } else {
                this.setOnClickListener(this.avatarClickListener);
            }

            // Old title text is not cleared when the new title is empty; the visibility line below
            // hides it instead.
            if (!TextUtils.isEmpty(this.notice.title)) {
                this.txtTitle.setText(this.notice.title);
            }

            this.txtTitle.setVisibility(TextUtils.isEmpty(this.notice.title) ? View.GONE : View
                    .VISIBLE);

            if (!TextUtils.isEmpty(this.notice.tips)) {
                // A ViewStub can be inflated only once, so the inflated view is cached and reused
                // on later refreshes.
                if (tipsView == null) {
                    tipsView = (TextView) spreadStub.inflate();
                }
                tipsView.setText(this.notice.tips);
                tipsView.setVisibility(View.VISIBLE);
            } else if (this.tipsView != null) {
                this.tipsView.setVisibility(View.GONE);
            }

            // Cleared on every refresh, so new content starts from empty text.
            this.txtContent.setText("");
            if (!TextUtils.isEmpty(this.notice.content)) {
                this.txtContent.setData(this.notice.content);
            }
            // Content taps go to the notice listener; only the SKU comment praise branch below
            // reassigns them.
            this.txtContent.setOnClickListener(this.noticeClickListener);

            // Hidden up front because only the generic show branch turns it back on, and only for
            // video shows.
            this.shortVideoIcon.setVisibility(View.GONE);
            // Only the first matching branch runs. For example, a live replay notice that also has
            // onePicUrl uses the replay picture.
            if (this.notice.isLiveReplayNotice()) {

                // A missing or empty replay list leaves the thumbnail as it is.
                if (this.notice.noticeLiveReplayInfoList != null && this.notice.noticeLiveReplayInfoList.size() > 0
                        && !TextUtils.isEmpty(this.notice.noticeLiveReplayInfoList.get(0).picUrl)) {
                    this.praiseImg.setUri(Uri.parse(this.notice.noticeLiveReplayInfoList.get(0)
                            .picUrl));
                }

            } else if (this.notice.isTradeDynamicNotice()) {
                //交易动态
                if (!TextUtils.isEmpty(this.notice.dynamicInfo.goodInfo.cover)) {
                    // An empty cover leaves the thumbnail and its visibility as they were.
                    this.praiseImg.setUri(Uri.parse(this.notice.dynamicInfo.goodInfo.cover));
                    this.praiseImg.setVisibility(View.VISIBLE);
                }
            } else if (!TextUtils.isEmpty(this.notice.onePicUrl)) {
                this.praiseImg.setUri(Uri.parse(this.notice.onePicUrl));
                this.praiseImg.setVisibility(View.VISIBLE);
            } else if(this.notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_SKU_COMMENT_PRAISE) {
                if (notice.skuDetail != null && !TextUtils.isEmpty(notice.skuDetail.getPreferredCover())) {
                    this.praiseImg.setUri(Uri.parse(this.notice.skuDetail.getPreferredCover()));
                    this.praiseImg.setVisibility(View.VISIBLE);
                    // The image area is forced visible here because the earlier show-list check
                    // can hide it for SKU comment notices.
                    this.imgContainer.setVisibility(View.VISIBLE);
                }
                // Overrides the notice listener set above, so content taps on this type go to the
                // avatar listener.
                this.txtContent.setOnClickListener(this.avatarClickListener);
            } else {
                // The thumbnail stays hidden when the list is missing or empty, or when the first
                // show has no images; later shows are not considered.
                Show showItem = null;
                // Only a first show that has at least one image is used.
                if (this.notice.showList != null && this.notice.showList.size() > 0
                        && this.notice.showList.get(0).images != null && this.notice.showList.get(0).images.size() > 0) {
                    showItem = this.notice.showList.get(0);
                }

                this.praiseImg.setVisibility(showItem == null ? View.GONE : View.VISIBLE);

                if (showItem != null) {
                    final Show clickShow = showItem;
                    final Image image = showItem.images.get(0);
                    if (showItem.type == ShowTypes.VIDEO) {
                        this.shortVideoIcon.setVisibility(View.VISIBLE);
                    }

                    // The 210 image URL is the default; evaluation shows prefer the SKU image when
                    // one is present. If both are empty, the thumbnail is hidden below.
                    String imageUrl = image.pic210Url;
                    if (showItem.isEvaluate()) {
                        if (showItem.skuInfo != null && !TextUtils.isEmpty(showItem
                                .skuInfo.imageUrl)) {
                            imageUrl = showItem.skuInfo.imageUrl;
                        }
                    }
                    if (!TextUtils.isEmpty(imageUrl)) {
                        this.praiseImg.setVisibility(View.VISIBLE);
                        // For evaluation shows the thumbnail uses ratio 1, no white border and
                        // CENTER_INSIDE scaling. Other shows use the image's own ratios and border
                        // with FIT_CENTER. GIF playback is always off.
                        this.praiseImg.setUri(Uri.parse(imageUrl), new RemoteDraweeView.ExtraInfo() {
                            @Override
                            public float getImageRatio() {
                                return clickShow.isEvaluate() ? 1f : image.imageRatio;
                            }

                            @Override
                            public float getShapeRatio() {
                                return clickShow.isEvaluate() ? 1f : image.sharpRatio;
                            }

                            @Override
                            public boolean getSupportGif() {
                                return false;
                            }

                            @Override
                            public boolean hasWhiteBorder() {
                                return clickShow.isEvaluate() ? false : image.hasWhiteBorder;
                            }

                            @Override
                            public ScalingUtils.ScaleType getScaleType() {
                                return clickShow.isEvaluate() ? ScalingUtils.ScaleType.CENTER_INSIDE : ScalingUtils.ScaleType
                                        .FIT_CENTER;
                            }
                        });
                    } else {
                        this.praiseImg.setVisibility(View.GONE);
                    }
                }
            }

            // For these types the name view shows the SKU name instead of what it held before;
            // this needs skuDetail to be present.
            if (this.notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_SKU_SELECTED || this
                    .notice.noticeItemType == Notice.NoticeItemType
                    .TYPE_NOTICE_EDITOR_SELECT_RESULT) {
                this.nameView.setText(this.notice.skuDetail.name);
            }

            if (this.notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_TAG_SELECTED) {
                this.nameView.setText(this.notice.tagInfo.name);
            }

            // The flag is appended after a space to whatever the name view holds at this point,
            // whether that is its earlier text or a SKU or tag name set just above.
            if (!TextUtils.isEmpty(this.notice.flag)) {
                this.nameView.append(" ");
                this.nameView.append(this.notice.flag);
            }
        } catch (Exception e) {
            // An exception, for example from a missing nested object, stops the refresh at that
            // step, so any later updates such as the name and flag are not applied.
            e.printStackTrace();
        }

    }

}
