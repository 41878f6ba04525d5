/*
 * Concrete subclass that connects ChatListActivity to its layout. onCreate registers this object
 * with a private notifier and runs the superclass; setting the layout then triggers onViewChanged,
 * which calls initView. IntentBuilder starts the screen from a Context or a Fragment.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatListActivity_
    extends ChatListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is replaced only while the listener is registered and the superclass runs,
        // then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHolder);
        initViewChangedListener(savedInstanceState);
        // ChatListActivity.onCreate, which calls replaceFragment, runs before this class sets
        // activity_fragment_container as the layout.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Each setContentView overload notifies the holder, so whichever one a caller uses,
        // initView runs and sets the title.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedHolder.notifyViewChanged(this);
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

    /**
     * savedInstanceState is unused; only the listener registration happens here.
     */
    private void initViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static ChatListActivity_.IntentBuilder intentFor(Context context) {
        return new ChatListActivity_.IntentBuilder(context);
    }

    public static ChatListActivity_.IntentBuilder intentForFragment(Fragment fragment) {
        return new ChatListActivity_.IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initView();
    }

    /**
     * Lets the notifier's listener look up views through the activity's own findViewById.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<ChatListActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChatListActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChatListActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment gets the result in its own onActivityResult. An Activity goes through
         * ActivityCompat with the stored options. Other contexts start the screen plainly and lose
         * requestCode.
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

    }

}
