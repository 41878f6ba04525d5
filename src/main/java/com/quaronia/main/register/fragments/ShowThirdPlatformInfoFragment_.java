/*
 * Subclass that fills the fragment's fields from its arguments bundle in onCreate, keeps the
 * inflated root view, and binds the views once the view exists. FragmentBuilder writes the avatar,
 * name and showOriginalAvatar arguments under the same keys that onCreate reads. build returns
 * this subclass with those arguments set.
 */
package com.quaronia.main.register.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class ShowThirdPlatformInfoFragment_
  extends ShowThirdPlatformInfoFragment
  implements HasViews,
  OnViewChangedListener
{

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  private View rootView;

  @Override
  public final void onCreate(Bundle bundle) {

    // Registers this fragment for view-changed notice before super.onCreate and restores the
    // previous notifier after it, so during creation listeners are collected by this fragment's
    // own notifier.
    OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);

    Bundle args = getArguments();
    // Absent keys leave the fields at their defaults: null for the Uri and the name, and false for
    // showOriginalAvatar.
    if (args != null) {
      if (args.containsKey("avatar")) {
        super.avatarUri = ((Uri) args.getParcelable("avatar"));
      }
      if (args.containsKey("name")) {
        super.userName = args.getString("name");
      }

      if (args.containsKey("showOriginalAvatar")) {
        super.showOriginalAvatar = args.getBoolean("showOriginalAvatar");
      }
    }

    super.onCreate(bundle);
    OnViewChangedNotifier.replaceNotifier(previousHelper);
  }

  @Override
  public final View internalFindViewById(int i) {
    // Before onCreateView, or after onDestroyView, there is no root view, so lookups return null.
    if (rootView == null) {
      return null;
    }
    else {
      return rootView.findViewById(i);
    }
  }

  @Override
  public final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
    rootView = super.onCreateView(layoutinflater, viewgroup, bundle);
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // Cleared before the superclass teardown, so later lookups return null instead of views from a
    // discarded layout.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Each new view triggers onViewChanged, which binds the two views again and runs setupViews
    // again.
    viewHelper.notifyViewChanged(this);
  }

  public static ShowThirdPlatformInfoFragment_.FragmentBuilder builder() {
    return new ShowThirdPlatformInfoFragment_.FragmentBuilder();
  }

  @Override
  public final void onViewChanged(HasViews viewfinder) {
    nameView = ((TextView) viewfinder.internalFindViewById(2131559521));
    avatarView = ((SquareDraweeView) viewfinder.internalFindViewById(2131558972));
    setupViews();
  }

  public static final class FragmentBuilder
    extends org.androidannotations.api.builder.FragmentBuilder<ShowThirdPlatformInfoFragment_.FragmentBuilder, ShowThirdPlatformInfoFragment> {

    public final ShowThirdPlatformInfoFragment build() {
      ShowThirdPlatformInfoFragment_ showthirdplatforminfofragment_ = new ShowThirdPlatformInfoFragment_();
      // The arguments are attached here, before the fragment is added, and onCreate reads them
      // back later.
      showthirdplatforminfofragment_.setArguments(args);
      return showthirdplatforminfofragment_;
    }

    public final ShowThirdPlatformInfoFragment_.FragmentBuilder withAvatar(Uri uri) {
      args.putParcelable("avatar", uri);
      return this;
    }
    
    public final ShowThirdPlatformInfoFragment_.FragmentBuilder withName(String s) {
      args.putString("name", s);
      return this;
    }
    
    public final ShowThirdPlatformInfoFragment_.FragmentBuilder withShowOriginalAvatar(boolean flag) {
      args.putBoolean("showOriginalAvatar", flag);
      return this;
    }
  }
}
