/*
 * Hosts one banner page chosen by the pageType extra. initViews swaps a fragment into the
 * container and titles the bar from pageTitle. When optionMenu is clearLocation, it also adds an
 * action button wired to the toolbar listener. The page extras are static fields, so all instances
 * share the latest values, and getFragment copies pagePath, pageParams and pageId into the
 * fragment arguments. setPageControlStatus can later show the close button and place a corner tag
 * built from JSON in the title bar.
 */
package com.quaronia.main.activities;

import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.location.core.LocationCenter;
import com.quaronia.main.fragments.BannerOneFragment;
import com.quaronia.main.fragments.BannerThreeFragment;
import com.quaronia.main.fragments.BannerTwoFragment_;
import com.quaronia.main.views.TitlebarView;
import com.quaronia.media.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.CornerClickListener;
import unnamed.DensityUtil;
import unnamed.DiscoverHost;
import unnamed.FileCacheUtils;
import unnamed.ToolbarClickListener;

@EActivity
public class BannerTypeActivity
		extends BaseActivity implements DiscoverHost {

	@ViewById
	protected TitlebarView titlebar;

	@ViewById
	protected ImageButton closeButton;

	/**
	 * Defaults to 3, the third banner fragment; -1 makes initViews skip the fragment entirely.
	 */
	@Extra
	protected static int pageType = 3;

	@Extra
	protected static String pageTitle = "";

	@Extra
	protected static String pageParams;

	@Extra
	public static String pagePath = "";

	@Extra
	protected static String optionMenu;

	@Extra
	protected static String pageId = "";

	private View.OnClickListener toolbarClickListener = new ToolbarClickListener(
			this);

	private static final String TAG = BannerTypeActivity.class.getSimpleName();

	/**
	 * Types 1 and 3 use newInstance with an empty bundle, and type 2 uses the builder; the bundle
	 * is filled afterwards and then set as the arguments. Any other type, or an exception, yields
	 * null. Example: type 2 gives a fragment whose arguments hold pagePath, pageParams and pageId.
	 */
	private static Fragment getFragment(int type) {
		Fragment f = null;
		try {
			Bundle bundle = new Bundle();
			switch (type) {
			case 1:
				f = BannerOneFragment.newInstance(bundle);
				break;
			case 2:
				f = BannerTwoFragment_.builder().build();
				break;
			case 3:
				f = BannerThreeFragment.newInstance(bundle);
				break;
			}
			bundle.putString("pagePath", pagePath);
			bundle.putString("pageParams", BannerTypeActivity.pageParams);
			bundle.putString("pageId", pageId);
			if (f != null) {
				f.setArguments(bundle);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return f;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// pagePath must already be loaded and non-null here, which is why extras are read before
		// this onCreate runs.
		if (pagePath.contains("near")) {
			LocationCenter.getInstance().getLocator().refresh();
		}
	}

	@AfterViews
	public void initViews() {
		if (pageType != -1) {
			Fragment fragment = BannerTypeActivity.getFragment(pageType);
			this.replaceFragment(R.id.fragment_container, fragment);
		}
		titlebar.setBtnTitle(pageTitle);
		// This check is null-safe: any optionMenu other than clearLocation disables the action
		// area.
		if (optionMenu != null && optionMenu.equals("clearLocation")) {
			titlebar.setBtnActionEnabled(true);
			// adds the clear-location button to the title bar's action area
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					DensityUtil.dp2px(50.0f), DensityUtil.dp2px(50.0f));
			buttonParams.gravity = Gravity.CENTER;
			ImageButton actionButton = new ImageButton(titlebar.getContext());
			actionButton.setBackgroundResource(R.drawable.banner_type_activity_background_resource);
			actionButton.setImageResource(R.drawable.banner_type_activity_image_resource);
			actionButton.setLayoutParams(buttonParams);
			actionButton.setOnClickListener(toolbarClickListener);
			titlebar.getActionContainer().addView(actionButton);
			ActionLogger
					.onActionEvent(this, "nearby_photo", null);
		} else {
			titlebar.setBtnActionEnabled(false);
		}
		setupWhiteStatusBar(titlebar);
	}

	/**
	 * When showClose is false, the close button's visibility is left unchanged rather than hidden.
	 * The corner tag is added only when extObject has a corner object. Its icon and title are each
	 * optional, and a missing title hides the label. A JSONException from a malformed corner
	 * propagates to the caller.
	 */
	public void setPageControlStatus(boolean showClose, JSONObject extObject)
			throws JSONException {
		if (showClose) {
			closeButton.setVisibility(showClose ? View.VISIBLE : View.GONE);
		}
		if (extObject != null && extObject.has("corner")) {
			JSONObject corner = extObject.getJSONObject("corner");
			View cornerTag = View.inflate(this, R.layout.item_corner_img, null);
			RelativeLayout.LayoutParams cornertaglp = new RelativeLayout.LayoutParams(
					DensityUtil.dp2px(50.0f), DensityUtil.dp2px(50.0f));
			cornertaglp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			cornerTag.setLayoutParams(cornertaglp);
			if (corner.has("icon")) {
				RemoteDraweeView image = (RemoteDraweeView) cornerTag
						.findViewById(R.id.icon);
				image.setUri(Uri.parse(corner.getString("icon")));
			}
			TextView label = (TextView) cornerTag.findViewById(R.id.label);
			if (corner.has("title")) {
				label.setText(String.valueOf(corner.getString("title")));
				label.setVisibility(View.VISIBLE);
			} else {
				label.setVisibility(View.GONE);
			}
			cornerTag.setOnClickListener(new CornerClickListener(this, corner));
			titlebar.setActionView(cornerTag);
		}
	}

	/**
	 * Uses the same 51.5f and 300 arguments as hideTitleBarAnimation; change both together.
	 */
	public void showTitleBarAnimation() {
		activityRef.get();
		FileCacheUtils.animateShow(titlebar, 51.5f, 300);
	}

	public void hideTitleBarAnimation() {
		activityRef.get();
		FileCacheUtils.animateHide(titlebar, 51.5f, 300);

	}
}
