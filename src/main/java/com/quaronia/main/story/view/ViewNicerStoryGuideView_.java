/*
 * Concrete subclass that loads R.layout.view_nicer_story_guide_view into itself, fills the
 * parent's @ViewById fields by id, attaches click listeners and picks arrowWidth from the cached
 * language. Each constructor registers the instance with its own notifier; inflation in
 * onFinishInflate fires that notifier, which calls onViewChanged to do the binding. build() is for
 * creating the view in code, where no layout inflater will call onFinishInflate.
 */
package com.quaronia.main.story.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.DensityUtil;
import unnamed.FileCacheUtils;
import unnamed.GuideClickListener;
import unnamed.GuideCoverClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import android.view.View;
import org.androidannotations.api.view.HasViews;

public final class ViewNicerStoryGuideView_ extends ViewNicerStoryGuideView implements HasViews, OnViewChangedListener {


	/**
	 * Guards onFinishInflate so the layout is added only once, even if both build() and an
	 * inflater call it.
	 */
	private boolean inflated = false;

	private final OnViewChangedNotifier hooks = new OnViewChangedNotifier();

	public ViewNicerStoryGuideView_(Context context) {
		super(context);
		init_();
	}
	public ViewNicerStoryGuideView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}
	public ViewNicerStoryGuideView_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init_();
	}

	/**
	 * Calls onFinishInflate directly because a view made with new is never finished by an
	 * inflater; without it the fields stay null.
	 */
	public static ViewNicerStoryGuideView build(Context context) {
		ViewNicerStoryGuideView_ instance = new ViewNicerStoryGuideView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_nicer_story_guide_view, this);
            hooks.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

	/**
	 * Makes hooks the current notifier for a moment so the static register call adds this view to
	 * hooks, then restores the previous notifier so other views being built keep theirs.
	 */
	private void init_() {
		OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(hooks);
		OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
		OnViewChangedNotifier.replaceNotifier(helper);
	}

	@Override
	public final void onViewChanged(HasViews hasViews) {
		icon = (ImageView) hasViews.internalFindViewById(R.id.icon);
		cover = (RemoteDraweeView) hasViews.internalFindViewById(R.id.cover);
		titleText = (TextView) hasViews.internalFindViewById(R.id.title_text);
		badge = (ImageView) hasViews.internalFindViewById(R.id.badge);
		container = (RelativeLayout) hasViews.internalFindViewById(R.id.container);
		background = (RoundSquareBgView) hasViews.internalFindViewById(R.id.background);

		hasViews.internalFindViewById(R.id.bg);
		// The cover listener is attached only when the layout has a cover view.
		if (cover != null) {
			cover.setOnClickListener(new GuideCoverClickListener(this));
		}
		setOnClickListener(new GuideClickListener(this));

		// The arrow offset depends on the text width of the current language
		if (!TextUtils.isEmpty(FileCacheUtils.getLanguage()) && FileCacheUtils.getLanguage().equals("en")) {
			// setData reads this to offset the icon, so only setData calls made after binding use
			// it.
			arrowWidth = DensityUtil.dp2px(168.0F);
			DensityUtil.dp2px(89.0F);
		} else {
			arrowWidth = DensityUtil.dp2px(180.0F);
			DensityUtil.dp2px(82.0F);
		}
	}

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a view of the wrong type fails at the caller's cast.
        return (T) findViewById(id);
    }
}
