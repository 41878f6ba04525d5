package com.quaronia.main.shop.snkrslotterydetails.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;
import com.quaronia.main.shop.snkrslotterydetails.bean.ListBean;

import java.util.ArrayList;

import unnamed.FragmentBuilderBase;
import unnamed.ViewChangeNotifier;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

public final class ShowRegisterAndWinDialog_
  extends ShowRegisterAndWinDialog
  implements ViewFinder, ViewChangedListener
{

  private View contentView_;
  private final ViewChangeNotifier onViewChangedNotifier_ = new ViewChangeNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapped in only around init_ and the superclass onCreate, so this instance registers on its
    // own notifier. The previous notifier is restored afterwards.
    ViewChangeNotifier previousNotifier = ViewChangeNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    ViewChangeNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to dialog_snkrs_register_win when the superclass supplies no view.
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.dialog_snkrs_register_win, container, false);
    }
    return contentView_;
  }

  private void init_(Bundle savedInstanceState) {
    ViewChangeNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binds the title and list views, then calls afterViews, once the view tree exists.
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
  public void onViewChanged(ViewFinder hasViews) {
    titleText = hasViews.internalFindViewById(R.id.dialog_title);
    recyclerView = hasViews.internalFindViewById(R.id.rv);
    afterViews();
  }

  /**
   * Both keys are optional. An absent key leaves its field null.
   */
  private void loadArguments() {
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("data")) {
        listData = ((ArrayList<ListBean> ) args_.getSerializable("data"));
      }
      if (args_.containsKey("titleStr")) {
        title = args_.getString("titleStr");
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilderBase
  {

    @Override
    public Object build() {
      return create();
    }

    public ShowRegisterAndWinDialog create() {
      ShowRegisterAndWinDialog_ fragment_ = new ShowRegisterAndWinDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ withListData(ArrayList<ListBean> listData) {
      // The key "data" must match the one read in loadArguments, or the list arrives null.
      args.putSerializable("data", listData);
      return this;
    }

    public FragmentBuilder_ withTitle(String titleStr) {
      // The key "titleStr" must match the one read in loadArguments, or the title stays null.
      args.putString("titleStr", titleStr);
      return this;
    }
  }
}
