/*
 * A notice row for a brand recommendation: the user's avatar and name, a brand name and a picture
 * from the first show. The constructor inflates the layout and assigns click targets. The whole
 * row and the name go to the inherited avatar listener, the brand label opens the brand page, and
 * the picture opens the notice's show list. refreshView fills the brand text and the picture after
 * the base class's own refresh.
 */
package com.quaronia.main.views.notice;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.router.api.ContextRouteHandler;

public class ShowActionBrandRecommendView extends BaseNoticeView implements NoticeDataView {

    private static final String TAG = "ShowActionFollowView";

    private SquareDraweeView imageView;
    private TextView brandView;

    /**
     * Builds a Brand of type BRAND from the notice's brandId alone and routes to its page; any
     * failure is printed, and the tap does nothing.
     */
    private OnClickListener brandClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                Brand brand = new Brand();
                brand.type = Brand.Type.BRAND;
                brand.id = notice.brandId;
                Router.handleUrl(
                    Router.brandUri(brand),
                    new ContextRouteHandler(getContext())
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    };

    /**
     * Opens the notice's whole show list starting at index 0, in normal comment mode.
     */
    private OnClickListener imageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Router.handleUrl(
                    Router.activityShowUri(notice.showList, 0, ShowListFragmentType.NONE, CommentMode.NORMAL, null, null),
                    new ContextRouteHandler(getContext())
                );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    public ShowActionBrandRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.show_action_brand_recommend_view, this);

        this.setOnClickListener(this.avatarClickListener);

        this.avatar = (Avatar40View) findViewById(R.id.avatar);

        this.nameView = (TextView) findViewById(R.id.userName);
        this.nameView.setOnClickListener(this.avatarClickListener);

        this.brandView = (TextView) findViewById(R.id.brand);
        this.brandView.setOnClickListener(this.brandClickListener);

        this.imageView = (SquareDraweeView) findViewById(R.id.img);
        this.imageView.setOnClickListener(this.imageClickListener);

    }

    @Override
    protected void refreshView() {
        super.refreshView();

        if (this.notice == null) {
            return;
        }

        try {
            this.brandView.setText(this.notice.brandName);

            // Takes the first image of the first show; an empty or missing list throws here and is
            // caught, leaving the brand text already set.
            Image image = this.notice.showList.get(0).images.get(0);
            // An empty picture URL leaves the previously shown image in place.
            if (!TextUtils.isEmpty(image.picUrl)) {
                this.imageView.setUri(Uri.parse(image.picUrl));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
