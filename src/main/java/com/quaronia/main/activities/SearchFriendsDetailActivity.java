/*
 * Opens a friend-search screen for the search type passed in the intent. A Weibo search needs a
 * saved Weibo token; without one the user is sent to bind an account and this screen closes. Every
 * other type gets a generic search fragment that receives the type as its "pageType" argument. The
 * chosen fragment goes into the container layout, and the title is looked up from the same type.
 */
package com.quaronia.main.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quaronia.main.R;
import com.quaronia.main.fragments.SearchFriendsFragment;
import com.quaronia.main.fragments.SearchWeiboFriendsFragment;
import com.quaronia.main.helpers.listeners.UserListener;
import com.quaronia.main.settings.activities.BindWeiboAccountActivity;
import com.quaronia.utils.storage.LocalDataPrvdr;

public class SearchFriendsDetailActivity extends TitledActivity implements UserListener{

	/**
	 * Holds whichever fragment the two factory methods last built; each factory assigns it as well
	 * as returning it.
	 */
	private Fragment currentFragment;
	private SearchType searchType;

	/**
	 * Each constant carries a lowercase string in value, but fragments and the intent pass the
	 * constant itself, not that string.
	 */
	public enum SearchType {
		WEIBO("weibo"),
		INSTAGRAM("instagram"),
		RECOMMEND("recommend"),
		LASTEST("lastest"),
		PHONE("phone"),
		HOT("hot");
		public String value;
		SearchType(String value) {
			this.value = value;
		}
	}

	private Fragment createFriendsFragment(SearchType searchType) {
		currentFragment = new SearchFriendsFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("pageType", searchType);
		currentFragment.setArguments(bundle);
		return currentFragment;

	}
	
	private Fragment createWeiboFriendsFragment() {
		Intent intent = getIntent();
		Bundle bundle;
		// A missing extra defaults to true, and the value is handed on under a different key,
		// "isShowFollowFriends".
		boolean isShowFollowFriends = intent.getBooleanExtra("isShowSearchFriends", true);
		currentFragment = new SearchWeiboFriendsFragment();
		bundle = new Bundle();
		bundle.putBoolean("isShowFollowFriends", isShowFollowFriends);
		currentFragment.setArguments(bundle);
		return currentFragment;
	}
	
	/**
	 * PHONE has no branch of its own, so it gets an empty title, as a null type does.
	 */
	private String getTitleFor(SearchType netType) {
		if (netType == SearchType.WEIBO) {
			return getString(R.string.add_friends_weibo_friends);
		} 
		else if(netType == SearchType.RECOMMEND){
			return getString(R.string.add_friends_recommend);	
		}else if(netType == SearchType.HOT){
			return getString(R.string.add_friends_nearby);	
		}else if(netType == SearchType.LASTEST){
			return getString(R.string.add_friends_new_user);
		}
		else if(netType == SearchType.INSTAGRAM){
			return getString(R.string.instagram);
		}
		else{		
			return "";
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fragment_container);
		try {
			// A missing extra yields null, which falls to the generic fragment and an empty title.
			searchType = (SearchType) getIntent().getSerializableExtra("searchType");
			if (searchType == SearchType.WEIBO) {
				if (LocalDataPrvdr.get("weibo_token").isEmpty()) {
					Intent startActivity = new Intent(this, BindWeiboAccountActivity.class);
					this.startActivity(startActivity);
					finish();
					// Returning here skips the fragment transaction, since the screen is already
					// finishing.
					return;
				}else{
					currentFragment = createWeiboFriendsFragment();
				}
			} else {
				currentFragment = createFriendsFragment(searchType);
			}
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.fragment, currentFragment);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
			super.setCenterTitle(getTitleFor(searchType));
		} catch (Exception e) {
			// Any exception is only printed, so a failure before commit leaves the empty container
			// on screen.
			e.printStackTrace();
		}
	}

	public SearchType getSearchType() {
		return searchType;
	}
}
