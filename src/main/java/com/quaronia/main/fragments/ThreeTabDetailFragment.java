/*
 * Lists the shows of one ShowCollection taken from the "showCollection" argument, with an optional
 * header. onCreate builds the adapter and routes item and list clicks to DetailItemListener and
 * show events to DetailShowListener. onCreateView adds a header with the collection's name and
 * picture only when a picture is set, and onViewCreated loads the collection's shows. Header
 * clicks build a Brand from the collection and route to it. The attaching context is kept weakly
 * as a ShowCollectionHost.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowCollection;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseShowAdapter;
import unnamed.DensityUtil;
import unnamed.DetailItemListener;
import unnamed.DetailShowListener;
import unnamed.ItemListener;
import unnamed.NoShowsTouchListener;
import unnamed.PageNavigator;
import unnamed.RouteHelper;
import unnamed.ShowCollectionDetailAdapter;
import unnamed.ShowCollectionHost;

public class ThreeTabDetailFragment
        extends BaseShowListFragment<ShowCollectionDetailAdapter>
        implements View.OnClickListener {

    private ShowCollection showCollection;
    /**
     * Weak, so this reference alone does not keep the context from being collected; null when the
     * context is not a ShowCollectionHost.
     */
    private WeakReference<ShowCollectionHost> hostRef;
    /**
     * One-shot flag: the empty-state footer and touch listener are added at most once per
     * instance.
     */
    private boolean noShowsHandled;
    private RelativeLayout noShowsView;

    private BaseShowAdapter.ShowListener showListener = new DetailShowListener(this);

    private ItemListener adapterListener = new DetailItemListener(this);

    public void setData(ArrayList<Show> data) {
        this.adapter.setShows(data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the arguments are missing or unreadable, the exception is printed and showCollection
        // stays null.
        try {
            this.showCollection = this.getArguments().getParcelable("showCollection");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        this.adapter = new ShowCollectionDetailAdapter(this.getActivity());
        this.adapter.itemListener = adapterListener;
        // List clicks reach the same adapterListener as single-item clicks, via onShowListClick.
        this.adapter.setListener(new CommentActionListenerAdapter() {
            @Override
            public void onShowsClick(List<Show> shows, int index) {
                adapterListener.onShowListClick(shows, index);
            }
        });
        this.adapter.setShowListener(this.showListener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A collection with exactly this name loses its header even when it has a picture.
        if ("其它标签".equals(showCollection.name)) {
            // headerView is set only when the collection has a picture, so it can be null here.
            if (this.headerView != null) {
                this.getListView().removeHeaderView(this.headerView);
            }
        }
        if (showCollection.shows != null) {
            this.setData(showCollection.shows);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = this.createBaseView(R.layout.fragment_base_show_list_with_refresh, inflater, container, null);

        // The name, picture and description button all use this fragment's onClick, so any of them
        // opens the brand page.
        if (!TextUtils.isEmpty(this.showCollection.picture)) {
            RelativeLayout headerView = (RelativeLayout) inflater.inflate(com.quaronia.main.R.layout.header_show_collection, null);
            ImageButton button = (ImageButton) headerView.findViewById(com.quaronia.main.R.id.btn_descrption);
            NiceEmojiTextView descrption = (NiceEmojiTextView) headerView
                    .findViewById(com.quaronia.main.R.id.label_descrption);
            SquareDraweeView drawee = (SquareDraweeView) headerView
                    .findViewById(com.quaronia.main.R.id.sdv_round);
            descrption.setText(showCollection.name);
            drawee.setUri(Uri.parse(showCollection.picture));
            this.headerView = headerView;
            descrption.setOnClickListener(this);
            drawee.setOnClickListener(this);
            button.setOnClickListener(this);
        }
        // Inflated now but shown only when handleNoShowsView adds it as a footer.
        noShowsView = (RelativeLayout) inflater.inflate(R.layout.null_fragment_like_show, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast throws when the context is not a ShowCollectionHost; the exception is
            // caught and hostRef stays null.
            this.hostRef = new WeakReference<>((ShowCollectionHost) context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void handleNoShowsView() {
        if (!noShowsHandled) {
            noShowsHandled = true;
            try {
                // Makes the footer almost fill the list: a 1600 px list at a density of 2 gives
                // 1600 - 200 = 1400 px. The list must be laid out first, or its height reads 0.
                int height = this.getListView().getHeight() - DensityUtil.dp2px(100f);
                noShowsView.setMinimumHeight(height);
                noShowsView.setVisibility(View.VISIBLE);
                this.getListView().addFooterView(noShowsView);
                this.getListView().setOnTouchListener(new NoShowsTouchListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The Brand takes the collection's id, name, sourceType and sense.
        long showCollectionId = showCollection.collectionId;
        Brand brand = new Brand();
        brand.id = showCollectionId;
        brand.name = showCollection.name;
        brand.type = showCollection.sourceType;
        brand.sense = showCollection.sense;
        // A routing failure is printed, and the click then has no effect.
        try {
            RouteHelper.route(RouteHelper.forBrand(brand), new PageNavigator(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static WeakReference getHostRef(ThreeTabDetailFragment instance) {
        return instance.hostRef;
    }
}
