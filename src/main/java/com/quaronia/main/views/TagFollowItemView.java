/*
 * A list row that shows one brand tag with its name, photo count, avatar and a follow toggle
 * button. bindData casts the item held in data to TagFollowData and fills the views from its
 * brand. The button's selected flag stands for the follow state on screen, and onBtnFollowClick
 * reads that flag to pick a path. Following happens at once, while unfollowing first asks for
 * confirmation in a dialog. A listener must be set through setListener before any tap, because
 * both the row click and the button click call it without a null check.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.adapters.UserTagsAdapter;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import unnamed.DialogHelper;
import com.quaronia.main.views.avatars.Avatar40View;
import com.quaronia.utils.Log;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.search_tag_item_view)
public class TagFollowItemView extends BaseItemView {

    private static final String TAG = "TagFollowItemView";

    @ViewById(R.id.name)
    protected NiceEmojiTextView nameText;

    @ViewById(R.id.description)
    protected NiceEmojiTextView descriptionText;

    @ViewById(R.id.btn_follow)
    protected ImageButton followButton;

    @ViewById(R.id.avatar)
    protected Avatar40View avatarView;

    /**
     * Called from the row click and from the follow button, and read at click time, so the
     * listener set most recently is the one that gets notified.
     */
    private UserTagsAdapter.TagActionListener listener;

    /**
     * The item type that bindData and onBtnFollowClick expect from data.getItem(). following only
     * sets the button state at bind time; the button toggles below never write back to it, so a
     * rebind shows whatever this field holds.
     */
    public static class TagFollowData {
        public TagFollowData(Brand brand, boolean isFollowing) {
            this.brand = brand;
            this.following = isFollowing;
        }

        public Brand brand;
        public boolean following;
    }

    public TagFollowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void bindData() {
        // Any exception while binding, such as a ClassCastException from an item of another type
        // or a null brand, is caught and printed. The row then stays partly bound with whatever
        // views were already set.
        try {
            TagFollowData followData = (TagFollowData) data.getItem();
            final Brand brand = followData.brand;
            Log.e(TAG, "refresh " + brand.name);

            nameText.setText(brand.name);

            followButton.setVisibility(VISIBLE);

            // This sets the button's selected flag, which onBtnFollowClick later reads as the
            // current follow state.
            setFollowState(followData.following);

            // picNum is turned into text first, so the format in tag_detail_photo must accept a
            // string argument. Otherwise String.format throws and the catch below swallows the
            // error. For example, picNum 12 is passed in as "12".
            descriptionText.setText(String.format(getContext()
                    .getString(R.string.tag_detail_photo), String.valueOf
                    (brand.picNum)));
            descriptionText.setVisibility(VISIBLE);

            // The avatar source exposes only brand.pic. It reports the brand as unverified, with
            // verify type 0 and no reason text.
            avatarView.setData(new AvatarViewDataSource() {
                @Override
                public String getAvatar() {
                    return brand.pic;
                }

                @Override
                public boolean getVerified() {
                    return false;
                }

                @Override
                public int getVerifyType() {
                    return 0;
                }

                @Override
                public String getVerifiedReason() {
                    return null;
                }

                @Override
                public String getNiceVerifiedDes() {
                    return null;
                }
            });

            // A new row listener is installed on every bind and captures this bind's brand, so a
            // recycled row reports the brand it currently shows.
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onTagFollowed(brand);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换关注状态的时候调用该方法
     */
    public void setFollowState(boolean isFollow) {
        // The image and the selected flag always change together, so the flag stays in step with
        // what the button shows.
        if (!isFollow) {
            followButton.setImageResource(R.drawable.common_follow_nor_but);
            followButton.setSelected(false);
        } else {
            followButton.setImageResource(R.drawable.common_following_nor_but);
            followButton.setSelected(true);
        }
    }

    @Click(R.id.btn_follow)
    protected void onBtnFollowClick() {
        final Brand brand = ((TagFollowData) data.getItem()).brand;
        // A selected button means the tag is being followed. The dialog cannot be dismissed by
        // back or outside taps, and only its positive button unfollows; cancel leaves the state
        // unchanged.
        if (followButton.isSelected()) {
            // The context must be a BaseActivity to supply the fragment manager. Otherwise this
            // cast throws, and this method has no catch around it.
            DialogHelper.create(
                    ((BaseActivity) getContext()).getSupportFragmentManager())
                    .setMessage(getContext()
                            .getResources().getString(R.string.confirm_not_following_this_tag))
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setOnPositiveClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onTagUnfollowed(brand);
                            // When the user confirms, the flag is still true, so this flips the
                            // button to the unfollowed look right after the listener call.
                            setFollowState(!followButton.isSelected());
                        }
                    }).setOnNegativeClickListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false)
                    .show();
        } else {
            // A follow is reported and shown at once, with no confirmation, whatever the listener
            // then does.
            listener.onTagClicked(brand);
            setFollowState(!followButton.isSelected());
        }
    }

    public void setListener(UserTagsAdapter.TagActionListener listener) {
        this.listener = listener;
    }
}
