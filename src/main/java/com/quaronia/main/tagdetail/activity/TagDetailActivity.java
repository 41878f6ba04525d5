/*
 * Hosts the tag detail screen: once views are bound it titles the bar with the tag name, builds a
 * detail fragment from the launch extras and places it, and gives the return and share buttons a
 * tinted pressed state. The fragment carries most of the screen; the activity offers it early
 * touches, reads its tag id and name, and drives sharing. Sharing runs in steps: onShare opens a
 * user picker for a result, onActivityResult stores the picked uid and sets a pending flag,
 * onResume shows the fragment's share dialog, and onPause clears the flag.
 */
package com.quaronia.main.tagdetail.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.utils.ImageUtils;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.activities.CommentConnectUserActivity_;
import com.quaronia.main.helpers.popups.ShareActionListener;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.fragment.TagDetailFragment;
import com.quaronia.main.tagdetail.fragment.TagDetailFragment_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fragment_tag_info_container)
public class TagDetailActivity extends BaseActivity implements ShareActionListener {
  public static final String TAG = "TagDetailActivity";
  @ViewById(R.id.title_txt)
  protected NiceEmojiTextView titleTxt;
  @ViewById(R.id.return_btn)
  protected ImageButton returnBtn;
  @ViewById(R.id.title_layout)
  protected RelativeLayout titleLayout;

  @Extra
  public long tagId;
  @Extra
  public String tagName;
  @Extra
  public String tagType;
  @Extra
  public long imgId;
  @Extra
  public long sid;
  @Extra
  public String tagSense;
  @Extra
  protected String extInfo;
  /**
   * Defaults to an empty string when the launch intent lacks this extra.
   */
  @Extra
  protected String preModuleId = "";

  @Extra
  protected boolean isTopic = false;

  @ViewById(R.id.share_btn)
  protected ImageButton shareBtn;

  /**
   * Uid chosen in the picker, read by onResume while shareResultPending is set.
   */
  private String sharedUid;
  private TagDetailFragment tagDetailFragment;
  /**
   * True from a successful picker result until the next onPause.
   */
  private boolean shareResultPending;

  @AfterViews
  protected void setupViews() {
    setupWhiteStatusBar(this.titleLayout);
    this.titleTxt.setText(this.tagName);
    // Every extra is passed through to the fragment; preModuleId travels as its module id.
    this.tagDetailFragment = TagDetailFragment_.builder().
        tagId(this.tagId).
        tagName(this.tagName).
        tagType(this.tagType).
        tagSense(this.tagSense).
        extInfo(this.extInfo).
        setModuleId(this.preModuleId).
        imgId(this.imgId).
        sid(this.sid).
        isTopic(this.isTopic).
        build();

    replaceFragment(R.id.fragment, tagDetailFragment);
    Drawable sourceDrawable = ImageUtils.getTintedDrawableDefaultMode(this,
        R.drawable.common_return_arrow_icon,
        R.color.pressed_color);
    Drawable normalDrawable = ContextCompat.getDrawable(this, R.drawable.common_return_arrow_icon);
    StateListDrawable sld = new StateListDrawable();
    // Pressed is added first because StateListDrawable uses the first matching state set, and a
    // pressed button is also enabled; in the reverse order the tint would never show.
    sld.addState(new int[]{android.R.attr.state_pressed}, sourceDrawable);
    sld.addState(new int[]{android.R.attr.state_enabled}, normalDrawable);
    this.returnBtn.setImageDrawable(sld);

    Drawable sourceShareDrawable = ImageUtils.getTintedDrawableDefaultMode(this,
        R.drawable.common_share_icon_gray,
        R.color.pressed_color);
    Drawable normalShareDrawable = ContextCompat.getDrawable(this, R.drawable.common_share_icon_gray);
    StateListDrawable shareStateListDrawable = new StateListDrawable();
    shareStateListDrawable.addState(new int[]{android.R.attr.state_pressed}, sourceShareDrawable);
    shareStateListDrawable.addState(new int[]{android.R.attr.state_enabled}, normalShareDrawable);
    this.shareBtn.setImageDrawable(shareStateListDrawable);
  }

  /**
   * Puts the fragment's tag id, or an empty string while no fragment exists, into the shared enter
   * extras before logging the enter event.
   */
  public void trackEnter() {
    SceneModuleConfig.getEnterExtras().put("tag_id", getTagIdFromFragment());
    NiceLogAgent.onXLogEnterEvent("enterTagDetail");
  }

  @Click(R.id.ll_add)
  public void onPublishClick() {
    trackPublishEnter();
    Router.handleUrlWithContext(Router.publishHashTagUri(tagName), this);
  }

  public String getTagIdFromFragment() {
    return this.tagDetailFragment != null ? this.tagDetailFragment.getTagId() : "";
  }

  public String getTagNameFromFragment() {
    return this.tagDetailFragment != null ? this.tagDetailFragment.getTagName() : "";
  }

  private void trackPublishEnter() {
    Map<String, String> extras = new HashMap<>();
    extras.put("function_tapped", "immediate_participation");
    NiceLogAgent.onActionDelayEventByWorker(this, "tag_detail_ugc_pub_enter", extras);
  }

  public void hideTitle() {
    this.titleTxt.setVisibility(View.GONE);
    ObjectAnimator.ofFloat(this.titleTxt, "alpha", 0.3F, 1F).setDuration(150).start();
  }

  public void showTitle() {
    this.titleTxt.setVisibility(View.VISIBLE);
    ObjectAnimator.ofFloat(this.titleTxt, "alpha", 0.3F, 1F).setDuration(150).start();
  }

  @Override
  public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
    // Only ACTION_DOWN is offered to the fragment, and only while it is visible; if the fragment
    // handles it, true is returned and super is skipped, so no view receives that down event.
    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (tagDetailFragment != null && tagDetailFragment.isVisible()) {
          if (tagDetailFragment.handleShowTouch(ev)) {
            return true;
          }
        }
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onShare(ShareBase shareBase) {
    if (tagDetailFragment != null) {
      Intent intent = CommentConnectUserActivity_.newBuilder(this).
          type(3).
          get();
      // Request code 0 is what onActivityResult matches to pick up the chosen uid.
      startActivityForResult(intent, 0);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (resultCode) {
      case RESULT_OK:
        switch (requestCode) {
          case 0:
            // The picked user is shared with once the activity resumes.
            if (data == null) {
              return;
            }
            // Android delivers the result before onResume, so storing the uid and setting the flag
            // here lets the upcoming onResume open the dialog.
            this.sharedUid = data.getStringExtra("shareUid");
            this.shareResultPending = true;
            break;
          default:
            break;
        }
      default:
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Clearing the flag makes the dialog appear on one resume only, not every time the screen
    // comes back.
    this.shareResultPending = false;
  }

  @Click(R.id.return_btn)
  public void onReturnClick() {
    onBackPressed();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Needs both the pending flag and the fragment; the flag is reset not here but by the next
    // onPause.
    if (this.shareResultPending && this.tagDetailFragment != null) {
      this.tagDetailFragment.showShareDialog(this.sharedUid);
    }
  }

  /**
   * No click handler for the share button is bound alongside the return and publish handlers; it
   * is set through this method, and shareBtn must already be bound.
   */
  public void setSharedClickListener(View.OnClickListener onClickListener) {
    shareBtn.setOnClickListener(onClickListener);
  }
}
