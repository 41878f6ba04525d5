/*
 * A subclass of SearchTagFragment that reads the fragment arguments, finds each view by id once
 * the view exists, attaches click listeners and then runs setupViews. onCreate registers this
 * instance on its own notifier and copies arguments into fields. onCreateView keeps the root view,
 * and onViewCreated notifies, which runs onViewChanged. onDestroyView drops the root so later
 * lookups return null. FragmentBuilder writes arguments under the same keys that onCreate reads.
 */
package com.quaronia.main.editor.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.main.data.enumerable.IntelligentTag;
import com.quaronia.main.editor.view.HistTagListView;
import com.quaronia.main.views.UnderlinePageIndicator;

import java.util.ArrayList;

import unnamed.AddTagClickListener;
import unnamed.BrandTabClickListener;
import unnamed.ClearClickListener;
import unnamed.GeoTabClickListener;
import unnamed.SearchLayoutClickListener;
import unnamed.SearchTipsClickListener;
import unnamed.ToggleClickListener;
import unnamed.UserTabClickListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class SearchTagFragment_ extends SearchTagFragment implements HasViews, OnViewChangedListener
{

    /**
     * The root for every id lookup; it is null before onCreateView and after onDestroyView.
     */
    private View contentView;
    private final OnViewChangedNotifier viewNotifier;

    public SearchTagFragment_()
    {
        viewNotifier = new OnViewChangedNotifier();
    }

    public static FragmentBuilder builder()
    {
        return new FragmentBuilder();
    }

    @Override
    public final View internalFindViewById(int id)
    {
        // Returns null when there is no view, so the null checks in onViewChanged skip listener
        // wiring instead of failing.
        return contentView != null ? contentView.findViewById(id) : null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public final void onDestroyView()
    {
        contentView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated runs onViewChanged and then setupViews. This comes
        // before onActivityCreated, so tagRecycler is assigned by the time it is configured there.
        viewNotifier.notifyViewChanged((HasViews)this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // Its own notifier is current only around registration and super.onCreate, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
        Bundle args = getArguments();
        // A field is overwritten only when its key is present; absent keys keep the declared
        // defaults of empty lists, 0.0 and null.
        if(args != null)
        {
            if(args.containsKey("brandArrayList"))
                brands = args.getParcelableArrayList("brandArrayList");
            if(args.containsKey("longitude"))
                longitude = args.getDouble("longitude");
            if(args.containsKey("intelligentTagList"))
                intelligentTags = (ArrayList)args.getSerializable("intelligentTagList");
            if(args.containsKey("latitude"))
                latitude = args.getDouble("latitude");
            if(args.containsKey("uploadThumbUri"))
                uploadThumbUri = args.getString("uploadThumbUri");
        }
        // The arguments are already in the fields when the base onCreate runs.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final void onViewChanged(HasViews finder)
    {
        resultLayout = (RelativeLayout)finder.internalFindViewById(R.id.layout_result);
        searchTipsLayout = (LinearLayout)finder.internalFindViewById(R.id.layout_search_tips);
        emptyLayout = (LinearLayout)finder.internalFindViewById(R.id.empty_layout);
        clearButton = (ImageButton)finder.internalFindViewById(R.id.clear_button);
        suggestRecycler = (RecyclerView)finder.internalFindViewById(R.id.recycler_suggest);
        finder.internalFindViewById(R.id.result_frame);
        tagRecycler = (RecyclerView)finder.internalFindViewById(R.id.tag_recycler);
        historyLayout = (LinearLayout)finder.internalFindViewById(R.id.history_layout);
        searchInput = (NiceEmojiEditText)finder.internalFindViewById(R.id.search_input);
        viewPager = (ViewPager)finder.internalFindViewById(R.id.viewPager);
        titleText = (TextView)finder.internalFindViewById(R.id.text_tab_title);
        toggleButton = (ImageButton)finder.internalFindViewById(R.id.search_toggle_button);
        tagListView = (HistTagListView)finder.internalFindViewById(R.id.tag_view_histtaglistview);
        scrollView = (ScrollView)finder.internalFindViewById(R.id.scroll_view);
        finder.internalFindViewById(R.id.keyboard_view);
        finder.internalFindViewById(R.id.history_scroll_view);
        fragmentContainer = (FrameLayout)finder.internalFindViewById(R.id.fragment_container);
        searchLayout = (LinearLayout)finder.internalFindViewById(R.id.search_layout);
        countText = (TextView)finder.internalFindViewById(R.id.search_count);
        hintText = (TextView)finder.internalFindViewById(R.id.text_hint);
        pageIndicator = (UnderlinePageIndicator)finder.internalFindViewById(R.id.tab_indicator);
        // Each listener is attached only if its view exists in the inflated layout.
        View addTagButton = finder.internalFindViewById(R.id.add_tag_button);
        if(addTagButton != null)
            addTagButton.setOnClickListener(new AddTagClickListener(this));
        if(clearButton != null)
            clearButton.setOnClickListener(new ClearClickListener(this));
        if(toggleButton != null)
            toggleButton.setOnClickListener(new ToggleClickListener(this));
        View viewTabBrand = finder.internalFindViewById(R.id.text_tab_brand);
        if(viewTabBrand != null)
            viewTabBrand.setOnClickListener(new BrandTabClickListener(this));
        View viewTabUser = finder.internalFindViewById(R.id.text_tab_user);
        if(viewTabUser != null)
            viewTabUser.setOnClickListener(new UserTabClickListener(this));
        View viewTabGeo = finder.internalFindViewById(R.id.text_tab_geo);
        if(viewTabGeo != null)
            viewTabGeo.setOnClickListener(new GeoTabClickListener(this));
        if(searchTipsLayout != null)
            searchTipsLayout.setOnClickListener(new SearchTipsClickListener(this));
        if(searchLayout != null)
            searchLayout.setOnClickListener(new SearchLayoutClickListener(this));
        // Called last because it dereferences the fields assigned above.
        setupViews();
    }

    /**
     * build creates a SearchTagFragment_ and sets the builder's bundle as its arguments. Setters
     * that are never called leave their keys absent: for example,
     * builder().setUploadThumbUri(u).build() keeps brands as an empty list, so onActivityCreated
     * requests suggestions for that image.
     */
    public static final class FragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder, SearchTagFragment>
    {

        public final SearchTagFragment build()
        {
            SearchTagFragment_ tagFragment = new SearchTagFragment_();
            tagFragment.setArguments(args);
            return tagFragment;
        }

        public final FragmentBuilder setBrands(ArrayList<Brand> brands)
        {
            // The key names used in these setters must match the ones onCreate checks.
            args.putParcelableArrayList("brandArrayList", brands);
            return this;
        }

        public final FragmentBuilder setLongitude(double longitude)
        {
            args.putDouble("longitude", longitude);
            return this;
        }

        public final FragmentBuilder setIntelligentTags(ArrayList<IntelligentTag> intelligentTags)
        {
            args.putSerializable("intelligentTagList", intelligentTags);
            return this;
        }

        public final FragmentBuilder setLatitude(double latitude)
        {
            args.putDouble("latitude", latitude);
            return this;
        }

        public final FragmentBuilder setUploadThumbUri(String uploadThumbUri)
        {
            args.putString("uploadThumbUri", uploadThumbUri);
            return this;
        }
    }
}
