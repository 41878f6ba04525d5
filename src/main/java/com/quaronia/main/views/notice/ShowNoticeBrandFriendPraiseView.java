/*
 * Shows a notice in which the account in notice.user liked a show of notice.friend. The avatar and
 * name show the friend. The type line is a formatted string in which notice.user's name is a
 * clickable span. The picture shows the first image of the first show. Each tap calls
 * logDetailTapped with its own label and then routes: the friend's profile, the official user's
 * profile, the show detail, or notice.url for the whole row. When built with highlighted set, the
 * row starts tinted and fades to white.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Notice;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.SysUtilsNew;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ShowNoticeBrandFriendPraiseView extends BaseNoticeView implements NoticeDataView {

    protected TextView typeView;
    private SquareDraweeView pictureView;
    /**
     * Set by the constructor before startHighlightAnimation reads it; false skips the animation
     * entirely.
     */
    private boolean highlighted = false;

    private WeakReference<Context> contextRef;

    /**
     * Used by both the name and the avatar. It logs "info_user" and then opens the friend's
     * profile, but only while the weakly held context is still alive.
     */
    protected OnClickListener friendClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (notice == null || notice.friend == null) {
                return;
            }
            // A missing friend does nothing; notice.user must be non-null. Unlike the other
            // listeners, this one has no catch around the logging.
            logDetailTapped(String.valueOf(notice.friend.uid), String.valueOf(notice.user.uid), "info_user");
            if (contextRef != null && contextRef.get() != null) {
                Router.handleUrl(Router.userUri(notice.friend), new ContextRouteHandler(contextRef.get()));
            }
        }
    };

    /**
     * Logs only for TYPE_NOTICE_BRAND_FRIEND_PRAISE notices. Navigation uses notice.url with the
     * inherited listener's handler, and an empty url means no navigation.
     */
    private OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (notice.noticeItemType == Notice.NoticeItemType.TYPE_NOTICE_BRAND_FRIEND_PRAISE) {
                    logDetailTapped(String.valueOf(notice.friend.uid), String.valueOf(notice.user.uid), "content");
                }
                if (!TextUtils.isEmpty(notice.url)) {
                    Router.handleUrl(Uri.parse(notice.url), listener.get());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens the notice's show list at position 0 with normal comment mode. Failures, including a
     * missing friend or user, end in the catch block.
     */
    private OnClickListener contentClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                if (notice == null) {
                    return;
                }
                logDetailTapped(String.valueOf(notice.friend.uid), String.valueOf(notice.user.uid), "content");
                if (contextRef != null && contextRef.get() != null) {
                    Router.handleUrl(Router.activityShowUri(notice.showList, 0, ShowListFragmentType.NONE,
                            CommentMode.NORMAL, null, null), new ContextRouteHandler(contextRef.get()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * @param highlighted  是否需要高亮
     */
    public ShowNoticeBrandFriendPraiseView(Context context, AttributeSet attributeSet, boolean highlighted) {
        super(context, attributeSet);

        this.contextRef = new WeakReference<>(context);

        LayoutInflater.from(context).inflate(R.layout.view_show_notice_brand_friend_praise, this);

        // The whole row routes through itemClickListener; child views set their own listeners
        // below.
        this.setOnClickListener(itemClickListener);

        avatar = (Avatar40View) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.txt_user);
        nameView.setOnClickListener(friendClickListener);
        timeView = (TextView) findViewById(R.id.txt_time);

        typeView = (TextView) findViewById(R.id.type);

        pictureView = (SquareDraweeView) findViewById(R.id.commentPic);
        pictureView.setOnClickListener(contentClickListener);

        // Must be assigned before startHighlightAnimation, which reads the field instead of taking
        // a parameter.
        this.highlighted = highlighted;
        startHighlightAnimation();
    }

    /**
     * Sets a tinted background and runs a 300 ms custom Animation on this view. The animation
     * lowers the background alpha each frame and swaps in plain white at the end.
     */
    private void startHighlightAnimation() {
        if (highlighted) {
            try {
                // 从高亮到纯白的动画
                setBackgroundColor(Color.parseColor("#99FFD600"));
                Animation animation = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Alpha goes from 255 × 0.6 × (1 − t): 153 at t = 0, 76 at t = 0.5, 0 at t
                        // = 1. At that last frame the background is replaced with opaque white.
                        getBackground().setAlpha((int)(255 * .6f * (1.0f - interpolatedTime)));
                        if (interpolatedTime == 1.0f) {
                            setBackgroundColor(Color.WHITE);
                        }
                    }

                    @Override
                    public boolean willChangeBounds() {
                        return true;
                    }
                };
                animation.setDuration(300);
                startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void logDetailTapped(String squareuid, String officialuid, String object) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("info_type", "official_like");
            map.put("info_user", squareuid);
            JSONObject jobj = new JSONObject();
            jobj.put("uid", officialuid);
            map.put("info_content", jobj.toString());
            map.put("Function_Tapped", object);
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(),
                    "notice_detail_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshView() {
        super.refreshView();

        if (this.notice == null) {
            return;
        }

        // Bound outside the try, so the avatar and its listener are set even when later steps
        // fail.
        avatar.setData(notice.friend);
        avatar.setOnClickListener(friendClickListener);

        try {
            // The name is overwritten only when the friend has a non-empty name; otherwise the
            // reused view keeps its old text.
            if (notice != null && notice.friend != null && !TextUtils.isEmpty(notice.friend.getName())) {
                nameView.setText(notice.friend.getName());
            }

            // The span is built only when the official name is non-empty and the context is still
            // alive; otherwise typeView keeps its previous text.
            if (!TextUtils.isEmpty(notice.user.getName()) && contextRef.get() != null) {
                SpannableString sp = new SpannableString(String.format(contextRef.get().getString(R.string.notice_praised_by_brand), notice.user.name));
                OfficialUserSpan officialUserSpan = new OfficialUserSpan();

                // The span starts at a fixed offset into the formatted string: 1 in a Chinese
                // locale, otherwise 2. It ends at that offset plus the name length plus one. A
                // four-character name spans [1, 6) in Chinese and [2, 7) otherwise.
                if (SysUtilsNew.isCurrentLocaleChinese(NiceApplication.getApplication())) {
                    sp.setSpan(officialUserSpan, 1, notice.user.getName().length() + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    sp.setSpan(officialUserSpan, 2, notice.user.getName().length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                // Without LinkMovementMethod, taps on the TextView would not reach
                // OfficialUserSpan.onClick.
                typeView.setMovementMethod(LinkMovementMethod.getInstance());
                typeView.setText(sp);
            }

            // Takes the first image of the first show. An empty list throws into the catch below,
            // which skips only the picture, since this is the last step.
            final Image image = notice.showList.get(0).images.get(0);
            if (!TextUtils.isEmpty(image.pic210Url)) {
                pictureView.setUri(Uri.parse(image.pic210Url), new RemoteDraweeView.ExtraInfo() {
                    @Override
                    public ScalingUtils.ScaleType getScaleType() {
                        return ScalingUtils.ScaleType.FIT_CENTER;
                    }

                    @Override
                    public float getImageRatio() {
                        return image.imageRatio;
                    }

                    @Override
                    public float getShapeRatio() {
                        return image.sharpRatio;
                    }

                    @Override
                    public boolean hasWhiteBorder() {
                        return image.hasWhiteBorder;
                    }

                    @Override
                    public boolean getSupportGif() {
                        return false;
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs "official_user" only when a friend is present, then opens notice.user's profile if the
     * context is still alive.
     */
    private class OfficialUserSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            if (notice == null) {
                return;
            }

            if (notice.friend != null) {
                logDetailTapped(String.valueOf(notice.friend.uid), String.valueOf(notice.user.uid), "official_user");
            }

            if (contextRef != null && contextRef.get() != null) {
                Router.handleUrl(Router.userUri(notice.user), new ContextRouteHandler(contextRef.get()));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the span in a fixed link color without an underline, overriding
            // ClickableSpan's default look.
            ds.setColor(Color.parseColor("#3782bd"));
            ds.setUnderlineText(false);
        }
    }

}
