/*
 * Extends OldProductSellActivity to fill its fields from the launching Intent's extras, look up
 * its views and attach listeners once the layout is set, using AndroidAnnotations'
 * OnViewChangedNotifier. onCreate registers this object as the view listener and reads the extras
 * before the parent's onCreate runs, then sets the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged. That method binds views, routes clicks, checkbox changes
 * and price edits to the parent's handlers, and ends with onViewsReady. The nested IntentBuilder_
 * writes the same extra keys the activity reads, and starts the activity from an Activity, a
 * Fragment or a plain Context.
 */
package com.quaronia.main.shop.sell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.shop.buy.views.FeeView;
import com.quaronia.main.shop.enumerable.SkuSecSellInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OldProductSellActivity_ extends OldProductSellActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys read by injectExtras_; the IntentBuilder_ setters below repeat these string
     * literals instead of using the constants, so a key renamed here must also be renamed there.
     */
    public final static String EXTRA_SELL_INFO = "sellInfo";
    public final static String EXTRA_IS_NEW = "isNew";
    public final static String EXTRA_DESCRIBE = "describe";
    public final static String EXTRA_UPLOAD_PICS = "uploadPics";
    public final static String EXTRA_DEFECT = "defect";
    public final static String EXTRA_OTHER_PROBLEM = "otherProblem";
    public final static String EXTRA_IS_NEW_OLD_SELL = "isNewOldSell";
    public final static String EXTRA_SALE_ID = "saleId";
    public final static String EXTRA_PRE_PRICE = "prePrice";
    /**
     * Owned by this instance: init_ registers the activity on it, and every setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in init_ lands on it;
        // the previous notifier is restored right after the parent's onCreate, so later
        // registrations go back to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        init_(savedInstanceState);
        // Extras are injected before the parent's onCreate runs, so that code can already read
        // sellInfo, saleId and the other fields.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the notifier is restored still reaches onViewChanged, because
        // the overridden setContentView fires viewNotifier directly; views are therefore bound
        // only after the parent's onCreate has finished.
        setContentView(R.layout.activity_old_product_sell);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires the notifier, so views are bound again whenever the content is
        // replaced, not only on the first call.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Reads the extras again when a new Intent arrives; keys missing from the new Intent leave
        // the fields with their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras at all nothing is assigned, and every field keeps whatever value the
        // parent class gave it.
        if (extras_!= null) {
            if (extras_.containsKey(EXTRA_SELL_INFO)) {
                sellInfo = ((SkuSecSellInfo) extras_.getParcelable(EXTRA_SELL_INFO));
            }
            if (extras_.containsKey(EXTRA_IS_NEW)) {
                isNewItem = extras_.getBoolean(EXTRA_IS_NEW);
            }
            if (extras_.containsKey(EXTRA_DESCRIBE)) {
                description = extras_.getString(EXTRA_DESCRIBE);
            }
            if (extras_.containsKey(EXTRA_UPLOAD_PICS)) {
                picsList = extras_.getParcelableArrayList(EXTRA_UPLOAD_PICS);
            }
            if (extras_.containsKey(EXTRA_DEFECT)) {
                defectList = extras_.getStringArrayList(EXTRA_DEFECT);
            }
            if (extras_.containsKey(EXTRA_OTHER_PROBLEM)) {
                // The map travels as a Serializable, so this cast is unchecked; another object
                // type stored under this key throws ClassCastException here.
                defectDiyMap = ((HashMap<String, String> ) extras_.getSerializable(EXTRA_OTHER_PROBLEM));
            }
            if (extras_.containsKey(EXTRA_IS_NEW_OLD_SELL)) {
                // The isNewOldSell extra is stored in isDefectFlagged; the field name does not
                // match the key.
                isDefectFlagged = extras_.getBoolean(EXTRA_IS_NEW_OLD_SELL);
            }
            if (extras_.containsKey(EXTRA_SALE_ID)) {
                saleId = extras_.getString(EXTRA_SALE_ID);
            }
            if (extras_.containsKey(EXTRA_PRE_PRICE)) {
                presetPrice = extras_.getString(EXTRA_PRE_PRICE);
            }
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go to the activity's findViewById, so an id absent from the layout yields null;
        // the listener wiring below checks for null, these field assignments do not.
        scrollView = ((ScrollView) hasViews.internalFindViewById(R.id.scroll_view));
        priceEdit = ((NiceEmojiEditText) hasViews.internalFindViewById(R.id.et_price));
        depositNumView = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_num));
        depositUnitView = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_unit));
        depositInfoView = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_info));
        feeView = ((FeeView) hasViews.internalFindViewById(R.id.view_fee));
        incomeNumView = ((TextView) hasViews.internalFindViewById(R.id.tv_income_num));
        agreeCheckBox = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox_agree));
        depositTipsView = ((TextView) hasViews.internalFindViewById(R.id.tv_deposit_tips));
        submitView = ((TextView) hasViews.internalFindViewById(R.id.tv_submit));
        split1 = hasViews.internalFindViewById(R.id.split_1);
        leastTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_least_title));
        leastPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_least_price));
        newTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_new_title));
        newPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_new_price));
        highTitleView = ((TextView) hasViews.internalFindViewById(R.id.tv_high_title));
        highPriceView = ((TextView) hasViews.internalFindViewById(R.id.tv_high_price));
        priceLayout = hasViews.internalFindViewById(R.id.linear_price);
        leastPriceLayout = hasViews.internalFindViewById(R.id.ll_least_price);
        newPriceLayout = hasViews.internalFindViewById(R.id.ll_new_price);
        highPriceLayout = hasViews.internalFindViewById(R.id.ll_high_price);
        coverImage = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.sdv_cover));
        sizeView = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
        agreeInfoView = ((TextView) hasViews.internalFindViewById(R.id.tv_agree_info));
        // The agree label and the deposit-info row are kept only as locals, since they need click
        // routing but no field.
        View view = hasViews.internalFindViewById(R.id.tv_agree);
        View llDepositInfo = hasViews.internalFindViewById(R.id.ll_deposit_info);
        // The agree checkbox gets both listeners: a tap reaches onClickView and, because the state
        // flips, onAgreeChanged too.
        View view3 = agreeCheckBox;
        if (view3!= null) {
            view3 .setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OldProductSellActivity_.this.onClickView(view);
                }

            });
            agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    OldProductSellActivity_.this.onAgreeChanged(compoundButton, isChecked);
                }

            });
        }
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OldProductSellActivity_.this.onClickView(view);
                }

            });
        }
        if (llDepositInfo!= null) {
            llDepositInfo.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    OldProductSellActivity_.this.onClickView(view);
                }

            });
        }
        split2 = hasViews.internalFindViewById(R.id.split_2);
        // et_price is fetched again as a plain TextView to attach a TextWatcher; only
        // onTextChanged forwards, once per edit, to onPriceTextChanged.
        TextView textView = ((TextView) hasViews.internalFindViewById(R.id.et_price));
        if (textView!= null) {
            textView.addTextChangedListener(new TextWatcher() {


                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    OldProductSellActivity_.this.onPriceTextChanged();
                }

            });
        }
        // Runs last, after every field is bound and every listener attached, so the parent's setup
        // can rely on them.
        onViewsReady();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static OldProductSellActivity_.IntentBuilder_ intentBuilder(Context context) {
        return new OldProductSellActivity_.IntentBuilder_(context);
    }

    public static OldProductSellActivity_.IntentBuilder_ intentBuilder(Fragment fragment) {
        return new OldProductSellActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<OldProductSellActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when present, startForResult launches through the
         * fragment so the result returns to that fragment.
         */
        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, OldProductSellActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is whatever the fragment's getActivity() returns at the moment the
            // builder is created.
            super(fragment.getActivity(), OldProductSellActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Tries the fragment first, then an Activity context, which passes lastOptions and the
            // request code; any other context falls back to startActivity, which ignores
            // requestCode, so no result comes back.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            // The returned starter wraps the context that launched the activity.
            return new PostActivityStarter(context);
        }

        public OldProductSellActivity_.IntentBuilder_ setSellInfo(SkuSecSellInfo parcelableExtra) {
            return super.extra("sellInfo", parcelableExtra);
        }

        public OldProductSellActivity_.IntentBuilder_ setNew(boolean extra) {
            // The isNew key is read back into isNewItem.
            return super.extra("isNew", extra);
        }

        public OldProductSellActivity_.IntentBuilder_ setDescribe(String extra) {
            return super.extra("describe", extra);
        }

        public OldProductSellActivity_.IntentBuilder_ setUploadPics(ArrayList<SkuSecSellInfo.PicsBean> parcelableArrayListExtra) {
            return super.extra("uploadPics", parcelableArrayListExtra);
        }

        public OldProductSellActivity_.IntentBuilder_ setDefect(ArrayList<String> stringArrayListExtra) {
            return super.extra("defect", stringArrayListExtra);
        }

        public OldProductSellActivity_.IntentBuilder_ setOtherProblem(HashMap<String, String> serializableExtra) {
            // The map is stored as a Serializable extra and read back with getSerializable.
            return super.extra("otherProblem", serializableExtra);
        }

        public OldProductSellActivity_.IntentBuilder_ setNewOldSell(boolean extra) {
            // The isNewOldSell key is read back into isDefectFlagged.
            return super.extra("isNewOldSell", extra);
        }

        public OldProductSellActivity_.IntentBuilder_ setSaleId(String extra) {
            return super.extra("saleId", extra);
        }

        public OldProductSellActivity_.IntentBuilder_ setPrePrice(String extra) {
            return super.extra("prePrice", extra);
        }

    }

}
