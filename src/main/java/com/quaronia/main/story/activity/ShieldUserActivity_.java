package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quaronia.main.R;

import unnamed.cg;
import unnamed.eqh;
import unnamed.eql;
import unnamed.eqm;
import unnamed.eqn;
import unnamed.eqo;

public final class ShieldUserActivity_
    extends ShieldUserActivity
    implements eqm, eqn
{

    private final eqo viewChangeNotifier_ = new eqo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // previousNotifier is taken before super.onCreate and passed back to eqo.a right after,
        // bracketing the base class's creation.
        eqo previousNotifier = eqo.a(viewChangeNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        eqo.a(previousNotifier);
        setContentView(R.layout.activity_shield_user);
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

    public static ShieldUserActivity_.IntentBuilder intent(Context context) {
        return new ShieldUserActivity_.IntentBuilder(context);
    }

    /**
     * recyclerView must be assigned before initViews runs last, because initViews uses it right
     * away.
     */
    @Override
    public void onViewChanged(eqm hasViews) {
        recyclerView = (RecyclerView) hasViews.internalFindViewById(R.id.recycler_view);
        View _viewById_title_icon = hasViews.internalFindViewById(R.id.title_icon);
        View _viewById_title_text = hasViews.internalFindViewById(R.id.title_text);
        View _viewById_add_user_layout = hasViews.internalFindViewById(R.id.add_user_layout);
        // Each view is optional in the layout. The title icon and title text both act as back.
        if (_viewById_title_icon != null) {
            _viewById_title_icon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShieldUserActivity_.this.onReturnClick();
                }

            });
        }
        if (_viewById_title_text != null) {
            _viewById_title_text.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShieldUserActivity_.this.onReturnClick();
                }

            });
        }
        if (_viewById_add_user_layout != null) {
            _viewById_add_user_layout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ShieldUserActivity_.this.addUserLayoutClick();
                }

            });
        }
        initViews();
    }

    public static class IntentBuilder
        extends eqh<ShieldUserActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, ShieldUserActivity_.class);
        }

        /**
         * When b is an Activity, cg.a receives the request code. Otherwise b.startActivity(c) runs
         * and the request code is dropped.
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
