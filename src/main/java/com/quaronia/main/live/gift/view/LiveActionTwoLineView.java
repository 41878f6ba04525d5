/*
 * Shows one live action entry as an icon over two text lines, where the first line is split around
 * a highlighted fragment. setData loads the icon from the entry's pic and passes its details to
 * setLineText. setLineText needs exactly two details: the first fills the left, center and right
 * pieces of line one, and the second fills line two. The generated LiveActionTwoLineView_ binds
 * the views from view_live_action_two_line.
 */
package com.quaronia.main.live.gift.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.LiveActionInfo;

import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_action_two_line)
public class LiveActionTwoLineView extends LiveActionItemView {

    @ViewById(R.id.gift_action_icon)
    protected RemoteDraweeView iconView;

    @ViewById(R.id.action_line1_layout)
    protected View line1Layout;
    @ViewById(R.id.action_line1_left)
    protected TextView line1Left;
    @ViewById(R.id.action_line1_center)
    protected TextView line1Center;
    @ViewById(R.id.action_line1_right)
    protected TextView line1Right;
    @ViewById(R.id.action_line2)
    protected TextView line2;

    public LiveActionTwoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(LiveActionInfo info) {
        // Skips null and the entry already shown, compared by reference, so setting the same
        // object again does not reload the icon.
        if (info != null && info != this.info) {
            // This is assigned before the try, so it stays set even if loading fails, and a repeat
            // call with that same object is then skipped.
            this.info = info;
            try {
                iconView.setUri(Uri.parse(info.pic));
                setLineText(info.details);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setLineText(List<LiveActionInfo.ActionDetails> details) {
        // A null list throws here, and setData catches it. Any count other than two leaves all the
        // lines as they were.
        if (details.size() != 2) {
            return;
        }
        LiveActionInfo.ActionDetails line1 = details.get(0);
        if (TextUtils.isEmpty(line1.content) || TextUtils.isEmpty(line1.subContent)) {
            // INVISIBLE rather than GONE, so the line still takes up its space in the layout.
            line1Layout.setVisibility(View.INVISIBLE);
        } else {
            line1Layout.setVisibility(View.VISIBLE);
            // split treats subContent as literal text and cuts at its first occurrence. For example, content "send 5 gifts"
            // with subContent "5" gives ["send ", " gifts"]. With any other piece count, the side
            // texts keep their earlier values.
            String[] splitTxt = line1.content.split(Pattern.quote(line1.subContent), 2);
            if (splitTxt.length == 2) {
                line1Left.setText(splitTxt[0]);
                line1Left.setTextSize(line1.fontSize);
                line1Left.setTextColor(line1.textColor);
                line1Left.setTypeface(null, line1.fontStyle);
                line1Right.setText(splitTxt[1]);
                line1Right.setTextSize(line1.fontSize);
                line1Right.setTextColor(line1.textColor);
                line1Right.setTypeface(null, line1.fontStyle);
            }
            line1Center.setText(line1.subContent);
            // The highlighted fragment uses subFontSize while the side pieces use fontSize. All
            // three share textColor and fontStyle, and setTypeface with a null typeface applies
            // the style to the default typeface.
            line1Center.setTextSize(line1.subFontSize);
            line1Center.setTextColor(line1.textColor);
            line1Center.setTypeface(null, line1.fontStyle);
        }
        LiveActionInfo.ActionDetails line2 = details.get(1);
        if (TextUtils.isEmpty(line2.content)) {
            this.line2.setVisibility(View.INVISIBLE);
        } else {
            this.line2.setVisibility(View.VISIBLE);
            this.line2.setText(line2.content);
            this.line2.setTextSize(line2.fontSize);
            this.line2.setTextColor(line2.textColor);
            this.line2.setTypeface(null, line2.fontStyle);
        }
    }

    @Override
    public int getType() {
        // Fixed type code for this layout; LiveActionTwoLineViewV2 returns 4.
        return 2;
    }
}
