/*
 * Subclass of OrderSendGoodsActivity that reads the "title" and "saleId" launch extras, fills the
 * base class's view fields, attaches their click handlers and offers a builder for launching the
 * screen. In onCreate it makes its own notifier current, registers itself as a view listener and
 * reads the extras, all before the base onCreate runs; after that the previous notifier is
 * restored and the layout is set. Every setContentView override then fires the notifier, which
 * calls onViewChanged to look up views by id, bind clicks and call initViews. setIntent re-reads
 * the extras whenever a new intent replaces the current one.
 */
package com.quaronia.main.shop.ordersend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class OrderSendGoodsActivity_ extends OrderSendGoodsActivity implements HasViews, OnViewChangedListener {

    /**
     * Extra keys; the builder's title and saleId methods repeat these same strings as literals, so
     * changing one without the other means the value is never read back.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SALE_ID = "saleId";
    /**
     * Per-instance notifier that this activity registers on during onCreate and fires after each
     * content view change.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the base class is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Runs while viewNotifier is current, so this activity is registered as a listener on its
        // own notifier; extras are also read here, so title and orderId are already set when the
        // base onCreate runs.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores whichever notifier was current before, so other activities being created are
        // not tied to this one's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate triggers onViewChanged, so the view fields
        // and initViews are only touched once base creation has finished.
        setContentView(R.layout.activity_order_send_goods);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Without this notification the view fields would stay null and no click handler would be
        // attached.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A key missing from the new intent leaves the previous title or orderId in place rather
        // than clearing it.
        readIntentExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readIntentExtras();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup returns null when the current layout has no view with that id, which is why
        // every listener below is guarded by a null check.
        sendPhoneView = hasViews.internalFindViewById(R.id.tv_send_phone);
        sendNameView = hasViews.internalFindViewById(R.id.tv_send_name);
        sendAddressView = hasViews.internalFindViewById(R.id.tv_send_address);
        receiverPhoneView = hasViews.internalFindViewById(R.id.tv_receiver_phone);
        receiverNameView = hasViews.internalFindViewById(R.id.tv_receiver_name);
        receiverAddressView = hasViews.internalFindViewById(R.id.tv_receiver_address);
        feeListView = hasViews.internalFindViewById(R.id.rv_fee);
        agreeCheckBox = hasViews.internalFindViewById(R.id.checkbox_agree);
        agreeInfoView = hasViews.internalFindViewById(R.id.tv_agree_info);
        agreeArrowView = hasViews.internalFindViewById(R.id.iv_agree_arrow);
        totalAndTipsView = hasViews.internalFindViewById(R.id.tv_total_and_tips);
        orderButton = hasViews.internalFindViewById(R.id.btn_order);
        titleIconView = hasViews.internalFindViewById(R.id.titlebar_icon);
        titleCenterView = hasViews.internalFindViewById(R.id.titlebar_center_title);
        titleActionButton = hasViews.internalFindViewById(R.id.titlebar_action_btn);
        redDotView = hasViews.internalFindViewById(R.id.img_red_dot);
        permissionsTipsView = hasViews.internalFindViewById(R.id.tv_permissions_tips);
        permissionsConfirmButton = hasViews.internalFindViewById(R.id.btn_permissions_confirm);
        coverLayout = hasViews.internalFindViewById(R.id.ll_cover);
        tipsView = hasViews.internalFindViewById(R.id.tv_tips);
        noticeView = hasViews.internalFindViewById(R.id.tv_notice);
        // Only needed to attach its click handler, so it is kept in a local instead of a field.
        View view_rl_send = hasViews.internalFindViewById(R.id.rl_send);

        if (coverLayout != null) {
            coverLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onPlaceholderClicked();
                }
            });
        }

        // Both the send row and the send phone view open the same address handler.
        if (view_rl_send != null) {
            view_rl_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onAddressClicked();
                }
            });
        }

        if (sendPhoneView != null) {
            sendPhoneView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onAddressClicked();
                }
            });
        }

        // The agreement text and its arrow share the notice handler.
        if (agreeInfoView != null) {
            agreeInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onNoticeClicked();
                }
            });
        }

        if (agreeArrowView != null) {
            agreeArrowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onNoticeClicked();
                }
            });
        }

        if (orderButton != null) {
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onSubmitClicked();
                }
            });
        }

        if (titleIconView != null) {
            titleIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onBackClicked();
                }
            });
        }

        if (titleActionButton != null) {
            titleActionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderSendGoodsActivity_.this.onRecordClicked();
                }
            });
        }

        // Called last, once every field is assigned and every handler is bound; it runs again each
        // time setContentView is called.
        initViews();
    }


    /**
     * Does nothing when there are no extras; the saleId extra is stored in the orderId field.
     */
    private void readIntentExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(EXTRA_TITLE)){
                this.title = extras_.getString(EXTRA_TITLE);
            }
            if (extras_.containsKey(EXTRA_SALE_ID)){
                this.orderId = extras_.getString(EXTRA_SALE_ID);
            }
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked: asking for the wrong view type fails with ClassCastException at
        // the caller's assignment, not here.
        return (T) findViewById(id);
    }

    public static OrderSendGoodsActivity_.IntentBuilder createIntentBuilder(Context context) {
        return new OrderSendGoodsActivity_.IntentBuilder(context);
    }

    public static OrderSendGoodsActivity_.IntentBuilder createIntentBuilderFromFragment(Fragment fragment) {
        return new OrderSendGoodsActivity_.IntentBuilder(fragment);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<OrderSendGoodsActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, OrderSendGoodsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The context handed to the base builder is the fragment's host activity; the fragment
            // is kept so results go back to it.
            super(fragment.getActivity(), OrderSendGoodsActivity_.class);
            this.fragment = fragment;
        }

        /**
         * A fragment receives the result itself; an activity context uses the request code; any
         * other context starts the screen with startActivity, where the request code is ignored
         * and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

        public OrderSendGoodsActivity_.IntentBuilder title(String title) {
            return super.extra("title", title);
        }

        public OrderSendGoodsActivity_.IntentBuilder saleId(String saleId) {
            return super.extra("saleId", saleId);
        }
    }

}
