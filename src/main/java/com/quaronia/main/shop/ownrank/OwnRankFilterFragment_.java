/*
 * Supplies OwnRankFilterFragment with its datas argument, its view lookup and its cancel click,
 * plus a builder that packs the list into the arguments. onCreate registers the fragment on a
 * private notifier and reads the arguments. onCreateView keeps the root view. onViewCreated fires
 * the notifier, so onViewChanged binds the RecyclerView, wires cancel and calls initViews once the
 * layout exists.
 */
package com.quaronia.main.shop.ownrank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.OwnRankData;

import java.util.ArrayList;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class OwnRankFilterFragment_
    extends OwnRankFilterFragment
    implements HasViews, OnViewChangedListener
{

    public final static String EXTRA_DATAS = "datas";

    /**
     * The root used by internalFindViewById; it is null until onCreateView runs.
     */
    private View rootView;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when it returns one; otherwise the fragment_own_rank_filter
        // layout is inflated without attaching it to the container, which a fragment's view
        // requires.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_own_rank_filter, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super, so the view is fully created before the fields are bound and
        // initViews runs.
        notifier.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(EXTRA_DATAS)) {
                // The list travels as a Serializable; if the key is absent, datas stays null.
                datas = ((ArrayList<OwnRankData.UserType>) args.getSerializable(EXTRA_DATAS));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        View view_tv_cancelView = hasViews.internalFindViewById(R.id.tv_cancel);
        if (view_tv_cancelView!= null) {
            view_tv_cancelView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onCancelClick();
                }
            });
        }
        initViews();
    }

    public static OwnRankFilterFragmentBuilder builder() {
        return new OwnRankFilterFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            // Lookups made before onCreateView return null rather than failing.
            return null;
        }
        return rootView.findViewById(id);
    }

    public static class OwnRankFilterFragmentBuilder
        extends FragmentBuilder<OwnRankFilterFragmentBuilder, OwnRankFilterFragment>
    {


        @Override
        public OwnRankFilterFragment build() {
            // The builder's args bundle becomes the fragment's arguments, so setDatas must be
            // called before build.
            OwnRankFilterFragment_ fragment_ = new OwnRankFilterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public OwnRankFilterFragmentBuilder setDatas(ArrayList<OwnRankData.UserType> datas) {
            args.putSerializable(EXTRA_DATAS, datas);
            return this;
        }

    }

}
