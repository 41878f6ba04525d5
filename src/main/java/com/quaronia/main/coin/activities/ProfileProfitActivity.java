/*
 * Activity that switches among three fragments held in fragmentMap under keys 0 to 2, showing one
 * and hiding the others in a single transaction. Back from page 1 or 2 returns to page 0, and only
 * page 0 lets back close the activity. fragmentMap must be filled before gotoFragment runs.
 */
package com.quaronia.main.coin.activities;

import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.coin.data.ProfitInfo;

import java.util.HashMap;

import org.androidannotations.annotations.EActivity;

import androidx.fragment.app.FragmentTransaction;
import unnamed.ProfileProfitListener;

@EActivity
public class ProfileProfitActivity extends BaseActivity {
	
	private int currentPage = 0;
	
	HashMap<Integer, Fragment> fragmentMap;
	
	ProfitActivityListener profitListener = new ProfileProfitListener(this);
	
	public interface ProfitActivityListener {
		public void onProfitInfoLoaded(ProfitInfo info);
		public void onReturnRequested();
		public void onWithdrawRequested();
	}

	public static HashMap getFragmentMap(final ProfileProfitActivity receiver) {
		return receiver.fragmentMap;
	}
	
	/**
	 * Pages outside 0 to 2 are ignored. A fragment is added to fragment_container the first time
	 * and only shown after that, so a hidden fragment keeps its state.
	 */
	public void gotoFragment(int page) {
		if (page >= 0 && page <= 2) {
			currentPage = page;
			
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
			
			Fragment currentFragment = fragmentMap.get(page);
			if (currentFragment.isAdded()) {
				transaction.show(currentFragment);
			}
			else {
				transaction.add(R.id.fragment_container, currentFragment);
			}
			
			for (Fragment fragment : fragmentMap.values()) {
				if (fragment != currentFragment && fragment.isAdded()) {
					transaction.hide(fragment);
				}
			}
			
			transaction.commit();
		}
	}
	
	@Override
	public void onBackPressed() {
		switch (currentPage) {
			case 0:
				super.onBackPressed();
				break;
			case 1:
			case 2:
				gotoFragment(0);
				break;
		}
	}
}
