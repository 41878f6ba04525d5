/*
 * Extends ShopSkuCommentActivity with the same notifier wiring: onCreate installs this activity's
 * notifier, registers itself as listener, copies intent extras into fields, runs the superclass
 * onCreate, restores the previous notifier and sets the sku comment layout. Setting that layout
 * fires onViewChanged, which binds the root layout, sku info view, both comment input views and
 * the progress bar container, wires the container's click to onCommentTipClick and then calls
 * initViews. The nested builder writes the same eight extra keys that injectExtras_ reads, and
 * setIntent re-reads them for a later intent.
 */
package com.quaronia.main.shop.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.newsearch.views.ResultAllHeaderSkuItemView;
import com.quaronia.main.shop.views.SkuCommentInputView;
import com.quaronia.main.shop.views.SkuCommentWithShowInputView;
import com.quaronia.ui.keyboard.widget.KPSwitchRootRelativeLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShopSkuCommentActivity_ extends ShopSkuCommentActivity
    implements HasViews, OnViewChangedListener
{

    public static final String EXTRA_COMMENT_ID = "commentId";
    public static final String EXTRA_COMMENT_NUM = "commentNum";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_INPUT_HINT = "inputHint";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_REPLY_COMMENT_ID = "replyCommentId";
    public static final String EXTRA_REPLY_INIT_NUMBER = "replyInitNumber";
    public static final String EXTRA_SOURCE = "source";
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    private void afterInjectionInit(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    /**
     * Copies each present key into its field: "id" to goodsId, "commentId" to commentId,
     * "replyCommentId" to shopId, "commentNum" to parentId, "replyInitNumber" to commentType,
     * "name" to title, "inputHint" to inputHint and "source" to source. Absent keys leave the
     * field unchanged.
     */
    private void injectExtras_()
    {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // Bundle.getLong returns 0 when a key holds a value of another type, even though
            // containsKey is true, so callers must use the builder's long setters for these keys.
            if (bundle.containsKey("id"))
                goodsId = bundle.getLong("id");
            if (bundle.containsKey("commentId"))
                commentId = bundle.getLong("commentId");
            if (bundle.containsKey("replyCommentId"))
                shopId = bundle.getLong("replyCommentId");
            if (bundle.containsKey("commentNum"))
                parentId = bundle.getLong("commentNum");
            // Read as an int, matching setReplyInitNumber; getInt likewise returns 0 if the stored
            // value has another type.
            if (bundle.containsKey("replyInitNumber"))
                commentType = bundle.getInt("replyInitNumber");
            if (bundle.containsKey("name"))
                title = bundle.getString("name");
            if (bundle.containsKey("inputHint"))
                inputHint = bundle.getString("inputHint");
            if (bundle.containsKey("source"))
                source = bundle.getString("source");
        }
    }

    public static ShopSkuCommentIntentBuilder intentBuilder(Context context)
    {
        return new ShopSkuCommentIntentBuilder(context);
    }

    public static ShopSkuCommentIntentBuilder intentBuilder(Fragment fragment)
    {
        return new ShopSkuCommentIntentBuilder(fragment);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swapped in before afterInjectionInit so the listener registration lands on this
        // activity's notifier rather than any other.
        OnViewChangedNotifier viewchangenotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        afterInjectionInit(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewchangenotifier);
        setContentView(com.quaronia.main.R.layout.activity_shop_sku_comment);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Each lookup returns null if the inflated layout lacks the id, and a view of another type
        // under the id makes the cast throw ClassCastException.
        rootLayout = (KPSwitchRootRelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.main_view);
        skuInfoView = (ResultAllHeaderSkuItemView)viewfinder.internalFindViewById(com.quaronia.main.R.id.view_sku_info);
        commentInputView = (SkuCommentInputView)viewfinder.internalFindViewById(com.quaronia.main.R.id.comment_input_view);
        commentWithShowInputView = (SkuCommentWithShowInputView)viewfinder.internalFindViewById(com.quaronia.main.R.id.comment_with_show_input_view);
        progressBarContainer = (RelativeLayout)viewfinder.internalFindViewById(com.quaronia.main.R.id.rl_progressbar_container);
        // The click handler is attached only when the container was found, so a layout without it
        // simply loses the onCommentTipClick hook.
        if (progressBarContainer != null)
            progressBarContainer.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onCommentTipClick();
                }
            });
        // Runs last so initViews sees every bound view field.
        initViews();
    }

    @Override
    public void setContentView(int i)
    {
        super.setContentView(i);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams)
    {
        super.setContentView(view, layoutparams);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent)
    {
        super.setIntent(intent);
        injectExtras_();
    }

    public static class ShopSkuCommentIntentBuilder extends ActivityIntentBuilder<ShopSkuCommentIntentBuilder>
    {

        private Fragment fragment_;

        /**
         * Same three launch paths as the other builders: fragment, activity with stored options,
         * or a plain start whose result is never delivered.
         */
        @Override
        public PostActivityStarter startForResult(int i)
        {
            if (fragment_ != null)
            {
                fragment_.startActivityForResult(intent, i);
            } else if (context instanceof Activity)
            {
                ActivityCompat.startActivityForResult((Activity)context, intent, i, lastOptions);
            } else
            {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public ShopSkuCommentIntentBuilder commentId(long l)
        {
            return super.extra("commentId", l);
        }

        public ShopSkuCommentIntentBuilder setCommentNum(long l)
        {
            return super.extra("commentNum", l);
        }

        public ShopSkuCommentIntentBuilder setId(long l)
        {
            return super.extra("id", l);
        }

        public ShopSkuCommentIntentBuilder setInputHint(String s)
        {
            return super.extra("inputHint", s);
        }

        public ShopSkuCommentIntentBuilder setName(String s)
        {
            return super.extra("name", s);
        }

        public ShopSkuCommentIntentBuilder setReplyCommentId(long l)
        {
            return super.extra("replyCommentId", l);
        }

        /**
         * Stores an int; injectExtras_ reads this key with getInt, so the two types must stay in
         * step.
         */
        public ShopSkuCommentIntentBuilder setReplyInitNumber(int i)
        {
            return super.extra("replyInitNumber", i);
        }

        public ShopSkuCommentIntentBuilder source(String s)
        {
            return super.extra("source", s);
        }

        public ShopSkuCommentIntentBuilder(Context context)
        {
            super(context, ShopSkuCommentActivity_.class);
        }

        /**
         * Uses the fragment's host activity as context, so the fragment must be attached when the
         * builder is made; fragment_ then routes startForResult through the fragment.
         */
        public ShopSkuCommentIntentBuilder(Fragment fragment)
        {
            super(fragment.getActivity(), ShopSkuCommentActivity_.class);
            fragment_ = fragment;
        }
    }

}
