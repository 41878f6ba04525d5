/*
 * Shows one rated comment: setData copies the commenter's avatar and name, a star rating and
 * HTML-formatted text into child views. The child view fields are filled in by the
 * FashionPickCommentView_ subclass after it inflates its layout, so setData can only show anything
 * once onFinishInflate has run. Position is stored for the Bindable contract, while listeners
 * passed to setListener are discarded.
 */
package com.quaronia.main.feed.sideslip.nodetail.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.FashionPickCommentList;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

import unnamed.Bindable;
import unnamed.ItemListener;

public class FashionPickCommentView extends RelativeLayout implements Bindable {
    /**
     * @mention 的正则 pattern
     */
    private static final Pattern MENTION_PATTERN = Pattern.compile("(.*?)"
            + "(@[a-zA-Z0-9|_|\\-|\u4e00-\u9fa5]{2,40})"
            + "(.*)");
    private static final String TAG = FashionPickCommentView.class.getSimpleName();
    private int position;
    /**
     * @{link Context 的弱引用}
     */
    public WeakReference<Context> contextRef;
    public FashionPickCommentList.Comment comment;

    protected SmallAvatar avatar;
    protected AtFriendsTextView contentText;
    protected TextView userName;
    protected RatingBar ratingBar;

    /**
     * Padding comes from dimension resources and is cast to int, so fractional pixels are
     * truncated; the Context is held only through a weak reference.
     */
    public FashionPickCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.contextRef = new WeakReference<Context>(context);

        int verticalPadding = (int) this.getResources().getDimension(R.dimen.feed_comment_view_vertical_padding);
        int horizontalPadding = (int) this.getResources().getDimension(R.dimen.feed_comment_view_horizontal_padding);
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public void setListener(ItemListener listener) {
    }

    @Override
    public final Object getData() {
        return this.comment;
    }

    @Override
    public void setData(Object data) {
        this.setData((FashionPickCommentList.Comment) data);
    }

    /**
     * All steps share one try block. A null comment or user, or a view that was never bound,
     * throws and the exception is printed. Views set before the failure keep their new values and
     * later ones keep their old ones. The comment is stored before the try, so getData returns it
     * even when binding failed.
     */
    public void setData(FashionPickCommentList.Comment comment) {
        this.comment = comment;
        try {
            // An id of -1 selects the alternate text colour; any other id uses the normal one.
            if (this.comment.id == -1) {
                this.contentText.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color_2));
            } else {
                this.contentText.setTextColor(getResources().getColor(R.color.trend_goods_user_action_view_color));
            }
            User u = this.comment.userInfo;
            this.avatar.setData(u);
            this.userName.setText(this.comment.userInfo.name);
            // The rating bar gets half the score, so a score of 7 shows as 3.5.
            this.ratingBar.setRating(this.comment.score / 2.0f);
            this.contentText.setText(Html.fromHtml(this.comment.content));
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
