/*
 * Concrete subclass that wires up ChatDialogActivity: it copies the user extra from the intent,
 * finds the views, attaches click handlers and then runs initView. It also offers an IntentBuilder
 * to start the screen. onCreate registers this object with a private OnViewChangedNotifier, and
 * each setContentView then notifies it. onViewChanged does the view binding before calling
 * initView, so initView runs only after the views are looked up.
 */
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
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatDialogActivity_
    extends ChatDialogActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key under which the user Parcelable is put and read; the builder and injectExtras must agree
     * on it.
     */
    public final static String EXTRA_USER = "data";
    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();

    /**
     * savedInstanceState is not used; this step registers the listener and reads the extras before
     * super.onCreate runs.
     */
    private void injectViews(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // A missing key leaves user unchanged, which is null on a fresh instance.
            if (extras_.containsKey(EXTRA_USER)) {
                user = ((User) extras_.getParcelable(EXTRA_USER));
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatar = ((AvatarView) hasViews.internalFindViewById(R.id.avatar));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.txt_name));
        editMessage = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.edit_message));
        sendButton = ((Button) hasViews.internalFindViewById(R.id.btnSend));
        mainView = ((LinearLayout) hasViews.internalFindViewById(R.id.mainView));
        // The two close views and the send button get listeners only if found in the layout; a
        // missing view is skipped without failing.
        View view_chat_img_icon = hasViews.internalFindViewById(R.id.chat_img_icon);
        View view_btn_close = hasViews.internalFindViewById(R.id.btn_close);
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
        // Runs last, so initView sees every field bound.
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only around injectViews and super.onCreate, so the
        // registration lands in this activity's holder; the previous notifier is restored before
        // setContentView.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHolder);
        injectViews(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires notifyViewChanged, which calls onViewChanged and thus
        // initView.
        setContentView(R.layout.activity_chat_dilog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHolder.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedHolder.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedHolder.notifyViewChanged(this);
    }

    public static ChatDialogActivity_.IntentBuilder intentFor(Context context) {
        return new ChatDialogActivity_.IntentBuilder(context);
    }

    public static ChatDialogActivity_.IntentBuilder intentForFragment(Fragment fragment) {
        return new ChatDialogActivity_.IntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ChatDialogActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChatDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChatDialogActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment starts the activity itself, so its onActivityResult gets the result. An
         * Activity context uses ActivityCompat with the stored options. Any other context can only
         * call startActivity, which drops requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public ChatDialogActivity_ .IntentBuilder user(User user) {
            return super.extra(EXTRA_USER, user);
        }

    }

}
