/*
 * Shows one feed comment with avatar, name and text, and routes taps and long presses on the text
 * to listener objects built around this view. The first instance reads the padding values from
 * resources and caches them in static fields for all later ones. FeedCommentView_ assigns the
 * child views and then calls bindListeners; setData depends on both steps and on the Context still
 * being reachable. The ItemListener is held only through a weak reference.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.tribe.activities.TribeDetailActivity;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import unnamed.Bindable;
import unnamed.FeedCommentClickListener;
import unnamed.FeedCommentLongClickListener;
import unnamed.ItemListener;

public class FeedCommentView extends RelativeLayout implements Bindable {
    private static final String TAG = FeedCommentView.class.getSimpleName();
    /**
     * @mention 的正则 pattern
     */
    private static final Pattern MENTION_PATTERN = Pattern.compile("(.*?)"
            + "(@[a-zA-Z0-9|_|\\-|\u4e00-\u9fa5]{2,40})"
            + "(.*)");
    /**
     * -1 marks the cached padding as not yet loaded; once set, the value is shared by every
     * instance in the process.
     */
    private static int verticalPadding = -1;
    private static int horizontalPadding = -1;
    private int position;
    /**
     * {@link Context 的弱引用}
     */
    private WeakReference<Context> contextRef;
    public WeakReference<ItemListener> listenerRef;
    public Comment comment;
    protected SmallAvatar avatar;
    protected TextView name;
    protected AtFriendsTextView content;
    /**
     * Each listener is created once per view with this view passed in, so the same instances are
     * reattached whenever bindListeners runs.
     */
    private View.OnClickListener clickListener = new FeedCommentClickListener(this);
    private View.OnLongClickListener longClickListener = new FeedCommentLongClickListener(this);

    public FeedCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);

        if (verticalPadding == -1) {
            verticalPadding = (int) this.getResources().getDimension(R.dimen.feed_comment_view_vertical_padding);
        }
        if (horizontalPadding == -1) {
            horizontalPadding = (int) this.getResources().getDimension(R.dimen.feed_comment_view_horizontal_padding);
        }
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Must run after content is assigned; the subclass calls it at the end of view binding.
     */
    protected final void bindListeners() {
        this.content.setOnClickListener(this.clickListener);
        this.content.setOnLongClickListener(this.longClickListener);
    }

    @Override
    public void setListener(ItemListener listener) {
        this.listenerRef = new WeakReference<ItemListener>(listener);
    }

    @Override
    public final Object getData() {
        return this.comment;
    }

    @Override
    public void setData(Object data) {
        this.setData((Comment) data);
    }

    /**
     * The Context comes from the weak reference. If that reference has been cleared, getString
     * fails and the catch leaves the colour, avatar and name updated but the text unchanged. Any
     * other failure, such as a null comment or user, is printed the same way.
     */
    public void setData(Comment comment) {
        this.comment = comment;
        try {
            Context context = this.contextRef.get();
            if (this.comment.id == -1) {
                this.content.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color_2));
            } else {
                this.content.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color));
            }
            User u = comment.user;
            this.avatar.setData(u);

            this.name.setText(comment.user.getName());

            StringBuilder stringBuilder = new StringBuilder();
            String end = context.getString(R.string.trend_goods_comment_item_view_prompt);

            // A non-empty suname adds a prefix made of the prompt string, the name and a colon;
            // for example, suname "abc" gives the prompt followed by "abc: ".
            if (!TextUtils.isEmpty(this.comment.suname)) {
                stringBuilder.append(end).append(this.comment.suname).append(": ");
            }
            // Inside TribeDetailActivity the prefix and content are joined and parsed as HTML.
            // Elsewhere, AtFriendsTextView receives the raw content and gets the prefix as a
            // separate spannable.
            if (context instanceof TribeDetailActivity) {
                this.content.setText(Html.fromHtml(stringBuilder.append(comment.content).toString()));
            } else {
                long startTime = System.currentTimeMillis();
                SpannableString atUsers = new SpannableString(stringBuilder.toString());

                new StringBuilder(" refresh time is: ").append(System.currentTimeMillis() - startTime);
                this.content.setData(comment.content, atUsers, true, false);
                new StringBuilder(" used time is: ").append(System.currentTimeMillis() - startTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
