/*
 * Shows the detail page for a point brand on top of the shared show-list fragment. onCreate
 * installs a PointShowAdapter that reports item events back to this fragment, and onCreateView
 * builds the root view plus a head cell that becomes the list header. loadBrandInfo reads the
 * "brand" argument, forces its type to OFFICIAL_GEOLOCATION and sends a TagRecommendRequest whose
 * listener is given this fragment; the static accessors let classes like that listener read the
 * private head views and store the brand. Item events go to the attached activity through a weak
 * ShowListCallback reference, or to Router for users and brands. The action button stays disabled
 * until updateActionButton runs, and that method needs brand to be non-null.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

import unnamed.BaseShowAdapter;
import unnamed.PointShowAdapter;
import unnamed.ShowListLoader;
import unnamed.TagRecommendRequest;
import unnamed.PointDetailBrandListener;
import unnamed.PointDetailRefreshListener;
import unnamed.PointDetailBackListener;
import unnamed.ShowListCallback;
import unnamed.ItemListener;
import unnamed.Analytics;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
/**
 * Serves as click listener for the panels and action button, as scroll listener to forward list
 * scrolling and toggle the bottom bar, and as item listener for the adapter's callbacks.
 */
public class PointDetailFragment extends BaseShowListFragment implements
        View.OnClickListener, AbsListView.OnScrollListener, ItemListener {
    /**
     * Null until setBrand stores it; the action click checks for null, but updateActionButton
     * reads brand.own without a check.
     */
    private Brand brand;

    private RemoteDraweeView coverImage;
    private TextView nameText, subtitleText;
    private TextView descText, shareCountText, ownerText;
    private LinearLayout contentLayout;
    private LinearLayout bottomLayout;
    private Button actionButton;

    /**
     * Set in onAttach only when the activity implements ShowListCallback; otherwise it stays null.
     * The weak reference does not keep the activity alive, and get() returns null once it is
     * cleared.
     */
    private WeakReference<ShowListCallback> callbackRef;

    /**
     * These static accessors take the fragment as an explicit argument so that code outside this
     * class can reach its private views, brand and callback.
     */
    public static TextView getNameText(PointDetailFragment fragment) {
        return fragment.nameText;
    }

    /**
     * Returns the brand it stored, so a caller can use the value directly.
     */
    public static Brand setBrand(PointDetailFragment fragment, Brand brand) {
        fragment.brand = brand;
        return brand;
    }

    public static TextView getOwnerText(PointDetailFragment fragment) {
        return fragment.ownerText;
    }

    public static RemoteDraweeView getCoverImage(PointDetailFragment fragment) {
        return fragment.coverImage;
    }

    public static TextView getSubtitleText(PointDetailFragment fragment) {
        return fragment.subtitleText;
    }

    /**
     * Exposes the private updateActionButton; call it only after a non-null brand has been set,
     * since that method reads brand.own.
     */
    public static void refreshActionButton(PointDetailFragment fragment) {
        fragment.updateActionButton();
    }

    public static TextView getDescText(PointDetailFragment fragment) {
        return fragment.descText;
    }

    public static TextView getShareCountText(PointDetailFragment fragment) {
        return fragment.shareCountText;
    }

    public static LinearLayout getContentLayout(PointDetailFragment fragment) {
        return fragment.contentLayout;
    }

    public static Brand getBrand(PointDetailFragment fragment) {
        return fragment.brand;
    }

    public static WeakReference getCallbackRef(PointDetailFragment fragment) {
        return fragment.callbackRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists. Registering this fragment as the item
        // listener routes the adapter's item events to the ItemListener methods below.
        adapter = new PointShowAdapter(getActivity());
        ((BaseShowAdapter) adapter).setItemListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = createBaseView(R.layout.fragment_brand_detail,
                inflater, container, null);
        // Inflated with no parent, so the root layout params in the XML are not applied here; the
        // cell is handed to the base class as headerView at the end of this method.
        LinearLayout headCell = (LinearLayout) inflater.inflate(
                R.layout.cell_tribe_point_detail_head, null);
        // Title buttons are set only when the host is a TitledActivity; the existing buttons are
        // cleared first so refresh and back are the only ones added here.
        if (getActivity() instanceof TitledActivity) {
            TitledActivity activity = (TitledActivity) getActivity();
            activity.clearTitleButtons();
            activity.addTitleButton(R.drawable.refresh, new PointDetailRefreshListener(this));
            activity.addTitleButton(R.drawable.back, new PointDetailBackListener(this));
        }

        TextView shareLabel = (TextView) rootView
                .findViewById(R.id.share_label);
        TextView ownLabel =  (TextView) rootView
                .findViewById(R.id.own_label);
        shareCountText =  (TextView) rootView
                .findViewById(R.id.own_count);
        descText = (TextView) rootView.findViewById(R.id.brand_desc);

        RelativeLayout ownPanel = (RelativeLayout) rootView
                .findViewById(R.id.own_panel);
        RelativeLayout sharePanel = (RelativeLayout) rootView
                .findViewById(R.id.share_panel);

        shareLabel.setText(getResources().getString(R.string.point_share_text));
        ownLabel.setText(getResources().getString(R.string.point_user_text));

        ownPanel.setOnClickListener(this);
        sharePanel.setOnClickListener(this);

        // The base class sets up the head cell before its child views are looked up below.
        setupHeaderView(headCell);

        ownerText = (TextView) headCell.findViewById(R.id.name);
        coverImage = (RemoteDraweeView) headCell
                .findViewById(R.id.brand_icon);
        nameText = (TextView) headCell.findViewById(R.id.brand_name);
        contentLayout = (LinearLayout) headCell
                .findViewById(R.id.content_layout);
        actionButton = (Button) headCell.findViewById(R.id.action);
        actionButton.setOnClickListener(this);
        // Disabled until updateActionButton runs with loaded brand data.
        actionButton.setEnabled(false);

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.bottom_layout);
        bottomLayout.setBackgroundColor(getResources()
                .getColor(R.color.nice_red));

        subtitleText = (TextView) headCell.findViewById(R.id.sub_text);
        // The inherited sticky labels get the same strings as the panel labels above, so the
        // sticky copy reads the same.
        stickyShareLabel.setText(getResources().getString(R.string.point_share_text));
        stickyUserLabel.setText(getResources().getString(R.string.point_user_text));
        headerView = headCell;

        // onClick acts only on the own_panel and action ids; any other id falls through the switch
        // with no effect.
        stickyPanel.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception is logged. In that case the fragment gets no scroll callbacks, so the base
        // scroll listener is not fed and the bottom bar keeps its layout visibility.
        try {
            getShowListView().setOnScrollListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A ClassCastException from an activity without ShowListCallback is caught here, which
            // leaves callbackRef null.
            callbackRef = new WeakReference<ShowListCallback>((ShowListCallback) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public final void loadBrandInfo() {
        try {

            Bundle bundle = getArguments();
            Brand pointBrand = (Brand) bundle.getParcelable("brand");
            // Changes the Brand object taken from the arguments before it is sent, so the request
            // always carries the geolocation type.
            pointBrand.type = Brand.Type.OFFICIAL_GEOLOCATION;
            TagRecommendRequest request = new TagRecommendRequest();
            request.listener = new PointDetailBrandListener(this);
            request.loadBrand(pointBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.loadBrandInfo();
    }

    private void updateActionButton() {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setEnabled(true);
        // The text and the selected state both follow brand.own. For example, own = true shows the
        // "own" string with the button selected.
        int resId = brand.own ? R.string.point_recommended_own_text
                : R.string.point_recommended_text;
        actionButton.setText(resId);
        actionButton.setSelected(brand.own);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.own_panel: {
                try {
                    Analytics
                            .logEvent("2_4_1_POINT_DETAIL_SHAREDPEOPLE_CLICK_NEW");
                    // Opens the brand's user list with the point-detail page type after the click
                    // is logged.
                    this.openBrandUsers(brand,
                            ShowFollowAndFansFriendsFragment.PageType.POINT_DETAIL_PAGE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.action: {
                if (null == brand)
                    return;
                // Flips the local flag first, sends the new value, then redraws the button from
                // it. The button changes at once and is not reset here when the request reports
                // back.
                brand.own = !brand.own;
                new StringBuilder("data.own").append(brand.own);
                new TagRecommendRequest().setRecommended(brand, brand.own);
                updateActionButton();
                break;
            }
        }
    }

    @Override
    public final void onMakeCommentClick(Show show) {
        try {
            // Opens comments in make-comment mode with a null third argument; onViewCommentClick
            // below differs only in using view mode.
            callbackRef.get().openComments(show,
                    CommentMode.MAKE_COMMENT, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onShowAction(Show show, CommentMode commentMode, long brandId) {
    }

    @Override
    public final void onViewCommentClick(Show show) {
        try {
            callbackRef.get().openComments(show,
                    CommentMode.VIEW_COMMENT,  null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUserClick(User user) {
        new StringBuilder("onViewUser ").append(user.uid);
        try {
            // User profiles open through a Router URI on this activity, not through callbackRef.
            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUserLongClick(User user) {
    }

    @Override
    public final void onLoadMoreShows(List<Show> show, int unreadCount) {
        // Builds the paging context for the full show list: "pid" holds the brand id (0 when the
        // argument is missing) and "nextkey" holds the loader's next key. If this step throws, the
        // partly filled json is still passed on.
        JSONObject json = new JSONObject();
        try{
            // This local brand is read from the arguments and shadows the brand field.
            Brand brand = (Brand) getArguments().getSerializable("brand");
            json.put("pid", (brand != null) ? brand.id : 0L);
            StringBuilder builder = new StringBuilder();
            builder.append("pid is: ");
            builder.append((brand != null) ? brand.id : 0L);
            json.put("nextkey", ((ShowListLoader) showLoader).getNextKey());
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            callbackRef.get().openShowList(show, unreadCount, listSource, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void openBrand(final Brand brand) {
        try {
            Router.handleUrl(Router.brandUri(brand),
                    new ContextRouteHandler(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onShowClick(Show show, Uri showUri) {
        try {
            // Marks the source as POINT so the opened show knows which list it came from.
            callbackRef.get().openShow(show,
                    BaseShowListFragment.ShowSource.POINT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onShowSelected(Show show) {
    }

    @Override
    public final void onStickerClick(Sticker sticker) {
    }

    @Override
    public final void onCommentClick(Comment comment) {
    }

    @Override
    public final void onImagesClick(List<Image> images, int index) {
        callbackRef.get().openImages(images, index);
    }

    @Override
    public final void onShowItemAction(View view, Show show, int position) {
    }

    @Override
    public final void onCommentReply(Comment comment) {
    }

    @Override
    public final void onCommentLongClick(Comment comment) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Forwards to the inherited scroll listener first, so the base class keeps its scroll
        // behaviour.
        scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                totalItemCount);
        // The bottom bar is visible only once the list has scrolled past position 0. For example,
        // firstVisibleItem 0 gives GONE and 1 gives VISIBLE.
        if (firstVisibleItem > 0)
            bottomLayout.setVisibility(View.VISIBLE);
        else
            bottomLayout.setVisibility(View.GONE);
    }
}
