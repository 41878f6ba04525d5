package com.quaronia.main.views.feedview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.idq;
import unnamed.ioh;
import unnamed.ioi;
import unnamed.ioj;

public final class FeedSideSlipCommentView_ extends FeedSideSlipCommentView
  implements ioh, ioi {
  private boolean inflated = false;
  private final ioj notifier = new ioj();

  public FeedSideSlipCommentView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    ioj old = ioj.a(this.notifier);
    ioj.a((ioi)this);
    ioj.a(old);
  }

  @Override
  public final void onFinishInflate() {
    // The guard makes inflation run once per instance.
    if(!this.inflated) {
      this.inflated = true;
      inflate(this.getContext(), 2130903705, this);
      this.notifier.a((ioh)this);
    }

    super.onFinishInflate();
  }

  @Override
  public final void a(ioh finder) {
    // The check prevents registering twice. onEvent undoes this registration when the pool is
    // destroyed.
    if (!idq.a().a(this)) {
      idq.a().a(this, false, 0);
    }
  }


}
