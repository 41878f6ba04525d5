package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Subclass that loads the tag arguments and binds the views once the view exists. Build it through
 * builder().
 */
public final class DialogTagShareFragment_
  extends DialogTagShareFragment
  implements HasViews, OnViewChangedListener
{
  public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
  /**
   * The field is tagName but its key is "strTagName". The builder and loadArguments both use this
   * string and must keep matching.
   */
  public static final String ARG_TAG_NAME = "strTagName";
  public static final String ARG_TAG_URI = "tagUri";
  private View contentView_;
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public static TagShareFragmentBuilder builder()
  {
    return new TagShareFragmentBuilder();
  }

  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments()
  {
    // A missing key leaves the field as it was. A value set through a setter before onCreate
    // survives only if the arguments lack that key.
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      if (localBundle.containsKey("tagUri"))
        this.tagUri = localBundle.getString("tagUri");
      if (localBundle.containsKey("strTagName"))
        this.tagName = localBundle.getString("strTagName");
      if (localBundle.containsKey("isCanceledOnTouchOutside"))
        this.canceledOnTouchOutside = localBundle.getBoolean("isCanceledOnTouchOutside");
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Null until onCreateView has run.
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(paramInt);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Arguments are loaded before super.onCreate. The previous notifier is put back afterwards, so
    // init_ registers with this fragment's own notifier.
    OnViewChangedNotifier localViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewChangeNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.contentView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    // Inflates the layout here when the base class returns no view.
    if (this.contentView_ == null)
      this.contentView_ = paramLayoutInflater.inflate(R.layout.dialog_tag_share_fragment, paramViewGroup, false);
    return this.contentView_;
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.tagView = ((RemoteDraweeView)paramHasViews.internalFindViewById(R.id.tag_view));
    this.contentEditText = ((EditText)paramHasViews.internalFindViewById(R.id.et_content));
    this.sendButton = ((Button)paramHasViews.internalFindViewById(R.id.btn_send));
    this.cancelButton = ((Button)paramHasViews.internalFindViewById(R.id.btn_cancel));
    this.tagNameView = ((TextView)paramHasViews.internalFindViewById(R.id.tag_name));
    this.titleView = ((TextView)paramHasViews.internalFindViewById(R.id.txt_title));
    // Runs after all the fields above are set, because initViews uses them.
    initViews();
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Triggers onViewChanged with this fragment as the view source.
    this.viewChangeNotifier_.notifyViewChanged(this);
  }

  public static class TagShareFragmentBuilder extends FragmentBuilder<TagShareFragmentBuilder, DialogTagShareFragment>
  {
    @Override
    public DialogTagShareFragment build()
    {
      DialogTagShareFragment_ localDialogTagShareFragment_ = new DialogTagShareFragment_();
      localDialogTagShareFragment_.setArguments(this.args);
      return localDialogTagShareFragment_;
    }

    public TagShareFragmentBuilder isCanceledOnTouchOutside(boolean paramBoolean)
    {
      this.args.putBoolean("isCanceledOnTouchOutside", paramBoolean);
      return this;
    }

    public TagShareFragmentBuilder strTagName(String paramString)
    {
      this.args.putString("strTagName", paramString);
      return this;
    }

    public TagShareFragmentBuilder tagUri(String paramString)
    {
      this.args.putString("tagUri", paramString);
      return this;
    }
  }
}
