/*
 * Row showing one user's place in a brand ranking: rank, avatar, name and owned count. A tap on
 * the avatar or the name opens that user's page through Router. The same view serves as a list row
 * and as the activity's pinned own-rank view. initLayout gives it full width and a fixed 72dp
 * height.
 */
package com.quaronia.main.shop.rank.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.enumerable.BrandRank;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_user_rank)
public class UserRankView extends BaseItemView {

    @ViewById(R.id.tv_rank)
    protected TextView rankView;

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    @ViewById(R.id.tv_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.tv_num)
    protected TextView numView;

    private BrandRank rank;

    public UserRankView(Context context) {
        super(context);
    }

    public UserRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserRankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void bindData() {
        rank = (BrandRank) data.getItem();

        // The texts are cleared before the try, so when binding fails part way a rebound view
        // shows blanks, not a previous rank's values.
        rankView.setText("");
        nameView.setText("");
        numView.setText("");
        try {
            // A null user or field throws here and is logged. Every text field after the failing one
            // is left blank.
            rankView.setText(rank.rank);
            avatarView.setData(rank.user);
            nameView.setText(rank.user.getName());
            numView.setText(rank.ownedNum);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click({R.id.avatar, R.id.tv_name})
    protected void onUserClick() {
        // Only bindData sets rank, so a tap before any data is bound does nothing.
        if (rank != null && rank.user != null) {
            Router.handleUrlWithContext(Router.userUri(rank.user), getContext());
        }
    }

    @AfterViews
    protected void initLayout() {
        // This runs after view lookup and replaces any layout params the view had with
        // RecyclerView ones.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(72));
        setLayoutParams(params);
    }
}
