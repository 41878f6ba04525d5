package com.quaronia.main.story.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import unnamed.ActivityLifecycleHelper;
import unnamed.DensityUtil;
import unnamed.FileCacheUtils;
import unnamed.GuideClickListener;
import unnamed.GuideCoverClickListener;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Inflates the layout, binds the fields of ViewNicerStoryGuideView and attaches click listeners.
 * Create it with build() or by XML inflation.
 */
public final class ViewNicerStoryGuideView_ extends ViewNicerStoryGuideView implements ViewFinder, ViewChangeListener {


	private boolean inflated = false;

	private final ActivityLifecycleHelper hooks = new ActivityLifecycleHelper();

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
	 * A view built in code never gets onFinishInflate from the framework. Without this call no
	 * layout is inflated and every field stays null.
	 */
	public static ViewNicerStoryGuideView build(Context context) {
		ViewNicerStoryGuideView_ instance = new ViewNicerStoryGuideView_(context);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public final void onFinishInflate() {
        // The flag makes the layout inflate only once, even if build() and the framework both call
        // this.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_nicer_story_guide_view, this);
            hooks.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

	private void init_() {
		// Registers this view while hooks is current, then puts back the previous helper. This is
		// what lets hooks.notifyViewChanged in onFinishInflate reach onViewChanged.
		ActivityLifecycleHelper helper = ActivityLifecycleHelper.replace(hooks);
		ActivityLifecycleHelper.register((ViewChangeListener) this);
		ActivityLifecycleHelper.replace(helper);
	}

	@Override
	public final void onViewChanged(ViewFinder hasViews) {
		icon = (ImageView) hasViews.findViewById(R.id.icon);
		cover = (RemoteDraweeView) hasViews.findViewById(R.id.cover);
		titleText = (TextView) hasViews.findViewById(R.id.title_text);
		badge = (ImageView) hasViews.findViewById(R.id.badge);
		container = (RelativeLayout) hasViews.findViewById(R.id.container);
		background = (RoundSquareBgView) hasViews.findViewById(R.id.background);

		hasViews.findViewById(R.id.bg);
		// The cover may be absent from the layout. In that case only the whole-view click listener
		// is attached.
		if (cover != null) {
			cover.setOnClickListener(new GuideCoverClickListener(this));
		}
		setOnClickListener(new GuideClickListener(this));

		// The arrow offset depends on the text width of the current language
		if (!TextUtils.isEmpty(FileCacheUtils.getLanguage()) && FileCacheUtils.getLanguage().equals("en")) {
			// The width is 168dp for "en" and 180dp otherwise. setData uses only half of it.
			arrowWidth = DensityUtil.dp2px(168.0F);
			DensityUtil.dp2px(89.0F);
		} else {
			arrowWidth = DensityUtil.dp2px(180.0F);
			DensityUtil.dp2px(82.0F);
		}
	}

}
