package com.quaronia.main.fragments;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.collection.ArrayMap;
import androidx.viewpager.widget.ViewPager;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.UnderlinePageIndicator;

import java.util.Map;

import com.quaronia.main.fragments.BaseFragment;
import unnamed.KeyboardUtils;
import unnamed.SearchController;
import unnamed.SearchTextWatcher;
import unnamed.SearchEditorActionListener;
import unnamed.SearchPageChangeListener;
import unnamed.SearchTabAdapterCallbackA;
import unnamed.SearchTabAdapterCallbackB;

/**
 * Two-tab search screen whose tabs are NewSearchFragment instances. Listener classes reach its
 * private state through the static accessors below.
 */
public class ExploreSearchFragment extends BaseFragment
    implements SearchController.SearchVisibilityProvider
{
    public EditText searchEditText;
    public ImageButton searchClearButton;
    private TextView tabLeftText;
    private TextView tabRightText;
    protected RelativeLayout tabLeftContainer;
    protected RelativeLayout tabRightContainer;
    protected UnderlinePageIndicator tabIndicator;
    protected ViewPager viewPager;
    private int currentPage;
    private Map<Integer, Fragment> fragmentMap;
    private SearchTabAdapter tabAdapter;
    private String keyword;
    private boolean setupDone;
    private boolean tabEnabled;
    private boolean resultsLoaded;
    private TextWatcher textWatcher;
    private android.widget.TextView.OnEditorActionListener editorActionListener;
    private androidx.viewpager.widget.ViewPager.OnPageChangeListener pageChangeListener;

    private boolean searchVisible = true;

    /**
     * The listeners are created once per fragment instance and attached in setupViews.
     */
    public ExploreSearchFragment()
    {
        tabEnabled = true;
        keyword = "";
        textWatcher = (TextWatcher)new SearchTextWatcher(this);
        editorActionListener = (android.widget.TextView.OnEditorActionListener)new SearchEditorActionListener(this);
        pageChangeListener = (androidx.viewpager.widget.ViewPager.OnPageChangeListener)new SearchPageChangeListener(this);
    }

    @Override
    public final boolean isSearchVisible()
    {
        return searchVisible;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        return super.inflateLayout(R.layout.explore_search_fragment, layoutinflater, viewgroup, null);
    }

    /**
     * Requires searchEditText, tabIndicator, viewPager and both tab containers to be non-null,
     * because none are checked. fragmentMap is created here, so it stays null until setup runs.
     */
    protected final void setupViews()
    {
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        tabIndicator.setFades(false);
        tabIndicator.setOffset(10);
        fragmentMap = new ArrayMap<>();
        tabAdapter = new SearchTabAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);
        // The label views are looked up inside their own containers. The two labels start with
        // different colors.
        tabLeftText = (TextView)tabLeftContainer.findViewById(R.id.tab_left_text);
        tabRightText = (TextView)tabRightContainer.findViewById(R.id.tab_right_text);
        tabLeftText.setTextColor(getResources().getColor(R.color.bind_account_activity_v2_color_2));
        tabRightText.setTextColor(getResources().getColor(R.color.bind_account_activity_v2_color));
        // The indicator is attached to the pager first, and the page-change listener is then set
        // on the indicator rather than on the pager.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(pageChangeListener);
        searchEditText.requestFocus();
        setupDone = true;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        KeyboardUtils.bindView(getActivity(), view);
    }

    public final void handleClick(View view)
    {
        switch(view.getId()) {
            // The keyboard is hidden before the activity finishes.
            case R.id.back_view: 
                KeyboardUtils.hideKeyboard(getActivity(), searchEditText);
                getActivity().finish();
                break;
            case R.id.clear_button_2: 
                // Clearing also runs an empty search on the current tab.
                // fragmentMap.get(currentPage) is null if that page was never instantiated, and
                // the cast requires a NewSearchFragment.
                searchEditText.setText("");
                searchClearButton.setVisibility(View.GONE);
                ((NewSearchFragment)fragmentMap.get(currentPage)).search("");
                searchVisible = true;
                break;
            case R.id.tab_left_container: 
                // Tab clicks only move the pager: page 0 is the left tab and page 1 is the right
                // tab.
                viewPager.setCurrentItem(0);
                break;
            case R.id.tab_right_container: 
                viewPager.setCurrentItem(1);
            default:
            	break;
        }
    }

    public final void setSearchText(String s)
    {
        searchEditText.setText(s);
    }

    /**
     * These accessors expose private state to the listener classes. Each setter returns the value
     * it stored.
     */
    public static int setCurrentPage(ExploreSearchFragment searchfragment, int i)
    {
        searchfragment.currentPage = i;
        return i;
    }

    public static int getCurrentPage(ExploreSearchFragment searchfragment)
    {
        return searchfragment.currentPage;
    }

    public static Map getFragmentMap(ExploreSearchFragment searchfragment)
    {
        return searchfragment.fragmentMap;
    }

    public static String setKeyword(ExploreSearchFragment searchfragment, String s)
    {
        searchfragment.keyword = s;
        return s;
    }

    public static String getKeyword(ExploreSearchFragment searchfragment)
    {
        return searchfragment.keyword;
    }

    public static TextView getTabLeftText(ExploreSearchFragment searchfragment)
    {
        return searchfragment.tabLeftText;
    }

    public static boolean isTabEnabled(ExploreSearchFragment searchfragment)
    {
        return searchfragment.tabEnabled;
    }

    public static boolean setSearchVisible(ExploreSearchFragment searchfragment, boolean flag)
    {
        searchfragment.searchVisible = flag;
        return flag;
    }

    public static TextView getTabRightText(ExploreSearchFragment searchfragment)
    {
        return searchfragment.tabRightText;
    }

    public static boolean setTabEnabled(ExploreSearchFragment searchfragment, boolean flag)
    {
        searchfragment.tabEnabled = flag;
        return flag;
    }

    public static boolean markSetupDone(ExploreSearchFragment searchfragment, boolean flag)
    {
        searchfragment.setupDone = true;
        return true;
    }

    public static boolean isSetupDone(ExploreSearchFragment searchfragment)
    {
        return searchfragment.setupDone;
    }

    public static boolean markResultsLoaded(ExploreSearchFragment searchfragment, boolean flag)
    {
        searchfragment.resultsLoaded = true;
        return true;
    }

    public static boolean isResultsLoaded(ExploreSearchFragment searchfragment)
    {
        return searchfragment.resultsLoaded;
    }

    public final class SearchTabAdapter extends FragmentPagerAdapter
    {

        @Override
        public final Fragment getItem(int i)
        {
            new StringBuilder("ShowIndexListFragmentAdapter getItem ").append(i);
            NewSearchFragment fragment = null;
            try
            {
                // Positions 0 and 1 each get a searchType equal to their position and their own
                // callback. Any other position returns null.
                switch(i) {
                    case 0:
                        fragment = NewSearchFragment_.builder().searchType(0).build();
                        fragment.searchCallback = new SearchTabAdapterCallbackA(this);
                        return fragment;
                    case 1:
                        fragment = NewSearchFragment_.builder().searchType(1).build();
                        fragment.searchCallback = new SearchTabAdapterCallbackB(this);
                        return fragment;
                    default:
                        return fragment;
                }
            }
            catch(Exception exception)
            {
                // After an exception this returns whatever was built so far, which may be null.
                exception.printStackTrace();
            }
            return fragment;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewgroup, int i)
        {
            StringBuilder stringbuilder = (new StringBuilder("instantiateItem ")).append(i);
            StringBuilder stringbuilder1 = (new StringBuilder("container ")).append(viewgroup);
            // super.instantiateItem can return a fragment the FragmentManager already holds
            // without calling getItem, so recording it here keeps fragmentMap pointing at the live
            // instance in either case.
            Fragment fragment = (Fragment)super.instantiateItem(viewgroup, i);
            fragmentMap.put(i, fragment);
            return fragment;
        }

        @Override
        public final int getCount()
        {
            // This count must match the cases handled in getItem.
            return 2;
        }

        public SearchTabAdapter(FragmentManager fragmentmanager)
        {
            super(fragmentmanager);
        }

    }

}
