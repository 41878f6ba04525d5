/*
 * Binds typed references to the views of the view_live_streaming_end_v2 layout, which is inflated
 * straight into a caller-supplied parent. Unlike a binding with its own root, inflate requires the
 * parent, adds the layout's views to it, and then binds against the parent itself, so getRoot
 * returns that parent. bind looks up seventeen descendants by ID in a fixed order and returns a
 * binding only if all are present. Otherwise it throws a NullPointerException naming the first
 * missing ID.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.coin.view.UserTopRankingView;
import com.quaronia.main.live.view.StreamingEndInfoView;

/**
 * Public fields are non-null after bind succeeds. The root is typed as a plain View because it is
 * whatever view was passed to bind, with no cast.
 */
public final class ViewLiveStreamingEndV2Binding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final TextView audienceNumText;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final Button finishSaveButton;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final TextView coinNumTitleText;

  @NonNull
  public final View divideLine;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final LinearLayout shareButtonsLayout;

  @NonNull
  public final StreamingEndInfoView streamingEndInfo;

  @NonNull
  public final TextView liveEndMsgText;

  @NonNull
  public final RemoteDraweeView maskImage;

  @NonNull
  public final TextView messageNumText;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final TextView personDescText;

  @NonNull
  public final TextView praiseNumText;

  @NonNull
  public final TextView timeNumText;

  @NonNull
  public final UserTopRankingView userTopRanking;

  /**
   * Private, so bind is the only way in; its argument order must match the constructor call at the
   * end of bind.
   */
  private ViewLiveStreamingEndV2Binding(@NonNull View root, @NonNull TextView audienceNumText,
      @NonNull Button finishButton, @NonNull Button finishSaveButton,
      @NonNull TextView coinNumText, @NonNull TextView coinNumTitleText, @NonNull View divideLine,
      @NonNull LinearLayout finishLayout, @NonNull LinearLayout shareButtonsLayout,
      @NonNull StreamingEndInfoView streamingEndInfo, @NonNull TextView liveEndMsgText,
      @NonNull RemoteDraweeView maskImage, @NonNull TextView messageNumText,
      @NonNull LinearLayout msgLayout, @NonNull TextView personDescText,
      @NonNull TextView praiseNumText, @NonNull TextView timeNumText,
      @NonNull UserTopRankingView userTopRanking) {
    this.root = root;
    this.audienceNumText = audienceNumText;
    this.finishButton = finishButton;
    this.finishSaveButton = finishSaveButton;
    this.coinNumText = coinNumText;
    this.coinNumTitleText = coinNumTitleText;
    this.divideLine = divideLine;
    this.finishLayout = finishLayout;
    this.shareButtonsLayout = shareButtonsLayout;
    this.streamingEndInfo = streamingEndInfo;
    this.liveEndMsgText = liveEndMsgText;
    this.maskImage = maskImage;
    this.messageNumText = messageNumText;
    this.msgLayout = msgLayout;
    this.personDescText = personDescText;
    this.praiseNumText = praiseNumText;
    this.timeNumText = timeNumText;
    this.userTopRanking = userTopRanking;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ViewLiveStreamingEndV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected here, before inflating, with a NullPointerException whose message is just
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, so there is no separate addView step and no detached form of inflate.
    inflater.inflate(R.layout.view_live_streaming_end_v2, parent);
    // Binds against parent rather than the inflated result, so lookups cover all of parent's
    // descendants, including views that were in parent before this call.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStreamingEndV2Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw after the block with id set to the failing ID; only
    // when all seventeen lookups succeed does the block return.
    missingId: {
      id = R.id.audience_num_text;
      TextView audienceNumText = ViewBindings.findChildViewById(rootView, id);
      if (audienceNumText == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.btn_finish_save;
      Button finishSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (finishSaveButton == null) {
        break missingId;
      }

      id = R.id.coin_num_text;
      TextView coinNumText = ViewBindings.findChildViewById(rootView, id);
      if (coinNumText == null) {
        break missingId;
      }

      id = R.id.coin_num_title;
      TextView coinNumTitleText = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTitleText == null) {
        break missingId;
      }

      id = R.id.divide_line;
      // Looked up as a plain View, so any view class under divide_line is accepted.
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.finish_layout;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.layout_share_buttons;
      LinearLayout shareButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareButtonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_streaming_end_info;
      // The generic lookup is cast to StreamingEndInfoView on assignment; a different view class
      // under this ID throws ClassCastException instead of being reported as missing.
      StreamingEndInfoView streamingEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (streamingEndInfo == null) {
        break missingId;
      }

      id = R.id.live_end_msg;
      TextView liveEndMsgText = ViewBindings.findChildViewById(rootView, id);
      if (liveEndMsgText == null) {
        break missingId;
      }

      id = R.id.mask;
      RemoteDraweeView maskImage = ViewBindings.findChildViewById(rootView, id);
      if (maskImage == null) {
        break missingId;
      }

      id = R.id.message_num_text;
      TextView messageNumText = ViewBindings.findChildViewById(rootView, id);
      if (messageNumText == null) {
        break missingId;
      }

      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.person_desc;
      TextView personDescText = ViewBindings.findChildViewById(rootView, id);
      if (personDescText == null) {
        break missingId;
      }

      id = R.id.praise_num_text;
      TextView praiseNumText = ViewBindings.findChildViewById(rootView, id);
      if (praiseNumText == null) {
        break missingId;
      }

      id = R.id.time_num_text;
      TextView timeNumText = ViewBindings.findChildViewById(rootView, id);
      if (timeNumText == null) {
        break missingId;
      }

      id = R.id.user_top_ranking;
      UserTopRankingView userTopRanking = ViewBindings.findChildViewById(rootView, id);
      if (userTopRanking == null) {
        break missingId;
      }

      // rootView is passed through unchanged as the root, whatever its type.
      return new ViewLiveStreamingEndV2Binding(rootView, audienceNumText, finishButton,
          finishSaveButton, coinNumText, coinNumTitleText, divideLine, finishLayout,
          shareButtonsLayout, streamingEndInfo, liveEndMsgText, maskImage, messageNumText, msgLayout,
          personDescText, praiseNumText, timeNumText, userTopRanking);
    }
    // Converts the numeric ID into its resource name; if btn_finish_save were absent, the message
    // would end in id/btn_finish_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is named, because lookups stop at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
