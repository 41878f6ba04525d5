/*
 * Activity subclass that fills SupportUploadActivity's view fields and its afterSaleId from the
 * launch intent, and offers a builder for launching it. During onCreate it registers itself on a
 * private OnViewChangedNotifier and reads the intent extras, then inflates
 * activity_support_upload. Each of the three setContentView overrides fires that notifier, which
 * runs onViewChanged to look up every view by id and then call initViews. setIntent reads the
 * extras again, so a replaced intent updates afterSaleId. The nested IntentBuilder stores the id
 * under the same "orderId" key that readIntentExtras looks for.
 */
package com.quaronia.main.shop.sale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class SupportUploadActivity_ extends SupportUploadActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier. Listeners register on whichever notifier is current globally, so
     * onCreate swaps this one in while init_ registers.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current so it can be put back after init_.
        // Without the swap, the registration in init_ would land on another notifier and
        // onViewChanged would never run for this activity.
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        // Extras are read before super.onCreate, so afterSaleId is already set when the parent's
        // onCreate runs.
        this.init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
        // Inflating here triggers onViewChanged through the overridden setContentView, so the view
        // fields stay null until this call returns.
        setContentView(R.layout.activity_support_upload);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Keeps afterSaleId in step with the new intent. If the new intent has no extras or no
        // "orderId" entry, the old value stays.
        super.setIntent(newIntent);
        this.readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewNotifier.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whatever notifier is current, which onCreate has set to viewNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        // An intent without extras leaves afterSaleId at its previous value instead of clearing
        // it.
        if (extras_ == null) {
            return;
        }
        // Only a present key overwrites afterSaleId. A key that is present with a null value sets
        // it to null.
        if (extras_.containsKey(ORDER_ID)) {
            this.afterSaleId = extras_.getString(ORDER_ID);
        }
    }

    public static IntentBuilder builder(Context context) {
        return new IntentBuilder(context);
    }

    /**
     * For a Fragment caller, so startForResult delivers the result to that fragment.
     */
    public static IntentBuilder builder(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type. A view of another type under that id throws
        // ClassCastException, and an id that is missing from the layout leaves the field null.
        this.mainView = ((RelativeLayout) hasViews.internalFindViewById(R.id.main_view));
        this.productLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_product));
        this.productImage = ((SquareDraweeView) hasViews.internalFindViewById(R.id.img));
        this.productName = ((TextView) hasViews.internalFindViewById(R.id.tv_product_name));
        this.productSize = ((TextView) hasViews.internalFindViewById(R.id.tv_size));
        this.productPrice = ((TextView) hasViews.internalFindViewById(R.id.tv_price));
        this.orderNum = ((TextView) hasViews.internalFindViewById(R.id.tv_order_num));
        this.goodsInfoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_info));
        this.goodsInfoTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_info_title));
        this.goodsInfoExample = ((ImageView) hasViews.internalFindViewById(R.id.iv_info_example));
        this.goodsInfoSubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_info_subtitle));
        this.goodsInfoRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_info));
        this.picLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_pic));
        this.picTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_pic_title));
        this.picExample = ((ImageView) hasViews.internalFindViewById(R.id.iv_pic_example));
        this.picSubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_pic_subtitle));
        this.picDesc = ((TextView) hasViews.internalFindViewById(R.id.tv_pic_desc));
        this.picSubDesc = ((TextView) hasViews.internalFindViewById(R.id.tv_pic_subdesc));
        this.picRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_pics));
        this.videoLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_video));
        this.videoTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_video_title));
        this.videosRecycler = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_videos));
        this.descLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_desc));
        this.descTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_title));
        this.descSubtitle = ((TextView) hasViews.internalFindViewById(R.id.tv_desc_subtitle));
        this.descInput = ((EditText) hasViews.internalFindViewById(R.id.et_desc));
        this.lengthText = ((TextView) hasViews.internalFindViewById(R.id.tv_length));
        this.submitButton = ((Button) hasViews.internalFindViewById(R.id.btn_submit));
        this.lastTime = ((TextView) hasViews.internalFindViewById(R.id.tv_last_time));
        this.reasonLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_reason));
        this.reasonText = ((TextView) hasViews.internalFindViewById(R.id.tv_reason));
        this.reasonTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_reason_title));
        this.statusText = ((TextView) hasViews.internalFindViewById(R.id.status));
        this.subStatusText = ((TextView) hasViews.internalFindViewById(R.id.sub_status));
        this.contactLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_contact));
        this.contactTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_contact_title));
        this.contactPersonLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_contact_person));
        this.contactPersonText = ((TextView) hasViews.internalFindViewById(R.id.tv_contact_person));
        this.contactPersonInput = ((EditText) hasViews.internalFindViewById(R.id.tv_contact_person_name));
        this.contactPhoneLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_contact_phone));
        this.contactPhoneTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_contact_phone_title));
        this.contactPhoneInput = ((EditText) hasViews.internalFindViewById(R.id.tv_contact_phone));
        this.contactTimeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_contact_time));
        this.contactTimeTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_contact_time_title));
        this.contactTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_contact_time));
        this.contactDesText = ((TextView) hasViews.internalFindViewById(R.id.tv_contact_des));
        // Kept as a plain View, so any view type is accepted under this id.
        this.splitLine = (hasViews.internalFindViewById(R.id.split_line_2));
        this.showContactLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_show_contact));
        this.showContactPersonLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_show_contact_person));
        this.showContactPersonTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_show_contact_person));
        this.showContactPersonName = ((TextView) hasViews.internalFindViewById(R.id.tv_show_contact_person_name));
        this.showContactPhoneLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_show_contact_phone));
        this.showContactPhoneTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_show_contact_phone_title));
        this.showContactPhoneText = ((TextView) hasViews.internalFindViewById(R.id.tv_show_contact_phone));
        this.showContactTimeLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_show_contact_time));
        this.showContactTimeTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_show_contact_time_title));
        this.showContactTimeText = ((TextView) hasViews.internalFindViewById(R.id.tv_show_contact_time));
        this.showContactTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_show_contact_title));
        this.showLastTime = ((TextView) hasViews.internalFindViewById(R.id.tv_show_last_time));
        this.showDescTitle = ((TextView) hasViews.internalFindViewById(R.id.tv_show_desc_title));
        this.inputQuestionLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.input_question));
        this.arrowView = ((ImageView) hasViews.internalFindViewById(R.id.arrow_view));
        this.showRuleText = ((TextView) hasViews.internalFindViewById(R.id.tv_show_rule));
        // Called only after every field above is assigned, so initViews can use all of them.
        initViews();
    }

    public static final String ORDER_ID = "orderId";

    /**
     * Collects extras into an intent and starts SupportUploadActivity_ from either a Context or a
     * Fragment.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<SupportUploadActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, SupportUploadActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context. A fragment that is not attached to an
            // activity passes a null context here.
            super(fragment.getActivity(), SupportUploadActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // There are three launch paths. Through the fragment, onActivityResult reaches that
            // fragment. Through ActivityCompat, the stored options are used when the context is an
            // Activity. Otherwise a plain startActivity runs, requestCode and lastOptions are
            // dropped, and no result comes back.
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

        /**
         * Writes the same "orderId" key that ORDER_ID names, which readIntentExtras reads back
         * into afterSaleId.
         */
        public SupportUploadActivity_.IntentBuilder orderId(String orderId) {
            return super.extra("orderId", orderId);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }
}
