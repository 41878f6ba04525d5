/*
 * Hosts a three-step withdraw flow in one container, switching among a detail page (0), an apply
 * page (1) and a result page (2) by showing one fragment and hiding the rest. Each fragment
 * receives the shared WithdrawCallback and moves the flow by calling it; showApply and showResult
 * hand data to their target fragment before showing it. initViews must run before any callback
 * fires, since it clears fragments restored into the container, builds the three fragments and
 * opens page 0. Pressing back on page 1 or 2 returns to page 0.
 */
package com.quaronia.main.activities;

import androidx.fragment.app.Fragment;
import android.util.SparseArray;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.QAWithdraw;
import com.quaronia.main.fragments.QAWithdrawApplyFragment;
import com.quaronia.main.fragments.QAWithdrawApplyFragment_;
import com.quaronia.main.fragments.QAWithdrawDetailFragment;
import com.quaronia.main.fragments.QAWithdrawDetailFragment_;
import com.quaronia.main.fragments.QAWithdrawResultFragment;
import com.quaronia.main.fragments.QAWithdrawResultFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

import unnamed.ErrorLogger;
import androidx.fragment.app.FragmentTransaction;

@EActivity
public class QAWithdrawActivity
  extends BaseActivity
{
  /**
   * Keyed 0 to 2 by page number; the loop in showFragment relies on these keys being equal to
   * their indices.
   */
  private SparseArray<Fragment> fragments;
  /**
   * The page currently shown; onBackPressed uses it to decide whether to leave the activity or
   * return to page 0.
   */
  private int currentPage = 0;
  private WithdrawCallback callback = new WithdrawCallback()
  {
    @Override
    public void showApply(QAWithdraw withdraw, boolean flag)
    {
      ((QAWithdrawApplyFragment)QAWithdrawActivity.this.fragments.get(1)).setWithdraw(withdraw, flag);
      QAWithdrawActivity.this.showFragment(1);
    }
    
    @Override
    public void showResult(boolean success, String message)
    {
      ((QAWithdrawResultFragment)QAWithdrawActivity.this.fragments.get(2)).setWithdraw(success, message);
      QAWithdrawActivity.this.showFragment(2);
    }
    
    @Override
    public void showDetail()
    {
      QAWithdrawActivity.this.showFragment(0);
    }
  };
  
  @AfterViews
  protected void initViews()
  {
    setupWhiteStatusBar(getWindow().getDecorView());
    // Fragments that the FragmentManager restored into R.id.fragment are removed before fresh ones
    // are created, so a recreated activity does not show old copies beneath the new pages.
    removeRestoredFragments();
    createFragments();
    showFragment(0);
  }
  
  private void removeRestoredFragments()
  {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    for (Fragment restored : getSupportFragmentManager().getFragments()) {
      if (restored.getId() == R.id.fragment) {
        transaction.remove(restored);
      }
    }
    transaction.commit();
  }
  
  private void showFragment(int page)
  {
    // A page outside 0..2 is ignored without changing currentPage.
    if ((page < 0) || (page > 2)) {
      return;
    }
    try
    {
      this.currentPage = page;
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
      Fragment target = this.fragments.get(page);
      // A page is added on its first visit and merely shown on later visits, so each fragment
      // keeps its state across switches instead of being recreated.
      if (target.isAdded()) {
        transaction.show(target);
      } else {
        transaction.add(R.id.fragment, target);
      }
      // Hides every other page already in the container; with keys 0, 1 and 2, get(i) visits all
      // three.
      for (int i = this.fragments.size() - 1; i >= 0; i--)
      {
        Fragment other = this.fragments.get(i);
        if ((other != target) && (other.isAdded())) {
          transaction.hide(other);
        }
      }
      transaction.commit();
    }
    catch (Exception e)
    {
      // A failed transaction is logged and the activity keeps running.
      ErrorLogger.log(e);
    }
  }
  
  private void createFragments()
  {
    this.fragments = new SparseArray<>(3);
    QAWithdrawDetailFragment detailFragment = QAWithdrawDetailFragment_.builder().build();
    detailFragment.setWithdrawCallback(this.callback);
    this.fragments.put(0, detailFragment);
    QAWithdrawApplyFragment applyFragment = QAWithdrawApplyFragment_.builder().build();
    applyFragment.setWithdrawCallback(this.callback);
    this.fragments.put(1, applyFragment);
    QAWithdrawResultFragment resultFragment = QAWithdrawResultFragment_.builder().build();
    resultFragment.setWithdrawCallback(this.callback);
    this.fragments.put(2, resultFragment);
  }
  
  @Override
  public void onBackPressed()
  {
    switch (this.currentPage)
    {
    // Only page 0 closes the activity; the inner pages step back to the detail page.
    case 0: 
      super.onBackPressed();
      break;
    case 1: 
    case 2: 
      showFragment(0);
      break;
    default: 
      break;
    }
  }
  
  public static abstract interface WithdrawCallback
  {
    public abstract void showApply(QAWithdraw withdraw, boolean flag);
    
    public abstract void showDetail();
    
    public abstract void showResult(boolean success, String message);
  }
}
