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

/**
 * Subclass that fills the photo share dialog from its arguments and binds its views once the view
 * exists. Create it through builder() so the arguments are attached.
 */
public final class DialogPhotoShareFragment_
  extends DialogPhotoShareFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * These keys must match the strings used in loadArguments and in the builder. A value stored
   * under any other name is never read, and the field keeps its default.
   */
  public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
  public static final String ARG_CONTENT = "strContent";
  public static final String ARG_IMG_URI = "imgUri";
  public static final String ARG_TAG1 = "strTag1";
  public static final String ARG_TAG2 = "strTag2";
  public static final String ARG_TYPE = "type";
  private View contentView_;
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public static PhotoShareFragmentBuilder builder()
  {
    return new PhotoShareFragmentBuilder();
  }

  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments()
  {
    // An absent key leaves the field unchanged: null for the strings and showType, false for
    // cancelable.
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      if (localBundle.containsKey("imgUri"))
        this.photoUri = localBundle.getString("imgUri");
      if (localBundle.containsKey("strTag1"))
        this.firstTopic = localBundle.getString("strTag1");
      if (localBundle.containsKey("strTag2"))
        this.secondTopic = localBundle.getString("strTag2");
      if (localBundle.containsKey("strContent"))
        this.richContent = localBundle.getString("strContent");
      if (localBundle.containsKey("isCanceledOnTouchOutside"))
        this.cancelable = localBundle.getBoolean("isCanceledOnTouchOutside");
      // Anything stored under "type" that is not a ShowTypes makes this cast throw.
      if (localBundle.containsKey("type"))
        this.showType = ((ShowTypes)localBundle.getSerializable("type"));
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Returns null until onCreateView has stored the content view, so lookups made before then
    // find nothing.
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(paramInt);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Arguments are loaded before super.onCreate so the base class already sees them. The notifier
    // returned here is put back afterwards, so the registration in init_ is made while this
    // fragment's notifier is the current one.
    OnViewChangedNotifier localViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewChangeNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // Whatever the base class returns becomes the lookup root; no layout is inflated here.
    return this.contentView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.titleView = ((TextView)paramHasViews.internalFindViewById(R.id.txt_title));
    this.imageView = ((RemoteDraweeView)paramHasViews.internalFindViewById(R.id.img_container));
    this.contentEdit = ((EditText)paramHasViews.internalFindViewById(R.id.et_content));
    this.sendButton = ((Button)paramHasViews.internalFindViewById(R.id.btn_send));
    this.cancelButton = ((Button)paramHasViews.internalFindViewById(R.id.btn_cancel));
    this.topicTextView = ((AtFriendsTextView)paramHasViews.internalFindViewById(R.id.txt1));
    this.secondTopicView = ((TextView)paramHasViews.internalFindViewById(R.id.txt2));
    this.videoIconView = ((ImageView)paramHasViews.internalFindViewById(R.id.short_video_icon));
    // Runs only after every view field is assigned, because initViews uses them.
    initViews();
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Fires onViewChanged, which binds the views and then runs initViews.
    this.viewChangeNotifier_.notifyViewChanged(this);
  }

  public static class PhotoShareFragmentBuilder extends FragmentBuilder<PhotoShareFragmentBuilder, DialogPhotoShareFragment>
  {
    @Override
    public DialogPhotoShareFragment build()
    {
      DialogPhotoShareFragment_ localDialogPhotoShareFragment_ = new DialogPhotoShareFragment_();
      // The bundle filled by the setters becomes the arguments, which are read back in onCreate.
      localDialogPhotoShareFragment_.setArguments(this.args);
      return localDialogPhotoShareFragment_;
    }

    public PhotoShareFragmentBuilder imgUri(String paramString)
    {
      this.args.putString("imgUri", paramString);
      return this;
    }

    public PhotoShareFragmentBuilder isCanceledOnTouchOutside(boolean paramBoolean)
    {
      this.args.putBoolean("isCanceledOnTouchOutside", paramBoolean);
      return this;
    }

    public PhotoShareFragmentBuilder strContent(String paramString)
    {
      this.args.putString("strContent", paramString);
      return this;
    }

    public PhotoShareFragmentBuilder strTag1(String paramString)
    {
      this.args.putString("strTag1", paramString);
      return this;
    }

    public PhotoShareFragmentBuilder strTag2(String paramString)
    {
      this.args.putString("strTag2", paramString);
      return this;
    }

    public PhotoShareFragmentBuilder showType(ShowTypes showType)
    {
      return type(showType);
    }

    public PhotoShareFragmentBuilder type(ShowTypes paramShowTypes)
    {
      this.args.putSerializable("type", paramShowTypes);
      return this;
    }
  }
}
