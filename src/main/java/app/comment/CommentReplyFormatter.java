/*
 * Builds the styled prefix shown before a reply: the localized reply word and a space, the
 * replied-to name, then a full-width colon, with only the name made bold and clickable.
 */
package app.comment;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.views.UserClickableSpan;

public class CommentReplyFormatter {

    public static SpannableString buildReplyText(Context context, Comment comment) {
        StringBuilder sb = new StringBuilder();
        String header = "";
        String end = "";
        String replyTo = "";
        String userName = comment.getReplyUserName();
        // Without a reply user name, header, name and colon all stay empty, so the result is an
        // empty string and both spans cover the empty range 0 to 0.
        if (userName != null && !comment.getReplyUserName().isEmpty()) {
            header = context.getString(R.string.reply) + " ";
            // A non-empty original author reply name takes precedence over the reply user name.
            if (!TextUtils.isEmpty(comment.getOriginalAuthorReplyName())) {
                replyTo = comment.getOriginalAuthorReplyName();
            } else {
                replyTo = comment.getReplyUserName();
            }
            end = "\uff1a";
        }
        sb.append(header).append(replyTo).append(end);

        // The name spans run from header.length() to header.length() + replyTo.length(); with a
        // three-character header and a four-character name they cover characters 3 to 7, leaving
        // the header and colon plain.
        SpannableString spannableString = new SpannableString(sb.toString());
        spannableString.setSpan(null, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置可以点击的对方昵称
        spannableString.setSpan(new UserClickableSpan(comment.user,
                        context), header.length(), header.length()
                        + replyTo.length(), 0);

        // 设置样式为粗体
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                header.length(),
                header.length() + replyTo.length(), 0);
        return spannableString;
    }
}
