/*
 * Generic notice row that chooses what to show from the fields a notice carries. refresh runs the
 * base refresh and then, in order, sets a type icon for action 115, shows flagIcon for notices
 * with pictures, picks the whole-row click target, and sets the text. It then fills an extra text
 * line inflated on demand and the friends text. Last comes one preview image chosen by priority:
 * the first picture, then imageUrl, then the first image of the first show, with a video badge for
 * video shows. Any exception stops the remaining steps for that refresh.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.avatars.AvatarView;

import java.lang.ref.WeakReference;

import unnamed.ShowType;
import unnamed.NoticeCustomImageCallback;
import unnamed.NoticeView;
import unnamed.ThemeUtils;

public class NoticeCustomView extends BaseNoticeView implements NoticeView {


    /**
     * Weak reference used to read the theme and resources in refresh.
     */
    private WeakReference<Context> contextRef;

    private TextView extraView2;
    private ImageView flagIcon;
    private AtFriendsTextView friendsView;
    private NiceEmojiTextView contentView;
    private SquareDraweeView imageView;
    /**
     * Stub inflated at most once, on the first notice that has extraText; the inflated TextView is
     * kept in extraView2.
     */
    private ViewStub extraStub;
    private ImageView typeIcon;

    private ImageView videoIcon;

    public NoticeCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.notice_custom_view, this);
        contextRef = new WeakReference<Context>(context);
        this.avatarView = (AvatarView) findViewById(R.id.avatar_view);
        this.avatarView.setOnClickListener(avatarClickListener);

        stub = (ViewStub) findViewById(R.id.stub);

        nameView = (TextView) findViewById(R.id.name_view);
        nameView.setOnClickListener(avatarClickListener);
        extraStub = (ViewStub) findViewById(R.id.extra_stub);

        contentView = (NiceEmojiTextView) findViewById(R.id.content_view);
        timeView = (TextView) findViewById(R.id.time_view);
        imageView = (SquareDraweeView) findViewById(R.id.image_view);
        // Preview image taps go to the inherited content listener.
        imageView.setOnClickListener(contentClickListener);

        flagIcon = (ImageView) findViewById(R.id.sd_draft_flag);
        findViewById(R.id.notice_layout);

        friendsView = (AtFriendsTextView) findViewById(R.id.friends_view);

        videoIcon = (ImageView) findViewById(R.id.video_icon);
        typeIcon = (ImageView) findViewById(R.id.icon_type_3);

    }

    @Override
    protected final void refresh() {
        super.refresh();
        if (this.notice != null) {
            try {
                // Action 115 shows typeIcon with a heart drawable chosen by theme; every other
                // action hides it.
                if (this.notice.action == 115) {
                    typeIcon.setVisibility(VISIBLE);
                    int resId = ThemeUtils.isAlternateTheme(contextRef.get()) ? R.drawable.circular_men_heart_bg : R.drawable.circular_heart_bg;
                    typeIcon.setImageDrawable(contextRef.get().getResources().getDrawable(resId));
                } else {
                    typeIcon.setVisibility(GONE);
                }
                if (this.notice.hasPictures()) {
                    flagIcon.setVisibility(VISIBLE);
                } else {
                    flagIcon.setVisibility(GONE);
                }

                // The row goes to the content listener when the notice has any show, picture, link
                // or image URL; otherwise a row tap goes to the avatar listener. Example: a notice
                // with only text and no media gets avatarClickListener.
                if ((this.notice.showList != null && this.notice.showList.size() > 0) || this.notice.hasPictures() || !TextUtils.isEmpty(this.notice.linkUrl) ||
                        !TextUtils.isEmpty(this.notice.imageUrl)) {
                    this.setOnClickListener(this.contentClickListener);
                } else {
                    this.setOnClickListener(this.avatarClickListener);
                }

                // Text is replaced only when non-empty; empty text instead hides contentView on
                // the next line, so any old text stays hidden.
                if (!TextUtils.isEmpty(this.notice.text)) {
                    contentView.setText(this.notice.text);
                }

                contentView.setVisibility(TextUtils.isEmpty(this.notice.text) ? GONE : VISIBLE);

                if (!TextUtils.isEmpty(this.notice.extraText)) {
                    // ViewStub.inflate can be called only once, so the inflated view is cached and
                    // reused on later refreshes.
                    if (extraView2 == null) {
                        extraView2 = (TextView) extraStub.inflate();
                    }
                    this.extraView2.setText(this.notice.extraText);
                    this.extraView2.setVisibility(VISIBLE);
                } else if (this.extraView2 != null) {
                    // With no extraText the line is hidden if it was ever inflated; before that
                    // there is nothing to hide.
                    this.extraView2.setVisibility(GONE);
                }

                // Cleared on every refresh, then set when new content exists.
                this.friendsView.setText("");
                // Empty content leaves the friends text blank.
                if (!TextUtils.isEmpty(this.notice.content)) {
                    this.friendsView.setData(this.notice.content);
                }
                this.friendsView.setOnClickListener(this.contentClickListener);

                // In this branch videoIcon is hidden and imageView is shown.
                if (this.notice.hasPictures()) {
                    videoIcon.setVisibility(GONE);
                    this.imageView.setVisibility(VISIBLE);
                    // If the first picture's url is empty, imageView is shown but keeps its
                    // earlier image.
                    if (!TextUtils.isEmpty(this.notice.pictures.get(0).url)) {
                        this.imageView.setUri(Uri.parse(this.notice.pictures.get(0).url));
                    }
                } else if (!TextUtils.isEmpty(this.notice.imageUrl)) {
                    // imageUrl is used only when the notice has no pictures.
                    videoIcon.setVisibility(GONE);
                    this.imageView.setUri(Uri.parse(this.notice.imageUrl));
                    this.imageView.setVisibility(VISIBLE);
                } else {
                    Show show = null;
                    // Only a first show that has at least one image is used; otherwise the image is hidden.
                    if (this.notice.showList != null && this.notice.showList.size() > 0
                            && this.notice.showList.get(0).images != null && this.notice.showList.get(0).images.size() > 0) {
                        show = this.notice.showList.get(0);
                    }
                    this.imageView.setVisibility(show == null ? GONE : VISIBLE);
                    if (show == null) {
                        videoIcon.setVisibility(GONE);
                    } else {
                        Image image = show.images.get(0);
                        String imageUrl = image.thumbUrl;
                        // Only VIDEO shows get the video badge over the thumbnail.
                        if (show.type == ShowType.VIDEO) {
                            videoIcon.setVisibility(VISIBLE);
                        } else {
                            videoIcon.setVisibility(GONE);
                        }
                        if (!TextUtils.isEmpty(imageUrl)) {
                            // Unlike the other branches, this load passes a callback built from
                            // this view and the chosen image.
                            this.imageView.setUri(Uri.parse(imageUrl), new NoticeCustomImageCallback(this, image));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
