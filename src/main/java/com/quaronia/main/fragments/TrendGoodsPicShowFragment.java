/*
 * Shows one picture of a goods show full screen in a zoomable photo view. The poster's name and
 * avatar sit above it, a caption and picture counter below it, and a square tag overlay lies on
 * top of the picture. setupLayout does all placement and data binding from trendGoodsShow,
 * showUserInfo and picNumInfo, so those fields must be set before it runs. The static helpers let
 * outside listener classes read and change the private tag-selection flag and show or hide the tag
 * overlay. sendUserRequest opens the poster's profile.
 */
package com.quaronia.main.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TrendGoodsShow;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.main.views.TagView;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.main.fragments.BaseFragment;
import unnamed.DisplayUtils;
import unnamed.TagSelectListener;
import unnamed.ScaleChangeListener;
import unnamed.ViewTapListener;
import unnamed.ControllerListener;
import unnamed.LongPressListener;
import unnamed.TapCloseListener;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
public class TrendGoodsPicShowFragment extends BaseFragment {

    public static final String TAG = TrendGoodsPicShowFragment.class.getSimpleName();
    public String picNumInfo;
    public TrendGoodsShow trendGoodsShow;
    /**
     * Defaults to true and stays true unless the arguments carry an isShowUserInfo value.
     */
    public boolean showUserInfo = true;

    protected LinearLayout userInfoLayout;

    protected TextView descriptionText;

    protected SquareDraweeView coverImage;

    protected LinearLayout headerLayout;

    public ProgressBar progressBar;

    protected TextView nameText;

    protected TextView picNumText;

    public PhotoView photoView;

    public TagContainerLayout tagContainer;

    public RelativeLayout rootLayout;

    private boolean tagSelected = false;
    /**
     * Static, so one popup reference is shared by every instance of this fragment and its
     * subclass.
     */
    public static PopupWindow popupWindow;
    /**
     * Created along with the fragment itself, so it exists before setupLayout attaches it to the
     * tag container.
     */
    private TagView.TagClickListener tagClickListener = new TagSelectListener(this);

    public static void hideTags(TrendGoodsPicShowFragment fragment) {
        fragment.tagContainer.hide(false);
    }

    public static boolean setTagSelected(TrendGoodsPicShowFragment fragment, boolean selected) {
        // Returns the value just stored, so a caller can assign and test in one expression.
        return fragment.tagSelected = selected;
    }

    public static void showTags(TrendGoodsPicShowFragment fragment) {
        fragment.tagContainer.showTagViews(true);
    }

    public static PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public static boolean isTagSelected(TrendGoodsPicShowFragment fragment) {
        return fragment.tagSelected;
    }

    /**
     * Precondition: the views are bound and contextRef holds a live context, since each screen
     * measure calls contextRef.get().
     */
    public final void setupLayout() {
        int width = DisplayUtils.getScreenWidth(contextRef.get());
        int height = DisplayUtils.getScreenHeight(contextRef.get());
        // The picture is shown as a screen-width square centred vertically, so its height equals
        // the screen width.
        int imageHeight = width;
        // The header sits 10dp below the square's bottom edge, which lies at half the screen
        // height plus half the width. On a 1080x1920 screen that edge is 960 + 540 = 1500 px, and
        // the 10dp is added to it.
        int imageTop = (height / 2) + (width / 2) + DisplayUtils.dpToPx(contextRef.get(), 10.0f);
        // The user info block sits 75dp above the square's top edge. On a 1080x1920 screen the top
        // edge is (1920 - 1080) / 2 = 420 px, and the 75dp is subtracted from it.
        int infoTop = (height - imageHeight) / 2 - DisplayUtils.dpToPx(contextRef.get(), 75.0f);
        // The tag overlay gets the same screen-width square and vertical centring as the picture,
        // so tag positions line up with the image.
        RelativeLayout.LayoutParams tagContainerParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(contextRef.get()), DisplayUtils.getScreenWidth(contextRef.get()));
        tagContainerParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        tagContainer.setLayoutParams(tagContainerParams);
        tagContainer.editable = false;
        photoView.setOnScaleChangeListener(new ScaleChangeListener(this));
        photoView.setOnViewTapListener(new ViewTapListener(this));
        photoView.setBaseControllerListener(new ControllerListener(this));
        photoView.setOnLongClickListener(new LongPressListener(this));
        photoView.setOnViewTapListener(new TapCloseListener(this));
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
        headerLayoutParams.setMargins(0, imageTop, 0, 0);
        headerLayout.setLayoutParams(headerLayoutParams);
        // Without user info the block is taken out of the layout with GONE rather than
        // repositioned.
        if (showUserInfo) {
            RelativeLayout.LayoutParams userInfoLayoutParams = (RelativeLayout.LayoutParams) userInfoLayout.getLayoutParams();
            userInfoLayoutParams.setMargins(0, infoTop, 0, 0);
            userInfoLayout.setLayoutParams(userInfoLayoutParams);
        } else {
            userInfoLayout.setVisibility(View.GONE);
        }

        // With no show data only the layout and listeners are set, and every text and image stays
        // as inflated.
        if (trendGoodsShow != null) {
            if (showUserInfo) {
                nameText.setText(trendGoodsShow.user.name);
                coverImage.setUri(Uri.parse(trendGoodsShow.user.avatar));
            }

            photoView.setImageUri(trendGoodsShow.image.picUrl);
            // The tag area uses the square's side in both directions, matching the container size
            // set above.
            int conSize = DisplayUtils.getScreenWidth(contextRef.get());
            TagContainerLayout layout = tagContainer.setTagSize(conSize, conSize);
            layout.setOnTagClickListener(tagClickListener);
            layout.setTags(trendGoodsShow.image.tags);

            // A null caption leaves the description view untouched; otherwise the text can scroll
            // inside its bounds.
            if (trendGoodsShow.content != null) {
                descriptionText.setText(trendGoodsShow.content);
                descriptionText.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            picNumText.setText(picNumInfo);
        }
    }

    /**
     * Builds a minimal User carrying only uid and name and routes to that user's profile. Any
     * exception, including one from a null trendGoodsShow or user, is printed and the call returns
     * quietly.
     */
    public final void sendUserRequest() {
        try {
            User user = new User();
            user.uid = trendGoodsShow.user.uid;
            user.name = trendGoodsShow.user.name;
            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(contextRef.get()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_trendgoods_picshow, inflater, container);
    }
}
