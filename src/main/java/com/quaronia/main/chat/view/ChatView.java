/*
 * Abstract bubble view holding an avatar and a text line, built on RelativeLayout. A subclass
 * inflates its own layout into this view and then calls findViews, which caches the avatar,
 * container and content children by id. setAvatar and setContent then fill those children. If a
 * lookup found nothing, the field stays null and the matching setter does nothing.
 */
package com.quaronia.main.chat.view;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import unnamed.DisplayUtils;

public abstract class ChatView extends RelativeLayout {

    private static final float AVATER_RADIUS = DisplayUtils.dp2px(19.0f);
    /**
     * 聊天气泡框上面的空白部分
     */
    private static final float CHATVIEW_TOP_MARGIN = DisplayUtils.dp2px(15.0f);
    private static final String TAG = ChatView.class.getSimpleName();
    private Point touchPoint = new Point();
    private FrameLayout.LayoutParams containerLp = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    private SquareDraweeView avatarView;
    private View containerView;
    private NiceEmojiTextView contentView;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run after the subclass has inflated its layout, because findViewById only sees children
     * already attached to this view.
     */
    protected final void findViews() {
        avatarView = (SquareDraweeView) findViewById(R.id.avatar_userSDV);
        containerView = findViewById(R.id.chat_container);
        contentView = (NiceEmojiTextView) findViewById(R.id.content_TV);
        View sharpLeft = findViewById(R.id.shape_left);
        View sharpRight = findViewById(R.id.shape_right);
    }

    public void setAvatar(String avatar) {
        if (avatarView != null) {
            avatarView.setUri(Uri.parse(avatar));
        }
    }

    public final NiceEmojiTextView getContentView() {
        return contentView;
    }

    public final View getAvatarView() {
        return avatarView;
    }

    public void setContent(String content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

}
