/*
 * Carries a Tag argument into the fragment, binds its list, title and title-bar buttons once the
 * view exists, and puts contact loading behind a permission check. onCreate reads the arguments
 * and registers with a private view notifier, and onCreateView keeps the root view. onViewCreated
 * then fires the notifier, whose onViewChanged looks views up through that root and calls
 * initViews. A boolean flag sends loadContactsWithPermission through the permission dispatcher on
 * one call and on to the parent's loading on the next.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagContactUserFragment_
  extends TagContactUserFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Bundle key used by both the builder's tag() and loadArguments, which rely on the same literal.
   */
  public static final String ARG_TAG = "tag";
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  /**
   * Set while a dispatcher permission check is outstanding, and it decides which branch
   * loadContactsWithPermission takes.
   */
  private boolean permissionRequested;
  private View rootView;
  
  public TagContactUserFragment_() {}
  
  public static TagContactUserFragmentBuilder builder()
  {
    return new TagContactUserFragmentBuilder();
  }
  
  private void registerListenerAndInit(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }
  
  private void loadArguments()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      // Without the key, tag keeps whatever value it already holds.
      if (args.containsKey("tag")) {
        tag = ((Tag)args.getParcelable("tag"));
      }
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    contactList = ((ListView)hasViews.internalFindViewById(R.id.list));
    titleView = ((NiceEmojiTextView)hasViews.internalFindViewById(R.id.titlebar_title));
    nextButton = ((TextView)hasViews.internalFindViewById(R.id.titlebar_next_btn));
    
    // The back control is optional in the layout, and when it is absent no listener is attached.
    View view_titlebar_return = hasViews.internalFindViewById(R.id.titlebar_return);
    if (view_titlebar_return != null) {
      view_titlebar_return.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          onButtonClick(view);
        }
      });
    }
    if (nextButton != null) {
      nextButton.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          onButtonClick(view);
        }
      });
    }
    initViews();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return rootView == null ? null : rootView.findViewById(id);
  }
  
  /**
   * The calls alternate. A first call sets the flag and goes through the dispatcher's permission
   * check. A call made while the flag is set, such as one coming back through that check, clears
   * the flag and runs the parent's loading.
   */
  @Override
  void loadContactsWithPermission()
  {
    if (!permissionRequested)
    {
      permissionRequested = true;
      TagContactUserFragmentPermissionsDispatcher.loadContactsWithPermissionWithPermissionCheck(this);
    }
    else
    {
      permissionRequested = false;
      super.loadContactsWithPermission();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swaps in this fragment's notifier so that the listener registration inside
    // registerListenerAndInit attaches to it, then restores the previous notifier after the
    // parent's onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerListenerAndInit(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }
  
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    TagContactUserFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    // Cleared after every result, granted or not, so the next load starts with a fresh permission
    // check.
    permissionRequested = false;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // View binding happens only here, after the parent has built the view.
    viewChangedNotifier.notifyViewChanged(this);
  }
  
  public static class TagContactUserFragmentBuilder
    extends FragmentBuilder<TagContactUserFragmentBuilder, TagContactUserFragment>
  {
    public TagContactUserFragmentBuilder() {}
    
    @Override
    public TagContactUserFragment build()
    {
      TagContactUserFragment_ fragment_ = new TagContactUserFragment_();
      // Arguments collected by tag() become the fragment's arguments, which onCreate reads back.
      fragment_.setArguments(args);
      return fragment_;
    }
    
    public TagContactUserFragmentBuilder tag(Tag tag)
    {
      args.putParcelable("tag", tag);
      return this;
    }
  }
}
