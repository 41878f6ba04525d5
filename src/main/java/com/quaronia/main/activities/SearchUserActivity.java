/*
 * Swaps two fragments in the R.id.fl container. Once views are bound it shows a MyFansFragment,
 * and showSearchFragment replaces it with a SearchUserFragment. Each fragment is built on first
 * use, and the same instance is reused on later calls.
 */
package com.quaronia.main.activities;

import com.quaronia.main.R;
import com.quaronia.main.story.fragments.MyFansFragment;
import com.quaronia.main.story.fragments.MyFansFragment_;
import com.quaronia.main.story.fragments.SearchUserFragment;
import com.quaronia.main.story.fragments.SearchUserFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity
public class SearchUserActivity extends BaseActivity{

	private MyFansFragment myFansFragment;
	private SearchUserFragment searchUserFragment;
	
	@AfterViews
	public final void initViews(){
		if(myFansFragment==null){
			myFansFragment=MyFansFragment_.builder().build();
		}
		this.replaceFragment(R.id.fl,myFansFragment);
	}
	
	public final void showSearchFragment(){
		if(searchUserFragment==null){
			searchUserFragment=SearchUserFragment_.builder().build();
		}
		this.replaceFragment(R.id.fl,searchUserFragment);
	}
	
}
