/*
 * Subclass that binds the row's views from view_publish_mul_image_view and routes button clicks to
 * onDeleteClick and onRefreshClick. The constructor registers it on its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which runs onViewChanged.
 * create builds an instance in code and calls onFinishInflate itself, since no XML inflation will
 * trigger it.
 */
package com.quaronia.main.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class PublishRequestView_
  extends PublishRequestView
  implements HasViews, OnViewChangedListener
{

  /**
   * Guards against inflating twice if onFinishInflate is called both by create and by the
   * framework.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier viewChangeHelper = new OnViewChangedNotifier();

  public PublishRequestView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViewChangeListener();
  }

  public static PublishRequestView create(Context context, AttributeSet attrs) {
    final PublishRequestView_ multImageView = new PublishRequestView_(context, attrs);
    multImageView.onFinishInflate();
    return multImageView;
  }

  private void initViewChangeListener() {
    // Temporarily installs this view's notifier so the registration lands on it, then restores the
    // previous notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeHelper);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews ___finder) {
    imageView = ((SquareDraweeView) ___finder.internalFindViewById(R.id.img_pic));
    statusText = ((TextView) ___finder.internalFindViewById(R.id.txt_status));
    refreshButton = ((ImageButton) ___finder.internalFindViewById(R.id.btn_refresh));
    deleteButton = ((ImageButton) ___finder.internalFindViewById(R.id.btn_delete));
    progressBar = ((ProgressBar) ___finder.internalFindViewById(R.id.upload_progress));
    View view_deleteButton = deleteButton;
    // Click listeners are attached only when the layout contains the button.
    if (view_deleteButton != null) {
      view_deleteButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View v) {
          PublishRequestView_.this.onDeleteClick(v);
        }
      });
    }
    View view_refreshButton = refreshButton;
    if (view_refreshButton != null) {
      view_refreshButton.setOnClickListener(new View.OnClickListener() {


        @Override
        public void onClick(View v) {
          PublishRequestView_.this.onRefreshClick(v);
        }
      });
    }
  }

  @Override
  public void onFinishInflate() {
    if (!inflated) {
      inflated = true;
      // Inflates with this view as the parent, so the layout's children are added directly to it.
      inflate(getContext(), R.layout.view_publish_mul_image_view, this);
      viewChangeHelper.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }

  @Override
  @SuppressWarnings({
    "unchecked",
    "hiding"
  })
  public<T extends View> T internalFindViewById(int id) {
    // Searches this view's children, so it finds views only after inflation.
    return ((T) findViewById(id));
  }
}
