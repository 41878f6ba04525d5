/*
 * Subclass that wires the dialog's annotated members. It inflates
 * fragment_multi_image_detail_dialog, looks up the root layout and the list, and calls initViews
 * once they are found. onCreate registers it on its own notifier, onCreateView inflates the
 * layout, and onViewCreated fires that notifier, which runs onViewChanged. The nested builder is
 * how the show helpers obtain instances.
 */
package com.quaronia.main.publish.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

public final class MultiImageDetailDialog_
  extends MultiImageDetailDialog
  implements HasViews, OnViewChangedListener
{

  private View rootView_;
  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  @Override
  public void onViewChanged(HasViews ___finder) {
    rootLayout = ((RelativeLayout) ___finder.internalFindViewById(R.id.rl_root));
    recyclerView = ((NiceRecyclerView) ___finder.internalFindViewById(R.id.img_viewpager));
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's notifier so initListeners registers on it, then restores the
    // previous notifier after super.onCreate.
    OnViewChangedNotifier viewChangeHelper = OnViewChangedNotifier.replaceNotifier(this.viewChangeHelper);
    initListeners(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Falls back to inflating the layout when the parent returns no view.
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_multi_image_detail_dialog, container, false);
    }
    return rootView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs onViewChanged, so the views are bound and initViews runs only after the view exists.
    viewChangeHelper.notifyViewChanged(this);
  }

  public static MultiImageDetailDialogBuilder builder() {
    return new MultiImageDetailDialogBuilder();
  }
  private void initListeners(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  @SuppressWarnings({
    "hiding",
    "unchecked"
  })
  public<T extends View> T internalFindViewById(int id) {
    // Returns null until onCreateView has stored the root view.
    return rootView_ == null ? null : ((T) rootView_.findViewById(id));
  }

  public static class MultiImageDetailDialogBuilder
    extends FragmentBuilder<MultiImageDetailDialogBuilder, MultiImageDetailDialog>
  {


    @Override
    public MultiImageDetailDialog build() {
      // Carries the builder's argument bundle into the new fragment.
      MultiImageDetailDialog_ fragment_ = new MultiImageDetailDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
