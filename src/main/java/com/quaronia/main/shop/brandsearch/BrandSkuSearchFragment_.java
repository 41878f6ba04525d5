/*
 * Subclass that wires up BrandSkuSearchFragment: it reads the argument, binds the views and
 * attaches the click handlers. In onCreate it registers itself on its own notifier and copies the
 * "shopBrand" argument into the field. onCreateView keeps the root view so that later lookups can
 * search it. onViewCreated then notifies the notifier, which calls onViewChanged; that method
 * assigns the view fields, attaches the click listeners, and calls setupViews last. The builder
 * puts the brand into the arguments bundle, which onCreate reads back.
 */
package com.quaronia.main.shop.brandsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.ShopBrand;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.FragmentBuilder;

public final class BrandSkuSearchFragment_ extends BrandSkuSearchFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Making this instance's notifier the current one means the registration in init_ goes to
        // it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the root view.
        return ((rootView == null)?null:((T) rootView.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView inflates the layout and runs onRefresh, and the result is kept for
        // internalFindViewById.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        injectArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // View binding happens here, after super, so the view fields and setupViews are ready only
        // from this point.
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public static BrandSkuSearchFragment_.FragmentBuilder_ builder() {
        return new BrandSkuSearchFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        brandNameView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_brand));
        clearButton = ((ImageView) hasViews.internalFindViewById(R.id.iv_clear_search));
        searchEditText = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_search));
        View view_btn_back = hasViews.internalFindViewById(R.id.btn_back);
        View view_btn_cancel = hasViews.internalFindViewById(R.id.btn_cancel);
        // A listener is attached only when the layout has a view with that id.
        if (clearButton!= null) {
            clearButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BrandSkuSearchFragment_.this.onClearClick();
                }

            }
            );
        }
        if (view_btn_back!= null) {
            view_btn_back.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BrandSkuSearchFragment_.this.onBackClick();
                }

            }
            );
        }
        // The cancel and back buttons both go to onBackClick.
        if (view_btn_cancel!= null) {
            view_btn_cancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BrandSkuSearchFragment_.this.onBackClick();
                }

            }
            );
        }
        // Runs last because setupViews uses searchEditText and brandNameView, which are assigned
        // above.
        setupViews();
    }

    private void injectArguments() {
        final Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("shopBrand")) {
                // The field changes only when the key is present, otherwise it keeps its current
                // value.
                shopBrand = ((ShopBrand) args.getParcelable("shopBrand"));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, BrandSkuSearchFragment>
    {


        @Override
        public BrandSkuSearchFragment build() {
            BrandSkuSearchFragment_ fragment_ = new BrandSkuSearchFragment_();
            // The builder's bundle becomes the fragment's arguments, and injectArguments reads it
            // back in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public BrandSkuSearchFragment_.FragmentBuilder_ withShopBrand(ShopBrand shopBrand) {
            args.putParcelable("shopBrand", shopBrand);
            return this;
        }

    }

}
