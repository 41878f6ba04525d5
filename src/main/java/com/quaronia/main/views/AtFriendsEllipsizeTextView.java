/*
 * Emoji-capable text view that turns @mentions and #topic# tags into clickable spans and handles
 * taps itself rather than through a movement method. setDataInternal rebuilds one reused
 * SpannableStringBuilder. It appends the prefix first, then the text split by the mention pattern,
 * then possibly a trailing space, and sets the result as the view's text. On ACTION_UP the touched
 * character offset is mapped to a ClickableSpan. The optional MentionClickListener is told whether
 * a topic or user span was hit before the span's own onClick runs, and a tap on no span becomes
 * performClick. The span classes come from AtFriendsTextView.
 */
package com.quaronia.main.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.utils.ScreenUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtFriendsEllipsizeTextView extends NiceEmojiTextView {

    /**
     * Group 1 is the text before the match. Group 2 is the match: either @ plus 2 to 40 letters,
     * digits, %, |, _, - or CJK ideographs (group 3), or a #...# tag (group 4). A tag's body may
     * not start or end with a space or newline and may not contain #, newline, (, | or ). Group 5
     * is the rest.
     */
    private static final Pattern MENTION_PATTERN = Pattern.compile(
            "(.*?)(([@][a-zA-Z0-9%|_\\-\u4e00-\u9fa5]{2,40})|(#(?=[^ \n])[^(#|\n)]+(?<=[^ \n])#))(.*)",
            Pattern.DOTALL);

    /**
     * Shared by all instances and resolved once from the first view's resources; -1 means not yet
     * loaded.
     */
    private static int linkColor = -1;
    private final SpannableStringBuilder builder;

    private MentionClickListener clickSpanListener;

    public AtFriendsEllipsizeTextView(Context context) {
        this(context, null, 0);
    }

    public AtFriendsEllipsizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtFriendsEllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (linkColor == -1) {
            linkColor = context.getResources().getColor(R.color.agreement_color);
        }

        this.builder = new SpannableStringBuilder();
    }

    /**
     * 文字宽度不是整行宽度的整数倍时返回 true
     */
    private boolean isLastLineFull(CharSequence sb) {
        String s = sb.toString();
        Paint paint = getPaint();
        float len = paint.measureText(s);
        // The reference width is the screen width minus 16dp on each side, not this view's
        // measured width.
        int screenWidth = ScreenUtils.getScreenWidthPx() - (ScreenUtils.dp2px(16) * 2);
        // Example: text measuring 700px on a 1000px line leaves 700 and returns true; only exact
        // multiples such as 0 or 2000 return false.
        float mod = len % screenWidth;
        return mod != 0;
    }
    public void setDataInternal(CharSequence sb, SpannableString prefixedWord, boolean ignoreAutoConvertNumberEmoji) {
        setUseSystemDefault(ignoreAutoConvertNumberEmoji);
        builder.clear();
        builder.append(prefixedWord);
        setAtFriendsDataRaw(sb);

        // The measurement uses the raw text only; the prefix is not included.
        boolean lastLineFull = isLastLineFull(sb);
        if (lastLineFull) {
            builder.append(" ");
        }

        setText(builder);
    }

    private void setAtFriendsDataRaw(CharSequence sb) {
        Context context = getContext();
        CharSequence remain = sb;
        // Example: "hi @Tom and #run#!" appends "hi " and a user span for "@Tom", then " and " and
        // a non-navigating topic span for "#run#", and finally "!" as plain text.
        while (!TextUtils.isEmpty(remain)) {
            Matcher matcher = createMatcher(remain);
            if (matcher.find()) {
                builder.append(matcher.group(1));
                builder.append(createMentionSpan(context, matcher));
                remain = matcher.group(5);
            } else {
                SpannableString span = new SpannableString(remain);
                builder.append(span);
                remain = "";

            }
        }
    }

    private static SpannableString createMentionSpan(Context context, Matcher matcher) {
        String content = matcher.group(2);
        SpannableString span = new SpannableString(content);
        String keyword = content.substring(0, 1);

        ClickableSpan clickableSpan;
        if (TextUtils.equals(keyword, "@")) {
            clickableSpan = new AtFriendsTextView.UserSpan(context, content, linkColor);
        } else if (TextUtils.equals(keyword, "#")) {
            // Topic spans keep the paint's own color and do not navigate when clicked; the
            // listener still hears onTopicClick.
            clickableSpan = new AtFriendsTextView.BrandSpan(context, content, -1, false);
        } else {
            clickableSpan = new AtFriendsTextView.BrandSpan(context, content, linkColor);
        }

        span.setSpan(
                clickableSpan
                , 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static Matcher createMatcher(CharSequence sb) {
        return MENTION_PATTERN.matcher(sb);
    }

    public void setData(CharSequence sb) {
        setPrefixedData(sb, new SpannableString(""));
    }

    public void setPrefixedData(CharSequence sb, SpannableString prefixedWord) {
        setDataInternal(sb, prefixedWord, false);
    }

    /**
     * 设置数据
     * @param sb                文字（允许包含@和emoji）
     * @param ignoreAutoEmoji   传给 setUseSystemDefault 的值
     */
    public void setDataWithSystemFlag(CharSequence sb, boolean ignoreAutoEmoji) {
        setDataInternal(sb, new SpannableString(""), ignoreAutoEmoji);
    }

    @Override
    public boolean hasFocusable() {
        // Always false, so parents treat this view as having no focusable content.
        return false;
    }

    public void setClickSpanListener(MentionClickListener clickSpanListener) {
        this.clickSpanListener = clickSpanListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CharSequence buffer = null;
            CharSequence rawText = this.getText();
            // Only the three spanned text types are searched; any other text goes straight to
            // performClick.
            if ((rawText instanceof SpannableStringBuilder)) {
                buffer = rawText;
            } else if ((rawText instanceof SpannedString)) {
                buffer = rawText;
            } else if ((rawText instanceof SpannableString)) {
                buffer = rawText;
            }

            if (buffer != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // The touch point becomes layout coordinates by removing padding and adding
                // scroll; it is then mapped to a line and a character offset in that line.
                x -= this.getTotalPaddingLeft();
                y -= this.getTotalPaddingTop();

                x += this.getScrollX();
                y += this.getScrollY();

                Layout layout = this.getLayout();
                int line = layout.getLineForVertical(y);
                int index = layout.getOffsetForHorizontal(line, (float) x);
                // Spans whose range covers the touched offset; only the first one is used.
                ClickableSpan[] links = this.getClickSpans(buffer, index);
                if (links.length > 0) {
                    if (clickSpanListener != null) {
                        Object clickSpan = links[0];
                        // BrandSpan is checked before UserSpan, and the listener is called before
                        // the span's own onClick.
                        if (clickSpan instanceof AtFriendsTextView.BrandSpan) {
                            this.clickSpanListener.onTopicClick();
                        } else if (clickSpan instanceof AtFriendsTextView.UserSpan) {
                            this.clickSpanListener.onUserClick();
                        }
                    }
                    links[0].onClick(this);
                    return true;
                }
            }

            this.performClick();
        }
        // Every event is consumed and super is never called, so only ACTION_UP has any effect
        // here.
        return true;
    }

    private ClickableSpan[] getClickSpans(CharSequence rawText, int index) {
        ClickableSpan[] links = null;
        if ((rawText instanceof SpannableStringBuilder)) {
            links = ((SpannableStringBuilder) rawText).getSpans(index, index, ClickableSpan.class);
        } else if ((rawText instanceof SpannableString)) {
            links = ((SpannableString) rawText).getSpans(index, index, ClickableSpan.class);
        } else {
            // Reached only with a SpannedString, since onTouchEvent passes no other type.
            links = ((SpannedString) rawText).getSpans(index, index, ClickableSpan.class);
        }
        return links;
    }

    public interface MentionClickListener {
        void onUserClick();

        void onTopicClick();
    }
}
