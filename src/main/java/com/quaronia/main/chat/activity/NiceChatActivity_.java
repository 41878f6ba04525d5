/*
 * Extends the chat screen with its wiring: it copies intent extras into the parent's fields, looks
 * up the layout's views, attaches click and touch handlers, and offers a builder for launching the
 * screen. onCreate reads the extras before the parent's onCreate runs, then sets the layout; that
 * fires the view-changed notification, which lands in onViewChanged. onViewChanged binds every
 * view field, hooks the listeners and finally calls initViews. The nested builder writes the same
 * extra keys that readExtras reads back, so the two sides must agree.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatListData;
import com.quaronia.main.chat.view.ChatRecyclerView;
import com.quaronia.main.chat.view.chatmenu.ChatMenuLayout;
import com.quaronia.ui.keyboard.widget.KPSwitchPanelFrameLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NiceChatActivity_ extends NiceChatActivity implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier: onCreate makes it the current one so that init_ registers this
     * activity with it, and each setContentView overload fires it once the layout is in place.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Extra keys read by readExtras. The builder setters below use the same literal strings, so
     * renaming only one side makes that extra silently ignored.
     */
    public static final String EXTRA_CID = "cid";

    public static final String EXTRA_UID = "uid";

    public static final String EXTRA_MID = "mid";

    public static final String EXTRA_USER_NAME = "userName";

    public static final String EXTRA_CHAT_LIST_DATA = "chatListData";

    public static final String EXTRA_GOODS_PID = "goodsPid";

    public static final String EXTRA_GOODS_COVER = "goodsCover";

    public static final String EXTRA_GOODS_TITLE = "goodsTitle";

    public static final String EXTRA_GOODS_PRICE = "goodsPrice";

    public static final String EXTRA_NICE_VERIFIED = "niceVerified";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps in this activity's notifier and returns the previously current
        // one. Registration in init_ goes to whichever notifier is current, so it must happen
        // between this swap and the restore below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are read before the parent's onCreate, so cid, uid and the other fields are
        // already set when the parent runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged, which binds views and calls initViews;
        // view fields stay null until this point.
        setContentView(com.quaronia.main.R.layout.activity_chat_thread);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading on a new intent only overwrites fields whose keys the new intent carries;
        // fields for absent keys keep their earlier values.
        super.setIntent(newIntent);
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NiceChatActivityIntentBuilder intentBuilder(Context context) {
        return new NiceChatActivityIntentBuilder(context);
    }

    /**
     * The Fragment variant routes startForResult through that fragment, so the fragment's result
     * callback receives the reply.
     */
    public static NiceChatActivityIntentBuilder intentBuilder(Fragment supportFragment) {
        return new NiceChatActivityIntentBuilder(supportFragment);
    }

    private void readExtras() {
        // With no extras at all, no field changes. Each key is checked with containsKey, so a
        // missing key leaves the existing value instead of writing a default such as 0 into the
        // long fields.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_CID)) {
                cid = extras_.getLong(EXTRA_CID);
            }
            if (extras_.containsKey(EXTRA_UID)) {
                uid = extras_.getLong(EXTRA_UID);
            }
            if (extras_.containsKey(EXTRA_MID)) {
                mid = extras_.getLong(EXTRA_MID);
            }
            if (extras_.containsKey(EXTRA_USER_NAME)) {
                userName = extras_.getString(EXTRA_USER_NAME);
            }
            if (extras_.containsKey(EXTRA_CHAT_LIST_DATA)) {
                // The cast expects a ChatListData stored as a Serializable under this key; any
                // other type throws ClassCastException here.
                chatListData = ((ChatListData) extras_.getSerializable(EXTRA_CHAT_LIST_DATA));
            }
            if (extras_.containsKey(EXTRA_GOODS_PID)) {
                goodsPid = extras_.getLong(EXTRA_GOODS_PID);
            }
            if (extras_.containsKey(EXTRA_GOODS_COVER)) {
                goodsCover = extras_.getString(EXTRA_GOODS_COVER);
            }
            if (extras_.containsKey(EXTRA_GOODS_TITLE)) {
                goodsTitle = extras_.getString(EXTRA_GOODS_TITLE);
            }
            if (extras_.containsKey(EXTRA_GOODS_PRICE)) {
                goodsPrice = extras_.getString(EXTRA_GOODS_PRICE);
            }
            if (extras_.containsKey(EXTRA_NICE_VERIFIED)) {
                niceVerified = extras_.getString(EXTRA_NICE_VERIFIED);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This cast is unchecked, so a wrong view type only surfaces as ClassCastException where
        // the result is assigned.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is absent from the inflated layout, which is why the
        // listener hookups below check for null first.
        mainLayout = ((ViewGroup) hasViews.internalFindViewById(com.quaronia.main.R.id.main));
        listLayout = ((ViewGroup) hasViews.internalFindViewById(com.quaronia.main.R.id.list_linearLayout));
        emptyViewHolder = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.empty_view_holder));
        tipIcon = ((ImageView) hasViews.internalFindViewById(com.quaronia.main.R.id.tipIcon));
        tipInfo = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tipInfo));
        chatList = ((ChatRecyclerView) hasViews.internalFindViewById(com.quaronia.main.R.id.list));
        emojiFragmentLayout = ((RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.emoji_fragment_layout));
        overlayView = hasViews.internalFindViewById(com.quaronia.main.R.id.overlay_list);
        chatInput = ((NiceEmojiEditText) hasViews.internalFindViewById(com.quaronia.main.R.id.txtChat));
        submitButton = ((Button) hasViews.internalFindViewById(com.quaronia.main.R.id.btnSubmit));
        emojiButton = ((ImageButton) hasViews.internalFindViewById(com.quaronia.main.R.id.btnEmoji));
        emojiPanel = ((KPSwitchPanelFrameLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.viewEmojiPanel));
        countText = ((TextView) hasViews.internalFindViewById(com.quaronia.main.R.id.tv_count));
        menuLayout = ((ChatMenuLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.layout_menu));
        photoButton = ((ImageButton) hasViews.internalFindViewById(com.quaronia.main.R.id.btn_photo));
        refreshLayout = ((NiceSwipeRefreshLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.refresh_layout));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // Clicks are forwarded to the parent's onSubmitClick.
                    NiceChatActivity_.this.onSubmitClick();
                }

            }
            );
        }
        if (chatList!= null) {
            chatList.setOnTouchListener(new View.OnTouchListener() {


                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    NiceChatActivity_.this.onListTouch();
                    // After notifying onListTouch, the listener returns true, so every touch on
                    // the list counts as consumed by this listener.
                    return true;
                }

            }
            );
        }
        // Runs last, once every view field is bound and both listeners are attached, so the
        // parent's setup can rely on them.
        initViews();
    }

    /**
     * Fluent launcher for this screen: each setter stores one extra and returns the builder for
     * chaining.
     */
    public static class NiceChatActivityIntentBuilder
        extends ActivityIntentBuilder<NiceChatActivityIntentBuilder> {

        /**
         * Set only by the Fragment constructor; when present, launches and results go through the
         * fragment.
         */
        private Fragment fragment;

        public NiceChatActivityIntentBuilder(Context context) {
            super(context, NiceChatActivity_.class);
        }

        public NiceChatActivityIntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the context; getActivity returns null if the
            // fragment is not attached.
            super(fragment.getActivity(), NiceChatActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Dispatch order: the fragment first, then an Activity context with any stored launch
            // options, and otherwise a plain startActivity, where requestCode is dropped and no
            // result comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if ((context) instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity)(context)), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public NiceChatActivityIntentBuilder chatListData(ChatListData chatListData) {
            // The key must match EXTRA_CHAT_LIST_DATA; the object goes in as a Serializable extra.
            return super.extra("chatListData", chatListData);
        }

        public NiceChatActivityIntentBuilder cid(long cid) {
            return super.extra("cid", cid);
        }

        public NiceChatActivityIntentBuilder setGoodsCover(String goodsCover) {
            return super.extra("goodsCover", goodsCover);
        }

        public NiceChatActivityIntentBuilder setGoodsPid(long goodsPid) {
            return super.extra("goodsPid", goodsPid);
        }

        public NiceChatActivityIntentBuilder setGoodsPrice(String goodsPrice) {
            return super.extra("goodsPrice", goodsPrice);
        }

        public NiceChatActivityIntentBuilder setGoodsTitle(String goodsTitle) {
            return super.extra("goodsTitle", goodsTitle);
        }

        public NiceChatActivityIntentBuilder mid(long mid) {
            return super.extra("mid", mid);
        }

        public NiceChatActivityIntentBuilder niceVerified(String niceVerified) {
            return super.extra("niceVerified", niceVerified);
        }

        public NiceChatActivityIntentBuilder setUid(long uid) {
            return super.extra("uid", uid);
        }

        public NiceChatActivityIntentBuilder setUserName(String userName) {
            return super.extra("userName", userName);
        }

    }

}
