package com.quaronia.main.publish.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;
import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Binds views and the builder for MultiImageDetailDialog. Only builder args become fragment
 * arguments; picInfos, alpha and the listener are plain fields.
 */
public final class MultiImageDetailDialog_
  extends MultiImageDetailDialog
  implements ViewFinder, ViewChangeListener
{

  private View rootView_;
  private final ViewChangeNotifier viewChangeHelper = new ViewChangeNotifier();

  @Override
  public void onViewChanged(ViewFinder ___finder) {
    // Runs after onViewCreated; initViews needs both fields assigned first.
    rootLayout = ((RelativeLayout) ___finder.findViewById2(R.id.rl_root));
    recyclerView = ((NiceRecyclerView) ___finder.findViewById2(R.id.img_viewpager));
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap makes the registration in initListeners go to this instance's notifier. The
    // previous notifier is restored after super.onCreate.
    ViewChangeNotifier viewChangeHelper = ViewChangeNotifier.swapCurrent(this.viewChangeHelper);
    initListeners(savedInstanceState);
    super.onCreate(savedInstanceState);
    ViewChangeNotifier.swapCurrent(viewChangeHelper);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Fallback for when super creates no view.
    if (rootView_ == null) {
      rootView_ = inflater.inflate(R.layout.fragment_multi_image_detail_dialog, container, false);
    }
    return rootView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewChangeHelper.notifyViewChanged(this);
  }

  public static MultiImageDetailDialogBuilder builder() {
    return new MultiImageDetailDialogBuilder();
  }
  private void initListeners(Bundle savedInstanceState) {
    ViewChangeNotifier.registerOnViewChangedListener(this);
  }

  @Override
  @SuppressWarnings({
    "hiding",
    "unchecked"
  })
  public<T extends View> T findViewById2(int id) {
    // Returns null until onCreateView has run.
    return rootView_ == null ? null : ((T) rootView_.findViewById(id));
  }

  public static class MultiImageDetailDialogBuilder
    extends FragmentBuilder<MultiImageDetailDialogBuilder, MultiImageDetailDialog>
  {


    @Override
    public MultiImageDetailDialog build() {
      MultiImageDetailDialog_ fragment_ = new MultiImageDetailDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
