/*
 * Wires the views and click handlers of PublishPhotoFragment through the AndroidAnnotations
 * HasViews and OnViewChangedNotifier API. In onCreate it makes its own notifier current, registers
 * itself on it, fills shareTargetNames from a string array and then puts the previous notifier
 * back. onCreateView keeps the root view, and onViewCreated fires the notifier, which calls
 * onViewChanged. onViewChanged looks up every view in that root, assigns the base-class fields,
 * attaches the click listeners and finally calls initViews. PublishPhotoBuilder creates instances
 * of this subclass, so the wiring runs for fragments that are built through it.
 */
package com.quaronia.main.photoeditor.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverIconLayout;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.views.ShowMultiPhotoViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishPhotoFragment_ extends PublishPhotoFragment implements HasViews, OnViewChangedListener {
	/**
	 * Root view returned by onCreateView; it stays null until then, so any lookup made earlier
	 * yields null.
	 */
	private View contentView_;
	/**
	 * Owned by this instance; onViewCreated fires it, and during onCreate it is the notifier that
	 * registrations go to.
	 */
	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes this instance's notifier the current one and returns the old one,
		// so the registration inside loadFilterNames lands on viewChangedNotifier_.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		// Runs before super.onCreate, so shareTargetNames is already set when the base onCreate
		// executes, and it runs while the swapped notifier is still current.
		loadFilterNames(savedInstanceState);
		super.onCreate(savedInstanceState);
		// Restores the previous notifier so registrations made by other code after this point do
		// not reach this fragment's notifier.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);

	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Returns null, not an exception, when no view exists yet; the cast to T is unchecked, so
		// a wrong target type fails only at the caller's assignment.
		return (contentView_ == null)?null:((T) contentView_.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Stores and returns the base-class view in one step, which gives internalFindViewById its
		// root.
		return contentView_ = super.onCreateView(inflater, container, savedInstanceState);
	}

	private void loadFilterNames(Bundle savedInstanceState) {
		// Requires the fragment to be attached to an activity, because getActivity() is
		// dereferenced directly.
		final Resources resources_ = getActivity().getResources();
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// shareTargetNames is filled from the camera_filter_name_raw array resource.
		shareTargetNames = resources_.getStringArray(R.array.camera_filter_name_raw);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Calls onViewChanged on each listener registered on this notifier, which here includes
		// this fragment.
		this.viewChangedNotifier_.notifyViewChanged(PublishPhotoFragment_.this);
	}

	public static PublishPhotoBuilder builder() {
		return new PublishPhotoBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Each field gets whatever the lookup returns, so an ID that is absent from the layout
		// leaves that field null.
		contentEdit = hasViews.internalFindViewById(R.id.publish_content_text);
		shareWeiboButton = hasViews.internalFindViewById(R.id.img_share_weibo);
		shareMomentsIcon = hasViews.internalFindViewById(R.id.img_share_wechat);
		shareQzoneButton = hasViews.internalFindViewById(R.id.img_share_qzone);
		shareFacebookIcon = hasViews.internalFindViewById(R.id.img_share_facebook);
		inputContainer = hasViews.internalFindViewById(R.id.wrapper_share_btns);
		saveDraftButton = hasViews.internalFindViewById(R.id.btn_save);
		actionButton = hasViews.internalFindViewById(R.id.publish_content_at);
		editOverlay = (RelativeLayout) hasViews.internalFindViewById(R.id.touch_mask);
		countText = (TextView) hasViews.internalFindViewById(R.id.tv_count);
		guideStub = (ViewStub) hasViews.internalFindViewById(R.id.guide_photo_publish);
		previewLayer = (RelativeLayout) hasViews.internalFindViewById(R.id.publish_preview_container);
		previewPager = (ShowMultiPhotoViewPager) hasViews.internalFindViewById(R.id.view_pager);
		pageIndicator = (CirclePageIndicator) hasViews.internalFindViewById(R.id.indicator);
		dragContainerHost = (FrameLayout) hasViews.internalFindViewById(R.id.drag_view_container);
		emptyView = hasViews.internalFindViewById(R.id.divider);
		scrollView = (PublishScrollView) hasViews.internalFindViewById(R.id.scroll_view);
		atFriendsLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.official_brands_follows_container);
		atFriendsIcons = (DiscoverIconLayout) hasViews.internalFindViewById(R.id.brand_avatars_layout);
		officialFollowCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_follow);
		rootView = (RelativeLayout) hasViews.internalFindViewById(R.id.pubish_photo_wrap);
		// These three views are kept only as locals, because they are needed just to attach click
		// listeners.
		View view_next_rl = hasViews.internalFindViewById(R.id.titlebar_next_rl);
		View textview_next_btn = hasViews.internalFindViewById(R.id.titlebar_next_btn);
		View textview_return = hasViews.internalFindViewById(R.id.tv_return);
		// Every listener is attached behind a null check, so a view missing from the layout simply
		// gets no handler instead of crashing.
		if (view_next_rl != null) {
			view_next_rl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onPublishClick();
				}
			});
		}
		if (textview_next_btn != null) {
			// Both the next row and the next button call the same publish handler.
			textview_next_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onPublishClick();
				}
			});
		}
		if (atFriendsLayout != null) {
			atFriendsLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onOfficialBrandsFollowsContainerClick();
				}
			});
		}
		if (textview_return != null) {
			textview_return.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onCancelClick();
				}
			});
		}
		if (actionButton != null) {
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onConnectUserClick();
				}
			});
		}
		if (shareMomentsIcon != null) {
			shareMomentsIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onMomentsClick();
				}
			});
		}
		if (shareWeiboButton != null) {
			shareWeiboButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onWeiboClick();
				}
			});
		}
		if (shareQzoneButton != null) {
			shareQzoneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onQzoneClick();
				}
			});
		}
		if (shareFacebookIcon != null) {
			shareFacebookIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onFacebookClick();
				}
			});
		}
		if (saveDraftButton != null) {
			saveDraftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.onSaveDraftClick();
				}
			});
		}
		if (editOverlay != null) {
			editOverlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PublishPhotoFragment_.this.hideEditOverlay();
				}
			});
		}
		// Called last, after every field is assigned and every listener is attached, so initViews
		// can use them all.
		initViews();
	}

	/**
	 * Fluent builder whose args Bundle comes from FragmentBuilder and becomes the new fragment's
	 * arguments.
	 */
	public static class PublishPhotoBuilder extends FragmentBuilder<PublishPhotoBuilder, PublishPhotoFragment> {
		@Override
		public PublishPhotoFragment build() {
			return newFragment();
		}

		public PublishPhotoFragment newFragment() {
			// Instantiates the subclass rather than the base class, so onCreate and onViewChanged
			// perform the wiring; the caller still sees PublishPhotoFragment.
			PublishPhotoFragment_ fragment_ = new PublishPhotoFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
