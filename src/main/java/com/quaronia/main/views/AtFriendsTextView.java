/*
 * Emoji-capable text view that renders @mentions and #topic# tags as ClickableSpans, or, in
 * comment mode, links matching COMMENT_LINK_PATTERN. Span clicks are routed through Router.
 * setDataInternal clears one reused builder and appends the prefix. It uses the link parser only
 * when comment mode is on and the text contains a link; otherwise it uses the mention parser. Taps
 * reach the spans through the shared LinkTouchMethod: it selects a span on ACTION_DOWN and fires
 * it on ACTION_UP only if the press was shorter than the long-press timeout. The nested span
 * classes hold their Context weakly and are also used by AtFriendsEllipsizeTextView.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.LaunchConfigManager;
import com.quaronia.main.live.utils.CenteredImageSpan;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtFriendsTextView extends NiceEmojiTextView {
    private static final boolean ENABLED = true;

    private static final String TAG = "AtFriendsTextView";

    private static final Pattern MENTION_PATTERN = Pattern.compile(
            "(.*?)((@[a-zA-Z\\d%|_\\-\u4e00-\u9fa5]{2,40})|(#(?=[^ \n])[^(#|\n)]+(?<=[^ \n])#))(.*)",
            Pattern.DOTALL);

    /**
     * Built when the class loads, using a head string from LaunchConfigManager. The parser reads
     * group 1 as the text before the link, group 2 as the link and group 4 as the text after it,
     * so the head must keep that group numbering.
     */
    public static Pattern COMMENT_LINK_PATTERN = Pattern.compile(
            LaunchConfigManager.getUrlPatternHead() + "links\\.example(?![a-zA-Z0-9\\-]|\\.[a-zA-Z0-9\\-]))[a-zA-Z\\d.:%/?+&=|_|\\-|\u4e00-\u9fa5]{0,400})(.*)",
            Pattern.DOTALL);

    /**
     * Shared by all instances and resolved once from the first view's resources; -1 means not yet
     * loaded.
     */
    private static int linkColor = -1;
    private final SpannableStringBuilder builder;

    /**
     * Loaded the first time links are parsed and sized to its intrinsic bounds.
     */
    private Drawable linkIcon;

    public AtFriendsTextView(Context context) {
        this(context, null, 0);
    }

    public AtFriendsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AtFriendsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (linkColor == -1) {
            linkColor = context.getResources().getColor(R.color.agreement_color);
        }

        this.builder = new SpannableStringBuilder();
        // Every instance gets the same LinkTouchMethod, so its lastClickTime is shared across
        // views.
        setMovementMethod(LinkTouchMethod.getInstance());
    }

    public void setDataInternal(CharSequence sb, SpannableString prefixedWord, boolean needUseCommentMode, boolean ignoreAutoConvertNumberEmoji) {
        setUseSystemDefault(ignoreAutoConvertNumberEmoji);
        // commentMode must be set before setDataRaw, which reads it to choose the parser.
        this.commentMode = needUseCommentMode;
        builder.clear();
        builder.append(prefixedWord);
        setDataRaw(sb);
        setText(builder);
    }

    private void setDataRaw(CharSequence sb) {
        // The text is searched once here and again while parsing. Text that contains a link gets
        // link spans only, with no mention spans.
        if (commentMode && COMMENT_LINK_PATTERN != null && COMMENT_LINK_PATTERN.matcher(sb).find()) {
            setCommentLinkDataRaw(sb);
        } else {
            setAtFriendsDataRaw(sb);
        }
    }

    private boolean commentMode;

    private void setAtFriendsDataRaw(CharSequence sb) {
        Context context = getContext();
        CharSequence remain = sb;
        while (!TextUtils.isEmpty(remain)) {
            Matcher matcher = createMatcher(remain);
            if (matcher.find()) {
                builder.append(matcher.group(1));
                builder.append(createMentionSpan(context, matcher));

                // Group 5 is the text after the mention; the loop ends when no mention is left and
                // the remainder is appended once as plain text.
                remain = matcher.group(5);
            } else {
                SpannableString span = new SpannableString(remain);
                builder.append(span);
                remain = "";

            }
        }
    }

    private void setCommentLinkDataRaw(CharSequence sb) {
        long current = System.currentTimeMillis();
        if (this.linkIcon == null) {
            this.linkIcon = getResources().getDrawable(R.drawable.icon_weblink);
            this.linkIcon.setBounds(0, 0, linkIcon.getIntrinsicWidth(), this.linkIcon.getIntrinsicHeight());
        }
        Context context = getContext();
        CharSequence remain = sb;
        while (!TextUtils.isEmpty(remain)) {
            Matcher matcher = AtFriendsTextView.COMMENT_LINK_PATTERN.matcher(remain);
            // ENABLED is a constant true, so only the match decides the branch.
            if (matcher.find() && ENABLED) {
                builder.append(matcher.group(1));

                String link = matcher.group(2);
                // The shown text is the link followed by a localized label. The image span is set
                // over the link's characters and UrlSpan over link and label together, so a tap on
                // either opens the link.
                SpannableString span = new SpannableString(link + getResources().getString(R.string.key_weblink));
                span.setSpan(new CenteredImageSpan(getContext(), R.drawable.icon_weblink), 0, link.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                span.setSpan(new UrlSpan(context, link,
                                linkColor)
                        , 0, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(span);
                // Group 4 is the text after the link; later links in it are handled by the next
                // pass.
                remain = matcher.group(4);
            } else {
                SpannableString span = new SpannableString(remain);
                builder.append(span);
                remain = "";
            }
        }
        Log.e("AtFriendsTextView", "tsts " + (System.currentTimeMillis() - current));
    }

    private static SpannableString createMentionSpan(Context context, Matcher matcher) {
        String name = matcher.group(2);
        Log.e(TAG, "getAtSpannableString " + name);
        SpannableString span = new SpannableString(name);
        String keyword = name.substring(0, 1);

        ClickableSpan clickableSpan;
        if (TextUtils.equals(keyword, "@")) {
            clickableSpan = new UserSpan(context, name, linkColor);
        } else if (TextUtils.equals(keyword, "#")) {
            // Topic spans keep the paint's own color and do not navigate.
            clickableSpan = new BrandSpan(context, name, -1, false);
        } else {
            clickableSpan = new BrandSpan(context, name, linkColor);
        }

        span.setSpan(
                clickableSpan
                , 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static Matcher createMatcher(CharSequence sb) {
        return MENTION_PATTERN.matcher(sb);
    }

    public void setData(CharSequence sb) {
        setPrefixedData(sb, new SpannableString(""));
    }

    public void setPrefixedData(CharSequence sb, SpannableString prefixedWord) {
        // Prefixed text always uses mention parsing, never comment-link mode.
        setDataWithSpan(sb, prefixedWord, false);
    }

    public void setDataWithSpan(CharSequence sb, SpannableString prefixedWord, boolean needUseCommentLinkMode) {
        setDataInternal(sb, prefixedWord, needUseCommentLinkMode, false);
    }

    /**
     * 设置数据
     *
     * @param sb             文字（允许包含@和网址和emoji）
     * @param ignoreAutoEmoji 传给 setUseSystemDefault 的值
     */
    public void setDataWithFlags(CharSequence sb,
                                 boolean needUseCommentLinkMode,
                                 boolean ignoreAutoEmoji) {
        setDataInternal(sb, new SpannableString(""), needUseCommentLinkMode, ignoreAutoEmoji);
    }

    @Override
    public boolean hasFocusable() {
        return false;
    }

    public static class LinkTouchMethod extends LinkMovementMethod {
        static LinkTouchMethod instance;

        private long lastClickTime;

        public static LinkTouchMethod getInstance() {
            if (instance == null) {
                instance = new LinkTouchMethod();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(@NonNull TextView widget, @NonNull Spannable buffer, @NonNull MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // Padding is removed and scroll added to turn the touch point into layout
                // coordinates, which are then mapped to a character offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);

                if (links.length != 0) {
                    if (action == MotionEvent.ACTION_UP) {
                        // Example: with a 500 ms timeout, a release 200 ms after the press fires
                        // the span, while a release after 600 ms leaves it selected without
                        // firing.
                        if (System.currentTimeMillis() - lastClickTime < ViewConfiguration.getLongPressTimeout()) {
                            links[0].onClick(widget);
                        }
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        // Selecting the span's range on press gives visible feedback and stamps
                        // the press time used on release.
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                        lastClickTime = System.currentTimeMillis();
                    }
                    if (widget instanceof AtFriendsTextView) {
                        ((AtFriendsTextView) widget).isCommentMode = true;
                    }

                    return true;
                } else {
                    // Presses that hit no span also stamp the time, so a press on empty text
                    // followed by a release on a span is timed from that press.
                    if (action == MotionEvent.ACTION_DOWN) {
                        lastClickTime = System.currentTimeMillis();
                    }

                    Selection.removeSelection(buffer);
                    Touch.onTouchEvent(widget, buffer, event);

                    // With no span hit, Touch still scrolls the text, but false reports the event
                    // as not handled here.
                    return false;
                }
            }
            // Moves and other actions only drive scrolling.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    private static class UrlSpan extends ClickableSpan {
        private final String url;
        private final int linkColor;

        private final WeakReference<Context> contextRef;

        public UrlSpan(Context context, String url, int linkColor) {
            this.contextRef = new WeakReference<>(context);
            this.url = url;
            this.linkColor = linkColor;
        }

        @Override
        public void onClick(View widget) {
            // Any exception while routing is caught and printed, so a click never throws out of
            // the span.
            try {
                ContextRouteHandler handler = new ContextRouteHandler(contextRef.get());
                Router.handleUrl(Uri.parse(url), handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Links use the fixed link color and never show an underline.
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }
    }

    private boolean isCommentMode;

    public static class BrandSpan extends ClickableSpan {
        private final String name;
        /**
         * -1 means the paint's existing color is left unchanged.
         */
        private int linkColor = -1;
        private final WeakReference<Context> contextRef;
        private boolean clickable = true;

        public BrandSpan(Context context, String name, int linkColor) {
            this.contextRef = new WeakReference<>(context);
            this.name = name;
            this.linkColor = linkColor;
        }

        public BrandSpan(Context context, String name, int linkColor, boolean needClickable) {
            this.contextRef = new WeakReference<>(context);
            this.name = name;
            this.linkColor = linkColor;
            this.clickable = needClickable;
        }

        @Override
        public void onClick(View widget) {
            Brand brand = new Brand();
            // Strips the surrounding #: "#run#" gives "run". The mention pattern guarantees at
            // least three characters. The brand is built even when clicks are disabled.
            brand.name = this.name.substring(1, this.name.length() - 1);
            if (this.clickable) {
                try {
                    ContextRouteHandler handler = new ContextRouteHandler(contextRef.get());
                    Router.handleUrl(Router.brandUri(brand), handler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            if (this.linkColor != -1) {
                ds.setColor(this.linkColor);
            }
            ds.setUnderlineText(false);
        }
    }

    public static class UserSpan extends ClickableSpan {
        private final String name;
        private final int linkColor;

        private final WeakReference<Context> contextRef;

        public UserSpan(Context context, String name, int linkColor) {
            this.contextRef = new WeakReference<>(context);
            this.name = name;
            this.linkColor = linkColor;
        }

        @Override
        public void onClick(View widget) {
            User user = new User();
            // Drops the leading @: "@Tom" gives "Tom".
            user.name = this.name.substring(1);
            try {
                ContextRouteHandler handler = new ContextRouteHandler(contextRef.get());
                Router.handleUrl(Router.userUri(user), handler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }

    }

}
