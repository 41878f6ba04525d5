/*
 * A list row for a followable SkuDetail, showing its name, its cover avatar and a follow button.
 * The button's selected state mirrors FollowItem.followed. Row clicks and follow changes go to the
 * SkuActionListener from setListener. The handlers call it without a null check, so it must be set
 * before any click. Following happens at once, while unfollowing first asks for confirmation in a
 * dialog. The @ViewById fields and the follow-button click are wired by SkuFollowItemView_ after
 * inflation.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.adapters.UserSkusAdapter;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import unnamed.DialogHelper;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_sku_follow_item)
public class SkuFollowItemView extends BaseItemView {
    private UserSkusAdapter.SkuActionListener listener;

    /**
     * The row's data item must be of this type, since every handler casts to it. setFollowed
     * writes followed back so a rebind shows the latest state.
     */
    public static class FollowItem {
        public SkuDetail sku;
        public boolean followed;

        public FollowItem(SkuDetail sku, boolean flag) {
            this.sku = sku;
            this.followed = flag;
        }
    }

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    @ViewById(R.id.txt_name)
    protected NiceEmojiTextView nameView;

    @ViewById(R.id.avatar)
    protected RemoteDraweeView avatarView;

    public SkuFollowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.btn_white_bg);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the row outside the follow button reports the bound sku to the
                // listener.
                listener.onSkuClicked(((FollowItem) data.getItem()).sku);
            }
        });
    }

    @Override
    protected void bindData() {
        // Any exception while binding, such as a wrong item type, is only printed and can leave
        // the row partly bound.
        try {
            FollowItem item = (FollowItem) data.getItem();
            nameView.setText(item.sku.name);
            avatarView.setUri(Uri.parse(item.sku.cover));
            setFollowed(item.followed);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the model and the button together. The button's selected flag is what
     * onBtnFollowClick reads to decide between follow and unfollow.
     */
    public void setFollowed(boolean flag) {
        ((FollowItem)data.getItem()).followed = flag;
        if (!flag) {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        } else {
            followButton.setImageResource(R.drawable.common_following_nor_but);
            followButton.setSelected(true);
        }
    }

    @Click(R.id.btn_follow)
    protected void onBtnFollowClick() {
        final FollowItem item = (FollowItem) data.getItem();

        // Selected means currently followed, so this branch is the unfollow path and needs
        // confirmation.
        if (followButton.isSelected()) {
            String cancelText = getContext().getResources().getString(R.string.confirm_not_following_this_tag);
            DialogHelper.create(((BaseActivity) getContext()).getSupportFragmentManager())
                    .setMessage(cancelText)
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setOnPositiveClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onSkuUnfollowed(item.sku);
                            // The button is still selected at this point, so this sets followed to
                            // false. Cancelling the dialog changes nothing.
                            setFollowed(!followButton.isSelected());
                        }
                    })
                    .setOnNegativeClickListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false)
                    .show();

        } else {
            // The listener is told before the button flips to followed; nothing here waits for any
            // result.
            listener.onSkuFollowed(item.sku);
            setFollowed(!followButton.isSelected());
        }


    }

    public void setListener(UserSkusAdapter.SkuActionListener listener) {
        this.listener = listener;
    }
}
