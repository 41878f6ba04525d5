/*
 * Extends PrivacyAgreeFragment to bind its views and supply a builder, using AndroidAnnotations
 * view helpers. During onCreate it swaps in its own OnViewChangedNotifier, so registering itself
 * as a listener lands on that notifier, and then it restores the previous one. onCreateView keeps
 * the root view returned by the superclass, and onViewCreated then fires the notifier. The
 * notifier calls onViewChanged, which looks up the title, content, icon and two button views by id
 * and calls initViews. The Builder creates instances that carry the collected arguments.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class PrivacyAgreeFragment_ extends PrivacyAgreeFragment
    implements HasViews, OnViewChangedListener {

  private View rootView;

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    final OnViewChangedNotifier oldNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);

    initHelper(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(oldNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView has stored a root view, so a lookup made too early leaves
    // the field null instead of throwing.
    return rootView == null ? null : (T) rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  private void initHelper(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewHelper.notifyViewChanged(this);
  }

  public static PrivacyAgreeFragment_.Builder builder() {
    return new PrivacyAgreeFragment_.Builder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    tvTitle = (TextView) hasViews.internalFindViewById(R.id.tv_title);
    tvContent = (TextView) hasViews.internalFindViewById(R.id.tv_content);
    icon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.icon);
    btnOk = (TextView) hasViews.internalFindViewById(R.id.btn_ok);
    btnCancel = (TextView) hasViews.internalFindViewById(R.id.btn_cancel);
    // initViews runs only after all five fields above are assigned, so it can use them.
    initViews();
  }

  public static class Builder extends FragmentBuilder<Builder, PrivacyAgreeFragment> {

    @Override
    public PrivacyAgreeFragment build() {
      return create();
    }

    public PrivacyAgreeFragment create() {
      PrivacyAgreeFragment_ obj = new PrivacyAgreeFragment_();
      obj.setArguments(args);
      return obj;
    }
  }
}
