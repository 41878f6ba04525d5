/*
 * Tribe notice layout with an avatar, a name title, a content line, an optional subtitle, a time
 * and a square image. bindData lets the base class bind time and avatar, then fills the other
 * fields from the notice. The whole row, the avatar and the image each get their own click
 * listener.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.Tpl1ImageClickListener;
import unnamed.NoticeView;

public class Tpl1TribeNoticeView extends BaseTribeNoticeView implements NoticeView {

    private TextView titleView;
    private TextView contentView;
    private TextView subtitleView;
    private SquareDraweeView imageView;
    private View.OnClickListener imageClickListener = new Tpl1ImageClickListener(this);

    public Tpl1TribeNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root makes the layout's views children, so the lookups below find
        // them and timeView and avatar are set before any setData.
        LayoutInflater.from(context).inflate(R.layout.tpl1_tribe_notice_view, this);
        setOnClickListener(itemClickListener);
        avatar = (AvatarView) findViewById(R.id.avatar);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        timeView = (TextView) findViewById(R.id.time);
        imageView = (SquareDraweeView) findViewById(R.id.image);
        imageView.setOnClickListener(imageClickListener);
    }

    @Override
    protected final void bindData() {
        super.bindData();

        if (notice != null) {
            // One try covers every step, so a failure at any step skips all the steps after it,
            // the image included. An example is a name color that parseColor rejects.
            try {
                avatar.setData(notice.data.user);
                if (!TextUtils.isEmpty(notice.data.user.name)) {
                    titleView.setText(notice.data.user.name);
                    titleView.setTextColor(Color.parseColor("#ff" + notice.data.nameColor));
                }
                setNtmlText(contentView, notice.data.text);
                // The subtitle is shown only when it has non-empty text. Otherwise it is GONE, so
                // it takes no space.
                if (notice.data.subText != null && !TextUtils.isEmpty(notice.data.subText.text)) {
                    subtitleView.setVisibility(VISIBLE);
                    setNtmlText(subtitleView, notice.data.subText);
                } else {
                    subtitleView.setVisibility(GONE);
                }

                imageView.setUri(Uri.parse(notice.data.imageUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
