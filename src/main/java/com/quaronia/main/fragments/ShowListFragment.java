/*
 * Shows the feed of shows for one tag or brand, with a header layout and two switchable tabs
 * supplied by BaseShowListFragment. onCreate builds the adapter with this fragment as its
 * FeedItemListener. Each refresh reads the "brand" argument, sets the title and right-tab label,
 * and then requests "tag/detail" with the brand's id, type and optional subtype. The response
 * passes through BrandDataPrvdr$2 to a PointDataRequest whose callback is a ShowListDataListener.
 * Item actions go either to the hosting activity, reached through a weak ProfileHostCallback
 * reference, or to FollowApi. Almost every step has its own try/catch that prints the stack trace
 * and moves on, so one failing step does not stop the steps after it.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.collection.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Image;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.BrandDataPrvdr$2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.quaronia.common.network.ApiTaskFactory;
import unnamed.ErrorToastListener;
import unnamed.EventTracker;
import unnamed.FeedItemListener;
import unnamed.FollowApi;
import unnamed.PointDataRequest;
import unnamed.ProfileHostCallback;
import unnamed.ShareVisibility;
import com.quaronia.main.data.providable.ShowDataProvider;
import unnamed.ShowListAdapter;
import unnamed.ShowListDataListener;
import unnamed.ShowListFirstActionListener;
import unnamed.ShowListSecondActionListener;

public class ShowListFragment extends BaseShowListFragment<ShowListAdapter> implements View.OnClickListener, AbsListView.OnScrollListener, FeedItemListener {
    /**
     * Weak, so the fragment does not keep the activity alive. If the host does not implement
     * ProfileHostCallback, the cast in onAttach fails and this stays null; each forwarding handler
     * then throws inside its try, is caught, and does nothing.
     */
    private WeakReference<ProfileHostCallback> activityRef;
    /**
     * Set from the arguments on each refresh and used by the share-people click.
     */
    private Brand brand;
    public LinearLayout headerLayout;

    public ShowListFragment() {
    }

    public static Brand getBrand(ShowListFragment fragment) {
        return fragment.brand;
    }

    /**
     * Returns the value it was given, so the assignment can be used inline.
     */
    public static Brand setBrand(ShowListFragment fragment, Brand brand) {
        fragment.brand = brand;
        return brand;
    }

    public static WeakReference getActivityRef(ShowListFragment fragment) {
        return fragment.activityRef;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before any view exists, so the adapter survives view recreation.
        this.adapter = new ShowListAdapter(getActivity());
        ((ShowListAdapter) this.adapter).listener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.inflate(R.layout.tribe_detail_fragment_2, inflater, container, savedInstanceState);
        this.headerLayout = (LinearLayout) rootView.findViewById(R.id.header_layout);
        // Only a TitledActivity host gets the two action buttons; its buttons are reset before the
        // two additions.
        if (getActivity() instanceof TitledActivity) {
            ((TitledActivity) getActivity()).resetActionButtons();
            ((TitledActivity) getActivity()).addActionButton(R.drawable.show_list_fragment_add_action_button_2, new ShowListFirstActionListener(this));
            ((TitledActivity) getActivity()).addActionButton(R.drawable.show_list_fragment_add_action_button, new ShowListSecondActionListener(this));
        }
        // Runs before tabRightContainer and txtLeftTitle are used on the following lines.
        initSwitchTabViews(rootView);
        tabRightContainer.setOnClickListener(this);
        txtLeftTitle.setText(getResources().getString(R.string.show_list_fragment_string_2));
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast sits inside the try, so a host without ProfileHostCallback only prints the
            // exception.
            this.activityRef = new WeakReference((ProfileHostCallback) activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            getListView().setOnScrollListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRefresh() {
        try {
            // Read before the request below is built, so the parameters match the current
            // arguments. A CUSTOM_GEOLOCATION brand gets one right-tab label, and every other type
            // gets a different one.
            this.brand = (Brand) getArguments().getParcelable("brand");
            getActivity().setTitle(this.brand.name);
            if (this.brand.type == Brand.Type.CUSTOM_GEOLOCATION) {
                txtRightTitle.setText(getResources().getString(R.string.show_list_fragment_string));
            } else {
                txtRightTitle.setText(getResources().getString(R.string.show_list_fragment_string_3));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base refresh runs after the title is set and before this fragment's own request is
        // sent.
        super.onRefresh();
        PointDataRequest request = new PointDataRequest();
        request.callback = new ShowListDataListener(this);
        Brand brand = this.brand;
        BrandDataPrvdr$2 listener = new BrandDataPrvdr$2(request);
        Map<String, String> params = new ArrayMap<>();
        try {
            // For a brand with id 42, this gives tid "42" and ttype set to the type's toString,
            // and subtype only when subType is non-null. If brand is null, the exception is
            // caught, the map stays empty, and the request is still sent.
            params.put("tid", String.valueOf(brand.id));
            params.put("ttype", brand.type.toString());
            if (brand.subType != null) {
                params.put("subtype", brand.subType.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // load starts the request, and the response goes to BrandDataPrvdr$2, which wraps the
        // PointDataRequest built above.
        ApiTaskFactory.get("tag/detail", params, listener).load();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only this view id is handled: the click is tracked and then opens the share-people
            // page for the current brand as a CUSTOM_TAG_DETAIL_PAGE.
            case R.id.image_view_8:
                try {
                    EventTracker.track("2_4_1_CUSTOM_TAG_DETAIL_SHAREDPEOPLE_CLICK");
                    jumpToSharePeoplePage(this.brand, ShowFollowAndFansFriendsFragment.PageType.CUSTOM_TAG_DETAIL_PAGE);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onMakeComment(Show show) {
        // Forwards to the host with MAKE_COMMENT; onViewComment does the same with VIEW_COMMENT.
        try {
            ((ProfileHostCallback) this.activityRef.get()).openComments(show, ShareVisibility.MAKE_COMMENT, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewComment(Show show) {
        try {
            ((ProfileHostCallback) this.activityRef.get()).openComments(show, ShareVisibility.VIEW_COMMENT, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewUser(User user) {
        new StringBuilder("onViewUser ").append(user.uid);
        try {
            // The user is turned into a follow request, and the request is handled with an
            // ErrorToastListener bound to the current activity.
            FollowApi.handle(FollowApi.fromUser(user), new ErrorToastListener(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onShowListClick(List<Show> ls, int index) {
        // Collects the context the host needs to keep paging this list: type, bid, and the data
        // provider's nextkey. If any put fails, the remaining keys are absent, but the list is
        // still opened.
        JSONObject jSONObject = new JSONObject();
        try {
            Brand tag = (Brand) getArguments().getSerializable("brand");
            jSONObject.put("type", tag.type.toString());
            jSONObject.put("bid", tag.id);
            jSONObject.put("nextkey", ((ShowDataProvider) getModel()).getNextKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ((ProfileHostCallback) this.activityRef.get()).openShowList(ls, index, getPageType(), jSONObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewBrand(Brand brand) {
        try {
            FollowApi.handle(FollowApi.fromBrand(brand), new ErrorToastListener(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewShow(Show show) {
        // Opens the detail screen tagged CUSTOM_TAG, so the host knows which list the show came
        // from.
        try {
            ((ProfileHostCallback) this.activityRef.get()).openShowDetail(show, ShowListFragmentType.CUSTOM_TAG);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These callbacks are required by FeedItemListener but take no action on this screen.
     */
    @Override
    public final void onUserClick(User user) {
    }

    @Override
    public final void onShowAction(Show show, ShareVisibility type, long showId) {
    }

    @Override
    public final void onShowSelected(Show show) {
    }

    @Override
    public final void onViewSticker(Sticker sticker) {
    }

    @Override
    public final void onCommentClick(Comment comment) {
    }

    @Override
    public final void onViewImages(List<Image> ls, int index) {
        // Opens the image viewer at the given index of the list.
        try {
            ((ProfileHostCallback) this.activityRef.get()).openImages(ls, index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onShowItemsClick(ArrayList<String> arrayList, View view, Show show, int i) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll events are forwarded to the base class's endless scroll listener, which decides
        // when to load the next page.
        this.getEndlessScrollListener().onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.getEndlessScrollListener().onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
