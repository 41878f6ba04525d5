/*
 * Subclass that reads cid and friendId from intent extras, binds the title views and back icon,
 * and offers a builder that sets those extras. Extras are read in onCreate before super.onCreate
 * runs, and again whenever setIntent is called. After the layout is set, onViewChanged assigns
 * titleTextView and actionButton and attaches onBackClicked to the back icon. It then calls
 * initView, which starts resolving the chat id.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NiceSystemChatActivity_ extends NiceSystemChatActivity
        implements HasViews, OnViewChangedListener {

    /**
     * These extra keys are the same strings the builder's cid and friendId methods write.
     */
    public static final String EXTRA_CID = "cid";
    public static final String EXTRA_FRIEND_ID = "friendId";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around super.onCreate so this instance registers with its
        // own notifier; the previous one is restored afterwards.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        setContentView(R.layout.activity_nice_system_chat);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent overwrites cid and friendId from its extras; this method does not rebuild
        // the fragment.
        readExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A field is overwritten only when its key is present. A missing key keeps the current value,
     * and a key stored with a null value sets the field to null.
     */
    private void readExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(NiceSystemChatActivity_.EXTRA_FRIEND_ID)) {
                this.friendId = extras_.getString(NiceSystemChatActivity_.EXTRA_FRIEND_ID);
            }
            if (extras_.containsKey(NiceSystemChatActivity_.EXTRA_CID)) {
                this.cid = extras_.getString(NiceSystemChatActivity_.EXTRA_CID);
            }
        }
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read here, before super.onCreate, so both fields are set before view binding
        // later runs initView.
        readExtras();
    }

    public static NiceSystemChatActivity_.SystemChatActivityBuilder intent(Context context) {
        return new NiceSystemChatActivity_.SystemChatActivityBuilder(context);
    }

    public static NiceSystemChatActivity_.SystemChatActivityBuilder intent(Fragment fragment) {
        return new NiceSystemChatActivity_.SystemChatActivityBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.titleTextView = ((NiceEmojiTextView) viewFinder.internalFindViewById(R.id.titlebar_center_title));
        this.actionButton = ((TextView) viewFinder.internalFindViewById(R.id.titlebar_action_btn));
        View view_titlebar_icon = viewFinder.internalFindViewById(R.id.titlebar_icon);
        // The back-icon listener is attached only when the layout contains that view.
        if (view_titlebar_icon != null) {
            view_titlebar_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NiceSystemChatActivity_.this.onBackClicked();
                }
            });
        }
        // initView runs last so titleTextView and actionButton are already assigned when the
        // setters may be called.
        this.initView();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    /**
     * Intent builder for this screen; one created from a Fragment sends results back to that
     * fragment.
     */
    public static class SystemChatActivityBuilder
            extends
            ActivityIntentBuilder<NiceSystemChatActivity_.SystemChatActivityBuilder> {

        private Fragment fragment;

        public SystemChatActivityBuilder(Context context) {
            super(context, NiceSystemChatActivity_.class);
        }

        public SystemChatActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceSystemChatActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Prefers the fragment, then an Activity context. A plain Context cannot receive a
            // result, so it just starts the activity and the request code is not used.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        public NiceSystemChatActivity_.SystemChatActivityBuilder cid(String cid) {
            // Stored under the key that readExtras looks up as EXTRA_CID.
            return super.extra("cid", cid);
        }

        public NiceSystemChatActivity_.SystemChatActivityBuilder friendId(String friendId) {
            // Stored under the key that readExtras looks up as EXTRA_FRIEND_ID.
            return super.extra("friendId", friendId);
        }
    }
}
