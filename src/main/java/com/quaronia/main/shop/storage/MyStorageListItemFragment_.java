/*
 * Subclass of MyStorageListItemFragment that reads its tab from the arguments and binds its views
 * through AndroidAnnotations. onCreate registers the fragment with its own OnViewChangedNotifier,
 * swapped in only for that call, and reads the "tabBean" Parcelable argument. onCreateView keeps
 * the root view; onViewCreated then fires notifyViewChanged, so onViewChanged looks up the views
 * inside that root, wires the bottom bar click to onBottomAction and runs initViews. The builder
 * creates instances carrying the tab as that argument.
 */
package com.quaronia.main.shop.storage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.MyStorageListData;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class MyStorageListItemFragment_
  extends MyStorageListItemFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Root returned by onCreateView; every view lookup searches only this tree.
   */
  private View rootView;
  private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

  /**
   * Must run while injectionHelper is the current notifier; savedInstanceState is not used.
   */
  private void bindAndReadArguments(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  public static FragmentIntentBuilder builder()
  {
    return new FragmentIntentBuilder();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups made before onCreateView has returned find nothing.
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is put back after super.onCreate, so registration during this call
    // goes only to this fragment's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injectionHelper);
    bindAndReadArguments(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Assigned only after the superclass returns, so lookups made inside the superclass
    // onCreateView return null.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView;
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    this.storageApplyLayout = ((LinearLayout)viewFinder.internalFindViewById(R.id.ll_storage_apply));
    this.bottomTipText = ((TextView)viewFinder.internalFindViewById(R.id.tv_bottom_tip));
    // Kept as a plain View, since only its visibility is changed.
    this.bottomDivider = viewFinder.internalFindViewById(R.id.bottom_divider_line);
    this.arrowIcon = ((ImageView)viewFinder.internalFindViewById(R.id.iv_arrow));
    this.topTipsOrderText = ((TextView)viewFinder.internalFindViewById(R.id.tv_top_tips_order));
    this.topTipsContentText = ((NiceEmojiTextView)viewFinder.internalFindViewById(R.id.tv_top_tips_content));
    this.orderSfLayout = ((RelativeLayout)viewFinder.internalFindViewById(R.id.rl_order_sf));
    // The null check lets a layout without the bar skip the click wiring instead of throwing here.
    if (this.storageApplyLayout != null)
    {
      this.storageApplyLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          MyStorageListItemFragment_.this.onBottomAction();
        }
      });
    }
    // initViews runs only after every field above has been looked up; it still uses
    // storageApplyLayout even when that lookup returned null.
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the superclass so that rootView is set when the lookups run.
    this.injectionHelper.notifyViewChanged(this);
  }

  private void readArguments()
  {
    Bundle arguments = getArguments();
    // tabBean is set only when the argument exists; without it, loadData and createEmptyView have
    // no tab to use.
    if ((arguments != null) && (arguments.containsKey("tabBean")))
      this.tabBean = (MyStorageListData.TabBean) arguments.getParcelable("tabBean");
  }

  public static class FragmentIntentBuilder extends FragmentBuilder<FragmentIntentBuilder, MyStorageListItemFragment>
  {
    @Override
    public MyStorageListItemFragment build()
    {
      return createFragment();
    }

    public MyStorageListItemFragment createFragment()
    {
      MyStorageListItemFragment_ fragment = new MyStorageListItemFragment_();
      // The fragment receives the builder's own args bundle, which holds whatever tabBean put
      // there.
      fragment.setArguments(this.args);
      return fragment;
    }

    public MyStorageListItemFragment_.FragmentIntentBuilder tabBean(MyStorageListData.TabBean tabBean)
    {
      // Stored under the same "tabBean" key that readArguments reads.
      this.args.putParcelable("tabBean", tabBean);
      return this;
    }
  }
}
