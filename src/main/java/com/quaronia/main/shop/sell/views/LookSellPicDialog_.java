/*
 * Generated subclass that the dialog is actually created as. Its builder writes the title and
 * picture list into the argument bundle, and onCreate copies them back into the fields. Once the
 * view exists, onViewCreated triggers onViewChanged, which looks up each bound view by id in the
 * root view kept from onCreateView and then calls initViews.
 */
package com.quaronia.main.shop.sell.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;
import com.quaronia.main.shop.sell.views.GoodsPicView.GoodsPicBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public final class LookSellPicDialog_
    extends LookSellPicDialog
    implements HasViews, OnViewChangedListener
{

    public final static String ARG_TITLE = "title";
    public final static String ARG_IMG_DATA = "imgData";
    private View rootView_;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerAndReadArgs(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments() {
        Bundle args = getArguments();
        // A missing bundle or key leaves the field null, which initViews and refreshPics treat as
        // no title and no pictures.
        if (args!= null) {
            if (args.containsKey(ARG_TITLE)) {
                title = args.getString(ARG_TITLE);
            }
            if (args.containsKey(ARG_IMG_DATA)) {
                picBeans = args.getParcelableArrayList(ARG_IMG_DATA);
            }
        }
    }

    @Override
    public void onViewChanged(final HasViews provider) {
        // Called from onViewCreated, after rootView_ has been set, so these lookups can find the
        // views.
        rootLayout = ((RelativeLayout) provider.internalFindViewById(R.id.rl_root));
        titleView = ((TextView) provider.internalFindViewById(R.id.tv_look_sell_pic_dialog_title));
        closeView = ((TextView) provider.internalFindViewById(R.id.tv_close_dialog));
        picGrid = ((RecyclerView) provider.internalFindViewById(R.id.rv_grid_pic));
        gridContainer = ((RelativeLayout) provider.internalFindViewById(R.id.rl_grid_pic));
        emptyView = ((TextView) provider.internalFindViewById(R.id.tv_empty));
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so that the registration in registerAndReadArgs lands
        // on viewNotifier, then restores the previous one afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Arguments are read before super.onCreate, so title and picBeans are already set when the
        // base class runs.
        registerAndReadArgs(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the base class supplies no view, the layout is inflated here without being attached
        // to the container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_look_sell_pic_dialog, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields and runs initViews; this must come after the
        // view exists.
        viewNotifier.notifyViewChanged(this);
    }



    public static class LookSellPicDialogBuilder
        extends FragmentBuilder<LookSellPicDialogBuilder, LookSellPicDialog>
    {


        @Override
        public LookSellPicDialog build() {
            // Instantiates the subclass so the argument reading and view binding above take
            // effect.
            LookSellPicDialog_ fragment_ = new LookSellPicDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public LookSellPicDialogBuilder setPicBeans(ArrayList<GoodsPicBean> picBeans) {
            args.putParcelableArrayList(ARG_IMG_DATA, picBeans);
            return this;
        }

        public LookSellPicDialogBuilder setTitle(String title) {
            args.putString(ARG_TITLE, title);
            return this;
        }

    }

    public static LookSellPicDialogBuilder builder() {
        return new LookSellPicDialogBuilder();
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return ((rootView_ == null)?null:((T) rootView_.findViewById(id)));
    }

}
