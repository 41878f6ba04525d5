/*
 * Renders a like notice for either a card or a show. It shows status text, the sender's avatar,
 * name and relative time, and a thumbnail with optional play or video markers. It may also show a
 * forward button and up to three coloured labels. refresh() does all of this itself, without
 * calling super.refresh(), reading the inherited notice field. Any exception, such as an empty
 * card or show list or a malformed colour string, is printed and stops the remaining updates. The
 * forwardable flag is fixed at construction and changes both the button and the status text.
 */
package com.quaronia.main.views;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.NiceApplication;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.nicevideo.R;

import java.lang.ref.WeakReference;

import unnamed.ShowType;
import unnamed.NetworkUtils;
import unnamed.NoticeView;
import unnamed.PraiseRootClickListener;
import unnamed.PraiseRootTouchListener;
import unnamed.PraiseButtonListener;
import unnamed.PraiseImageLoadListener;
import unnamed.PraiseCountClickListener;

/**
 * 显示显示点赞
 */
public class ShowPraiseView extends BaseNoticeView implements NoticeView {
    private SquareDraweeView photoView;
    private ImageView videoIcon;
    private TextView statusText;
    private RowLayout labelLayout;
    private TextView labelFirst;
    private TextView labelSecond;
    private TextView labelThird;
    private Button actionButton;


    private ImageView playIcon;

    /**
     * Set once in the constructor. When true, refresh() shows the action button and replaces the
     * status text.
     */
    private boolean isForwardable = false;

    public ShowPraiseView(Activity activity, AttributeSet attrs, boolean isForwardable) {
        super(activity, null);
        new WeakReference<Activity>(activity);
        this.isForwardable = isForwardable;
        LayoutInflater.from(activity).inflate(R.layout.view_notice_praise, this);
        // rootClickListener and imageClickListener are field initializers, so both are set before
        // this body runs.
        setOnClickListener(rootClickListener);
        avatarView = (AvatarView) findViewById(R.id.avatar);
        avatarView.setOnClickListener(rootClickListener);
        nameView = (TextView) findViewById(R.id.text_name);
        nameView.setOnClickListener(rootClickListener);
        timeView = (TextView) findViewById(R.id.last_showed_at);

        photoView = (SquareDraweeView) findViewById(R.id.photo_view);
        photoView.setWebPEnabled(true);
        photoView.setOnClickListener(imageClickListener);

        videoIcon = (ImageView) findViewById(R.id.img_video_icon);
        statusText = (TextView) findViewById(R.id.txt_notice_status);
        labelLayout = (RowLayout) findViewById(R.id.layout_label);
        labelFirst = (TextView) findViewById(R.id.txt_label_first);
        labelSecond = (TextView) findViewById(R.id.txt_label_second);
        labelThird = (TextView) findViewById(R.id.txt_label_third);
        actionButton = (Button) findViewById(R.id.action_button_2);

        playIcon = (ImageView) findViewById(R.id.play_icon);
    }

    @Override
    protected final void refresh() {
        // The notice is read once into currentNotice for the null check; the lines that follow
        // read the field directly.
        final Notice currentNotice = notice;
        try {
            if (currentNotice != null) {
                // Card notices show the video icon and the card status text; show notices hide the
                // icon.
                if (notice.isCardNotice()) {
                    statusText.setText(R.string.notice_praised_card);
                    videoIcon.setVisibility(View.VISIBLE);
                } else {
                    statusText.setText(R.string.notice_praised_show);
                    videoIcon.setVisibility(View.GONE);
                }
                avatarView.setData(notice.user);
                nameView.setText(notice.user.getName());
                long currentTime = System.currentTimeMillis();
                // The time text is relative to the clock at refresh time, so it only changes when
                // refresh() runs again.
                timeView.setText(NetworkUtils.formatTime(NiceApplication.getApplication(), notice.time, currentTime));
                // This runs after the card/show branch, so the forwardable status text replaces
                // the one set there.
                if (isForwardable) {
                    actionButton.setVisibility(View.VISIBLE);
                    statusText.setText(R.string.notice_success_like_before);
                    actionButton.setOnClickListener(new PraiseButtonListener(this));
                } else {
                    actionButton.setVisibility(View.GONE);
                }
                Image img = null;
                // Only the first card is used. An empty list throws from get(0) and is caught
                // below, and an empty URL leaves the photo view's previous image in place.
                if (notice.isCardNotice()) {
                    playIcon.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(notice.cards.get(0).picUrl)) {
                        photoView.setUri(Uri.parse(notice.cards.get(0).picUrl));
                    }
                } else {
                    // Only the first show and its first image are used. The play icon appears for
                    // video shows only.
                    Show show = notice.showList.get(0);
                    img = show.images.get(0);
                    if (show.type == ShowType.VIDEO) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(img.picUrl)) {
                        // Show images load with a PraiseImageLoadListener that is given the image;
                        // card images load with no listener.
                        photoView.setUri(Uri.parse(img.picUrl), new PraiseImageLoadListener(this, img));
                    }
                }

                // The label row is hidden by default and shown only when labelInfo exists. Each of
                // the three labels is then shown or hidden by whether its text is empty.
                labelLayout.setVisibility(View.GONE);
                if(notice.labelInfo != null){
                    labelLayout.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(notice.labelInfo.firstText)){
                        labelFirst.setVisibility(View.VISIBLE);
                        labelFirst.setText(notice.labelInfo.firstText);
                    } else {
                        labelFirst.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(notice.labelInfo.firstColor)){
                        // Colours are stored without the '#', so "FF8800" becomes "#FF8800". A
                        // malformed value makes parseColor throw, which skips everything after it.
                        // An empty colour keeps the label's previous colour.
                        labelFirst.setTextColor(Color.parseColor("#" + notice.labelInfo.firstColor));
                    }

                    if(!TextUtils.isEmpty(notice.labelInfo.secondText)){
                        labelSecond.setVisibility(View.VISIBLE);
                        labelSecond.setText(notice.labelInfo.secondText);
                    } else {
                        labelSecond.setVisibility(View.GONE);
                    }
                    if(!TextUtils.isEmpty(notice.labelInfo.secondColor)){
                        labelSecond.setTextColor(Color.parseColor("#" + notice.labelInfo.secondColor));
                    }

                    if(!TextUtils.isEmpty(notice.labelInfo.thirdText)){
                        labelThird.setVisibility(View.VISIBLE);
                        labelThird.setText(notice.labelInfo.thirdText);
                    } else {
                        labelThird.setVisibility(View.GONE);
                    }

                    // labelSecond is clickable only for a positive linkId. Otherwise its listener
                    // is removed and clickable is cleared explicitly, since
                    // setOnClickListener(null) alone leaves the view clickable.
                    if( notice.labelInfo.linkId > 0 ){
                        labelSecond.setOnClickListener(new PraiseCountClickListener(this));
                    } else {
                        labelSecond.setOnClickListener(null);
                        labelSecond.setClickable(false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    /**
     * The thumbnail uses PraiseRootClickListener, while the row, avatar and name share
     * PraiseRootTouchListener.
     */
    private View.OnClickListener imageClickListener = new PraiseRootClickListener(this);
    private OnClickListener rootClickListener = new PraiseRootTouchListener(this);
}
