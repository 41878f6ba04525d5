package com.quaronia.main.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.live.view.FMLiveCreateView;
import com.quaronia.main.live.view.LiveRedEnvelopeContainer;
import com.quaronia.main.live.view.NiceFMStreamingControlView;
import com.quaronia.main.live.view.NiceFMStreamingInfoView;
import com.quaronia.main.live.view.RedEnvelopeSendDialog;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that copies the layout's views into the parent's fields once the view exists, then
 * calls initViews.
 */
public final class CreateFmFragment_
  extends CreateFmFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static Builder builder()
  {
    return new Builder();
  }

  /**
   * Registration goes to whichever notifier is current, so this must run while onCreate has this
   * fragment's own notifier swapped in.
   */
  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Returns null until onCreateView has stored the root view.
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(paramInt);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.contentView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    return this.contentView_;
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Runs after the parent's onViewCreated, so this class has not yet assigned the view fields
    // during that call.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.mainLayout = ((RelativeLayout)paramHasViews.internalFindViewById(com.quaronia.main.R.id.main));
    this.contentLayout = ((RelativeLayout)paramHasViews.internalFindViewById(com.quaronia.main.R.id.layout_content));
    this.createView = ((FMLiveCreateView)paramHasViews.internalFindViewById(com.quaronia.main.R.id.fm_create_view));
    this.streamViewContainer = ((LinearLayout)paramHasViews.internalFindViewById(com.quaronia.main.R.id.stream_view_container));
    this.maskContainer = ((RelativeLayout)paramHasViews.internalFindViewById(com.quaronia.main.R.id.mask_container));
    this.streamingInfoView = ((NiceFMStreamingInfoView)paramHasViews.internalFindViewById(com.quaronia.main.R.id.cv_fm_streaming_info));
    this.streamingControlView = ((NiceFMStreamingControlView)paramHasViews.internalFindViewById(com.quaronia.main.R.id.cv_fm_streaming_ctrl));
    this.redEnvelopeContainer = ((LiveRedEnvelopeContainer)paramHasViews.internalFindViewById(com.quaronia.main.R.id.red_envelope_container));
    this.redEnvelopeSendDialog = ((RedEnvelopeSendDialog)paramHasViews.internalFindViewById(com.quaronia.main.R.id.red_envelope_send_dialog));
    // Called only after every view field above has been assigned.
    initViews();
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // The previous notifier is restored after super.onCreate, so registrations made elsewhere are
    // not captured by this fragment.
    OnViewChangedNotifier localOnViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localOnViewChangedNotifier);
  }

  public static class Builder extends FragmentBuilder<Builder, CreateFmFragment>
  {
    @Override
    public CreateFmFragment build()
    {
      return create();
    }

    public CreateFmFragment create()
    {
      CreateFmFragment_ localCreateFmFragment = new CreateFmFragment_();
      // Arguments are attached before the fragment is returned.
      localCreateFmFragment.setArguments(this.args);
      return localCreateFmFragment;
    }
  }
}
