/*
 * Adds argument injection and view binding to ChatEmoticonGridFragment. onCreate registers the
 * fragment with its own view notifier and copies the "chatEmoticons" argument into emoticons.
 * onCreateView inflates the layout and keeps the root view, and onViewCreated fires onViewChanged,
 * which looks up recyclerView and then runs initViews. builder() creates instances of this
 * subclass with the emoticon list stored in their arguments.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;

import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;

public final class ChatEmoticonGridFragment_
  extends ChatEmoticonGridFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * Same key as the literal strings that injectFragmentArguments_ reads and FragmentArgsBuilder
   * writes.
   */
  public static final String CHAT_EMOTICONS_ARG = "chatEmoticons";
  private View contentView_;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private void init_(Bundle savedInstanceState)
  {
    // Registers with whichever notifier onCreate has just installed, which is this fragment's own
    // onViewChangedNotifier_.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  /**
   * Leaves emoticons unchanged when there are no arguments or the key is absent.
   */
  private void injectFragmentArguments_()
  {
    Bundle args = getArguments();
    if (args!= null) {
      if (args.containsKey("chatEmoticons")) {
        this.emoticons = args.getParcelableArrayList("chatEmoticons");
      }
    }
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // recyclerView must be set before initViews runs, because initViews reads its layout params
    // straight away.
    this.recyclerView = ((RecyclerView)hasViews.internalFindViewById(R.id.emoticon_recyclerView));
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // This fragment's notifier is installed only while init_ and the parent's onCreate run, and
    // the previous one is restored afterwards. That way, registrations made in this span go only
    // to this fragment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent class does not override onCreateView, so this normally returns null and the
    // layout is inflated here. The root is kept for internalFindViewById.
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fragment_chat_emoticon_gridview, container, false);
    }
    return this.contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the view exists, so onViewChanged can find recyclerView inside contentView_.
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentArgsBuilder builder()
  {
    return new FragmentArgsBuilder();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Gives null for any lookup made before onCreateView has stored the root view.
    if (this.contentView_ == null) return null;
    return (T) this.contentView_.findViewById(id);
  }

  public static class FragmentArgsBuilder extends FragmentBuilder<ChatEmoticonGridFragment_.FragmentArgsBuilder, ChatEmoticonGridFragment> {
    public ChatEmoticonGridFragment_.FragmentArgsBuilder emoticons(ArrayList<ChatEmoticon> emoticons) {
      this.args.putParcelableArrayList("chatEmoticons", emoticons);
      return this;
    }

    @Override
    public ChatEmoticonGridFragment build() {
      // Builds this subclass rather than the parent, so that the argument injection and view
      // binding above take effect.
      ChatEmoticonGridFragment_ fragment_ = new ChatEmoticonGridFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
