/*
 * Subclasses QAWaitingActivity to fill its view fields, click handlers and intent extras at
 * runtime through the AndroidAnnotations view-notifier API. onCreate registers this activity as a
 * view listener and copies extras into fields before the parent onCreate runs. setContentView then
 * inflates the layout and fires onViewChanged, which binds the views, attaches the handlers and
 * finally calls initViews. Extras are read again whenever setIntent receives a new intent. The
 * nested IntentBuilder writes the same extra keys that injectExtras reads, so callers launch the
 * screen through intent(context).
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.avatars.Avatar48View;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QAWaitingActivity_
  extends QAWaitingActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * These keys are shared by injectExtras and IntentBuilder; if a string changes in one place but
   * not the other, that field stays unset at launch.
   */
  public static final String LID_EXTRA = "lid";
  public static final String LIVE_EXTRA = "live";
  public static final String NEED_LOAD_EXTRA = "needLoad";
  public static final String UID_EXTRA = "uid";
  /**
   * This notifier belongs to this activity; setContentView uses it to deliver onViewChanged to the
   * listeners registered during onCreate.
   */
  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // registerOnViewChangedListener adds to whichever notifier is current. This one is therefore
    // swapped in first and the previous one restored after super.onCreate, so the registration
    // lands on this activity's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
    // Extras are injected before super.onCreate, so the parent's onCreate already sees live, lid,
    // uid, liveId and needLoad.
    initInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating here triggers onViewChanged through the overridden setContentView; the view fields
    // stay null until this call returns.
    setContentView(R.layout.activity_qa_waiting);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // The generic type is not checked here; the explicit casts in onViewChanged are where a
    // mismatched view type would throw ClassCastException.
    return findViewById(id);
  }
  
  private void initInjection(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectExtras();
  }
  
  @Override
  public void setContentView(int layoutResId)
  {
    super.setContentView(layoutResId);
    // Notifying only after the layout is set lets onViewChanged find views; any later
    // setContentView call rebinds every field and listener.
    this.viewHelper.notifyViewChanged(this);
  }
  
  public static IntentBuilder intent(Context context)
  {
    return new IntentBuilder(context);
  }
  
  /**
   * Binds the view fields from the inflated layout, then attaches click handlers. Each handler is
   * attached only when its view exists, so a layout without that id simply skips that action.
   */
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.bgImage = (RemoteDraweeView)hasViews.internalFindViewById(R.id.rdv_bg);
    this.ruleText = (TextView)hasViews.internalFindViewById(R.id.tv_rule);
    this.timeText = (TextView)hasViews.internalFindViewById(R.id.tv_time);
    this.timeTitleText = (TextView)hasViews.internalFindViewById(R.id.tv_time_title);
    this.rewardNumText = (TextView)hasViews.internalFindViewById(R.id.tv_reward_num);
    this.rewardTitleText = (TextView)hasViews.internalFindViewById(R.id.tv_reward_title);
    this.avatar = (Avatar48View)hasViews.internalFindViewById(R.id.avatar);
    this.cardNumText = (TextView)hasViews.internalFindViewById(R.id.tv_card_num);
    this.moneyNumText = (TextView)hasViews.internalFindViewById(R.id.tv_money_num);
    this.inputCodeButton = (Button)hasViews.internalFindViewById(R.id.btn_input_code);
    this.withdrawText = (TextView)hasViews.internalFindViewById(R.id.tv_withdraw);
    this.rankText = (TextView)hasViews.internalFindViewById(R.id.tv_rank);
    // These four views are looked up only to attach handlers and are not kept as fields.
    View closeView = hasViews.internalFindViewById(R.id.iv_close);
    View moneyLayout = hasViews.internalFindViewById(R.id.rl_money);
    View moneyView = hasViews.internalFindViewById(R.id.tv_money);
    View inviteFriendButton = hasViews.internalFindViewById(R.id.btn_invite_friend);
    if (this.ruleText != null) {
      this.ruleText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onRuleClick();
        }
      });
    }
    if (closeView != null) {
      closeView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onCloseClick();
        }
      });
    }
    if (this.inputCodeButton != null) {
      this.inputCodeButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onInputCodeClick();
        }
      });
    }
    // The money layout, money label, money number and withdraw text all route to the same
    // onMoneyClick.
    if (moneyLayout != null) {
      moneyLayout.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onMoneyClick();
        }
      });
    }
    if (moneyView != null) {
      moneyView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onMoneyClick();
        }
      });
    }
    if (this.moneyNumText != null) {
      this.moneyNumText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onMoneyClick();
        }
      });
    }
    if (this.withdrawText != null) {
      this.withdrawText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onMoneyClick();
        }
      });
    }
    if (inviteFriendButton != null) {
      inviteFriendButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onInviteFriendClick();
        }
      });
    }
    if (this.rankText != null) {
      this.rankText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          QAWaitingActivity_.this.onRankClick();
        }
      });
    }
    // initViews runs last, so every field and listener above is in place before it runs.
    initViews();
  }
  
  private void injectExtras()
  {
    // A null extras bundle leaves every field at its current value. Likewise, an absent key leaves
    // only its own field untouched, so a later intent without that key keeps the earlier value.
    Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey("liveId")) {
        liveId = extras.getLong("liveId");
    }
    if (extras != null) {
      if (extras.containsKey("live")) {
        this.live = (Live)extras.getParcelable("live");
      }
      if (extras.containsKey("lid")) {
        this.lid = extras.getLong("lid");
      }
      if (extras.containsKey("uid")) {
        this.uid = extras.getLong("uid");
      }
      if (extras.containsKey("needLoad")) {
        this.needLoad = extras.getBoolean("needLoad");
      }
    }
  }
  
  @Override
  public void setIntent(Intent intent)
  {
    // Reads the extras again so the fields follow the newest intent, overwriting only the keys it
    // contains.
    super.setIntent(intent);
    injectExtras();
  }
  
  /**
   * A fluent builder for launch intents; each setter stores one extra under the key that
   * injectExtras reads.
   */
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    public IntentBuilder(Context context)
    {
      super(context, QAWaitingActivity_.class);
    }
    
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // Only an Activity can receive a result, so a non-Activity context starts the screen
      // plainly, and the request code and stored options are dropped.
      if (this.context instanceof Activity) {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
      } else {
        this.context.startActivity(this.intent);
      }
      return new PostActivityStarter(context);
    }
    
    public IntentBuilder live(Live live)
    {
      return super.extra("live", live);
    }
    
    public IntentBuilder setLid(long lid)
    {
      return super.extra("lid", lid);
    }
    
    public IntentBuilder setUid(long uid)
    {
      return super.extra("uid", uid);
    }
    
    public IntentBuilder setNeedLoad(boolean needLoad)
    {
      return super.extra("needLoad", needLoad);
    }

      public IntentBuilder liveId(long liveId) {
          return super.extra("liveId", liveId);
      }
  }
}
