/*
 * Shows the live "discover" screen as up to four channel tabs above a ViewPager with an underline
 * indicator. After the views are bound, loadChannels reads the two tab colours and sends a
 * "live/discoverChannel" request. setupChannels takes a channel list, fills and reveals the tab
 * titles, builds one detail fragment per channel, and wires the adapter and indicator. Selecting a
 * tab recolours the titles, refreshes the detail page the pager is showing and records that page's
 * id. onPause reports the recorded id only when it is non-empty.
 */
package com.quaronia.main.live.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.live.discover.LiveDiscoverChannelItem;
import com.quaronia.main.views.UnderlinePageIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AssetUriUtils;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.BaseListFragment;
import unnamed.ChannelLoadListener;
import unnamed.DiscoverLiveLoadCallback;
import unnamed.DiscoverLiveRequest;
import unnamed.PageChangeListener;

/**
 * Live tab页
 */
@EFragment
public class DiscoverLiveFragment extends BaseListFragment {

	/**
	 * Stays empty until a detail page has been refreshed and its page id parsed, so a pause before
	 * then reports nothing.
	 */
	private String lastPageId = "";
	@ViewById
	protected TextView tab1Title;
	@ViewById
	protected TextView tab2Title;
	@ViewById
	protected TextView tab3Title;
	@ViewById
	protected TextView tab4Title;
	@ViewById
	protected ViewPager viewPager;
	@ViewById
	protected UnderlinePageIndicator pageIndicator;
	/**
	 * Null until setupChannels runs, so selecting a tab earlier makes refreshCurrentPage throw;
	 * updateSelectedTab catches and prints that.
	 */
	private List<DiscoverLiveDetailFragment> detailFragments;
	private ChannelPagerAdapter pagerAdapter;
	public List<LiveDiscoverChannelItem> channelItems;

	static {
		DiscoverLiveFragment.class.getSimpleName();
	}

	/**
	 * Static accessor for the inherited contextRef; getContextRef below returns the same
	 * reference.
	 */
	public static WeakReference contextRefOf(DiscoverLiveFragment fragment) {
		return fragment.contextRef;
	}

	/**
	 * Static way into the private updateSelectedTab, so code outside this class can recolour the
	 * tabs and refresh the current page.
	 */
	public static void selectTab(DiscoverLiveFragment fragment, int pos) {
		fragment.updateSelectedTab(pos);
	}

