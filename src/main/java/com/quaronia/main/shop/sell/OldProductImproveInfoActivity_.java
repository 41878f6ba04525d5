/*
 * Subclass of OldProductImproveInfoActivity that copies intent extras into the parent's fields,
 * sets the activity_old_product_improve_info layout and binds seven views. Two of those views send
 * clicks to onClickView. onCreate makes this instance's notifier current while it registers the
 * activity and injects extras, then restores the previous notifier and sets the layout. Each
 * setContentView override fires the notifier, and onViewChanged binds the views and calls
 * initViews. The nested builder assembles the intent with the same keys and starts the activity
 * from a Context or a Fragment.
 */
package com.quaronia.main.shop.sell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;
import java.util.HashMap;

public final class OldProductImproveInfoActivity_ extends OldProductImproveInfoActivity implements HasViews, OnViewChangedListener {

    public static final String ARG_DEFECT = "defect";
    public static final String ARG_OTHER_PROBLEM = "otherProblem";
    public static final String ARG_IS_NEW_OLD_SELL = "isNewOldSell";
    public static final String ARG_SALE_ID = "saleId";

    /**
     * Per-instance notifier. Every setContentView override fires it, so replacing the content view
     * rebinds the fields.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Each field is set only if its key is present in the extras, so missing keys keep the
     * superclass defaults.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(ARG_DEFECT)) {
                defect = extras_.getStringArrayList(ARG_DEFECT);
            }
            if (extras_.containsKey(ARG_OTHER_PROBLEM)) {
                // setOtherProblem stores a HashMap as a Serializable, so this unchecked cast
                // matches intents built through the builder.
                otherProblem = (HashMap<String, String>) extras_.getSerializable(ARG_OTHER_PROBLEM);
            }
            if (extras_.containsKey(ARG_IS_NEW_OLD_SELL)) {
                isNewOldSell = extras_.getBoolean(ARG_IS_NEW_OLD_SELL);
            }
            if (extras_.containsKey(ARG_SALE_ID)) {
                saleId = extras_.getString(ARG_SALE_ID);
            }
        }
    }

    /**
     * Starts a builder whose context launches the activity; use the Fragment overload when the
     * result should go back to a fragment.
     */
    public static OldProductImproveInfoActivityBuilder intent(Context context) {
        return new OldProductImproveInfoActivityBuilder(context);
    }

    public static OldProductImproveInfoActivityBuilder intent(Fragment fragment) {
        return new OldProductImproveInfoActivityBuilder(fragment);
    }

    /**
     * Binds fields by id, and an id missing from the layout gives null. Only problemLayout and
     * describeWrapper get click handlers, and both go to onClickView, which receives the clicked
     * view.
     */
    @Override
    public void onViewChanged(HasViews v_) {
        recyclerView = (RecyclerView) v_.internalFindViewById(R.id.recycler_view);
        describeEditText = (EditText) v_.internalFindViewById(R.id.et_add_describe);
        problemImage = (ImageView) v_.internalFindViewById(R.id.img_problem);
        tipsText = (TextView) v_.internalFindViewById(R.id.tv_tips);
        describeWrapper = (FrameLayout) v_.internalFindViewById(R.id.et_wrapper);
        nextText = (TextView) v_.internalFindViewById(R.id.tv_next);
        problemLayout = (LinearLayout) v_.internalFindViewById(R.id.linear_problem);

        if (problemLayout != null) {
            problemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OldProductImproveInfoActivity_.this.onClickView(v);
                }
            });
        }

        if (describeWrapper != null) {
            describeWrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OldProductImproveInfoActivity_.this.onClickView(v);
                }
            });
        }
        // Runs last so initViews sees every bound field.
        initViews();
    }

    /**
     * Delegates to the activity's findViewById, so lookups return null until a content view is
     * set.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * The notifier is restored before setContentView. The notification then uses this instance's
     * own notifier field, so the restore does not affect it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the setContentView override, which binds the views and
        // calls initViews after super.onCreate has run.
        setContentView(R.layout.activity_old_product_improve_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Re-reads the extras whenever the intent is replaced. Fields whose keys are absent from the
     * new intent keep their earlier values, and views are not rebound here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Collects extras through the base builder's extra calls and keeps an optional fragment so
     * startForResult can send the result to it.
     */
    public static class OldProductImproveInfoActivityBuilder extends ActivityIntentBuilder<OldProductImproveInfoActivityBuilder> {

        private Fragment fragment;

        public OldProductImproveInfoActivityBuilder(Context context) {
            super(context, OldProductImproveInfoActivity_.class);
        }

        public OldProductImproveInfoActivityBuilder setDefect(ArrayList<String> defect) {
            return super.extra(ARG_DEFECT, defect);
        }

        public OldProductImproveInfoActivityBuilder setIsNewOldSell(boolean isNewOldSell) {
            return super.extra(ARG_IS_NEW_OLD_SELL, isNewOldSell);
        }

        public OldProductImproveInfoActivityBuilder setOtherProblem(HashMap<String, String> otherProblem) {
            return super.extra(ARG_OTHER_PROBLEM, otherProblem);
        }

        public OldProductImproveInfoActivityBuilder setSaleId(String saleId) {
            return super.extra(ARG_SALE_ID, saleId);
        }

        /**
         * The result goes to the fragment when one was given, otherwise to the context if it is an
         * Activity, which also passes the base builder's lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A Context that is not an Activity cannot start for result, so the intent is
                    // started normally and no result returns to the caller.
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Uses the fragment's activity as the context, so the fragment must be attached when the
         * builder is created.
         */
        public OldProductImproveInfoActivityBuilder(Fragment fragment) {
            super(fragment.getActivity(), OldProductImproveInfoActivity_.class);
            this.fragment = fragment;
        }
    }
}
