/*
 * Displays one rank list entry: a rank as text or icon, an avatar, a name and a signed amount, and
 * opens the user's link when tapped. The view fields are bound by id from item_own_rank. bindData
 * reads the item held in data as a ListBean.
 */
package com.quaronia.main.shop.ownrank;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.OwnRankData;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_own_rank)
public class OwnRankItemView extends BaseItemView {

    @ViewById(R.id.img_rank)
    RemoteDraweeView rankImage;

    @ViewById(R.id.tv_rank)
    TextView rankText;

    @ViewById(R.id.avatar)
    Avatar40View avatarView;

    @ViewById(R.id.tv_name)
    TextView nameText;

    @ViewById(R.id.tv_count)
    TextView countText;

    public OwnRankItemView(Context context) {
        super(context);
    }

    public OwnRankItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OwnRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Routing happens only when the link is non-empty.
     */
    private void onItemClick(OwnRankData.ListBean user, View view) {
        if (!TextUtils.isEmpty(user.getUserLinkUrl())) {
            Router.handleUrlWithContext(Uri.parse(user.getUserLinkUrl()), getContext());
        }
    }

    @Override
    protected void bindData() {
        try {
            // A non-ListBean item throws ClassCastException, which the catch below prints, leaving
            // the view's earlier contents in place.
            OwnRankData.ListBean user = (OwnRankData.ListBean) data.getItem();
            if (user != null) {
                // Top ranks show an icon instead of the rank number
                if (TextUtils.isEmpty(user.rankIcon)) {
                    this.rankImage.setVisibility(GONE);
                    this.rankText.setVisibility(VISIBLE);
                    this.rankText.setText(user.getRank());
                } else {
                    this.rankImage.setVisibility(VISIBLE);
                    this.rankText.setVisibility(GONE);
                    this.rankImage.setUri(Uri.parse(user.rankIcon));
                }
                avatarView.setImgAvatar(Uri.parse(user.getAvater()));
                nameText.setText(user.getName());
                StringBuilder sb = new StringBuilder();
                // Same rules as the fragment's user block. Example: type "increase", isMoney "no",
                // amount 5 gives "+5".
                if ("increase".equals(user.type)) {
                    sb.append("+");
                    countText.setTextColor(Color.parseColor("#F34015"));
                } else if ("decrease".equals(user.type)) {
                    sb.append("-");
                    countText.setTextColor(Color.parseColor("#17C088"));
                } else {
                    countText.setTextColor(Color.parseColor("#333333"));
                }
                if ("yes".equals(user.isMoney)) {
                    sb.append("¥");
                }
                sb.append(user.getAmount());
                countText.setText(sb.toString());
                // The listener is replaced on every bind, so a reused view opens the link of the
                // user it last showed.
                setOnClickListener(v -> onItemClick(user, v));
            }
        } catch (Exception e) {
            // Any failure part-way leaves the remaining views as they were.
            e.printStackTrace();
        }
    }
}
