package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;

/**
 * Subclass that performs the injection declared on ChatListActivity; start this class, not the
 * parent.
 */
public final class ChatListActivity_
    extends ChatListActivity
    implements da.a, da.b_2
{

    private final da.c_2 viewChangedHolder = new da.c_2();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous holder is restored after super.onCreate.
        da.c_2 previousNotifier = da.c_2.b(viewChangedHolder);
        initViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        da.c_2.b(previousNotifier);
        // The layout is set after super.onCreate, which has already replaced the fragment.
        setContentView(R.layout.activity_fragment_container);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload makes the same follow-up call.
        viewChangedHolder.a(this);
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

    private void initViewChangedListener(Bundle savedInstanceState) {
        da.c_2.registerOnViewChangedListener(this);
    }

    public static ChatListActivity_.IntentBuilder intentFor(Context context) {
        return new ChatListActivity_.IntentBuilder(context);
    }

    public static ChatListActivity_.IntentBuilder intentForFragment(Fragment fragment) {
        return new ChatListActivity_.IntentBuilder(fragment);
    }

    /**
     * No views to bind here, only initView.
     */
    @Override
    public void I(da.a hasViews) {
        initView();
    }

    @Override
    public <T extends View> T l(int id) {
        return findViewById(id);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.a<ChatListActivity_.IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChatListActivity_.class);
        }

        /**
         * The fragment must be attached; its activity is the launch context.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ChatListActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public org.androidannotations.api.builder.f_2 a(int requestCode) {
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

    }

}
