package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

/**
 * Subclass that performs the injection declared on ChatDialogActivity; start this class, not the
 * parent.
 */
public final class ChatDialogActivity_
    extends ChatDialogActivity
    implements da.a, da.b_2
{

    /**
     * Intent extra key for the user; both the builder and injectExtras use it.
     */
    public final static String EXTRA_USER = "data";
    private final da.c_2 viewChangedHolder = new da.c_2();

    private void injectViews(Bundle savedInstanceState) {
        da.c_2.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so user is set before the base onCreate
        // runs.
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        // Without extras or the key, user keeps its previous value, null at first.
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_USER)) {
                user = ((User) extras_.getParcelable(EXTRA_USER));
            }
        }
    }

    /**
     * Binds views and clicks, then calls initView, so initView always sees bound views.
     */
    @Override
    public void I(da.a hasViews) {
        avatar = ((AvatarView) hasViews.l(R.id.avatar));
        nameText = ((NiceEmojiTextView) hasViews.l(R.id.txt_name));
        editMessage = ((NiceEmojiEditText) hasViews.l(R.id.edit_message));
        sendButton = ((Button) hasViews.l(R.id.btnSend));
        mainView = ((LinearLayout) hasViews.l(R.id.mainView));
        View view_chat_img_icon = hasViews.l(R.id.chat_img_icon);
        View view_btn_close = hasViews.l(R.id.btn_close);
        // Views missing from the layout get no listener instead of crashing.
        if (view_btn_close!= null) {
            view_btn_close.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDialogActivity_.this.closeDialog();
                }
            });
        }
        if (view_chat_img_icon!= null) {
            view_chat_img_icon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDialogActivity_.this.closeDialog();
                }
            });
        }
        if (sendButton!= null) {
            sendButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChatDialogActivity_.this.sendComment();
                }
            });
        }
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous holder is restored after super.onCreate, so nesting does not leak this one.
        da.c_2 previousNotifier = da.c_2.b(viewChangedHolder);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        da.c_2.b(previousNotifier);
        // The layout is set after super.onCreate; the view binding then runs.
        setContentView(R.layout.activity_chat_dilog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload makes the same follow-up call, so every route binds the
        // views.
        viewChangedHolder.a(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A replaced intent updates user too.
        injectExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHolder.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHolder.a(this);
    }

    public static ChatDialogActivity_.IntentBuilder intentFor(Context context) {
        return new ChatDialogActivity_.IntentBuilder(context);
    }

    public static ChatDialogActivity_.IntentBuilder intentForFragment(Fragment fragment) {
        return new ChatDialogActivity_.IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T l(int id) {
        // View lookup used by the binding goes straight to findViewById.
        return findViewById(id);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.a<ChatDialogActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChatDialogActivity_.class);
        }

        /**
         * The fragment must be attached; its activity is the launch context.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChatDialogActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.f_2 a(int requestCode) {
            // From a fragment the result returns to that fragment.
            if (fragment!= null) {
                fragment.startActivityForResult(b, requestCode);
            } else {
                if (a instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) a), b, requestCode, c);
                } else {
                    a.startActivity(b);
                }
            }
            return new org.androidannotations.api.builder.f_2(a);
        }

        public ChatDialogActivity_ .IntentBuilder user(User user) {
            // Stored under EXTRA_USER, the key injectExtras reads back.
            return super.l(EXTRA_USER, user);
        }

    }

}
