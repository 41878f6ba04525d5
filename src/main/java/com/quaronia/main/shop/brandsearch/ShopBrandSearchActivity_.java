package com.quaronia.main.shop.brandsearch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaronia.main.R;

import unnamed.cw;
import unnamed.fdu;
import unnamed.fdy;
import unnamed.fdz;
import unnamed.fea;
import unnamed.feb;

public final class ShopBrandSearchActivity_ extends ShopBrandSearchActivity
    implements fdz, fea
{

    private final feb onViewChangedNotifier_ = new feb();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        feb previousNotifier = feb.a(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        feb.a(previousNotifier);
        // The layout is set after super.onCreate. The setContentView override below then runs
        // onViewChanged, which calls initViews.
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void init_(Bundle savedInstanceState) {
        feb.a((fea) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after the layout is inflated, so findViewById in internalFindViewById can find its
        // views.
        onViewChangedNotifier_.a((fdz) this);
    }

    public static ShopBrandSearchActivity_.ActivityIntentBuilder intent(Context context) {
        return new ShopBrandSearchActivity_.ActivityIntentBuilder(context);
    }

    @Override
    public void onViewChanged(fdz hasViews) {
        initViews();
    }

    public static class ActivityIntentBuilder
        extends fdu<ActivityIntentBuilder>
    {

        private Fragment fragmentSupport_;

        public ActivityIntentBuilder(Context context) {
            super(context, ShopBrandSearchActivity_.class);
        }

        @Override
        public fdy a(int requestCode) {
            // Starting from a fragment sends the result back to that fragment. An Activity context
            // starts for a result, and any other context uses plain startActivity, where
            // requestCode goes unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(c, requestCode);
            } else {
                if (b instanceof Activity) {
                    cw.a(((Activity) b), c, requestCode, a);
                } else {
                    b.startActivity(c);
                }
            }
            return new fdy(b);
        }

    }

}
