/*
 * Extends SkuDealActionDialog with the view and argument wiring that the AndroidAnnotations API
 * expects. Control runs through onCreate, which reads the arguments and registers for view-changed
 * notification, then onCreateView, which keeps the root view, then onViewCreated. onViewCreated
 * fires onViewChanged, which fills the inherited view fields, attaches click listeners that call
 * the superclass's handlers, and ends with initFromArgs. The nested builder writes the three
 * string arguments that readArguments_ later copies into inherited fields.
 */
package com.quaronia.main.shop.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.DrawableCenterTextView;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuDealActionDialog_ extends SkuDealActionDialog implements HasViews, OnViewChangedListener
{
    /**
     * The builder writes these Bundle keys and readArguments_ reads them, so a key renamed on only
     * one side silently loses its value.
     */
    public final static java.lang.String WANT_ID_ARG = "wantId";

    public final static java.lang.String HAVE_ID_ARG = "haveId";

    public final static java.lang.String JSON_PARAMS_ARG = "jsonParams";

    /**
     * onCreate installs this as the current notifier, so the registration made in init_ lands
     * here. onViewCreated later fires it.
     */
    private final OnViewChangedNotifier viewChangedHolder = new OnViewChangedNotifier();
    /**
     * Stays null until onCreateView runs, so internalFindViewById returns null before then.
     */
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier while init_ and super.onCreate run, then restores the
        // previous one. Listeners registered in that window go to viewChangedHolder, not to
        // whatever notifier was current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHolder);
        // Arguments are read before super.onCreate, so wantId, ownId and dataJson are already set
        // when the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments_();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins. The layout is inflated only when that is null,
        // and unattached (false) because the fragment manager adds it to container itself.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        if (v == null) {
            v = inflater.inflate(R.layout.fragment_sku_deal_action, container, false);
        }
        rootView = v;
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on each listener in viewChangedHolder, which here is this fragment.
        // Views are therefore bound only after the root view exists.
        viewChangedHolder.notifyViewChanged(this);
    }

    /**
     * Returns a new builder on each call; chain the setters and finish with build().
     */
    public static SkuDealActionDialog_ .SkuDealActionDialogBuilder builder() {
        return new SkuDealActionDialogBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView this returns null, which is why every found view below is
        // null-checked before a listener is attached.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each result is cast to the inherited field's type, so a view of another type at that id
        // throws ClassCastException. An id absent from the layout just leaves the field null.
        container = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_container));
        leftButton = ((Button) hasViews.internalFindViewById(R.id.btn_left));
        rightButton = ((Button) hasViews.internalFindViewById(R.id.btn_right));
        coverView = ((SquareDraweeView) hasViews.internalFindViewById(R.id.sdv_cover));
        skuNameView = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_sku_name));
        middleLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_middle));
        viewPagerTitle = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_viewpager_title));
        indicatorLayout = ((IndicatorLayout) hasViews.internalFindViewById(R.id.indicator_layout));
        viewPager = ((ScrollableViewPager) hasViews.internalFindViewById(R.id.view_pager));
        editView = ((TextView) hasViews.internalFindViewById(R.id.tv_edit));
        deleteView = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        shareView = ((TextView) hasViews.internalFindViewById(R.id.tv_share));
        sureButton = ((Button) hasViews.internalFindViewById(R.id.btn_sure));
        bottomContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_bottom_container));
        resellView = ((DrawableCenterTextView) hasViews.internalFindViewById(R.id.tv_resell));
        {
            // The close icon is not kept in a field; it is looked up only to attach its click
            // handler.
            View view = hasViews.internalFindViewById(R.id.iv_close);
            if (coverView!= null) {
                // Tapping the cover image or the sku name both route to onGoodsClick.
                coverView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onGoodsClick();
                    }

                }
                );
            }
            if (skuNameView!= null) {
                skuNameView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onGoodsClick();
                    }

                }
                );
            }
            if (leftButton!= null) {
                // The left, right and sure buttons share onButtonClick and pass the tapped view
                // along, so the handler receives which of the three was pressed.
                leftButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onButtonClick(view);
                    }

                }
                );
            }
            if (rightButton!= null) {
                rightButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onButtonClick(view);
                    }

                }
                );
            }
            if (sureButton!= null) {
                sureButton.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onButtonClick(view);
                    }

                }
                );
            }
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onCloseClick();
                    }

                }
                );
            }
            if (editView!= null) {
                editView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onEditClick();
                    }

                }
                );
            }
            if (deleteView!= null) {
                deleteView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onDeleteClick();
                    }

                }
                );
            }
            if (shareView!= null) {
                shareView.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        SkuDealActionDialog_.this.onShareClick();
                    }

                }
                );
            }
        }
        // Runs last, after every view field is assigned and every listener attached, so
        // initFromArgs sees both the views and the argument fields read in onCreate.
        initFromArgs();
    }

    /**
     * Copies only keys that are present. A missing key or a null Bundle leaves the field at
     * whatever value the superclass gave it. Note that haveId is stored into ownId, and jsonParams
     * into dataJson.
     */
    private void readArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(HAVE_ID_ARG)) {
                ownId = args.getString(HAVE_ID_ARG);
            }
            if (args.containsKey(JSON_PARAMS_ARG)) {
                dataJson = args.getString(JSON_PARAMS_ARG);
            }
            if (args.containsKey(WANT_ID_ARG)) {
                wantId = args.getString(WANT_ID_ARG);
            }
        }
    }

    public static class SkuDealActionDialogBuilder
        extends FragmentBuilder<SkuDealActionDialog_ .SkuDealActionDialogBuilder, SkuDealActionDialog>
    {


        @Override
        public SkuDealActionDialog build() {
            SkuDealActionDialog_ fragment_ = new SkuDealActionDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter puts one string into the builder's Bundle and returns this for chaining.
         * Calling the same setter twice keeps the last value.
         */
        public SkuDealActionDialog_ .SkuDealActionDialogBuilder setHaveId(String haveId) {
            args.putString(HAVE_ID_ARG, haveId);
            return this;
        }

        public SkuDealActionDialog_ .SkuDealActionDialogBuilder setJsonParams(String jsonParams) {
            args.putString(JSON_PARAMS_ARG, jsonParams);
            return this;
        }

        public SkuDealActionDialog_ .SkuDealActionDialogBuilder setWantId(String wantId) {
            args.putString(WANT_ID_ARG, wantId);
            return this;
        }

    }

}
