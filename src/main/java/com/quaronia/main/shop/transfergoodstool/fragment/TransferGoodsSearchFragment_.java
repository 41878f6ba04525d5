package com.quaronia.main.shop.transfergoodstool.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Subclass that restores the keyword argument, binds the views and click handlers, and then runs
 * initViews. Build instances through builder() so this subclass is used.
 */
public final class TransferGoodsSearchFragment_
    extends TransferGoodsSearchFragment
    implements a, b_2
{

    private final c_2 onViewChangedNotifier_ = new c_2();
    private View contentView_;
    /**
     * Must match the key that builder's keyword() writes. Both use "key".
     */
    public static final String KEY_ARG = "key";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so that l(id) can look up views. Until this returns, l returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        // Arguments are restored before super.onCreate, so keyword is set before any later
        // lifecycle step reads it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.b(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        c_2.registerOnViewChangedListener(this);
        restoreArguments();
    }

    private void restoreArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            // keyword is overwritten only when the key is present. Otherwise it keeps its current
            // value, null by default.
            if (args.containsKey(KEY_ARG)) {
                this.keyword = args.getString("key");
            }
        }
    }

    @Override
    public void I(a hasViews) {
        // Fields are assigned before the listeners and before initViews, which dereferences them.
        cancelButton = ((Button) hasViews.l(R.id.cancel_btn));
        searchCancelButton = ((ImageView) hasViews.l(R.id.search_cancel_btn));
        searchEditText = ((NiceEmojiEditText) hasViews.l(R.id.search_txt));
        historyTextView = ((TextView) hasViews.l(R.id.tv_history));
        batchImportButton = ((Button) hasViews.l(R.id.btn_batch_import));
        {
            View view = hasViews.l(R.id.search_cancel_btn);
            // A view missing from the layout just gets no click listener.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TransferGoodsSearchFragment_.this.onClearClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.l(R.id.cancel_btn);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TransferGoodsSearchFragment_.this.onCancelClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.l(R.id.btn_batch_import);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        TransferGoodsSearchFragment_.this.onBatchImportBtnClick();
                    }

                }
                );
            }
        }
        // This runs last, so every @ViewById field is already set when initViews uses it.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.a(this);
    }

    public static TransferGoodsSearchFragment_.TransferGoodsSearchBuilder builder() {
        return new TransferGoodsSearchFragment_.TransferGoodsSearchBuilder();
    }

    @Override
    public<T extends View> T l(int id) {
        // Returns null until onCreateView has produced a content view.
        if (contentView_ == null) {
            return null;
        }
        // The cast to T is unchecked. A wrong type fails with ClassCastException where the caller
        // assigns the result.
        return ((T) contentView_.findViewById(id));
    }

    public static class TransferGoodsSearchBuilder
        extends FragmentBuilder<TransferGoodsSearchFragment_.TransferGoodsSearchBuilder, TransferGoodsSearchFragment> {


        @Override
        public TransferGoodsSearchFragment build() {
            // Creates the subclass, not the base class, so argument restoring and view binding
            // happen.
            TransferGoodsSearchFragment_ fragment_ = new TransferGoodsSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TransferGoodsSearchFragment_.TransferGoodsSearchBuilder keyword(String keyword) {
            args.putString("key", keyword);
            return this;
        }

    }

}
