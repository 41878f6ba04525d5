/*
 * Builds a profile header with an avatar or video cover, four counts, a tag list and a two-page
 * ViewPager of profile items. The pager has a dot indicator and a shadow that darkens as it
 * scrolls. The subclass assigns the child views and then calls initViews, which creates the pages
 * and wires the clicks, so setData and setShowButton must come after that. Static accessors give
 * the separate click listener classes, each built with this view, access to private state.
 * checkFollowable decides both which follow figure is shown and which grey the counts use.
 */
package com.quaronia.main.views;

import com.quaronia.common.image.RemoteDraweeView;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.AppLogger;
import unnamed.DisplayUtils;
import unnamed.FirstItemClickListener;
import unnamed.FollowClickListener;
import unnamed.LikeContainerClickListener;
import unnamed.ShareContainerClickListener;
import unnamed.TagClickListener;

public class ProfileHeaderView extends RelativeLayout {
    protected RelativeLayout videoContainer;
    protected RemoteDraweeView videoView;

    /**
     * This is created once with this view and handed to the tag layout again on every setData
     * call.
     */
    private TagView.OnTagClickListener tagClickListener = new TagClickListener(this);

    protected ViewPager viewPager;
    protected LinearLayout indicatorContainer;
    protected View shadowView;
    protected LinearLayout followContainer;
    protected TextView followCountText;
    protected TextView followLabelText;
    protected LinearLayout likeContainer;
    protected LinearLayout shareContainer;
    protected RemoteDraweeView photoView;
    protected TextView fansCountText;
    protected LinearLayout showNumContainer;
    protected TabInfoView tabInfoView;
    protected TagContainerLayout tagContainer;
    protected TextView likeCountText;
    protected TextView shareCountText;

    private ProfileItemOneView firstItemView;
    private ProfileItemTwoView secondItemView;

    private User user;

    public HeaderListener headerListener;
    /**
     * The value defaults to true. initViews applies it, and setShowNumContainer changes it and
     * applies it at once.
     */
    private boolean showNumVisible = true;


    public static HeaderListener getHeaderListener(ProfileHeaderView view) {
        return view.headerListener;
    }

