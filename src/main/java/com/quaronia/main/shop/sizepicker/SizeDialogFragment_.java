/*
 * Wires SizeDialogFragment up with AndroidAnnotations. It reads the ownership type and SKU detail
 * from the arguments into the base fields and supplies a default layout. Once the view exists, it
 * binds the title, size list, comment field and the close and submit click targets, then calls
 * initViews. Arguments are loaded in onCreate before the base class's onCreate, and views are
 * bound later from onViewCreated through the notifier. The nested builder creates the fragment
 * with its arguments.
 */
package com.quaronia.main.shop.sizepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuDetail;

import org.androidannotations.api.builder.FragmentBuilder;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SizeDialogFragment_
    extends SizeDialogFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Set in onCreateView. Until then it is null, so internalFindViewById returns null for every
     * id.
     */
    private View rootView_;

    public final static String TYPE_ARG = "type";

    public final static String SKU_DETAIL_ARG = "skuDetail";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around initViewChanged, so the listener registration
        // lands on this fragment's own notifier. The previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so sizeType and skuDetail are already filled when the base
        // class's onCreate runs.
        initViewChanged(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The base class may return its own view. The default picker layout is inflated only when
        // it returns null, and it is not attached to the container.
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_dialog_sku_size_picker, container, false);
        }
        return rootView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls back into onViewChanged, which relies on rootView_ from onCreateView to find the
        // child views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void initViewChanged(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // With no arguments, or with a key absent, the matching field keeps the value the base
        // class gave it.
        if (args!= null) {
            if (args.containsKey(TYPE_ARG)) {
                sizeType = ((OwnershipType) args.getSerializable(TYPE_ARG));
            }
            if (args.containsKey(SKU_DETAIL_ARG)) {
                skuDetail = ((SkuDetail) args.getParcelable(SKU_DETAIL_ARG));
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView_ == null) {
            return null;
        }
        return ((T) rootView_.findViewById(id));
    }

    public static SizeDialogFragment_ .SizeDialogBuilder builder() {
        return new SizeDialogFragment_ .SizeDialogBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleView = ((TextView) hasViews.internalFindViewById(R.id.tv_title));
        sizeRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.picker_size));
        commentEdit = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_comment));
        // Looked up without a cast. If either view is missing from the layout, its click handler
        // is simply not attached.
        View view_iv_close = hasViews.internalFindViewById(R.id.iv_close);
        View view_btn_submit = hasViews.internalFindViewById(R.id.btn_submit);
        if (view_iv_close!= null) {
            view_iv_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SizeDialogFragment_ .this.onCancelClick();
                }
            });
        }
        if (view_btn_submit!= null) {
            view_btn_submit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SizeDialogFragment_ .this.onConfirmClick();
                }
            });
        }
        // Called last, so initViews sees titleView, sizeRecycler and commentEdit already bound.
        initViews();
    }

    public static class SizeDialogBuilder
        extends FragmentBuilder<SizeDialogFragment_.SizeDialogBuilder, SizeDialogFragment>
    {


        @Override
        public SizeDialogFragment build() {
            SizeDialogFragment_ fragment_ = new SizeDialogFragment_();
            // args holds whatever setSkuDetail and setType stored. The fragment reads them back in
            // loadArguments during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public SizeDialogFragment_.SizeDialogBuilder setSkuDetail(SkuDetail skuDetail) {
            args.putParcelable(SKU_DETAIL_ARG, skuDetail);
            return this;
        }

        public SizeDialogFragment_.SizeDialogBuilder setType(OwnershipType type) {
            args.putSerializable(TYPE_ARG, type);
            return this;
        }

    }

}
