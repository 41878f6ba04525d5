/*
 * Subclass that gives NiceStreamingControlView its views. Each constructor registers the instance
 * with its own notifier; the first onFinishInflate inflates nice_streaming_ctrl_view into the view
 * and fires the notifier, whose onViewChanged looks up each annotated field by id, wires the more
 * button and more text to toggleMoreControl and the comment button to clearReplyUser, and then
 * calls setupViews. The static build methods construct and call onFinishInflate at once for
 * creation from code.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NiceStreamingControlView_
  extends NiceStreamingControlView
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps inflating and binding to a single run even if onFinishInflate is called again.
   */
  private boolean alreadyInflated_ = false;
  
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  public NiceStreamingControlView_(Context context)
  {
    super(context);
    init_();
  }
  
  public static NiceStreamingControlView build(Context context)
  {
    NiceStreamingControlView_ instance = new NiceStreamingControlView_(context);
    instance.onFinishInflate();
    return instance;
  }
  
  public static NiceStreamingControlView buildWithAttrs(Context context, AttributeSet attrs)
  {
    NiceStreamingControlView_ instance = new NiceStreamingControlView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static NiceStreamingControlView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr)
  {
    NiceStreamingControlView_ instance = new NiceStreamingControlView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  
  private void init_()
  {
    // Swaps this instance's notifier in, registers on it, then puts the previous one back, so the
    // registration lands only on this instance's notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    chatInputView = ((ChatInputView)hasViews.internalFindViewById(R.id.main));
    inputContainer = ((RelativeLayout)hasViews.internalFindViewById(R.id.input_container));
    loadingContainer = ((RelativeLayout)hasViews.internalFindViewById(R.id.content_loading_container));
    moreText = ((TextView)hasViews.internalFindViewById(R.id.tv_more));
    moreButton = ((ImageButton)hasViews.internalFindViewById(R.id.more_btn));
    commentButton = ((TextView)hasViews.internalFindViewById(R.id.btn_live_comment));
    croutonStub = ((ViewStub)hasViews.internalFindViewById(R.id.viewstub_crouton_container));
    commentInput = ((LiveCommentInputView)hasViews.internalFindViewById(R.id.liveCommentInputContainer));
    noticeInput = ((LiveNoticeInputView)hasViews.internalFindViewById(R.id.liveNoticeInputContainer));
    moreControl = ((LiveMoreControlView)hasViews.internalFindViewById(R.id.view_live_more_control));
    // A lookup yields null when the layout lacks the id; click wiring is skipped for such views.
    if (moreButton != null) {
      moreButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NiceStreamingControlView_.this.toggleMoreControl();
        }
      });
    }
    if (moreText != null) {
      moreText.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NiceStreamingControlView_.this.toggleMoreControl();
        }
      });
    }
    if (commentButton != null) {
      commentButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          NiceStreamingControlView_.this.clearReplyUser();
        }
      });
    }
    // Runs last because setupViews uses chatInputView, inputContainer, commentInput and
    // moreControl, which are assigned above.
    setupViews();
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!alreadyInflated_)
    {
      alreadyInflated_ = true;
      // The layout must be inflated before the notifier fires, or every lookup in onViewChanged
      // would find nothing.
      inflate(getContext(), R.layout.nice_streaming_ctrl_view, this);
      viewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Lookups search this view's own tree.
    return findViewById(id);
  }
  
  public NiceStreamingControlView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public NiceStreamingControlView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init_();
  }
}
