/*
 * Binds the layout's views into CreateProductActivity through the AndroidAnnotations view
 * notifier. onCreate registers this activity with its own notifier while the parent onCreate runs,
 * then sets the layout. Each setContentView variant then triggers onViewChanged, which looks up
 * every view field, attaches the click listeners that route to onViewClick, and finally calls
 * initViews. The static intent builders open this screen from an activity, a fragment or another
 * context.
 */
package com.quaronia.main.shop.createproduct;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.views.AdaptionGridview;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class CreateProductActivity_
    extends CreateProductActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during onCreate and receives the notifications from the
     * setContentView overrides.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier around super.onCreate so the registration in
        // initInjector lands in injector, then restores the previous notifier.
        OnViewChangedNotifier from = OnViewChangedNotifier.replaceNotifier(injector);
        initInjector(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(from);
        // The layout is set after super.onCreate, so the parent's onCreate runs before any view
        // field is assigned.
        setContentView(R.layout.activity_create_good_product);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // View lookups for onViewChanged go straight to the activity's findViewById.
        return findViewById(id);
    }

    private void initInjector(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies, so setting content again repeats the lookups and
        // initViews, including its config load.
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    public static CreateProductActivity_.IntentBuilder intent(Context context) {
        return new CreateProductActivity_.IntentBuilder(context);
    }

    public static CreateProductActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new CreateProductActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts require each id to match the view type in the layout; an id that is absent
        // leaves its field null.
        rootView = ((LinearLayout) hasViews.internalFindViewById(R.id.root_view));
        container = ((ScrollView) hasViews.internalFindViewById(R.id.container));
        categoryText = ((TextView) hasViews.internalFindViewById(R.id.tv_category));
        categoryRequireText = ((TextView) hasViews.internalFindViewById(R.id.tv_category_require));
        categoryGridView = ((AdaptionGridview) hasViews.internalFindViewById(R.id.gv_category));
        chooseBrandLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_choose_brand));
        brandText = ((TextView) hasViews.internalFindViewById(R.id.tv_brand));
        brandRequireText = ((TextView) hasViews.internalFindViewById(R.id.tv_brand_require));
        brandNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_brand_name));
        proNameText = ((TextView) hasViews.internalFindViewById(R.id.tv_pro_name));
        proNameRequireText = ((TextView) hasViews.internalFindViewById(R.id.tv_pro_name_require));
        proNameEdit = ((EditText) hasViews.internalFindViewById(R.id.et_pro_name));
        genderText = ((TextView) hasViews.internalFindViewById(R.id.tv_gender));
        genderRequireText = ((TextView) hasViews.internalFindViewById(R.id.tv_gender_require));
        maleRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_male));
        femaleRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_remale));
        genderRadio = ((RadioButton) hasViews.internalFindViewById(R.id.rb_gender));
        genderGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.rg_gender));
        submitText = ((TextView) hasViews.internalFindViewById(R.id.tv_submit));
        // Listeners are attached only to views that exist; all three route to onViewClick, which
        // switches on the view id.
        if (chooseBrandLayout != null) {
            chooseBrandLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateProductActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (submitText != null) {
            submitText.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateProductActivity_.this.onViewClick(view);
                }

            }
            );
        }
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CreateProductActivity_.this.onViewClick(view);
                }

            }
            );
        }
        // Called last, after every field is assigned, because initViews uses them.
        initViews();
    }

    /**
     * Builds an intent targeting this class; the fragment constructor keeps the fragment so that a
     * result returns to it.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<CreateProductActivity_.IntentBuilder>
    {

        private Fragment fragmentSupport_;

        public IntentBuilder(Context context) {
            super(context, CreateProductActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CreateProductActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment-started launch delivers the result to the fragment, and an Activity
            // context passes lastOptions. Any other context gets a plain start with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the context the builder was created with.
            return new PostActivityStarter(context);
        }
    }

}
