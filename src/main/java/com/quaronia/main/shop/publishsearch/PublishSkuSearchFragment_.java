/*
 * Subclass of PublishSkuSearchFragment that adds argument reading and view binding around the
 * fragment lifecycle. onCreate installs its own notifier, registers itself and copies searchType,
 * isNewSell and productType from the arguments Bundle before super.onCreate runs. onCreateView
 * keeps the inflated root so internalFindViewById can look up children. onViewCreated fires the
 * notifier, whose onViewChanged binds widgets and click handlers and then calls initViews. The
 * nested builder packs the same three keys into a Bundle and returns a new instance with them as
 * arguments.
 */
package com.quaronia.main.shop.publishsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PublishSkuSearchFragment_ extends PublishSkuSearchFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Argument keys: readArguments and the builder use the same string literals, so a renamed key
     * has to change in all three places.
     */
    public static final String IS_NEW_SELL_ARG = "isNewSell";
    public static final String PRODUCT_TYPE_ARG = "productType";
    public static final String SEARCH_TYPE_ARG = "searchType";
    /**
     * Set by onCreateView; until then it is null and internalFindViewById returns null for every
     * id.
     */
    private View rootView;

    private void init_(Bundle savedInstanceState)
    {
        // Runs while onViewChangedNotifier_ is the current notifier (see onCreate), so this
        // fragment is registered on its own notifier rather than on the one that was current
        // before.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments();
    }

    private void readArguments()
    {
        Bundle bundle = getArguments();
        // A missing bundle or a missing key leaves the field with whatever value the superclass
        // gave it.
        if (bundle != null)
        {
            if (bundle.containsKey("searchType"))
            {
                // getSerializable returns a Serializable, so a value of another type stored under
                // this key would throw ClassCastException here.
                searchType = (PublishSkuSearchActivity.SearchType)bundle.getSerializable("searchType");
            }
            if (bundle.containsKey("isNewSell"))
            {
                isNewSell = bundle.getBoolean("isNewSell");
            }
            if (bundle.containsKey("productType"))
            {
                productType = bundle.getString("productType");
            }
        }
    }

    public static PublishSkuSearchFragmentBuilder builder()
    {
        return new PublishSkuSearchFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        if (rootView == null)
        {
            return null;
        } else
        {
            return rootView.findViewById(i);
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this fragment's notifier for init_ and super.onCreate, then restores the
        // previous one so registrations made elsewhere afterwards go to their own notifier.
        OnViewChangedNotifier onviewchangednotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(onviewchangednotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires after the superclass has set up the view; rootView is already set because
        // onCreateView runs first, so lookups in onViewChanged can succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasviews)
    {
        // Each lookup can return null if the layout lacks the id; listeners are attached only to
        // views that were found, but initViews still runs.
        clearButton = (ImageView)hasviews.internalFindViewById(R.id.iv_clear_search);
        searchInput = (NiceEmojiEditText)hasviews.internalFindViewById(R.id.et_search);
        bottomSuggestView = (RelativeLayout)hasviews.internalFindViewById(R.id.view_bottom_suggest);
        suggestText = (TextView)hasviews.internalFindViewById(R.id.tv_content);
        // The cancel button is not kept in a field; it only gets a click listener.
        View view = hasviews.internalFindViewById(R.id.btn_cancel);
        if (clearButton != null)
        {
            clearButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    PublishSkuSearchFragment_.this.onClearClicked();
                }
            });
        }
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v)
                {
                    PublishSkuSearchFragment_.this.onCloseClicked();
                }
            });
        }
        initViews();
    }

    public static class PublishSkuSearchFragmentBuilder
        extends FragmentBuilder<PublishSkuSearchFragmentBuilder, PublishSkuSearchFragment>
    {

        @Override
        public PublishSkuSearchFragment build()
        {
            PublishSkuSearchFragment_ publishskusearchfragment_ = new PublishSkuSearchFragment_();
            // args is the Bundle filled by this builder's setters, and build returns the generated
            // subclass so that the lifecycle wiring above applies.
            publishskusearchfragment_.setArguments(args);
            return publishskusearchfragment_;
        }

        /**
         * Each setter returns the builder for chaining; calling one twice overwrites the earlier
         * value.
         */
        public PublishSkuSearchFragmentBuilder isNewSell(boolean flag)
        {
            args.putBoolean("isNewSell", flag);
            return this;
        }

        public PublishSkuSearchFragmentBuilder productType(String s)
        {
            args.putString("productType", s);
            return this;
        }

        public PublishSkuSearchFragmentBuilder searchType(PublishSkuSearchActivity.SearchType searchtype)
        {
            args.putSerializable("searchType", searchtype);
            return this;
        }
    }

}
