package com.quaronia.main.shop.transfergoodstool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binding subclass of TransferGoodsSizeListDialog. It fills the view fields from the inflated
 * root, then calls initViews.
 */
public final class TransferGoodsSizeListDialog_ extends TransferGoodsSizeListDialog
        implements ViewFinder, ViewChangeListener {

    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Install this fragment's notifier as current so registerListener attaches to it, then
        // restore the previous one after super.onCreate.
        ViewChangeNotifier viewChangeNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangeNotifier.swapCurrent(viewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Fallback when super returns no view. attachToRoot is false because the fragment
            // manager adds the view to the container.
            rootView = inflater.inflate(R.layout.fragment_transfer_goods_size_list_dialog, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super has run, so fields are bound once per created view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static TransferGoodsSizeListDialogBuilder builder() {
        return new TransferGoodsSizeListDialogBuilder();
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        this.tempView = finder.findViewById2(R.id.view_temp);
        this.titleView = finder.findViewById2(R.id.tv_title);
        this.closeButton = finder.findViewById2(R.id.iv_close);
        this.titleBar = finder.findViewById2(R.id.rl_title_bar);
        this.goodsImage = finder.findViewById2(R.id.iv_goods);
        this.goodsNameView = finder.findViewById2(R.id.tv_goods_name);
        this.changeIcon = finder.findViewById2(R.id.iv_change_icon);
        this.changeTypeTitle = finder.findViewById2(R.id.tv_change_type_title);
        this.changeTypeLayout = finder.findViewById2(R.id.ll_change_type);
        this.skuView = finder.findViewById2(R.id.tv_sku);
        this.goodsInfoLayout = finder.findViewById2(R.id.rl_goods_info);
        this.sizeRecyclerView = finder.findViewById2(R.id.rv_size);
        this.bottomTipsView = finder.findViewById2(R.id.view_bottom_tips);
        this.contentLayout = finder.findViewById2(R.id.ll_content);
        // Runs after every field is assigned. Any id missing from the layout leaves its field
        // null.
        initViews();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        // Null before onCreateView has set the root. The cast is unchecked, so a wrong field type
        // fails only on use.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    private void registerListener(Bundle savedInstanceState) {
        ViewChangeNotifier.registerOnViewChangedListener(this);
    }

    public static class TransferGoodsSizeListDialogBuilder extends FragmentBuilder<TransferGoodsSizeListDialogBuilder, TransferGoodsSizeListDialog> {

        @Override
        public TransferGoodsSizeListDialog build() {
            TransferGoodsSizeListDialog_ fragment_ = new TransferGoodsSizeListDialog_();
            // The fragment gets whatever the builder collected in args.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
