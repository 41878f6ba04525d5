package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import unnamed.FragmentBuilderBase;
import unnamed.ViewChangeNotifier;
import unnamed.ViewChangedListener;
import unnamed.ViewFinder;

public final class PrivacyAgreeFragment_ extends PrivacyAgreeFragment
    implements ViewFinder, ViewChangedListener {

  private View rootView;

  private final ViewChangeNotifier viewHelper = new ViewChangeNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    final ViewChangeNotifier oldNotifier = ViewChangeNotifier.replaceNotifier(viewHelper);

    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    ViewChangeNotifier.replaceNotifier(oldNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  private void initHelper(Bundle savedInstanceState) {
    ViewChangeNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewHelper.onViewChanged(this);
  }

  public static PrivacyAgreeFragment_.Builder builder() {
    return new PrivacyAgreeFragment_.Builder();
  }

  @Override
  public void onViewChanged(ViewFinder hasViews) {
    tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    tvContent = (TextView) hasViews.internalFindViewById(R.id.tv_content);
    icon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.icon);
    btnOk = (TextView) hasViews.internalFindViewById(R.id.btn_ok);
    btnCancel = (TextView) hasViews.internalFindViewById(R.id.btn_cancel);
    initViews();
  }

  public static class Builder extends FragmentBuilderBase {

    @Override
    public Object build() {
      return create();
    }

    public PrivacyAgreeFragment create() {
      PrivacyAgreeFragment_ obj = new PrivacyAgreeFragment_();
      obj.setArguments(args);
      return obj;
    }
  }
}
