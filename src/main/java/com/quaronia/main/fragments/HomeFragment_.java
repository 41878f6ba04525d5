package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.views.ScrollableTabLayout;
import com.quaronia.main.views.ScrollableViewPager;

import unnamed.ehd;
import unnamed.ehg;
import unnamed.ehh;
import unnamed.ehi;

/**
 * Binds tab_layout and view_pager from the layout, then builds the tabs.
 */
public final class HomeFragment_ extends HomeFragment
        implements ehg, ehh {

    private final ehi viewInjector = new ehi();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ehi previousNotifier = ehi.a(viewInjector);
        initInjection(savedInstanceState);
        super.onCreate(savedInstanceState);
        ehi.a(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (rootView == null ? null : (T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = null;
        view = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating fragment_home when the superclass supplies no view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
        }
        rootView = view;
        return view;
    }

    private void initInjection(Bundle bundle) {
        ehi.a((ehh) this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewInjector.a((ehg) this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(ehg hasViews) {
        tabLayout = (ScrollableTabLayout) hasViews.internalFindViewById(R.id.tab_layout);
        viewPager = (ScrollableViewPager) hasViews
                .internalFindViewById(R.id.view_pager);
        // Runs after both view fields are assigned, since initViews uses them.
        initViews();
    }

    public static class FragmentBuilder_ extends ehd<FragmentBuilder_, HomeFragment> {

        @Override
        public HomeFragment build() {
            HomeFragment_ fragment = new HomeFragment_();
            fragment.setArguments(a);
            return fragment;
        }
    }

}