	/**
	 * Shows up to four channel tabs and builds one detail page per channel.
	 */
	public static void setupChannels(DiscoverLiveFragment fragment, List list) {
		// Any failure is printed and setup stops at that point, for example a ClassCastException
		// if an element is not a LiveDiscoverChannelItem. Steps already done stay in place.
		try {
			// A null or empty list changes nothing: tab visibility stays as the layout set it, and
			// no adapter is attached.
			if (list != null && list.size() != 0) {
				int size = list.size();
				// Each call starts a new list, replacing the pages from any earlier call.
				fragment.detailFragments = new ArrayList<>();
				if (size > 0) {
					fragment.tab1Title.setText(((LiveDiscoverChannelItem) list.get(0)).name);
					fragment.tab1Title.setVisibility(View.VISIBLE);
					fragment.detailFragments.add(DiscoverLiveDetailFragment_.builder()
							.channelItem((LiveDiscoverChannelItem) list.get(0))
							.viewFrom("discover").showFab(true).build());
				}
				// Only the first four channels are used; a list of 6 gives 4 tabs and 4 pages,
				// while size still counts all 6.
				if (size >= 2) {
					fragment.tab2Title.setText(((LiveDiscoverChannelItem) list.get(1)).name);
					fragment.tab2Title.setVisibility(View.VISIBLE);
					fragment.detailFragments.add(DiscoverLiveDetailFragment_.builder()
							.channelItem((LiveDiscoverChannelItem) list.get(1))
							.viewFrom("discover").showFab(true).build());
				}
				if (size >= 3) {
					fragment.tab3Title.setText(((LiveDiscoverChannelItem) list.get(2)).name);
					fragment.tab3Title.setVisibility(View.VISIBLE);
					fragment.detailFragments.add(DiscoverLiveDetailFragment_.builder()
							.channelItem((LiveDiscoverChannelItem) list.get(2))
							.viewFrom("discover").showFab(true).build());
				}
				if (size >= 4) {
					fragment.tab4Title.setText(((LiveDiscoverChannelItem) list.get(3)).name);
					fragment.tab4Title.setVisibility(View.VISIBLE);
					fragment.detailFragments.add(DiscoverLiveDetailFragment_.builder()
							.channelItem((LiveDiscoverChannelItem) list.get(3))
							.viewFrom("discover").showFab(true).build());
				}
				// The adapter keeps this same list, so its page count equals the number of tabs
				// made visible.
				fragment.pagerAdapter = fragment.new ChannelPagerAdapter(fragment.getChildFragmentManager(),
						fragment.detailFragments);
				fragment.viewPager.setAdapter(fragment.pagerAdapter);
				// The offset grows with the full list size: 3 channels give 30 and 6 channels give
				// 60.
				fragment.pageIndicator.setOffset(size * 10);
				fragment.pageIndicator.setViewPager(fragment.viewPager);
				fragment.pageIndicator.setOnPageChangeListener(new PageChangeListener(fragment));
				// Colours tab 1 as selected, then refreshes whichever page
				// viewPager.getCurrentItem() reports, not necessarily page 0.
				fragment.updateSelectedTab(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static WeakReference getContextRef(DiscoverLiveFragment fragment) {
		return fragment.contextRef;
	}

	/**
	 * Serves the channel detail fragments in the list's order, so page index i matches tab i+1.
	 */
	final class ChannelPagerAdapter extends BaseFragmentPagerAdapter {
		private List<DiscoverLiveDetailFragment> fragments;

		public ChannelPagerAdapter(FragmentManager fragmentManager,
								   List<DiscoverLiveDetailFragment> fragments) {
			super(fragmentManager);
			this.fragments = fragments;
		}

		@Override
		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public final int getCount() {
			return fragments.size();
		}

		@Override
		public final CharSequence getPageTitle(int position) {
			// Uses the same channel name that setupChannels writes into the matching tab title.
			return fragments.get(position).channelItem.name;
		}
	}

	/**
	 * Both colours stay 0 until loadChannels reads them from resources, so recolouring before then
	 * sets the text colour to 0.
	 */
	private int selectedTabColor = 0x0;
	private int normalTabColor = 0x0;

	/**
	 * The colours are read before the request starts, so they are already set when tabs are
	 * recoloured after the response.
	 */
	@AfterViews
	protected final void loadChannels() {
		this.selectedTabColor = getResources().getColor(R.color.discover_live_fragment_selected_tab_color);
		this.normalTabColor = getResources().getColor(R.color.discover_live_fragment_normal_tab_color);
		this.pageIndicator.setFades(false);
		// The request sends an empty JSON object as parameters.
		AssetUriUtils.request("live/discoverChannel", new JSONObject(), new DiscoverLiveLoadCallback(new DiscoverLiveRequest(),
				new ChannelLoadListener(this))).load();
	}

	/**
	 * Maps the four tab views to pages 0–3 by moving the indicator; clicks from any other view id
	 * are ignored.
	 */
	@Click
	public final void onTabClick(View v) {
		switch (v.getId()) {
			case R.id.tab1:
				this.pageIndicator.setCurrentItem(0);
				break;
			case R.id.tab2:
				this.pageIndicator.setCurrentItem(1);
				break;
			case R.id.tab3:
				this.pageIndicator.setCurrentItem(2);
				break;
			case R.id.tab4:
				this.pageIndicator.setCurrentItem(3);
				break;
			default:
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		return inflateLayout(R.layout.discover_live_fragment, inflater, container);
	}

	/**
	 * For example, pos 2 gives tab 3 the selected colour and the other tabs the normal one; a pos
	 * outside 0–3 leaves all four normal.
	 */
	private void updateSelectedTab(int pos) {
		this.tab1Title.setTextColor(tabColorFor(pos == 0));
		this.tab2Title.setTextColor(tabColorFor(pos == 1));
		this.tab3Title.setTextColor(tabColorFor(pos == 2));
		this.tab4Title.setTextColor(tabColorFor(pos == 3));
		// The titles are recoloured before this try, so a failed refresh still leaves the new
		// colours in place.
		try {
			refreshCurrentPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Chooses the page by the pager's current item, not by the pos passed to updateSelectedTab. A
	 * null list or an out-of-range index throws to the caller.
	 */
	private void refreshCurrentPage() throws Exception {
		DiscoverLiveDetailFragment detailFragment = this.detailFragments
				.get(this.viewPager.getCurrentItem());
		detailFragment.refreshData();
		// If parsing fails, refreshData has already run and lastPageId keeps its previous value.
		try {
			this.lastPageId = detailFragment.parsePageId();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int tabColorFor(boolean selected) {
		return selected ? this.selectedTabColor : this.normalTabColor;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the last refreshed page with false as the second argument, and only when an id
		// was recorded.
		if (!TextUtils.isEmpty(this.lastPageId)) {
			this.reportPage(this.lastPageId, false);
		}
	}
}
