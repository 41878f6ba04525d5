/*
 * Binds NiceSystemChatFragment's inherited view fields and reads its friend and chat ids from the
 * fragment arguments. In onCreate it swaps in a private notifier, registers itself and loads the
 * arguments before the parent's onCreate runs. onCreateView keeps the root view, and onViewCreated
 * then notifies, so onViewChanged can fill the five view fields and call initViews. The Builder
 * writes cid and friendId under the same keys that loadArguments reads.
 */
package com.quaronia.main.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class NiceSystemChatFragment_ extends NiceSystemChatFragment implements HasViews, OnViewChangedListener {
   /**
    * These keys are shared by the Builder setters and loadArguments; changing one side alone means
    * the value is never read back.
    */
   public static final String ARG_FRIEND_ID = "friendId";
   public static final String ARG_CID = "cid";
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
   private View rootView;

   /** 注册视图变化监听并读取参数。 */
   private void initAndLoadArguments(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // This runs before super.onCreate, so friendId and chatId are already set when the parent's
      // onCreate executes.
      loadArguments();
   }

   private void loadArguments() {
      Bundle args = getArguments();
      // With no arguments or a missing key, the field keeps its current value; a key stored with a
      // null value sets the field to null.
      if (args != null) {
         if (args.containsKey(ARG_FRIEND_ID)) {
            friendId = args.getString(ARG_FRIEND_ID);
         }
         if (args.containsKey(ARG_CID)) {
            chatId = args.getString(ARG_CID);
         }
      }
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      bottomDividerLine = hasViews.internalFindViewById(R.id.bottom_divider_line);
      bottomMenu = (LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_menu);
      msgList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_msg);
      refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smt_refresh);
      emptyView = (TextView) hasViews.internalFindViewById(R.id.view_empty);
      // initViews runs only after all five lookups; any id missing from the layout leaves its
      // field null.
      initViews();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      initAndLoadArguments(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      rootView = super.onCreateView(inflater, container, savedInstanceState);
      // If the parent supplies no view, the fragment_nice_system_chat layout is inflated here so
      // the lookups still have a root to search.
      if (rootView == null) {
         rootView = inflater.inflate(R.layout.fragment_nice_system_chat, container, false);
      }
      return rootView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      onViewChangedNotifier_.notifyViewChanged(this);
   }

   public static Builder builder() {
      return new Builder();
   }

   @SuppressWarnings("unchecked")
   @Override
   public <T extends View> T internalFindViewById(int id) {
      // Returns null until onCreateView has stored the root; the unchecked cast moves type errors
      // to the caller.
      return rootView == null ? null : (T) rootView.findViewById(id);
   }

   public static class Builder extends FragmentBuilder<Builder, NiceSystemChatFragment> {

      @Override
      public NiceSystemChatFragment build() {
         NiceSystemChatFragment_ fragment_ = new NiceSystemChatFragment_();
         fragment_.setArguments(args);
         return fragment_;
      }

      /**
       * Each setter returns the builder, so calls chain, e.g.
       * builder().cid(c).friendId(f).build().
       */
      public Builder cid(String cid) {
         args.putString(ARG_CID, cid);
         return this;
      }

      public Builder friendId(String friendId) {
         args.putString(ARG_FRIEND_ID, friendId);
         return this;
      }
   }
}
