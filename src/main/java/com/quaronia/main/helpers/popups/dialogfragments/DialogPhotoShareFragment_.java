/*
 * Creates and wires a photo-share dialog. The nested builder puts these values into an arguments
 * Bundle: the image URI, two topic strings, the content, the outside-touch flag and the show type.
 * onCreate copies them into the parent's fields. A private OnViewChangedNotifier is made current
 * only while onCreate registers this fragment, so that onViewCreated can later call onViewChanged.
 * onViewChanged looks up views in the stored root, assigns them to the parent's fields and calls
 * initViews.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.views.AtFriendsTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

public final class DialogPhotoShareFragment_
  extends DialogPhotoShareFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Argument keys. loadArguments and the builder repeat these literals rather than using the
   * constants, so a key must be changed in every place to stay consistent.
   */
  public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
  public static final String ARG_CONTENT = "strContent";
  public static final String ARG_IMG_URI = "imgUri";
  public static final String ARG_TAG1 = "strTag1";
  public static final String ARG_TAG2 = "strTag2";
  public static final String ARG_TYPE = "type";
  private View contentView_;
  /**
   * Per-instance notifier. It reaches this fragment only because onCreate makes it the current
   * notifier while init_ registers the listener.
   */
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public static PhotoShareFragmentBuilder builder()
  {
    return new PhotoShareFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState)
  {
    // Registers on whichever notifier is current, which is viewChangeNotifier_ because onCreate
    // swaps it in before calling init_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments()
  {
    Bundle args = getArguments();
    // With no arguments every field keeps its value. With arguments, only keys that are present
    // overwrite their fields.
    if (args != null)
    {
      if (args.containsKey("imgUri"))
        this.photoUri = args.getString("imgUri");
      if (args.containsKey("strTag1"))
        this.firstTopic = args.getString("strTag1");
      if (args.containsKey("strTag2"))
        this.secondTopic = args.getString("strTag2");
      if (args.containsKey("strContent"))
        this.richContent = args.getString("strContent");
      if (args.containsKey("isCanceledOnTouchOutside"))
        this.cancelable = args.getBoolean("isCanceledOnTouchOutside");
      if (args.containsKey("type"))
        this.showType = ((ShowTypes)args.getSerializable("type"));
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Null until onCreateView stores the root, so lookups made earlier yield null rather than
    // throwing.
    if (this.contentView_ == null)
      return null;
    // The caller's cast decides the type, so a view of another class under that id fails at the
    // casts in onViewChanged.
    return this.contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swap in this fragment's notifier, register and load arguments, run the parent's onCreate,
    // then restore the previous notifier so that later registrations elsewhere are not routed
    // here. Arguments are loaded before super.onCreate, so the parent already sees them.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Keeps the parent's root view for internalFindViewById. If the parent returns null, every
    // later lookup yields null.
    return this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each id fills one parent field. initViews runs only after all of them are assigned, so it
    // may use any of them.
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.txt_title));
    this.imageView = ((RemoteDraweeView)hasViews.internalFindViewById(R.id.img_container));
    this.contentEdit = ((EditText)hasViews.internalFindViewById(R.id.et_content));
    this.sendButton = ((Button)hasViews.internalFindViewById(R.id.btn_send));
    this.cancelButton = ((Button)hasViews.internalFindViewById(R.id.btn_cancel));
    this.topicTextView = ((AtFriendsTextView)hasViews.internalFindViewById(R.id.txt1));
    this.secondTopicView = ((TextView)hasViews.internalFindViewById(R.id.txt2));
    this.videoIconView = ((ImageView)hasViews.internalFindViewById(R.id.short_video_icon));
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the parent's onViewCreated, when contentView_ is set. It triggers onViewChanged,
    // and so initViews, for each new view hierarchy.
    this.viewChangeNotifier_.notifyViewChanged(this);
  }

  public static class PhotoShareFragmentBuilder extends FragmentBuilder<PhotoShareFragmentBuilder, DialogPhotoShareFragment>
  {
    @Override
    public DialogPhotoShareFragment build()
    {
      // Arguments are set before the fragment is attached and are read back in onCreate.
      DialogPhotoShareFragment_ fragment = new DialogPhotoShareFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }

    public PhotoShareFragmentBuilder imgUri(String imgUri)
    {
      this.args.putString("imgUri", imgUri);
      return this;
    }

    public PhotoShareFragmentBuilder isCanceledOnTouchOutside(boolean isCanceledOnTouchOutside)
    {
      this.args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
      return this;
    }

    public PhotoShareFragmentBuilder strContent(String strContent)
    {
      this.args.putString("strContent", strContent);
      return this;
    }

    public PhotoShareFragmentBuilder strTag1(String strTag1)
    {
      this.args.putString("strTag1", strTag1);
      return this;
    }

    public PhotoShareFragmentBuilder strTag2(String strTag2)
    {
      this.args.putString("strTag2", strTag2);
      return this;
    }

    public PhotoShareFragmentBuilder showType(ShowTypes showType)
    {
      // Alias for type. Both store under the "type" key, so the later call wins.
      return type(showType);
    }

    public PhotoShareFragmentBuilder type(ShowTypes type)
    {
      this.args.putSerializable("type", type);
      return this;
    }
  }
}