    /**
     * Enter_Self is "yes" only when a user is set and isMe is true, and a logging failure is only
     * printed.
     */
    public static void trackFunctionTapped(ProfileHeaderView view, String function) {
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("Enter_Self", view.user != null ? view.user.isMe() ? "yes" : "no" : "no");
            params.put("Function_Tapped", function);
            ActionEventTracker.logEvent(view.getContext(), "User_Profile_Tapped", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isFollowable(ProfileHeaderView view) {
        return view.checkFollowable();
    }

    public static User getUser(ProfileHeaderView view) {
        return view.user;
    }

    public ProfileHeaderView(Context context) {
        this(context, null);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShowNumContainer(boolean isShowNumVisible) {
        showNumVisible = isShowNumVisible;
        if (showNumVisible == false) {
            showNumContainer.setVisibility(GONE);
        } else {
            showNumContainer.setVisibility(VISIBLE);

        }
    }

    /**
     * This needs initViews to have run, since firstItemView is created there.
     */
    public void setShowButton(boolean show) {
        firstItemView.setShowButton(show);
    }

    protected final void initViews() {
        if (showNumVisible == false) {
            showNumContainer.setVisibility(GONE);
        } else {
            showNumContainer.setVisibility(VISIBLE);
        }

        // Both pager pages are created in code, and only the first page gets the follow listener.
        firstItemView = ProfileItemOneView_.create(getContext());
        firstItemView.setFollowListener(new FollowClickListener(this));
        secondItemView = ProfileItemTwoView_.create(getContext());

        List<View> items = new ArrayList<View>();
        items.add(firstItemView);
        items.add(secondItemView);

        ProfilePagerAdapter adapter = new ProfilePagerAdapter(items);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());

        // The pager starts on page 0, so the indicator is set to match before any page is
        // selected.
        updateIndicator(0);

        followContainer.setOnClickListener(new FirstItemClickListener(this));
        likeContainer.setOnClickListener(new LikeContainerClickListener(this));
        shareContainer.setOnClickListener(new ShareContainerClickListener(this));

        photoView.setWebPEnabled(true);
        videoView.setWebPEnabled(true);
    }

    /**
     * Example: with two dots, selected 1 gives the second dot indicator_selected and the first the
     * plain drawable. Because of % 2, no dot past the second is ever selected. Every child must be
     * an ImageView.
     */
    private void updateIndicator(int selected) {
        int count = indicatorContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView image = (ImageView) indicatorContainer.getChildAt(i);
            if (i == selected % 2) {
                image.setImageResource(R.drawable.indicator_selected);
            } else {
                image.setImageResource(R.drawable.indicator);
            }
        }
    }

    /**
     * The whole body is inside one try, so an exception (a null user, for example) is printed and
     * logged and leaves the header partly updated.
     */
    public void setData(User user) {
        try {
            this.user = user;

            fansCountText.setText(user.followersNum + "");

            // this.user has already been replaced, so the check uses the new user. Example: a
            // profile that is not followable, with a pageInfo of type 1, shows the page label with
            // pageInfo.num; otherwise the follow label shows followsNum.
            if (!checkFollowable() && user.pageInfo != null) {
                if (user.pageInfo.type == 1) {
                    followLabelText.setText(getContext().getText(R.string.str_profile_topage_str));
                    followCountText.setText(user.pageInfo.num + "");
                } else {
                    followLabelText.setText(getContext().getText(R.string.str_follow));
                    followCountText.setText(user.followsNum + "");
                }

            } else {
                followLabelText.setText(getContext().getText(R.string.str_follow));
                followCountText.setText(user.followsNum + "");
            }

            likeCountText.setText(user.likesNum + "");
            shareCountText.setText(user.sharesNum + "");

            firstItemView.setData(user);
            secondItemView.setData(user);

            // A user with video shows coverUrl in the video container and hides the avatar;
            // otherwise only the avatar is shown. Uri.parse on a null url throws and ends in the
            // catch.
            if (user.hasVideo) {
                photoView.setVisibility(GONE);
                videoContainer.setVisibility(VISIBLE);
                videoView.setUri(Uri.parse(user.coverUrl));
            } else {
                photoView.setVisibility(VISIBLE);
                videoContainer.setVisibility(GONE);
                photoView.setUri(Uri.parse(user.avatarUrl));
            }

            // A null tag list is replaced with an empty one on the user object itself before
            // prepareTags runs.
            if (user.tags == null) {
                user.tags = new ArrayList<>();
            }

            user.prepareTags();

            // The screen width in pixels is passed as both sizes, and the layout that comes back
            // takes the click listener and the tags.
            int size = DisplayUtils.getScreenWidthPx(getContext());
            TagContainerLayout layout = tagContainer.setTagSize(size, size);
            layout.onTagClickListener = tagClickListener;
            layout.setTags(user.tags);
            tagContainer.showTags(true);

            // The counts turn the middle grey only when the profile is not followable and
            // countsVisible is "no", ignoring case; otherwise they use the normal grey.
            if (!checkFollowable()
                    && "no".equalsIgnoreCase(user.countsVisible)) {
                fansCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_middle));
                followCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_middle));
                likeCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_middle));
                shareCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_middle));
            } else {
                fansCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey));
                followCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey));
                likeCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey));
                shareCountText.setTextColor(getContext().getResources().getColor(R.color.text_color_grey));
            }

            tabInfoView.setData(user);
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.logException(ex);
        }
    }

    public void setHeaderListener(HeaderListener headerListener) {
        this.headerListener = headerListener;
    }

    /**
     * The result is true only when a user is set, is not the viewer, is not followed, and has
     * privateStatus exactly "yes"; that match is case-sensitive, unlike the countsVisible check.
     */
    private boolean checkFollowable() {
        if (user != null
                && !user.isMe()
                && !user.followed
                && "yes".equals(user.privateStatus)) {
            return true;
        } else {
            return false;
        }
    }

    public interface HeaderListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    /**
     * Each page object is the page view itself: instantiateItem adds the view at index 0 of the
     * pager, destroyItem removes it, and isViewFromObject compares by identity.
     */
    public final class ProfilePagerAdapter extends PagerAdapter {
        private List<View> views;

        public ProfilePagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public final void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public final int getCount() {
            // A null or empty list gives 0 and anything else gives its size, so the header's two
            // pages give 2.
            return views == null ? 0 : views.size() > 0 ? views.size() : 0;
        }

        @Override
        public final Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Save and restore are both empty, so the adapter keeps no state across saves.
         */
        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        private ProfileHeaderView headerView = ProfileHeaderView.this;

        @Override
        public final void onPageSelected(int position) {
            // Only page 1 is tracked as a tap, and positions other than 0 and 1 are ignored.
            switch (position) {
                case 0:
                    headerView.updateIndicator(0);
                    break;
                case 1:
                    headerView.updateIndicator(1);
                    trackFunctionTapped(headerView, "Menu_Silde_Description");

                    break;
            }
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The shadow alpha rises with the scroll. Example: page 0 at offset 0.5 gives 0.5 ×
            // 0.6 × 255 = 76.5, which truncates to 76. Resting on page 1 gives 153, which is 0.6 ×
            // 255, matching the end of the slide from page 0.
            int alpha;
            if (position == 1) {
                alpha = 153;
            } else {
                double alphaRatio = positionOffset * 0.6;
                alpha = (int) (alphaRatio * 255);
            }
            headerView.shadowView.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }

    }

}
