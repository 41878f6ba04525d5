/*
 * Subclass that carries out the annotations of TransferGoodsSearchFragment. In onCreate it makes
 * its own notifier current, registers itself for view changes and copies the keyword argument into
 * the field. In onViewCreated it notifies itself, so onViewChanged binds the view fields and click
 * handlers and then calls initViews. A nested builder creates this subclass with the keyword
 * stored under the same argument key that restoreArguments reads back.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class TransferGoodsSearchFragment_
    extends TransferGoodsSearchFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so view callbacks reach only this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Holds the root view from onCreateView; lookups before it is set return null.
     */
    private View contentView_;
    /**
     * The builder writes and restoreArguments reads the same "key" literal; both must stay equal
     * to this constant, or the keyword is lost.
     */
    public static final String KEY_ARG = "key";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored so that internalFindViewById can search this tree once onViewCreated fires.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ only reaches this fragment's notifier while it is current; the
        // previous one is put back afterwards so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreArguments();
    }

    /**
     * With no arguments or no "key" entry, keyword keeps its current value.
     */
    private void restoreArguments() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEY_ARG)) {
                this.keyword = args.getString("key");
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        cancelButton = ((Button) hasViews.internalFindViewById(R.id.cancel_btn));
        searchCancelButton = ((ImageView) hasViews.internalFindViewById(R.id.search_cancel_btn));
        searchEditText = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.search_txt));
        historyTextView = ((TextView) hasViews.internalFindViewById(R.id.tv_history));
        batchImportButton = ((Button) hasViews.internalFindViewById(R.id.btn_batch_import));
        {
            // Each click handler is attached only if the layout contains that view, so a missing
            // id does not throw.
            View view = hasViews.internalFindViewById(R.id.search_cancel_btn);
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
            View view = hasViews.internalFindViewById(R.id.cancel_btn);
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
            View view = hasViews.internalFindViewById(R.id.btn_batch_import);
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
        // Runs last, once every view field and click handler is in place.
        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The content view is set by now, so lookups in onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TransferGoodsSearchFragment_.TransferGoodsSearchBuilder builder() {
        return new TransferGoodsSearchFragment_.TransferGoodsSearchBuilder();
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public static class TransferGoodsSearchBuilder
        extends FragmentBuilder<TransferGoodsSearchFragment_.TransferGoodsSearchBuilder, TransferGoodsSearchFragment> {


        @Override
        public TransferGoodsSearchFragment build() {
            // Builds this subclass, not the base class, so the annotation wiring is in place, and
            // hands it the arguments gathered by keyword().
            TransferGoodsSearchFragment_ fragment_ = new TransferGoodsSearchFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Fluent setter: stores the keyword under "key" and returns the builder for chaining.
         */
        public TransferGoodsSearchFragment_.TransferGoodsSearchBuilder keyword(String keyword) {
            args.putString("key", keyword);
            return this;
        }

    }

}
