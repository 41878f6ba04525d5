package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import unnamed.EditPhotoFragmentClickListener1;
import unnamed.EditPhotoFragmentClickListener2;
import unnamed.EditPhotoFragmentClickListener3;
import unnamed.EditPhotoFragmentClickListener4;
import unnamed.EditPhotoFragmentClickListener5;
import unnamed.ivs;
import unnamed.ivu;
import unnamed.ivv;
import unnamed.ivw;

public final class EditPhotoFragment_ extends EditPhotoFragment implements ivu,
    ivv {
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
		// No view exists before onCreateView or after onDestroyView, so null is returned then.
		if (rootView == null) {
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		return rootView;
	}

	@Override
	public final void onDestroyView() {
		// Dropped before super.onDestroyView so nothing finds views that are being torn down.
		rootView = null;
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Listeners are bound only once super.onViewCreated has finished and rootView is set.
		viewBinder.a((ivu) this);
	}

	/**
	 * Hands out a new builder per call.
	 */
	public static EditPhotoFragmentBuilder loadCurrentOperation() {
		return new EditPhotoFragmentBuilder();
	}

	@Override
	public final void a(final ivu finder) {
		View tempView;
		tempView = finder.findViewById(R.id.tvBtnAddWatermarkMask);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener1(
					this));
		}
		tempView = finder.findViewById(R.id.imgBtnStickerClose);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener2(
					this));
		}
		tempView = finder.findViewById(R.id.imgBtnFilterClose);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener3(
					this));
		}
		tempView = finder.findViewById(R.id.img_btn_ok);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener4(
					this));
		}
		tempView = finder.findViewById(R.id.img_btn_close);
		if (tempView != null) {
			tempView.setOnClickListener(new EditPhotoFragmentClickListener5(
					this));
		}
	}

	public static final class EditPhotoFragmentBuilder extends
			ivs<EditPhotoFragmentBuilder, EditPhotoFragment> {

		@Override
		public final EditPhotoFragment a() {
			// Arguments are set on a fresh instance before it is ever attached.
			EditPhotoFragment_ fragment_ = new EditPhotoFragment_();
			fragment_.setArguments(a);
			return fragment_;
		}
	}
}
