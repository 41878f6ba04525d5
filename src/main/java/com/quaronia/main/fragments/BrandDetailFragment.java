/*
 * Shows a brand detail page: a header with the brand image, name, description, tags, follow button
 * and shared-people and friends counts, above a list of shows from a BrandShowListAdapter.
 * onAttach reads the brand from the "brand" argument. reload hides or shows the action bar for
 * that brand and asks a TagRecommendRequest to load full brand data for a BrandInfoListener. That
 * listener and the other Brand* listeners receive the fragment and reach its private state through
 * the static accessors. updateFollowButton and onClick read the loaded brand, so they depend on
 * setBrand having stored it first.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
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
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.common.image.SquareDraweeView;

import java.lang.ref.WeakReference;

import unnamed.Analytics;
import unnamed.BrandBackClickListener;
import unnamed.BrandDetailHost;
import unnamed.BrandFollowClickListener;
import unnamed.BrandInfoListener;
import unnamed.BrandItemListener;
import unnamed.BrandScrollListener;
import unnamed.BrandShareClickListener;
import unnamed.BrandShowListAdapter;
import unnamed.ItemListener;
import unnamed.ShowListAdapter;
import unnamed.TagRecommendRequest;

public class BrandDetailFragment extends BaseShowListFragment implements View.OnClickListener {

    /**
     * Brand as passed in the arguments. reload always requests this one, and onClick copies its
     * sharedPeopleInfo into the loaded brand.
     */
    private Brand argumentBrand;
    /**
     * Stays null after the first attach when the activity does not implement BrandDetailHost,
     * because the failed cast is caught and only logged.
     */
    private WeakReference<BrandDetailHost> activityRef;
    /**
     * Brand as delivered through setBrand after loading. It is null until then, and
     * updateFollowButton and onClick dereference it.
     */
    private Brand brand;

    private TextView friendsView;
    private TextView fansView;

    private RelativeLayout headerContainer;
    private RelativeLayout actionLayout;
    private TextView brandNameView;
    private TextView brandDescView;
    private AtFriendsTextView descriptionView;
    private SquareDraweeView brandImage;
    private LinearLayout tagsContainer;
    private Button followButton;

    /**
     * Created with the fragment itself, so each listener can call back into these accessors.
     * onCreate hands pageCallback to the adapter, and onCreateView hands followClickListener to
     * the follow button.
     */
    private ItemListener pageCallback = new BrandItemListener(this);
    private View.OnClickListener followClickListener = new BrandFollowClickListener(this);
    private AbsListView.OnScrollListener scrollListener = new BrandScrollListener(this);

    public BrandDetailFragment() {
        super();
    }

    // 供外部监听类访问私有成员
    public static Brand setBrand(BrandDetailFragment fragment, Brand brand) {
        fragment.brand = brand;
        return brand;
    }

    public static WeakReference getActivityRef(BrandDetailFragment fragment) {
        return fragment.activityRef;
    }

    public static Brand getBrand(BrandDetailFragment fragment) {
        return fragment.brand;
    }

    public static RelativeLayout getHeaderContainer(BrandDetailFragment fragment) {
        return fragment.headerContainer;
    }

    public static RelativeLayout getActionLayout(BrandDetailFragment fragment) {
        return fragment.actionLayout;
    }

    public static TextView getBrandNameView(BrandDetailFragment fragment) {
        return fragment.brandNameView;
    }

    public static TextView getBrandDescView(BrandDetailFragment fragment) {
        return fragment.brandDescView;
    }

    public static TextView getFriendsView(BrandDetailFragment fragment) {
        return fragment.friendsView;
    }

    public static TextView getFansView(BrandDetailFragment fragment) {
        return fragment.fansView;
    }

    public static SquareDraweeView getBrandImage(BrandDetailFragment fragment) {
        return fragment.brandImage;
    }

    public static AtFriendsTextView getDescriptionView(BrandDetailFragment fragment) {
        return fragment.descriptionView;
    }

    public static LinearLayout getTagsContainer(BrandDetailFragment fragment) {
        return fragment.tagsContainer;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Requires arguments holding a parcelable under "brand". With no arguments bundle,
        // getArguments() returns null and this line throws.
        argumentBrand = (Brand) getArguments().getParcelable("brand");
        try {
            activityRef = new WeakReference<BrandDetailHost>((BrandDetailHost) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a new adapter on every onCreate and wires it to pageCallback, so item events from
        // the list reach BrandItemListener.
        this.adapter = new BrandShowListAdapter(getActivity());
        ((ShowListAdapter) this.adapter).setItemListener(pageCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = this.inflateLayout(R.layout.fragment_refresh_list, inflater, container, null);

        // The header is inflated with no parent here and handed to the base class through
        // initHeaderView and headerLayout.
        LinearLayout headerView = (LinearLayout) inflater.inflate(R.layout.fragment_user_center_page0, null);
        // Back and share buttons are added, in that order, only when the host is a TitledActivity.
        // Any other host gets no title buttons.
        if(getActivity() instanceof TitledActivity) {
            TitledActivity activity = (TitledActivity) getActivity();
            activity.initTitleBar();
            activity.addTitleButton(R.drawable.btn_back_selector, new BrandBackClickListener(this));
            activity.addTitleButton(R.drawable.icon_share, new BrandShareClickListener(this));
        }

        TextView label1View = (TextView) rootView.findViewById(R.id.label_1);
        TextView label2View = (TextView) rootView.findViewById(R.id.label_2);

        // The counters and their layouts live in rootView, while the brand fields below are looked
        // up in headerView.
        fansView = (TextView) rootView.findViewById(R.id.count_fans);
        friendsView = (TextView) rootView.findViewById(R.id.count_friends);
        RelativeLayout sharePeopleLayout = (RelativeLayout) rootView.findViewById(R.id.sharepeoplelayout);
        RelativeLayout friendsLayout = (RelativeLayout) rootView.findViewById(R.id.friendslayout);

        label1View.setText(getResources().getString(R.string.shared_people));
        label2View.setText(getResources().getString(R.string.friends));

        sharePeopleLayout.setOnClickListener(this);
        friendsLayout.setOnClickListener(this);

        // Lets the base class set up the header before its child views are bound below.
        this.initHeaderView(headerView);

        actionLayout = (RelativeLayout) headerView.findViewById(R.id.layout_action);
        brandDescView = (TextView) headerView.findViewById(R.id.brand_desc_text);
        brandImage = (SquareDraweeView)headerView.findViewById(R.id.avatar);
        brandImage.setWebPEnabled(true);
        brandNameView = (TextView) headerView.findViewById(R.id.brand_name_text);
        tagsContainer = (LinearLayout) headerView.findViewById(R.id.tags_container);
        followButton = (Button) headerView.findViewById(R.id.follow_button);

        followButton.setOnClickListener(followClickListener);
        // Stays disabled until updateFollowButton runs with a loaded brand, so a follow tap cannot
        // act on a null brand.
        followButton.setEnabled(false);

        headerContainer = (RelativeLayout) rootView.findViewById(R.id.header_container);
        headerContainer.setBackgroundColor(getResources().getColor(R.color.white));

        descriptionView = (AtFriendsTextView) headerView.findViewById(R.id.brand_desc);

        // sharedPeopleLabel, friendsLabel, headerLayout and headerClickView are inherited fields.
        // headerClickView routes its clicks to onClick.
        sharedPeopleLabel.setText(getResources().getString(R.string.shared_people));
        friendsLabel.setText(getResources().getString(R.string.friends));
        headerLayout = headerView;
        headerClickView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Attaches the scroll listener once the base class has built the list. If the lookup
            // fails, the error is only logged.
            this.findListView().setOnScrollListener(scrollListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Requires brand to be non-null. For example, followed == true shows the already_followed text
     * and a selected button, and false shows add_follow unselected.
     */
    public static void updateFollowButton(BrandDetailFragment fragment) {
        fragment.followButton.setVisibility(View.VISIBLE);
        fragment.followButton.setEnabled(true);
        fragment.followButton.setText(fragment.brand.followed ? R.string.already_followed : R.string.add_follow);
        fragment.followButton.setSelected(fragment.brand.followed);
    }

    @Override
    public final void reload() {
        try {
            // Brands of type CUSTOM or CUSTOM_GEOLOCATION hide the action layout; every other type
            // shows it. If the views or the argument are missing, this throws inside the try and
            // is only logged.
            actionLayout.setVisibility(argumentBrand.type == Brand.Type.CUSTOM || argumentBrand.type == Brand.Type.CUSTOM_GEOLOCATION ? View.GONE : View.VISIBLE);

            TagRecommendRequest request = new TagRecommendRequest();
            request.listener = new BrandInfoListener(this);
            request.loadBrand(argumentBrand);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the brand request fails, because that exception is swallowed above.
        super.reload();
    }

    @Override
    public void onClick(View v) {
        // Only sharepeoplelayout is handled. Clicks from friendslayout and headerClickView fall
        // through with no action.
        switch (v.getId()) {
            case R.id.sharepeoplelayout:
                try {
                    Analytics.logEvent("2_4_1_BRAND_DETAIL_SHAREDPEOPLE_CLICK");
                    // Before the brand has loaded, brand is null. The exception is caught, so the
                    // tap does nothing.
                    brand.sharedPeopleInfo = argumentBrand.sharedPeopleInfo;
                    this.showFollowAndFansFriends(brand, ShowFollowAndFansFriendsFragment.PageType.BRAND_DETAIL_PAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
