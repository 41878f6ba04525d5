/*
 * Supplies arguments and views for SelectOwnSizeFragment. In onCreate it copies the datas list
 * from the argument Bundle and registers on this fragment's own notifier. After onViewCreated it
 * binds the grid, routes close clicks to onCloseClick and calls initViews. The nested builder puts
 * the size list into the Bundle before the fragment is created.
 */
package com.quaronia.main.shop.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.DetailSize;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class SelectOwnSizeFragment_ extends SelectOwnSizeFragment implements HasViews, OnViewChangedListener {

    /**
     * Same string as the datas field; the builder writes it and injectFragmentArguments_ reads it
     * back.
     */
    public static final String ARG_DATAS = "datas";
    private final OnViewChangedNotifier viewNotifier  =  new OnViewChangedNotifier();
    private View contentView_;

    /**
     * Registration targets whichever notifier is current, which onCreate makes viewNotifier for
     * the duration of this call.
     */
    private void setUpArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Assigned only when the key exists, so with no Bundle or no key, datas keeps its
            // existing value and initViews gives the adapter that value.
            if (args_.containsKey(ARG_DATAS)) {
                datas = args_.getParcelableArrayList(ARG_DATAS);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initViews calls setAdapter on gridView straight after this, so the layout must contain
        // R.id.gv.
        gridView = ((GridView) hasViews.internalFindViewById(R.id.gv));
        View view = hasViews.internalFindViewById(R.id.iv_close);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onCloseClick();
                }

            }
            );
        }
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is active while its arguments and listeners are set up
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        setUpArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps later registrations away from this fragment.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_select_size, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged, and so initViews, again each time the view is recreated, which
        // builds a new adapter every time.
        viewNotifier.notifyViewChanged(this);
    }

    public <T extends View>T l(int id) {
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    public static SelectOwnSizeFragmentBuilder builder() {
        return new SelectOwnSizeFragmentBuilder();
    }

    public static class SelectOwnSizeFragmentBuilder
        extends FragmentBuilder<SelectOwnSizeFragmentBuilder, SelectOwnSizeFragment>
    {


        @Override
        public SelectOwnSizeFragment build() {
            // Creates the concrete subclass so that injection and binding happen; the caller
            // receives it as SelectOwnSizeFragment.
            SelectOwnSizeFragment_ fragment_ = new SelectOwnSizeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public SelectOwnSizeFragmentBuilder setDatas(ArrayList<DetailSize> datas) {
            args.putParcelableArrayList(ARG_DATAS, datas);
            return this;
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed, so
        // lookups then give null.
        return getView() == null ? null : getView().<T>findViewById(id);
    }
}
