/*
 * Binds the discover live layout, which holds an avatar, a share button, event and preview views,
 * live counters and text, a star layout, several RelativeLayout containers and a ViewStub. bind
 * looks up eighteen ids under the root in one fixed order and builds the binding only if all are
 * present. If one is missing, it reports the first by its resource name. inflate attaches the
 * layout to a given parent and binds through it, so the binding's root is that parent.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.feed.sideslip.views.FeedLivePreviewView_;
import com.quaronia.main.live.view.ClassEventView_;
import com.quaronia.main.views.LiveStarLayout;
import com.quaronia.main.views.avatars.Avatar28View;

public final class ViewLiveDiscoverLiveViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Avatar28View avatar;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final ClassEventView_ classEvent;

  @NonNull
  public final RelativeLayout headerRl;

  @NonNull
  public final RelativeLayout infoContainer;

  @NonNull
  public final NiceEmojiTextView liveContent;

  @NonNull
  public final RemoteDraweeView liveEventIcon;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView liveLikeNum;

  @NonNull
  public final TextView liveSuggest;

  @NonNull
  public final RelativeLayout liveSuggestContainer;

  @NonNull
  public final TextView liveTypeTv;

  @NonNull
  public final TextView liveWatchNum;

  @NonNull
  public final FeedLivePreviewView_ previewLive;

  @NonNull
  public final RelativeLayout rlInfoContainer;

  @NonNull
  public final LiveStarLayout starLayout;

  /**
   * Holds the stub itself, so binding must happen before the stub is inflated. ViewStub.inflate
   * removes the stub from its parent, after which the lookup at txt_spread_stub can no longer find
   * it.
   */
  @NonNull
  public final ViewStub txtSpreadStub;

  @NonNull
  public final TextView txtUser;

  /**
   * Private, so instances come only from bind or inflate, which pass non-null views for every
   * argument.
   */
  private ViewLiveDiscoverLiveViewBinding(@NonNull View rootView, @NonNull Avatar28View avatar,
      @NonNull ImageButton btnShare, @NonNull ClassEventView_ classEvent,
      @NonNull RelativeLayout headerRl, @NonNull RelativeLayout infoContainer,
      @NonNull NiceEmojiTextView liveContent, @NonNull RemoteDraweeView liveEventIcon,
      @NonNull ImageView liveIcon, @NonNull TextView liveLikeNum, @NonNull TextView liveSuggest,
      @NonNull RelativeLayout liveSuggestContainer, @NonNull TextView liveTypeTv,
      @NonNull TextView liveWatchNum, @NonNull FeedLivePreviewView_ previewLive,
      @NonNull RelativeLayout rlInfoContainer, @NonNull LiveStarLayout starLayout,
      @NonNull ViewStub txtSpreadStub, @NonNull TextView txtUser) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnShare = btnShare;
    this.classEvent = classEvent;
    this.headerRl = headerRl;
    this.infoContainer = infoContainer;
    this.liveContent = liveContent;
    this.liveEventIcon = liveEventIcon;
    this.liveIcon = liveIcon;
    this.liveLikeNum = liveLikeNum;
    this.liveSuggest = liveSuggest;
    this.liveSuggestContainer = liveSuggestContainer;
    this.liveTypeTv = liveTypeTv;
    this.liveWatchNum = liveWatchNum;
    this.previewLive = previewLive;
    this.rlInfoContainer = rlInfoContainer;
    this.starLayout = starLayout;
    this.txtSpreadStub = txtSpreadStub;
    this.txtUser = txtUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveDiscoverLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // The eighteen lookups follow the same order as the fields, and the first null ends the
    // search. If both header_rl and txt_user are missing, the message names only header_rl, and
    // fixing it may then reveal the next one.
    missingId: {
      id = R.id.avatar;
      Avatar28View avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.class_event;
      ClassEventView_ classEvent = ViewBindings.findChildViewById(rootView, id);
      if (classEvent == null) {
        break missingId;
      }

      id = R.id.header_rl;
      RelativeLayout headerRl = ViewBindings.findChildViewById(rootView, id);
      if (headerRl == null) {
        break missingId;
      }

      id = R.id.info_container;
      RelativeLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.live_content;
      NiceEmojiTextView liveContent = ViewBindings.findChildViewById(rootView, id);
      if (liveContent == null) {
        break missingId;
      }

      id = R.id.live_event_icon;
      RemoteDraweeView liveEventIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveEventIcon == null) {
        break missingId;
      }

      id = R.id.live_icon;
      ImageView liveIcon = ViewBindings.findChildViewById(rootView, id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.live_like_num;
      TextView liveLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (liveLikeNum == null) {
        break missingId;
      }

      id = R.id.live_suggest;
      TextView liveSuggest = ViewBindings.findChildViewById(rootView, id);
      if (liveSuggest == null) {
        break missingId;
      }

      id = R.id.live_suggest_container;
      RelativeLayout liveSuggestContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveSuggestContainer == null) {
        break missingId;
      }

      id = R.id.live_type_tv;
      TextView liveTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (liveTypeTv == null) {
        break missingId;
      }

      id = R.id.live_watch_num;
      TextView liveWatchNum = ViewBindings.findChildViewById(rootView, id);
      if (liveWatchNum == null) {
        break missingId;
      }

      id = R.id.preview_live;
      FeedLivePreviewView_ previewLive = ViewBindings.findChildViewById(rootView, id);
      if (previewLive == null) {
        break missingId;
      }

      id = R.id.rl_info_container;
      RelativeLayout rlInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoContainer == null) {
        break missingId;
      }

      id = R.id.star_layout;
      LiveStarLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.txt_spread_stub;
      ViewStub txtSpreadStub = ViewBindings.findChildViewById(rootView, id);
      if (txtSpreadStub == null) {
        break missingId;
      }

      id = R.id.txt_user;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // This is reached only with all eighteen views non-null. The arguments follow the
      // constructor's parameter order, so adding a view means extending the lookups, the
      // constructor and this call together.
      return new ViewLiveDiscoverLiveViewBinding(rootView, avatar, btnShare, classEvent, headerRl,
          infoContainer, liveContent, liveEventIcon, liveIcon, liveLikeNum, liveSuggest,
          liveSuggestContainer, liveTypeTv, liveWatchNum, previewLive, rlInfoContainer, starLayout,
          txtSpreadStub, txtUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLiveDiscoverLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflation, because the layout is attached to it and bind
    // then searches from it. The @NonNull annotation alone does not stop a null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // No new root is returned. getRoot yields parent, which may also hold views that are not from
    // this layout.
    inflater.inflate(R.layout.view_live_discover_live_view, parent);
    return bind(parent);
  }
}
