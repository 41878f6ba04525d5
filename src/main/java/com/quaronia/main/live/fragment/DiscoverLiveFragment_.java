/*
 * Subclass that does the view binding and construction for DiscoverLiveFragment. During onCreate
 * it installs its own OnViewChangedNotifier and registers itself on it. After the view is created,
 * the notifier calls onViewChanged, which looks up the tabs, pager and indicator inside rootView,
 * attaches the tab click listeners and then calls loadChannels. The nested builder creates
 * instances and stores an optional "pageId" argument.
 */
package com.quaronia.main.live.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.UnderlinePageIndicator;

import unnamed.FirstTabClickListener;
import unnamed.FourthTabClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import unnamed.SecondTabClickListener;
import unnamed.ThirdTabClickListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class DiscoverLiveFragment_ extends DiscoverLiveFragment implements HasViews,
		OnViewChangedListener {

	private View rootView;
	private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was current; it is put back after
		// super.onCreate, so the registration below goes only to this fragment's notifier.
		OnViewChangedNotifier previousViewBinderHelper = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		Bundle bundle = getArguments();
		if (bundle != null && bundle.containsKey("pageId")) {
			bundle.getString("pageId");
		}
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousViewBinderHelper);
	}

	@Override
	public final View internalFindViewById(int id) {
		// rootView is null before onCreateView and after onDestroyView, so lookups at those times
		// return null.
		View view = rootView == null ? null : rootView.findViewById(id);
		return view;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
								   Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Cleared before the superclass teardown, so any lookups made during it return null.
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the superclass hook, so the field lookups and loadChannels in onViewChanged
		// happen once the view exists.
		viewHelper.notifyViewChanged((HasViews) this);
	}

	public static DiscoverLiveFragmentBuilder builder() {
		return new DiscoverLiveFragmentBuilder();
	}

	@Override
	public final void onViewChanged(HasViews viewFinder) {
		// The view ids differ from the field names: tab1Title–tab4Title come from R.id.tab1–tab4,
		// the indicator from R.id.indicator and the pager from R.id.pager. An id missing from the
		// layout leaves its field null.
		this.tab2Title = (TextView) viewFinder.internalFindViewById(R.id.tab2);
		this.pageIndicator = (UnderlinePageIndicator) viewFinder.internalFindViewById(R.id.indicator);
		this.tab1Title = (TextView) viewFinder.internalFindViewById(R.id.tab1);
		this.tab4Title = (TextView) viewFinder.internalFindViewById(R.id.tab4);
		this.viewPager = (ViewPager) viewFinder.internalFindViewById(R.id.pager);
		this.tab3Title = (TextView) viewFinder.internalFindViewById(R.id.tab3);
		// Only the tab listeners are null-checked; loadChannels calls pageIndicator.setFades
		// directly, so the layout must contain R.id.indicator.
		if (this.tab1Title != null) {
			this.tab1Title.setOnClickListener(new FirstTabClickListener(this));
		}
		if (this.tab2Title != null) {
			this.tab2Title.setOnClickListener(new SecondTabClickListener(this));
		}
		if (this.tab3Title != null) {
			this.tab3Title.setOnClickListener(new ThirdTabClickListener(this));
		}
		if (this.tab4Title != null) {
			this.tab4Title.setOnClickListener(new FourthTabClickListener(this));
		}
		// Runs every time a view is created, so a recreated view sends a new channel request.
		this.loadChannels();
	}

	public static final class DiscoverLiveFragmentBuilder extends
			FragmentBuilder<DiscoverLiveFragmentBuilder, DiscoverLiveFragment> {

		/**
		 * Builds the bound subclass, not the base class, so the view wiring above is in place.
		 */
		public final DiscoverLiveFragment build() {
			DiscoverLiveFragment_ discoverLiveFragment = new DiscoverLiveFragment_();
			discoverLiveFragment.setArguments(this.args);
			return discoverLiveFragment;
		}

		public final DiscoverLiveFragmentBuilder setPageId(String pageId) {
			this.args.putString("pageId", pageId);
			return this;
		}
	}
}
