/*
 * Lists followed users in two titled groups: a title row at position 0, then the first group, then
 * an optional second title at headerPosition + 1 followed by the rest. getCount and getView both
 * work out this layout from headerPosition and hasMore, and each row position maps to an item
 * index by subtracting the title rows above it. A follow row opens a confirmation dialog on
 * unfollow, and once the user confirms it unfollows through the row's provider and refreshes the
 * row's state. Title and follow rows keep holders as view tags, and each builder reuses a recycled
 * view only if its tag holder is of the matching kind.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.feed.vertical.views.CommonUserTitleView;
import com.quaronia.main.feed.vertical.views.CommonUserTitleView_;
import com.quaronia.main.fragments.ShowFollowAndFansFriendsFragment;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.views.ShowSearchFriendFollowItemView;
import com.quaronia.main.views.ShowSearchFriendFollowItemView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ShowFollowAndFansAdapter extends BaseAdapter {

    private WeakReference<Context> contextRef;
    private List<UserWithRelation> items;
    private UserListener itemListener;
    private ShowFollowAndFansFriendsFragment.DetailPageType fragmentListener;
    /**
     * The row position after which the second title sits; a negative value means there is no
     * second title.
     */
    private int headerPosition;
    /**
     * While true, the second title row is left out of the count and out of getView.
     */
    private boolean hasMore;
    private boolean male;
    private Context context;
    private FragmentManager fragmentManager;

    public ShowFollowAndFansAdapter(Context context, FragmentManager fragmentManager) {
        this(context, 0, new ArrayList<UserWithRelation>(), fragmentManager);
    }

    public ShowFollowAndFansAdapter(Context context, int userType, List<UserWithRelation> items, FragmentManager fragmentManager) {
        this.contextRef = new WeakReference<Context>(context);
        this.items = items;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public void addUsers(List<UserWithRelation> users) {
        this.items.addAll(users);
        this.notifyDataSetChanged();
    }

    public void setUsers(List<UserWithRelation> users) {
        this.items = users;
        this.notifyDataSetChanged();
    }

    public void setFragmentListener(ShowFollowAndFansFriendsFragment.DetailPageType listener) {
        this.fragmentListener = listener;
    }

    public void setItemListener(UserListener listener) {
        this.itemListener = listener;
    }

    public void setMale(boolean mMale) {
        this.male = mMale;
    }


    /**
     * Appends to the held list rather than replacing it, so repeated calls add rows; the header
     * settings apply to the whole list.
     */
    public void setItemsWithHeader(List<UserWithRelation> items, int headerPosition, boolean hasMore) {
        this.hasMore = hasMore;
        this.headerPosition = headerPosition;
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        int postion = 0;
        if (position == postion || position == headerPosition + 1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getCount() {
        // An empty list shows no title. With hasMore or no second header, only the top title is
        // added, otherwise both are, so 6 items with headerPosition 3 and hasMore false give 8
        // rows.
        if (this.items.size() == 0) {
            return 0;
        } else if (hasMore || headerPosition < 0) {
            return items.size() + 1;
        } else {
            return items.size() + 2;
        }
    }

    @Override
    public UserWithRelation getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<UserWithRelation> getItems() {
        return this.items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //用来区分同时关注和也关注的位置标题是否一致 同时关注一定在0的位置出现，所以该模板都应被插入到title的下一个位置

        if (position == 0 || (position == headerPosition + 1 && !hasMore)) {
            convertView = getTitleView(position, convertView);
        } else {
            // Maps a row to an item index: rows before the second title skip only the top title,
            // and later rows skip both. With headerPosition 3 and hasMore false, rows 1 to 3
            // become items 0 to 2, row 4 is the second title, and rows 5 to 7 become items 3 to 5.
            position = hasMore || headerPosition < 0 || position < headerPosition + 1 ? position - 1 : position - 2;
            convertView = getFollowView(position, convertView);
        }
        return convertView;
    }

    public View getFollowView(final int position, View convertView) {
        UserWithRelation item = this.getItem(position);
        final ShowSearchFriendFollowItemView followItem;
        FollowViewHolder mFollowHolder;
        // A recycled view whose tag is not a FollowViewHolder, such as a title row, is not reused,
        // and a new follow row is built.
        if (convertView == null
                || convertView.getTag() == null
                || !(convertView.getTag() instanceof FollowViewHolder)) {
            followItem = ShowSearchFriendFollowItemView_.create(contextRef.get(), null);
            convertView = followItem;
            mFollowHolder = new FollowViewHolder();
            mFollowHolder.followView = followItem;
            convertView.setTag(mFollowHolder);
        } else {
            mFollowHolder = (FollowViewHolder) convertView.getTag();
            followItem = (ShowSearchFriendFollowItemView) convertView;
        }

        // The listener is set on every bind so it refers to this row's view; the dialog uses the
        // fragmentManager and context given to the constructor.
        mFollowHolder.followView.setOnUnfollowListener(new ShowSearchFriendFollowItemView.UnfollowListener() {
            @Override
            public void onUnfollow(final UserInfoProvider provider,
                                   final User user) {
                new AlertDialogHelper.AlertDialogBuilder(fragmentManager)
                        .setTitle(context.getResources().getString(R.string.ask_to_unfollow))
                        .setPositiveText(context.getString(R.string.ok))
                        .setNegativeText(context.getString(R.string.cancel))
                        .setPositiveListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the positive button unfollows; cancel does nothing, and
                                // touching outside does not dismiss the dialog.
                                provider.unfollowUser(user);
                                followItem.refreshFollowState();
                            }
                        }).setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                        .setCancelOnTouchOutside(false)
                        .show();
            }
        });
        mFollowHolder.followView.setListener(itemListener);
        mFollowHolder.followView.setData(item);
        return convertView;
    }

    public View getTitleView(final int position, View convertView) {
        try {
            TitleViewHolder mTitleHolder;
            CommonUserTitleView titleView;
            if (convertView == null
                    || convertView.getTag() == null
                    || !(convertView.getTag() instanceof TitleViewHolder)) {
                titleView = CommonUserTitleView_.create(contextRef.get(), null);
                convertView = titleView;
                mTitleHolder = new TitleViewHolder();
                mTitleHolder.titleView = titleView;
                convertView.setTag(mTitleHolder);
            } else {
                mTitleHolder = (TitleViewHolder) convertView.getTag();
            }
            // With headerPosition -1 both checks pass at row 0, and the second one sets the
            // also-follow text last, so that text is what shows.
            if (position == 0) {
                mTitleHolder.titleView.setData(R.string.both_followed);
            }
            if (position == headerPosition + 1) {
                // The male flag, set with setMale, picks the gendered wording of the also-follow
                // title.
                if (male) {
                    mTitleHolder.titleView.setData(R.string.also_follow_male);
                } else {
                    mTitleHolder.titleView.setData(R.string.also_follow_female);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    public static class TitleViewHolder {
        public CommonUserTitleView titleView;
    }

    public static class FollowViewHolder {
        public ShowSearchFriendFollowItemView followView;
    }
}
