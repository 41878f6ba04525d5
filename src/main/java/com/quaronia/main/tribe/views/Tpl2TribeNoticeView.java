/*
 * Tribe notice layout with an avatar, a time, four colored text labels and a square image.
 * bindData fills the labels from the notice's four NtmlText fields after the base class binds time
 * and avatar. The whole row, the avatar and the image each get their own click listener.
 */
package com.quaronia.main.tribe.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralviria.media.player.R;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.Tpl2ImageClickListener;
import unnamed.NoticeView;

public class Tpl2TribeNoticeView extends BaseTribeNoticeView implements NoticeView {

    private TextView firstLabelView;
    private TextView secondLabelView;
    private TextView thirdLabelView;
    private TextView fourthLabelView;
    private SquareDraweeView imageView;
    private View.OnClickListener imageClickListener = new Tpl2ImageClickListener(this);

    public Tpl2TribeNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the views found below and sets timeView and avatar
        // as the base class requires.
        LayoutInflater.from(context).inflate(R.layout.tpl2_tribe_notice_view, this);
        setOnClickListener(itemClickListener);
        avatar = (AvatarView) findViewById(R.id.avatar);
        timeView = (TextView) findViewById(R.id.time);
        firstLabelView = (TextView) findViewById(R.id.first_label);
        secondLabelView = (TextView) findViewById(R.id.second_label);
        thirdLabelView = (TextView) findViewById(R.id.third_label);
        fourthLabelView = (TextView) findViewById(R.id.fourth_label);
        imageView = (SquareDraweeView) findViewById(R.id.image);
        imageView.setOnClickListener(imageClickListener);
    }

    @Override
    protected final void bindData() {
        super.bindData();
        if (notice != null) {
            try {
                avatar.setData(notice.data.user);
                // A label whose text is null or empty keeps its previous content. A color that
                // fails to parse stops the labels after it in this order, and the image too.
                setNtmlText(secondLabelView, notice.data.secondText);
                setNtmlText(fourthLabelView, notice.data.fourthText);
                setNtmlText(firstLabelView, notice.data.firstText);
                setNtmlText(thirdLabelView, notice.data.thirdText);

                imageView.setUri(Uri.parse(notice.data.imageUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
