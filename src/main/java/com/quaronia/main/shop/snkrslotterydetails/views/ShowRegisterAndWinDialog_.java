/*
 * Binds ShowRegisterAndWinDialog to the dialog_snkrs_register_win layout and to its arguments.
 * onCreate loads the list under "data" and the title under "titleStr". onViewCreated then fires
 * the notifier, whose callback finds the title TextView and the RecyclerView and calls afterViews.
 * FragmentBuilder_ stores values under those same two keys, so the builder and loadArguments must
 * agree on them.
 */
package com.quaronia.main.shop.snkrslotterydetails.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.snkrslotterydetails.bean.ListBean;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShowRegisterAndWinDialog_
  extends ShowRegisterAndWinDialog
  implements HasViews, OnViewChangedListener
{

  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The notifier is replaced only while init_ registers this fragment as a listener, and the
    // earlier notifier is put back afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // A view returned by the parent class takes precedence; the layout is inflated only when none
    // is returned.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.dialog_snkrs_register_win, container, false);
    }
    return contentView_;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged once the view exists, which binds the views and runs afterViews.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static ShowRegisterAndWinDialog_.FragmentBuilder_ builder() {
    return new ShowRegisterAndWinDialog_.FragmentBuilder_();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return contentView_.findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    titleText = hasViews.internalFindViewById(R.id.dialog_title);
    recyclerView = hasViews.internalFindViewById(R.id.rv);
    afterViews();
  }

  private void loadArguments() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("data")) {
        // The cast is unchecked, so any serializable list stored under "data" is assumed to hold
        // ListBean items.
        listData = ((ArrayList<ListBean> ) args_.getSerializable("data"));
      }
      // A missing title argument leaves title null.
      if (args_.containsKey("titleStr")) {
        title = args_.getString("titleStr");
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, ShowRegisterAndWinDialog>
  {

    @Override
    public ShowRegisterAndWinDialog build() {
      return create();
    }

    public ShowRegisterAndWinDialog create() {
      ShowRegisterAndWinDialog_ fragment_ = new ShowRegisterAndWinDialog_();
      // Arguments set here are read back by loadArguments during onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ withListData(ArrayList<ListBean> listData) {
      args.putSerializable("data", listData);
      return this;
    }

    public FragmentBuilder_ withTitle(String titleStr) {
      args.putString("titleStr", titleStr);
      return this;
    }
  }
}
