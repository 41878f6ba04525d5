/*
 * Row in a feed card's comment list: an avatar plus one text line. The line reads the commenter's
 * name, an optional reply marker and target name, then "：" and the comment body, coloured by
 * spans. bind stores the Show, Comment and User and fills both views. The click handlers read
 * those fields to open the show's comment screen or the commenter's profile, or to offer copying
 * the comment text. AndroidAnnotations binds the views from R.layout.view_index_comments_item_new
 * through @ViewById, @Click and @LongClick, so the view fields are null until inflation finishes.
 */
package com.quaronia.main.feed.vertical.views;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.main.views.avatars.SmallAvatar;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_index_comments_item_new)
public class IndexCommentsItemViewNew extends LinearLayout {

    private final static String TAG = IndexCommentsItemViewNew.class.getSimpleName();
    /**
     * Held weakly so the row does not keep the Context alive; read only when logging.
     */
    protected WeakReference<Context> contextRef;
    protected Comment comment;
    protected User user;
    protected Show show;
    /**
     * Colour for the reply marker and the comment body.
     */
    private int secondaryColor = Color.parseColor("#999999");
    /**
     * Colour for the commenter's and reply target's names, and for UserLinkSpan text.
     */
    private int primaryColor = Color.parseColor("#3b3b3b");

    @ViewById(R.id.avatar)
    protected SmallAvatar avatar;

    @ViewById(R.id.txt_content)
    protected AtFriendsTextView contentView;

    @ViewById(R.id.layoutContainer)
    protected LinearLayout container;

    public IndexCommentsItemViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }


    /**
     * Opens the show through Router with CommentMode.MAKE_COMMENT and the tapped comment, then
     * logs Comment_Item; a failure in either is printed and swallowed.
     */
    @Click(R.id.comment_container)
    protected void onContentClick() {
        try {
            Log.d(TAG, " click content ");
            Router.handleUrl(
                    Router.showUri(show, comment, CommentMode.MAKE_COMMENT),
                    new ContextRouteHandler(getContext())
            );
            logFeedTapped("Comment_Item");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers the comment text in BaseActivity's copy dialog; other context types do nothing, and
     * errors are dropped without logging.
     */
    @LongClick(R.id.comment_container)
    protected void onContentLongClick() {
        try {
            if (getContext() instanceof BaseActivity) {
                ((BaseActivity) getContext()).showCopyMsgDialog(comment.content);
            }
        } catch (Exception e) {
        }
    }

    @Click(R.id.avatar)
    protected void onAvatarClick() {
        try {
            Router.handleUrl(
                    Router.userUri(comment.user),
                    new ContextRouteHandler(getContext())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void onViewsReady() {
    }

    public void recycle() {
        Log.v(TAG, "recycle");
        try {
            AvatarView.recycleAvatar(avatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends feed_photo_tapped with the function name, show id and card type; with no show bound,
     * the lookup throws and only an error log results.
     */
    public void logFeedTapped(String function) {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", function);
            map.put("photo_id", String.valueOf(show.id));
            map.put("card_type", show.cardType);
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "feed_photo_tapped", map);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "=== 上报日志错误 map=>" + function);
        }
    }

    /**
     * Builds "name" + reply string + suname + ": ", or just "name: " when there is no suname, and
     * makes the whole prefix one UserLinkSpan, so a tap anywhere in it opens comment.user's
     * profile; the comment body is not included.
     */
    @Deprecated
    protected void bindReplyText(Comment comment, int showUid) {
        try {
            StringBuilder builder = new StringBuilder();
            String replyStr = getContext().getString(R.string.reply);
            if (!TextUtils.isEmpty(comment.suname)) {
                builder.append(comment.user.getName());
                builder.append(replyStr);
                builder.append(comment.suname);
                builder.append(": ");

                SpannableString spannableString = new SpannableString(builder.toString());

                String s = builder.toString();
                if (!TextUtils.isEmpty(s)) {
                    UserLinkSpan span1 = new UserLinkSpan(s);
                    spannableString.setSpan(span1, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                contentView.setText(spannableString);
            } else {
                builder.append(comment.user.getName());
                builder.append(": ");
                SpannableString spannableString = new SpannableString(builder.toString());

                String s = builder.toString();
                if (!TextUtils.isEmpty(s)) {
                    UserLinkSpan span1 = new UserLinkSpan(s);
                    spannableString.setSpan(span1, 0, s.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                contentView.setText(spannableString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null comment or user returns before anything is stored, leaving the previous binding on
     * screen; the show is stored as given, even when null.
     */
    public void bind(Show show, Comment comment, User contentUser) {
        if (comment == null || contentUser == null) {
            return;
        }
        this.show = show;
        user = contentUser;
        this.comment = comment;
        try {
            avatar.setData(contentUser);
            setContent(comment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setContent(Comment comment) {
        List<Integer> indexsList = new ArrayList<>();
        Context context = getContext();
        String replyText = "";
        String replyUserName = "";
        String commentUserName;
        String contentText;

        StringBuilder stringAppend = new StringBuilder();

        // Comments without a user are shown under the current user's name.
        if (comment.user == null) {
            commentUserName = Me.getCurrentUser().getName();
        } else {
            commentUserName = comment.user.getName();
        }
        // The reply marker and target name are added only for a non-empty suname; otherwise both
        // stay "" and their spans below cover empty ranges.
        if (comment.suname != null && !comment.suname.isEmpty()) {
            replyText = context.getString(R.string.reply);
            replyUserName = comment.suname;
        }
        // The separator is a full-width colon, and its length counts toward contentText.
        contentText = "：" + comment.content;
        stringAppend.append(commentUserName)
                .append(replyText)
                .append(replyUserName)
                .append(contentText);

        SpannableString spannableString = new SpannableString(stringAppend.toString());
        CharacterStyle charSpan = null;
        spannableString.setSpan(
                charSpan,
                0,
                spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Spans are laid end to end using the lengths of the four parts. Example: "Amy" with no
        // reply and content "hi" gives "Amy：hi", with primary 0–3, secondary 3–3, primary 3–3 and
        // secondary 3–6.
        spannableString.setSpan(new ForegroundColorSpan(primaryColor),
                0,
                commentUserName.length(),
                0);

        int start = commentUserName.length();
        int end = start + replyText.length();
        spannableString.setSpan(new ForegroundColorSpan(secondaryColor), start, end, 0);
        start = end;

        end = start + replyUserName.length();
        spannableString.setSpan(new ForegroundColorSpan(primaryColor), start, end, 0);

        start = end;
        end = start + contentText.length();
        spannableString.setSpan(new ForegroundColorSpan(secondaryColor), start, end, 0);

        contentView.setText(spannableString);

        // LinkMovementMethod lets clickable spans in the text receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());


    }

    /**
     * 点击链接
     */
    private class UserLinkSpan extends ClickableSpan {
        String text;

        public UserLinkSpan(String text) {
            this.text = text;
        }

        /**
         * Opens the profile of the bound comment's user, whatever text the span covers.
         */
        @Override
        public void onClick(View widget) {
            Log.i(TAG, "-- view views ===");
            try {
                Router.handleUrl(
                        Router.userUri(comment.user),
                        new ContextRouteHandler(getContext())
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link look with the primary colour, no bold and no underline.
            ds.setColor(primaryColor);
            ds.setFakeBoldText(false);
            ds.setUnderlineText(false);
        }
    }
}
