/*
 * Wires a tag-share dialog to its arguments and views. The builder puts the tag image URI, the tag
 * name and the outside-touch flag into a Bundle. onCreate loads them into the parent's fields
 * while registering this fragment on its own notifier. After onViewCreated, onViewChanged finds
 * each view in the stored root, assigns it to the parent's fields and runs initViews.
 */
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

public final class DialogTagShareFragment_
  extends DialogTagShareFragment
  implements HasViews, OnViewChangedListener
{
  public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
  /**
   * This key differs from the field name tagName. The builder's strTagName method and
   * loadArguments both use it.
   */
  public static final String ARG_TAG_NAME = "strTagName";
  public static final String ARG_TAG_URI = "tagUri";
  private View contentView_;
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public static TagShareFragmentBuilder builder()
  {
    return new TagShareFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      // Only keys that are present overwrite fields, so values given to setTagUri or setTagName
      // before onCreate survive when their key is absent.
      if (args.containsKey("tagUri"))
        this.tagUri = args.getString("tagUri");
      if (args.containsKey("strTagName"))
        this.tagName = args.getString("strTagName");
      if (args.containsKey("isCanceledOnTouchOutside"))
        this.canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Registration has to happen while this fragment's notifier is current. The previous notifier
    // is restored afterwards so unrelated registrations do not land here.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Inflates the layout when the parent returns no view, leaving attachment to the fragment
    // manager.
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.dialog_tag_share_fragment, container, false);
    return this.contentView_;
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // All views are assigned before initViews uses them. A missing send, cancel or edit view would
    // make initViews throw.
    this.tagView = ((RemoteDraweeView)hasViews.internalFindViewById(R.id.tag_view));
    this.contentEditText = ((EditText)hasViews.internalFindViewById(R.id.et_content));
    this.sendButton = ((Button)hasViews.internalFindViewById(R.id.btn_send));
    this.cancelButton = ((Button)hasViews.internalFindViewById(R.id.btn_cancel));
    this.tagNameView = ((TextView)hasViews.internalFindViewById(R.id.tag_name));
    this.titleView = ((TextView)hasViews.internalFindViewById(R.id.txt_title));
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Comes after super, when contentView_ is set, so lookups find views. It reruns for each new
    // view hierarchy.
    this.viewChangeNotifier_.notifyViewChanged(this);
  }

  public static class TagShareFragmentBuilder extends FragmentBuilder<TagShareFragmentBuilder, DialogTagShareFragment>
  {
    @Override
    public DialogTagShareFragment build()
    {
      // Arguments are attached before the fragment is used and read back in its onCreate.
      DialogTagShareFragment_ fragment = new DialogTagShareFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }

    public TagShareFragmentBuilder isCanceledOnTouchOutside(boolean isCanceledOnTouchOutside)
    {
      this.args.putBoolean("isCanceledOnTouchOutside", isCanceledOnTouchOutside);
      return this;
    }

    public TagShareFragmentBuilder strTagName(String strTagName)
    {
      // Writes under "strTagName", the key that loadArguments reads into tagName.
      this.args.putString("strTagName", strTagName);
      return this;
    }

    public TagShareFragmentBuilder tagUri(String tagUri)
    {
      this.args.putString("tagUri", tagUri);
      return this;
    }
  }
}
