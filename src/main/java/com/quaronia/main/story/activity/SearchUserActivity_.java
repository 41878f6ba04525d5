package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.quaronia.main.R;

import unnamed.cg;
import unnamed.eqh;
import unnamed.eql;
import unnamed.eqm;
import unnamed.eqn;
import unnamed.eqo;

public final class SearchUserActivity_
    extends SearchUserActivity
    implements eqm, eqn
{

    private final eqo viewChangeNotifier_ = new eqo();

    /**
     * previousNotifier is taken before super.onCreate and passed back to eqo.a right after,
     * bracketing the base class's creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        eqo previousNotifier = eqo.a(viewChangeNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        eqo.a(previousNotifier);
        // The layout is set only after that bracket closes.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    private void registerListener(Bundle savedInstanceState) {
        eqo.a((eqn) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier_.a(((eqm) this));
    }

    public static SearchUserActivity_.IntentBuilder intent(Context context) {
        return new SearchUserActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(eqm hasViews) {
        initView();
    }

    public static class IntentBuilder
        extends eqh<SearchUserActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, SearchUserActivity_.class);
        }

        /**
         * When b is an Activity, it goes through cg.a with the request code. Otherwise
         * b.startActivity(c) runs and the request code is unused.
         */
        @Override
        public eql a(int requestCode) {
            if (b instanceof Activity) {
                cg.a(((Activity) b), c, requestCode, a);
            } else {
                b.startActivity(c);
            }
            return new eql(b);
        }

    }

}
