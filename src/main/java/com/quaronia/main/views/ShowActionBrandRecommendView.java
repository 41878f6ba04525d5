/*
 * Notice row recommending a brand, with an avatar, an action line, a title and a brand picture.
 * Row and name taps go to the inherited avatar listener, while the title and the picture each get
 * their own listener built with this view. refresh fills the title and then loads the first image
 * of the first show.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.avatars.AvatarView;

import java.util.List;

import unnamed.BrandRecommendTitleClickListener;
import unnamed.BrandRecommendImageClickListener;
import unnamed.NoticeView;

public class ShowActionBrandRecommendView extends BaseNoticeView implements NoticeView {
    private TextView titleView;

    private SquareDraweeView brandImage;

    private View.OnClickListener titleClickListener = new BrandRecommendTitleClickListener(this);

    private View.OnClickListener imageClickListener = new BrandRecommendImageClickListener(this);

    public ShowActionBrandRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.notice_show_action_brand_recommend_view, this);
        setOnClickListener(avatarClickListener);
        this.avatarView = (AvatarView) findViewById(R.id.avatar_view);
        this.nameView = (TextView) findViewById(R.id.action_txt);
        this.nameView.setOnClickListener(avatarClickListener);

        this.titleView = (TextView) findViewById(R.id.title_view);
        this.titleView.setOnClickListener(titleClickListener);

        this.brandImage = (SquareDraweeView) findViewById(R.id.brand_img);
        this.brandImage.setOnClickListener(imageClickListener);
    }

    @Override
    protected final void refresh() {
        super.refresh();
        if (this.notice != null) {
            try {
                // The title is set before the list lookups, so it still updates when they throw.
                this.titleView.setText(this.notice.title);
                // A null or empty showList or images list throws here; the exception is caught and
                // brandImage keeps its earlier picture. Only picUrl is read, not thumbUrl.
                List<Show> shows = this.notice.showList;
                Show show = shows.get(0);
                List<Image> images = show.images;
                Image image = images.get(0);
                if (!TextUtils.isEmpty(image.picUrl)) {
                    this.brandImage.setUri(Uri.parse(image.picUrl));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
