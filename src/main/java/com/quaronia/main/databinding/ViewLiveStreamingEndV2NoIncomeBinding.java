/*
 * Builds a holder of typed references to eighteen child views of an inflated layout plus its root,
 * so callers reach them without repeated id lookups. inflate adds the layout's views straight into
 * a caller-supplied parent and then passes that parent to bind. bind looks up each child by id in
 * a fixed order and constructs the holder only when every lookup succeeds. Every field is final
 * and set once by the private constructor, so a holder never changes after bind returns it.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.coin.view.UserTopRankingView;
import com.quaronia.main.live.view.StreamingEndInfoView;

public final class ViewLiveStreamingEndV2NoIncomeBinding implements ViewBinding {
  /**
   * Typed as a plain View because, when the holder comes from inflate, this is the caller's parent
   * group, whose concrete class this code does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView audienceNumText;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final Button btnFinishSave;

  @NonNull
  public final TextView coinNumText;

  @NonNull
  public final TextView coinNumTitle;

  @NonNull
  public final View divideLine;

  @NonNull
  public final LinearLayout finishLayout;

  @NonNull
  public final RelativeLayout incomeLayout;

  @NonNull
  public final LinearLayout layoutShareButtons;

  @NonNull
  public final StreamingEndInfoView layoutStreamingEndInfo;

  @NonNull
  public final TextView liveEndMsg;

  @NonNull
  public final RemoteDraweeView mask;

  @NonNull
  public final TextView messageNumText;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final TextView personDesc;

  @NonNull
  public final TextView praiseNumText;

  @NonNull
  public final TextView timeNumText;

  @NonNull
  public final UserTopRankingView userTopRanking;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * arguments is null.
   */
  private ViewLiveStreamingEndV2NoIncomeBinding(@NonNull View rootView,
      @NonNull TextView audienceNumText, @NonNull Button btnFinish, @NonNull Button btnFinishSave,
      @NonNull TextView coinNumText, @NonNull TextView coinNumTitle, @NonNull View divideLine,
      @NonNull LinearLayout finishLayout, @NonNull RelativeLayout incomeLayout,
      @NonNull LinearLayout layoutShareButtons, @NonNull StreamingEndInfoView layoutStreamingEndInfo,
      @NonNull TextView liveEndMsg, @NonNull RemoteDraweeView mask, @NonNull TextView messageNumText,
      @NonNull LinearLayout msgLayout, @NonNull TextView personDesc,
      @NonNull TextView praiseNumText, @NonNull TextView timeNumText,
      @NonNull UserTopRankingView userTopRanking) {
    this.rootView = rootView;
    this.audienceNumText = audienceNumText;
    this.btnFinish = btnFinish;
    this.btnFinishSave = btnFinishSave;
    this.coinNumText = coinNumText;
    this.coinNumTitle = coinNumTitle;
    this.divideLine = divideLine;
    this.finishLayout = finishLayout;
    this.incomeLayout = incomeLayout;
    this.layoutShareButtons = layoutShareButtons;
    this.layoutStreamingEndInfo = layoutStreamingEndInfo;
    this.liveEndMsg = liveEndMsg;
    this.mask = mask;
    this.messageNumText = messageNumText;
    this.msgLayout = msgLayout;
    this.personDesc = personDesc;
    this.praiseNumText = praiseNumText;
    this.timeNumText = timeNumText;
    this.userTopRanking = userTopRanking;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the caller's parent, not a view created from the layout itself; after
    // bind it is whatever view was passed in.
    return rootView;
  }

  @NonNull
  public static ViewLiveStreamingEndV2NoIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check reports the argument name
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null group, this two-argument overload of LayoutInflater.inflate attaches the new
    // views to parent. That is why bind then searches parent itself instead of a returned view.
    inflater.inflate(R.layout.view_live_streaming_end_v2_no_income, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStreamingEndV2NoIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and only the first missing view is reported. For example, if
    // both btn_finish and mask are absent, the block breaks at btn_finish and the exception names
    // that id.
    missingId: {
      id = R.id.audience_num_text;
      // findChildViewById returns a generic type, so the cast to the declared class happens at
      // this assignment. A view with the right id but another class throws ClassCastException here
      // instead of reaching the missing-view path.
      TextView audienceNumText = ViewBindings.findChildViewById(rootView, id);
      if (audienceNumText == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_finish_save;
      Button btnFinishSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFinishSave == null) {
        break missingId;
      }

      id = R.id.coin_num_text;
      TextView coinNumText = ViewBindings.findChildViewById(rootView, id);
      if (coinNumText == null) {
        break missingId;
      }

      id = R.id.coin_num_title;
      TextView coinNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (coinNumTitle == null) {
        break missingId;
      }

      id = R.id.divide_line;
      View divideLine = ViewBindings.findChildViewById(rootView, id);
      if (divideLine == null) {
        break missingId;
      }

      id = R.id.finish_layout;
      LinearLayout finishLayout = ViewBindings.findChildViewById(rootView, id);
      if (finishLayout == null) {
        break missingId;
      }

      id = R.id.income_layout;
      RelativeLayout incomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (incomeLayout == null) {
        break missingId;
      }

      id = R.id.layout_share_buttons;
      LinearLayout layoutShareButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareButtons == null) {
        break missingId;
      }

      id = R.id.layout_streaming_end_info;
      StreamingEndInfoView layoutStreamingEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStreamingEndInfo == null) {
        break missingId;
      }

      id = R.id.live_end_msg;
      TextView liveEndMsg = ViewBindings.findChildViewById(rootView, id);
      if (liveEndMsg == null) {
        break missingId;
      }

      id = R.id.mask;
      RemoteDraweeView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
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
      TextView personDesc = ViewBindings.findChildViewById(rootView, id);
      if (personDesc == null) {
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

      // Reached only after all eighteen lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ViewLiveStreamingEndV2NoIncomeBinding(rootView, audienceNumText, btnFinish,
          btnFinishSave, coinNumText, coinNumTitle, divideLine, finishLayout, incomeLayout,
          layoutShareButtons, layoutStreamingEndInfo, liveEndMsg, mask, messageNumText, msgLayout,
          personDesc, praiseNumText, timeNumText, userTopRanking);
    }
    // id still holds the value set just before the failed lookup, so the name resolved here is
    // that of the missing view. Resources come from rootView because this static method has no
    // Context of its own.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the form package:type/entry, so the message ends in something like
    // id/btn_finish.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
