/*
 * Hooks ShowAvatarFragment into the AndroidAnnotations view-binding lifecycle. In onCreate the
 * fragment registers itself as listener on its own notifier. onCreateView keeps the root view so
 * later id lookups have somewhere to search. onViewCreated then fires the notifier, which runs
 * onViewChanged: it routes clicks on the publish-photo image to onEditAvatarClick and then calls
 * initViews. The nested Builder creates this subclass with the accumulated arguments bundle.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ShowAvatarFragment_
  extends ShowAvatarFragment
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private View rootView_;
  
  public static Builder builder()
  {
    return new Builder();
  }
  
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Before onCreateView has stored the root view, any lookup returns null instead of throwing.
    if (this.rootView_ == null) {
      return null;
    }
    return this.rootView_.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Make this fragment's notifier current while registering, then restore the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView_;
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    View publishPhotoView = hasViews.internalFindViewById(R.id.img_publish_photo);
    // When the layout has no such image, no click handler is set, but initViews below still runs.
    if (publishPhotoView != null) {
      publishPhotoView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          ShowAvatarFragment_.this.onEditAvatarClick();
        }
      });
    }
    initViews();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // This call is what triggers onViewChanged; it runs after super.onViewCreated so the base
    // class finishes its own view setup first.
    this.notifier.notifyViewChanged(this);
  }
  
  public static class Builder
    extends FragmentBuilder<Builder, ShowAvatarFragment>
  {
    @Override
    public ShowAvatarFragment build()
    {
      // The caller gets this generated subclass typed as the base class, so the lifecycle wiring
      // above is always active.
      ShowAvatarFragment_ fragment = new ShowAvatarFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
  }
}
