package com.quaronia.main.views.feedview;

import android.view.View;

import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.main.views.avatars.AvatarView;

import unnamed.MineAvatarClickListener;
import unnamed.MineContentClickListener;
import unnamed.MineLongClickListener;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

public final class CommentSideSlipItemSocietyMineView_ extends CommentSideSlipItemSocietyMineView
  implements ioh, ioi {
  private boolean inflated;
  private ioj notifier;

  @Override
  public final void onFinishInflate() {
    // The guard makes inflation and view lookup run once, even if onFinishInflate is called again.
    if (!inflated) {
      inflated = true;
      inflate(getContext(), 2130903236, this);
      notifier.a((ioh)this);
    }
    super.onFinishInflate();
  }

  /**
   * Binds child views and attaches handlers. A view missing from the layout stays null and gets no
   * listener.
   */
  @Override
  public final void a(ioh finder) {
    avatar = (AvatarView) finder.findViewById(R.id.avatar);
    content = (AtFriendsTextView) finder.findViewById(R.id.comment_content);
    if (avatar != null) {
      avatar.setOnClickListener(new MineAvatarClickListener(this));
    }
    if (content != null) {
      content.setOnClickListener(new MineContentClickListener(this));
    }
    View view = finder.findViewById(R.id.comment_root);
    if (view != null)
      view.setOnLongClickListener(new MineLongClickListener(this));
  }
}
