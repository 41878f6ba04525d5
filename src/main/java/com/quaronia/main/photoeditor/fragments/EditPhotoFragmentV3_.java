package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.EditPhotoFragmentV3ClickListener1;
import unnamed.EditPhotoFragmentV3ClickListener2;
import unnamed.EditPhotoFragmentV3ClickListener3;
import unnamed.EditPhotoFragmentV3ClickListener4;
import unnamed.ivs;
import unnamed.ivu;
import unnamed.ivv;
import unnamed.ivw;

public final class EditPhotoFragmentV3_ extends EditPhotoFragmentV3
    implements ivu, ivv
{
  private View rootView;
  private final ivw viewBinder = new ivw();

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // registers this fragment for view callbacks while the base class is created
    ivw previousViewBinder = ivw.a(viewBinder);
    ivw.a((ivv) this);
    super.onCreate(savedInstanceState);
    ivw.a(previousViewBinder);
  }

  @Override
  public final View findViewById(int id) {
    // Returns null outside the onCreateView to onDestroyView window.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }

  @Override
  public final void onDestroyView() {
    // Reset first, so finds made during super.onDestroyView return null.
    rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding waits until after super.onViewCreated, when rootView already holds the inflated
    // view.
    viewBinder.a((ivu) this);
  }

  /**
   * Returns a new builder on every call.
   */
  public static EditPhotoFragmentV3Builder refreshCurrentOperation() {
    return new EditPhotoFragmentV3Builder();
  }

  @Override
  public final void a(final ivu finder) {
    View tempView;
    tempView = finder.findViewById(R.id.img_btn_ok);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener1(this));
    }
    tempView = finder.findViewById(R.id.img_btn_close);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener2(this));
    }
    tempView = finder.findViewById(R.id.imgBtnStickerClose);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener3(this));
    }
    tempView = finder.findViewById(R.id.imgBtnFilterClose);
    if (tempView != null) {
      tempView.setOnClickListener(new EditPhotoFragmentV3ClickListener4(this));
    }
  }

  public static final class EditPhotoFragmentV3Builder
      extends ivs<EditPhotoFragmentV3Builder, EditPhotoFragmentV3> {

    @Override
    public final EditPhotoFragmentV3 a() {
      // Arguments go onto the new instance before anyone can attach it.
      EditPhotoFragmentV3_ fragment_ = new EditPhotoFragmentV3_();
      fragment_.setArguments(a);
      return fragment_;
    }
  }
}
