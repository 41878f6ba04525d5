/*
 * Subclass of the emoticon group screen that reads groupId from the intent, binds the RecyclerView
 * and starts setupViews once the layout is set. It also provides a builder that launches the
 * screen with that extra. onCreate registers this activity with its own notifier, reads the
 * extras, runs the parent's onCreate (which creates the grid layout manager) and then sets the
 * layout. The resulting view-changed notification calls onViewChanged, so setupViews sees both
 * groupId and the layout manager.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class NiceChatEmoticonGroupDetailActivity_
    extends NiceChatEmoticonGroupDetailActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Made the current notifier only around init_, so registration lands on this instance; the
     * setContentView overloads fire it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * The same literal is used by readExtras and by the builder's groupId setter.
     */
    public final static String EXTRA_GROUP_ID = "groupId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Reads groupId before the layout is set at the end of onCreate, since setupViews loads
        // the group with it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged and thus setupViews; the layoutManager from the parent's onCreate
        // already exists by now.
        setContentView(R.layout.activity_emoticon_group_detail);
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
        // A new intent updates groupId only when it carries the key; the grid that is already
        // loaded is not reloaded here.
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

    public static NiceChatEmoticonGroupDetailIntentBuilder intentBuilder(Context context) {
        return new NiceChatEmoticonGroupDetailIntentBuilder(context);
    }

    public static NiceChatEmoticonGroupDetailIntentBuilder intentBuilder(Fragment fragment) {
        return new NiceChatEmoticonGroupDetailIntentBuilder(fragment);
    }

    private void readExtras() {
        BaseBundle extras = getIntent().getExtras();
        // With no extras or no groupId key, groupId keeps its previous value, which is 0 on a
        // fresh instance.
        if (extras!= null) {
            if (extras.containsKey("groupId")) {
                groupId = extras.getLong("groupId");
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // recyclerView must be bound before setupViews uses it.
        setupViews();
    }

    public static class NiceChatEmoticonGroupDetailIntentBuilder
        extends ActivityIntentBuilder<NiceChatEmoticonGroupDetailIntentBuilder> {

        private Fragment fragment;

        public NiceChatEmoticonGroupDetailIntentBuilder(Context context) {
            super(context, NiceChatEmoticonGroupDetailActivity_.class);
        }

        public NiceChatEmoticonGroupDetailIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), NiceChatEmoticonGroupDetailActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The fragment goes first so its result callback gets the reply; a non-Activity
            // context falls back to startActivity and drops requestCode.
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

        public NiceChatEmoticonGroupDetailIntentBuilder groupId(long groupId) {
            return super.extra("groupId", groupId);
        }

    }

}
