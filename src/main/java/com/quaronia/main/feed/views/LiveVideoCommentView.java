/*
 * Shows an avatar and a caption for a live stream or a shared live, fitting the caption into
 * whatever vertical space is left on screen. bindLive and bindShare first call computeMaxLines,
 * which derives a line budget from the visible window height and stores it in maxLines. If the
 * budget is zero, both views are hidden. Otherwise the text is set and setTextViewEnd waits for
 * layout to trim any overflow with an ellipsis, and for shares it also colours the name of the
 * shared live. Some measurements are cached in static fields shared by all instances.
 */
package com.quaronia.main.feed.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.feed.data.LiveShare;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.SmallAvatar;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_livevideo_comment)
public class LiveVideoCommentView extends RelativeLayout {
    /**
     * Line cap for the caption, equal to twice the computed limit minus one, never below 0. It is
     * set on every bind.
     */
    private int maxLines;
    /**
     * -1 means not yet computed. After the first computeLineCount the value is kept, so later
     * binds on this instance reuse it.
     */
    private int configuredLines = -1;
    /**
     * Supplied on each bind; computeLineCount dereferences it, so a bind is needed before any
     * measuring.
     */
    private WeakReference<Context> contextRef;

    @ViewById(R.id.content_avatar)
    protected SmallAvatar avatar;

    @ViewById(R.id.content_txt)
    protected AtFriendsTextView contentText;

    public LiveVideoCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static caches, shared by every instance. -1 or 0 marks a value not yet computed. The width,
     * available height and line height are measured only once per process, so a later change in
     * window size is not picked up.
     */
    private static int cachedLinesLimit = Integer.MIN_VALUE;
    private static int cachedMaxLines = 1;
    private static int cachedContentWidth = -1;
    private static int cachedAvailableHeight = -1;
    private static int cachedLineHeight = 0;
    private static int cachedRemainingHeight = 0;

    /**
     * Runs after the next layout pass, because line count and line ends are only known once the
     * text has been laid out. The listener removes itself, so it fires just once per bind.
     */
    private void setTextViewEnd(boolean isShare) {
        this.contentText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        contentText.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        // 超出最大行数时截断并追加省略号
                        if (contentText.getLineCount() > maxLines && maxLines >= 3) {
                            // Applies only when the text overflows and maxLines is at least 3. It
                            // keeps the text up to the end of the last allowed line, drops 3
                            // characters and appends "...", so the length is unchanged. For
                            // example, if line maxLines-1 ends at index 120, the first 117
                            // characters plus "..." remain.
                            int endIndex = contentText.getLayout().getLineEnd(
                                    maxLines - 1);
                            String showContent = contentText
                                    .getText()
                                    .toString()
                                    .substring(0, endIndex - 3) + "...";

                            contentText.setText(showContent);

                        }
                        // For shares, colours the text between the two marker phrases: the start
                        // moves past the 4-character first marker, so only the shared name is
                        // coloured. If either marker is missing, or the name would be empty,
                        // spanString stays null.
                        if (isShare) {
                            SpannableString spanString = null;
                            String showContent = contentText.getText().toString();
                            if (showContent.contains("我分享了") && showContent.contains("的直播")) {
                                int startIndex = showContent.indexOf("我分享了");
                                int endIndex = showContent.indexOf("的直播");
                                startIndex = 4 + startIndex;
                                if (endIndex > startIndex) {
                                    spanString = new SpannableString(showContent);
                                    spanString.setSpan(
                                            new ForegroundColorSpan(
                                                    getResources().getColor(
                                                            R.color.txt_user_name_color_normal)),
                                            startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                            }
                            contentText.setData(spanString);
                        }
                    }
                });
    }

    /**
     * An already computed or configured value takes precedence over measuring again.
     */
    protected int getLinesLimit() {
        if (configuredLines > -1) {
            return configuredLines;
        } else {
            return computeLineCount();
        }

    }

    /**
     * The limit L becomes 2L - 1 lines, floored at 0. For example, L = 5 gives 9, L = 1 gives 1,
     * and L = 0 gives max(-1, 0) = 0, which hides the avatar and text. If measuring throws,
     * maxLines keeps its previous value.
     */
    protected void computeMaxLines() {
        try {
            cachedLinesLimit = getLinesLimit();
            cachedMaxLines = Math.max(cachedLinesLimit * 2 - 1, 0);
            maxLines = cachedMaxLines;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 计算可以显示多少行
     */
    protected int computeLineCount() {
        Context context = contextRef.get();
        // Content width is the screen width minus 30dp, measured once.
        if (cachedContentWidth == -1) {
            cachedContentWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(30);
        }

        Rect frame = new Rect();
        ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // Available height is the bottom of the visible frame minus 72dp and the status bar. It is
        // cached from the first call, although the frame is read on every call.
        if (cachedAvailableHeight == -1) {
            cachedAvailableHeight = frame.bottom
                    - ScreenUtils.dp2px(72) - ScreenUtils.getStatusBarHeight();

        }

        if (cachedLineHeight == 0) {
            cachedLineHeight = ScreenUtils.dp2px(41);
        }

        // Also subtracts 58dp and a square block of content width plus 48dp, leaving the room for
        // lines. For example, with 2000 available, 58dp = 174, width 990 and 48dp = 144, the
        // remainder is 2000 - 174 - 1134 = 692.
        cachedRemainingHeight = cachedAvailableHeight
                - ScreenUtils.dp2px(58)
                - (cachedContentWidth + ScreenUtils.dp2px(48));

        // Integer division rounds down, so 692 / 123 (41dp) gives 5 lines. A negative remainder
        // gives 0 or fewer lines, which computeMaxLines turns into 0.
        configuredLines = cachedRemainingHeight / cachedLineHeight;


        return configuredLines;

    }


    /**
     * contextRef must be assigned before computeMaxLines, because measuring reads it. Here the
     * text is set before the line cap.
     */
    public void bindShare(WeakReference<Context> inContextRef, LiveShare liveShare) {
        contextRef = inContextRef;
        computeMaxLines();
        avatar.setData(liveShare.user);
        if (maxLines > 0) {
            avatar.setVisibility(VISIBLE);
            contentText.setVisibility(VISIBLE);
            contentText.setData(liveShare.content);
            contentText.setMaxLines(maxLines);
            setTextViewEnd(true);
        } else {
            avatar.setVisibility(GONE);
            contentText.setVisibility(GONE);
        }

    }

    /**
     * Same flow as bindShare, except the line cap is set before the text and no name colouring is
     * applied after layout.
     */
    public void bindLive(WeakReference<Context> inContextRef, Live live) {
        contextRef = inContextRef;
        computeMaxLines();
        avatar.setData(live.user);
        if (maxLines > 0) {
            avatar.setVisibility(VISIBLE);
            contentText.setVisibility(VISIBLE);
            contentText.setMaxLines(maxLines);
            contentText.setData(live.content);
            setTextViewEnd(false);
        } else {
            avatar.setVisibility(GONE);
            contentText.setVisibility(GONE);
        }

    }
}
