/*
 * Gives typed access to the fragment_chat_emoticon layout: a LinearLayout root with an emoticon
 * delete ImageButton, a RelativeLayout container, a RecyclerView, a StandaloneIndicator and a
 * ViewPager. Both inflate methods end in bind, which resolves the five ids in order. It returns a
 * binding only when all five resolve and throws on the first one missing. Since bind is the only
 * caller of the private constructor, a binding never holds a null view.
 */
package com.quaronia.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.ui.viewpagerindicator.StandaloneIndicator;

public final class FragmentChatEmoticonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageButton btnChatEmojiconDelete;

  @NonNull
  public final RelativeLayout emoticonGroupContainer;

  @NonNull
  public final RecyclerView emoticonGroupRecyclerview;

  @NonNull
  public final StandaloneIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  private FragmentChatEmoticonBinding(@NonNull LinearLayout root,
      @NonNull ImageButton btnChatEmojiconDelete, @NonNull RelativeLayout emoticonGroupContainer,
      @NonNull RecyclerView emoticonGroupRecyclerview, @NonNull StandaloneIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.btnChatEmojiconDelete = btnChatEmojiconDelete;
    this.emoticonGroupContainer = emoticonGroupContainer;
    this.emoticonGroupRecyclerview = emoticonGroupRecyclerview;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChatEmoticonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no container layout parameters and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatEmoticonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout root. The optional
    // attach afterwards requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_emoticon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatEmoticonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The id is spelled btn_chat_emojicon_delete; the layout must use that exact spelling for
      // this lookup to succeed.
      id = R.id.btn_chat_emojicon_delete;
      ImageButton btnChatEmojiconDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnChatEmojiconDelete == null) {
        break missingId;
      }

      id = R.id.emoticon_group_container;
      RelativeLayout emoticonGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (emoticonGroupContainer == null) {
        break missingId;
      }

      id = R.id.emoticon_group_recyclerview;
      RecyclerView emoticonGroupRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (emoticonGroupRecyclerview == null) {
        break missingId;
      }

      id = R.id.indicator;
      StandaloneIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Looks up the camel-case id viewPager, which is a different resource from the view_pager id
      // used by FragmentCardTabBinding.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other class throws
      // ClassCastException before a binding exists.
      return new FragmentChatEmoticonBinding((LinearLayout) rootView, btnChatEmojiconDelete,
          emoticonGroupContainer, emoticonGroupRecyclerview, indicator, viewPager);
    }
    // The message carries the full package:type/entry name of the first id, in lookup order, that
    // was not found. If btn_chat_emojicon_delete and indicator are both absent, only
    // btn_chat_emojicon_delete is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
