/*
 * Renders a single follow notice. refresh() builds one two-colour line from the sender's name, cut
 * to 10 characters, and a label chosen by the notice type. It also decides whether the follow
 * button shows and rebuilds the row of user tags. The constructor inflates the layout and binds
 * the inherited avatar, name and time views before any refresh. The notice type is fixed at
 * construction, while the notice itself is read from the inherited notice field on each refresh,
 * after super.refresh() has run.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.layouts.RowLayout;
import com.quaronia.main.views.avatars.AvatarView;
import com.quaronia.nicevideo.R;

import unnamed.NoticeTag;
import unnamed.FollowClickListener;
import unnamed.NoticeView;
import unnamed.DisplayUtils;

/**
 * 关注通知
 */
public class ShowNoticeFollowView extends BaseNoticeView implements NoticeView {
    private Button actionButton;
    private RowLayout tagLayout;
    /**
     * -1 means no type: refresh() then appends no label and hides the button. The constructor
     * always overwrites this default with its argument.
     */
    private int noticeType = -1;
    public ShowNoticeFollowView(Context context, AttributeSet attrs, int noticeType) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_notice_follow, this);
        avatarView = (AvatarView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name_view);
        timeView = (TextView) findViewById(R.id.last_showed_at);
        tagLayout = (RowLayout) findViewById(R.id.layout_info_tags);
        actionButton = (Button) findViewById(R.id.action_button);
        this.noticeType = noticeType;
        // A tap anywhere on the row goes to the inherited avatarClickListener.
        setOnClickListener(avatarClickListener);
    }

    @Override
    protected final void refresh() {
        super.refresh();
        if (notice != null) {
            boolean isGone = false;
            StringBuilder sb = new StringBuilder();
            // Names longer than 10 characters keep only their first 10. A space always follows, so
            // the label starts at index name length + 1, or at 11 for a cut name.
            if (notice.user.getName().length() > 10) {
                sb.append(notice.user.getName().substring(0,10) + " ");
            } else {
                sb.append(notice.user.getName() + " ");
            }
            if(noticeType != -1 ){
                switch (noticeType) {
                    // Type 23 gets the plain follow label and no button.
                    case 23:
                        sb.append(getContext().getString(R.string.label_follow_you));
                        isGone = true;
                        break;
                    // Type 24 shows the follow button only while the user is not yet followed. An
                    // already-followed user reads as a mutual follow, and the button is hidden.
                    case 24:
                        if (notice.user.following) {
                            sb.append(getContext().getString(R.string.label_you_follow_each_others));
                            isGone = true;
                        } else {
                            sb.append(getContext().getString(R.string.label_start_to_follow_you));
                            // Visibility, text and selected state are all set here, because this
                            // view may have shown another notice before and kept that state.
                            actionButton.setVisibility(View.VISIBLE);
                            actionButton.setText(R.string.btn_follow);
                            actionButton.setSelected(false);
                            actionButton.setOnClickListener(new FollowClickListener(this));
                        }
                        break;
                    // Any type other than 23 and 24 gets the mutual-follow label and no button.
                    default:
                        sb.append(getContext().getString(R.string.label_you_follow_each_others));
                        isGone = true;
                        break;
                }
				// Every case that sets isGone is hidden here in one place, so no branch has to
				// repeat the call.
				if(isGone){
					actionButton.setVisibility(View.GONE);
	            }
            } else {
                actionButton.setVisibility(View.GONE);
            }
            Resources resuources = getResources();
            SpannableString display = new SpannableString(sb.toString());
            // The first span colours the name and, for long names, its trailing space. For a
            // 16-character name, sb starts with 10 characters plus a space, so 0..11 gets the
            // first colour. For "Bob", the end is min(11, 3) = 3, so the space at index 3 falls
            // into the second span, which runs from there to sb.length().
            display.setSpan(new ForegroundColorSpan(
            		resuources.getColor(R.color.style_color_7)
            		), 0, Math.min(11, notice.user.getName().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            display.setSpan(new ForegroundColorSpan(
            		resuources.getColor(R.color.simple_list_item_lable)
            		), Math.min(11, notice.user.getName().length()), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameView.setText(display);

            // The tag row is hidden and emptied first, so tags from an earlier refresh don't
            // remain. A non-null but empty tag list leaves the row visible with no children.
            tagLayout.setVisibility(View.GONE);
            tagLayout.removeAllViews();
            if (notice.user.tags != null) {
                tagLayout.setVisibility(View.VISIBLE);
                for (final NoticeTag t : notice.user.tags) {
                    TextView tv = new TextView(getContext(), null);
                    tv.setText(t.text);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    // Tags that carry a link get the highlight colour; the others get the plain
                    // label colour.
                    if (!TextUtils.isEmpty(t.link)) {
                        tv.setTextColor(getResources().getColor(R.color.item_notice_show_tag_color));
                    } else {
                        tv.setTextColor(getResources().getColor(R.color.simple_list_item_lable));
                    }
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    // This sets a 2dp right margin between neighbouring tags.
                    llp.setMargins(0, 0, DisplayUtils.dp2px(2f), 0);
                    tv.setLayoutParams(llp);
                    tagLayout.addView(tv);
                }
            }
        }
    }
}
