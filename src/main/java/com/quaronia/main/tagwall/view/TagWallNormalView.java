/*
 * Tag wall row for one TagAlbumV2. bindData either shows a "liked photos" caption for the
 * pseudo-album whose coverUrl is "like", or shows the tag chip. For a featured album the chip is a
 * shimmering label inflated once from a ViewStub and then reused. The photo count and the shows
 * container are set in both cases. The attach and detach hooks start and stop the shimmer, and
 * TagWallNormalView_ fills the view fields and runs initViews after inflation.
 */
package com.quaronia.main.tagwall.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagdetail.view.ThreeShowViewsContainer;
import com.quaronia.main.tagwall.activity.TagWallActivity;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.views.shimmerviews.ShimmerFrameLayout;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 标签墙normal样式的item
 */
@EViewGroup(R.layout.tag_wall_normal_view)
public class TagWallNormalView extends BaseItemView {
    @ViewById(R.id.tv_tag_desc)
    public TextView tagDesc;

    @ViewById(R.id.shows_view)
    public ThreeShowViewsContainer showsView;

    // 赞过的照片
    @ViewById(R.id.tv_liked_photos)
    public NiceEmojiTextView likedPhotos;

    @ViewById(R.id.personal_tag_img)
    public ImageView personalTagImage;

    @ViewById(R.id.img_poi)
    public ImageView poiImage;

    @ViewById(R.id.tv_tag)
    public NiceEmojiTextView tagText;

    @ViewById(R.id.rl_tag_container)
    public RelativeLayout tagContainer;

    @ViewById(R.id.viewstub_shimmer)
    public ViewStub shimmerStub;

    /**
     * Both stay null until the first featured album is bound. A ViewStub can inflate only once, so
     * the inflated layout is kept here and reused on later binds.
     */
    private ShimmerFrameLayout shimmerLayout;
    private FastEmojiTextView shimmerTextView;

    /**
     * Read by the attach and detach hooks, which expect bindData to have run first.
     */
    private TagAlbumV2 tagAlbum;

    public TagWallNormalView(Context context) {
        super(context);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden icon takes up no space.
     */
    private void setPoiVisible(boolean visiable) {
        int visibility = visiable ? View.VISIBLE : View.GONE;
        poiImage.setVisibility(visibility);
    }

    @Override
    protected void bindData() {
        // The album is stored before the context check, so the attach and detach hooks still see
        // it when binding stops early.
        tagAlbum = (TagAlbumV2) data.getItem();
        if (contextRef.get() == null) {
            return;
        }

        // The host context must be a TagWallActivity for this cast to succeed.
        User user = ((TagWallActivity) contextRef.get()).getTagWallUser();
        if (!TextUtils.isEmpty(tagAlbum.coverUrl)
                && "like".equals(tagAlbum.coverUrl)) {
            tagContainer.setVisibility(View.GONE);
            likedPhotos.setVisibility(View.VISIBLE);
            // The caption uses the main_tab_me string when the user is the current user, and
            // otherwise uses the user's name.
            likedPhotos.setText(String.format(getResources().getString(R.string.tag_wall_liked_photos), user.isMe() ? getResources().getString(R.string.main_tab_me) : user.name));
        } else {
            tagContainer.setVisibility(View.VISIBLE);
            likedPhotos.setVisibility(View.GONE);

            String tagName = TagAlbumV2.getDisplayName(tagAlbum);
            tagText.setText(tagName);
            if (tagAlbum.featured) {
                // Inflated only on the first featured bind; later featured binds reuse the same
                // layout.
                if (shimmerLayout == null) {
                    shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
                }
                if (shimmerTextView == null) {
                    shimmerTextView = (FastEmojiTextView) shimmerLayout.findViewById(R.id.personal_tag_shimmer_text_view);
                }
                personalTagImage.setVisibility(View.VISIBLE);
                shimmerLayout.setVisibility(View.VISIBLE);
                tagText.setVisibility(View.GONE);
                shimmerTextView.setText(tagName);
                shimmerTextView.setTextSizeWithSp(14);
                shimmerLayout.setBackgroundResource(R.drawable.common_tags_02_bg);
                // Padding of 8dp left, 5.5dp top, 14dp right and 0 bottom, converted to pixels.
                shimmerLayout.setPadding(ScreenUtils.dp2px(8f), ScreenUtils.dp2px(5.5f), ScreenUtils.dp2px(14f), 0);
                if (getContext() != null) {
                    shimmerTextView.setTextColor(getContext().getResources().getColor(R.color.white));
                }
                // setupShimmer runs before the start, which is posted to the main thread with a
                // 200 ms delay.
                shimmerLayout.setupShimmer();
                Worker.postMain(new Runnable() {
                    @Override
                    public void run() {
                        shimmerLayout.startShimmer();
                    }
                }, 200);
            } else {
                // A row reused after a featured album hides the shimmer that earlier bind inflated
                // and shows the plain text again.
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                }
                tagText.setVisibility(View.VISIBLE);
                personalTagImage.setVisibility(View.GONE);
            }

            // The location icon appears only when url exactly matches one of the two geolocation
            // category labels. An empty or null url hides it.
            if (!TextUtils.isEmpty(tagAlbum.url)) {
                setPoiVisible(tagAlbum.url.equals(TagDetail.TagCategory.CUSTOM_GEOLOCATION.label) || tagAlbum.url.equals(TagDetail.TagCategory.OFFICIAL_GEOLOCATION.label));
            } else {
                setPoiVisible(false);
            }
        }

        if (contextRef != null) {
            // The count is converted to text and placed into the tag_detail_photo format; for
            // example, a count of 12 fills "12".
            tagDesc.setText(String.format(contextRef.get().getResources().getString(R.string.tag_detail_photo), String.valueOf(tagAlbum.count)));
        }

        // Runs for both the caption branch and the tag branch.
        showsView.setData(tagAlbum.shows);
    }

    @AfterViews
    protected void initViews() {
        // Full width and content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = ScreenUtils.dp2px(8f);
        // An 8dp base gives padding of 16dp left, top and bottom and 8dp right.
        setPadding(padding * 2, padding * 2, padding, padding * 2);
    }

    @Override
    protected void onLayout(
            boolean changed,
            int l,
            int t,
            int r,
            int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the shimmer when a featured row comes back onto the window.
        if (tagAlbum.featured) {
            if (shimmerLayout != null) {
                shimmerLayout.startShimmer();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the shimmer for a featured row when it leaves the window.
        if (tagAlbum.featured) {
            if (shimmerLayout != null) {
                shimmerLayout.stopShimmer();
            }
        }
    }
}
