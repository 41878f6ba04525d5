/*
 * Subclass of ShowDetailFragment that fills its show, commentId, commentType and pageType fields
 * from the fragment arguments and runs initViews once its views exist. ShowDetailFragmentBuilder
 * writes the same four keys into a Bundle, and build attaches it to a new ShowDetailFragment_, so
 * the keys on both sides must match. View lookups go through rootView, which is held from
 * onCreateView until onDestroyView.
 */
package com.quaronia.main.fragments;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import unnamed.FeedItem;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;

public final class ShowDetailFragment_ extends ShowDetailFragment implements HasViews, OnViewChangedListener {
  /**
   * Is called when the fragment is getting created.
   */
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHelper);
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    // Arguments are copied into fields before super.onCreate so the parent already sees them. A
    // missing key leaves its field unchanged, and with no arguments at all the copy is skipped.
    Bundle args_ = getArguments();
    if (args_ != null) {
      if (args_.containsKey("show")) {
        this.show = (FeedItem) args_.getSerializable("show");
      }
      if (args_.containsKey("commentId")) {
        this.commentId = args_.getLong("commentId");
      }
      if (args_.containsKey("commentType")) {
        this.commentType = (ShowDetailFragment.CommentType) args_.getSerializable("commentType");
      }
      if (args_.containsKey("pageType")) {
        this.pageType = (ShowListFragmentType) args_.getSerializable("pageType");
      }
    }

    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousContext);
  }

  private View rootView;

  /**
   * Is called once the views of this fragment are available.
   */
  @Override
  public final void onViewChanged(HasViews viewFinder2) {
      viewFinder2.internalFindViewById(2131427503);
      // initViews runs only after onViewCreated has notified, when rootView is set and lookups can
      // find views.
      initViews();
  }

  @Override
  public final View onCreateView(LayoutInflater inflater,
    final ViewGroup container, final Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView;
  }

  @Override
  public final void onDestroyView() {
    this.rootView = null;
    super.onDestroyView();
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      viewHelper.notifyViewChanged((HasViews) this);
  }

  /**
   * Look for a view with the given id, may return {@code null}.
   */
  @Override
  public final View internalFindViewById(int id) {
    // Returns null before onCreateView and after onDestroyView.
    return this.rootView == null ? null : this.rootView.findViewById(id);
  }

  private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

  /**
   * A fluent interface to build a {@link ShowDetailFragment_}.
   */
  public static ShowDetailFragmentBuilder builder() {
   // For example, builder().withShow(item).withCommentId(5).build() gives a fragment whose
   // onCreate sets show to item and commentId to 5, leaving commentType and pageType as declared.
   return new ShowDetailFragmentBuilder();
  }

  /**
   * The fluent builder for a {@link ShowDetailFragment}.
   */
  public static final class ShowDetailFragmentBuilder
    extends FragmentBuilder<ShowDetailFragmentBuilder, ShowDetailFragment> {

    public final ShowDetailFragment build() {
      ShowDetailFragment_ fragment_ = new ShowDetailFragment_();
      // Creates the subclass so that its onCreate copies these arguments into the fields.
      fragment_.setArguments(this.args);
      return fragment_;
    }

    /**
     * Each with method writes one key that onCreate reads back and returns the builder for
     * chaining; enum and item values go through putSerializable.
     */
    public final ShowDetailFragmentBuilder withShow(FeedItem show) {
      this.args.putSerializable("show", show);
      return this;
    }

    public final ShowDetailFragmentBuilder withCommentId(long commentId) {
      this.args.putLong("commentId", commentId);
      return this;
    }

    public final ShowDetailFragmentBuilder withCommentType(ShowDetailFragment.CommentType commentType) {
      this.args.putSerializable("commentType", commentType);
      return this;
    }

    public final ShowDetailFragmentBuilder withPageType(ShowListFragmentType pageType) {
      this.args.putSerializable("pageType", pageType);
      return this;
    }
  }

}
