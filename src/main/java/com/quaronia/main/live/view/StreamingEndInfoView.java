/*
 * Builds a summary card shown after a live stream ends, with the cover, like count, audience
 * count, duration in minutes, comment count, host name and avatar, and a QR code. Each constructor
 * inflates the layout and caches its child views through initViews. Callers then pass data through
 * setLiveInfo, which stores it and redraws every field through updateViews. getShareView hands
 * back the content subtree so a caller can capture or share the card.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.storage.LocalDataPrvdr;

/**
 * 直播结束后的直播信息
 */
public class StreamingEndInfoView extends RelativeLayout {
    private SquareDraweeView coverImage; // 直播封面
    private TextView praisedNumView; // 点赞数量
    private TextView durationView; // 时长
    private TextView userNumView; // 人数
    private TextView commentNumView; // 评论数
    private Avatar40View avatarView; // 头像
    private TextView userNameView; // 名字
    private ImageView qrcodeView; // 二维码
    private TextView qrcodeDescView; // 二维码描述
    private TextView qrcodeTitleView; // 二维码标题

    private Live live;
    private long commentCount = 0;
    /**
     * Start time in seconds, since updateViews subtracts it from the current time divided by 1000;
     * zero means unknown.
     */
    private long startTime = 0;

    public StreamingEndInfoView(Context context) {
        super(context);
        initViews();
    }

    public StreamingEndInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StreamingEndInfoView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates the layout into this view as its parent and then looks up the children, so every
     * lookup depends on the ids in that layout.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_live_streaming_end_info, this);

        setBackgroundColor(Color.WHITE);
        coverImage = findViewById(R.id.iv_pic);

        praisedNumView = findViewById(R.id.tv_live_praised_num);
        durationView = findViewById(R.id.tv_live_desc_time);
        userNumView = findViewById(R.id.tv_live_desc_nicer);
        commentNumView = findViewById(R.id.tv_live_desc_comments);
        avatarView = findViewById(R.id.iv_user_avatar);
        userNameView = findViewById(R.id.tv_user_name);
        qrcodeView = findViewById(R.id.iv_qrcode);
        qrcodeDescView = findViewById(R.id.tv_qrcode_desc);
        qrcodeTitleView= findViewById(R.id.tv_qrcode_title);
    }

    private void updateViews() {
        // Without a live, nothing is touched and the layout's default texts stay visible.
        if (this.live == null) {
            return;
        }
        // A like count of zero or less writes nothing, leaving whatever text the view already
        // holds.
        if (live.likeNum > 0) {
            praisedNumView.setText(String.valueOf(live.likeNum));
        }

        if (live.audienceAccumNum > 0) {
            userNumView.setText(String.format(getContext().getString(R.string.live_streaming_user_num),
                    String.valueOf(live.audienceAccumNum)));
        } else {
            userNumView.setText(String.format(getContext().getString(R.string.live_streaming_user_num), "0"));
        }

        if (startTime > 0) {
            // Elapsed seconds are integer-divided into whole minutes; 150 s gives 2, while 30 s
            // gives 0 and is shown as 1 by the max, as is a start time in the future.
            long t = System.currentTimeMillis() / 1000 - startTime;
            t /= 60;
            durationView.setText(String.format(getContext().getString(R.string.live_streaming_time),
                    String.valueOf(Math.max(t, 1))));
        } else {
            durationView.setText(String.format(getContext().getString(R.string.live_streaming_time), "1"));
        }

        // Written even when the count is 0, unlike the like count.
        commentNumView.setText(String.format(getContext().getString(R.string.live_streaming_comment_num), String.valueOf(this.commentCount)));

        String picUrl = this.live.pic;
        if (picUrl != null) {
            coverImage.setUri(Uri.parse(picUrl));
        }

        User user = this.live.user;
        if (user != null) {
            userNameView.setText(user.name);
            // The name is set whenever a user exists, but the avatar is bound only when the user
            // has one.
            if (user.getAvatar() != null) {
                avatarView.setData(user);
            }
        }

        try {
            // Encodes the URL stored under "live_share_url" (or the given default) as a 600×600 px
            // black-on-white QR bitmap.
            HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                    .setBitmapColor(ContextCompat.getColor(getContext(), R.color.black))
                    .setBitmapBackgroundColor(ContextCompat.getColor(getContext(), R.color.white))
                    .create();
            Bitmap bitmap =  ScanUtil.buildBitmap(LocalDataPrvdr.get("live_share_url", "http://www.livehost.example"), HmsScanBase.QRCODE_SCAN_TYPE, 600, 600, options);
            qrcodeView.setImageBitmap(bitmap);
            // The caption texts are set only after the bitmap is built, so a WriterException
            // leaves the QR area and both captions unchanged.
            qrcodeDescView.setText(R.string.live_streaming_download_nice);
            qrcodeTitleView.setText(R.string.live_streaming_from_nice);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * All three values replace earlier ones on each call, so calling again redraws the card with
     * fresh data.
     */
    public void setLiveInfo(Live live, long count, long start) {
        this.live = live;
        this.commentCount = count;
        this.startTime = start;
        this.updateViews();
    }

    public View getShareView() {
        return this.findViewById(R.id.layout_content);
    }
}
