package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;

import app.viewbinding.c_2;

import java.util.ArrayList;

import org.androidannotations.api.builder.d_2;

public final class ChatEmoticonGridFragment_
  extends ChatEmoticonGridFragment
  implements da.a, da.b_2
{
  /**
   * Must match the literal key used in injectFragmentArguments_ and FragmentArgsBuilder.emoticons.
   */
  public static final String CHAT_EMOTICONS_ARG = "chatEmoticons";
  private View contentView_;
  private final c_2 onViewChangedNotifier_ = new c_2();

  private void init_(Bundle savedInstanceState)
  {
    c_2.registerOnViewChangedListener(this);
    injectFragmentArguments_();
  }

  /**
   * emoticons is set only when the arguments hold the key. Otherwise it stays null, and initViews
   * hands null to the adapter.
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
  public void I(da.a hasViews)
  {
    // l returns null until onCreateView has set contentView_, so this must not run before then.
    this.recyclerView = ((RecyclerView)hasViews.l(R.id.emoticon_recyclerView));
    initViews();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    c_2 previousNotifier = c_2.b(this.onViewChangedNotifier_);
    // init_ runs before super.onCreate, so arguments are injected before the base class's
    // onCreate.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    c_2.b(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // When the superclass returns no view, the layout is inflated directly.
    if (this.contentView_ == null) {
      this.contentView_ = inflater.inflate(R.layout.fragment_chat_emoticon_gridview, container, false);
    }
    return this.contentView_;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.onViewChangedNotifier_.a(this);
  }

  public static FragmentArgsBuilder builder()
  {
    return new FragmentArgsBuilder();
  }

  @Override
  public <T extends View> T l(int id) {
    if (this.contentView_ == null) return null;
    return (T) this.contentView_.findViewById(id);
  }

  public static class FragmentArgsBuilder extends d_2<ChatEmoticonGridFragment_.FragmentArgsBuilder, ChatEmoticonGridFragment> {
    public ChatEmoticonGridFragment_.FragmentArgsBuilder emoticons(ArrayList<ChatEmoticon> emoticons) {
      this.a.putParcelableArrayList("chatEmoticons", emoticons);
      return this;
    }

    @Override
    public ChatEmoticonGridFragment B() {
      // Builds the subclass rather than the base fragment, so argument injection and view binding
      // take place.
      ChatEmoticonGridFragment_ fragment_ = new ChatEmoticonGridFragment_();
      fragment_.setArguments(this.a);
      return fragment_;
    }
  }
}
