/*
 * Extends CreateFmFragment so that its view fields are filled by id lookups once the view exists.
 * onCreate briefly makes this fragment's own notifier the current one, so init_ registers the
 * fragment on it. onCreateView keeps the root view. onViewCreated then fires the notifier, which
 * calls onViewChanged to assign every field and finally initViews. The nested Builder creates
 * instances that carry the builder's argument bundle.
 */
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

public final class CreateFmFragment_
  extends CreateFmFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Root view returned by the parent's onCreateView; every id lookup searches under it, and it
   * stays null until onCreateView has run.
   */
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static Builder builder()
  {
    return new Builder();
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups made before onCreateView, or when the parent returned no view, yield null instead of
    // throwing.
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Kept so that later lookups search only this fragment's own view hierarchy.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return this.contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fired after the parent's onViewCreated, so field assignment and initViews come after any
    // work the parent does there.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews viewFinder)
  {
    // Each cast throws ClassCastException if the id names a view of another type, and an id absent
    // from the layout leaves its field null.
    this.mainLayout = ((RelativeLayout)viewFinder.internalFindViewById(com.quaronia.main.R.id.main));
    this.contentLayout = ((RelativeLayout)viewFinder.internalFindViewById(com.quaronia.main.R.id.layout_content));
    this.createView = ((FMLiveCreateView)viewFinder.internalFindViewById(com.quaronia.main.R.id.fm_create_view));
    this.streamViewContainer = ((LinearLayout)viewFinder.internalFindViewById(com.quaronia.main.R.id.stream_view_container));
    this.maskContainer = ((RelativeLayout)viewFinder.internalFindViewById(com.quaronia.main.R.id.mask_container));
    this.streamingInfoView = ((NiceFMStreamingInfoView)viewFinder.internalFindViewById(com.quaronia.main.R.id.cv_fm_streaming_info));
    this.streamingControlView = ((NiceFMStreamingControlView)viewFinder.internalFindViewById(com.quaronia.main.R.id.cv_fm_streaming_ctrl));
    this.redEnvelopeContainer = ((LiveRedEnvelopeContainer)viewFinder.internalFindViewById(com.quaronia.main.R.id.red_envelope_container));
    this.redEnvelopeSendDialog = ((RedEnvelopeSendDialog)viewFinder.internalFindViewById(com.quaronia.main.R.id.red_envelope_send_dialog));
    // Called last so it can rely on all nine fields above being assigned.
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The global current notifier is swapped for this fragment's own so the registration in init_
    // lands on it. The previous one is restored after super.onCreate so that later registrations
    // elsewhere are not tied to this fragment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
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
      CreateFmFragment_ fragment = new CreateFmFragment_();
      // Arguments gathered through the inherited builder methods become the new fragment's
      // arguments.
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
