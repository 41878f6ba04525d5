/*
 * Adds view wiring to AppraisalErrorFeedBackFragment. onCreate swaps in this fragment's notifier
 * while init_ registers it, and onViewCreated then fires onViewChanged, which calls initViews.
 * contentView_ holds the view from the superclass's onCreateView and is cleared in onDestroyView,
 * so internalFindViewById returns null outside the view's lifetime. The builder only carries an
 * arguments bundle.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppraisalErrorFeedBackFragment_ extends AppraisalErrorFeedBackFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static AppraisalErrorFeedBackBuilder builder()
  {
    return new AppraisalErrorFeedBackBuilder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState)
  {
    // Registers with the notifier that onCreate has just swapped in.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    initViews();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.contentView_ == null) {
      return null;
    }
    return this.contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // No fallback inflation here: the view comes entirely from the superclass.
    return this.contentView_;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping the reference means later lookups return null instead of reaching into a destroyed
    // view.
    this.contentView_ = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static class AppraisalErrorFeedBackBuilder extends FragmentBuilder<AppraisalErrorFeedBackBuilder, AppraisalErrorFeedBackFragment>
  {
    @Override
    public AppraisalErrorFeedBackFragment build()
    {
      AppraisalErrorFeedBackFragment_ fragment_ = new AppraisalErrorFeedBackFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
