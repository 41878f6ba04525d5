/*
 * Supplies the concrete BuySizeFragment: it unpacks the fragment arguments into the parent's
 * fields, inflates the layout when the parent gives no view, and binds the layout's widgets and
 * click handlers onto the parent once the view exists. onCreate registers this fragment on its own
 * OnViewChangedNotifier and reads the arguments, onCreateView fixes rootView, and onViewCreated
 * fires the notifier, which calls onViewChanged to look views up through rootView and finally
 * calls initViews. The nested builder creates the fragment and writes each argument under the key
 * loadArguments reads.
 */
package com.quaronia.main.shop.buysize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.views.BuySizeFloatView;
import com.quaronia.main.shop.enumerable.SkuBuySize;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.ui.DrawableCenterTextView;

import org.androidannotations.api.builder.FragmentBuilder;

public final class BuySizeFragment_
    extends BuySizeFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys read by loadArguments; the builder writes the same strings as literals, so a
     * key changed here must also change there. The scene argument fills the parent's buttonType
     * field.
     */
    public static final String ARG_SKU_BUY_SIZE = "skuBuySize";
    public static final String ARG_SKU_DETAIL = "skuDetail";
    public static final String ARG_HUABEI_ID = "huabeiId";
    public static final String ARG_SCENE = "scene";

    /**
     * Notifier owned by this fragment; onCreate registers the fragment on it and onViewCreated
     * fires it, which is what calls onViewChanged.
     */
    private final OnViewChangedNotifier viewChangedHelper = new OnViewChangedNotifier();
    /**
     * Set in onCreateView; until then internalFindViewById returns null.
     */
    private View rootView;

    public static BuySizeFragmentBuilder builder()
    {
        return new BuySizeFragmentBuilder();
    }

    /**
     * Runs while viewChangedHelper is the current static notifier, so the registration lands on
     * this fragment's helper. The bundle parameter is not read; arguments come from
     * getArguments().
     */
    private void initAnnotationsAndArgs(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments()
    {
        Bundle bundle = getArguments();
        // Without arguments, or without a given key, the matching field keeps whatever value it
        // already holds.
        if (bundle != null)
        {
            if (bundle.containsKey(ARG_SKU_BUY_SIZE))
            {
                skuBuySize = (SkuBuySize)bundle.getParcelable(ARG_SKU_BUY_SIZE);
            }
            if (bundle.containsKey(ARG_SKU_DETAIL))
            {
                skuDetail = (SkuDetail)bundle.getParcelable(ARG_SKU_DETAIL);
            }
            if (bundle.containsKey(ARG_HUABEI_ID))
            {
                huabeiId = bundle.getString(ARG_HUABEI_ID);
            }
            if (bundle.containsKey(ARG_SCENE))
            {
                buttonType = bundle.getString(ARG_SCENE);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews viewfinder)
    {
        // Each cast throws ClassCastException if the layout gives that id a different widget type;
        // ids missing from the layout leave the field null.
        rootLayout = (RelativeLayout)viewfinder.internalFindViewById(R.id.rl_root);
        coverView = (SquareDraweeView)viewfinder.internalFindViewById(R.id.sdv_cover);
        logoIcon = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.iv_logo_icon);
        indicatorLayout = (IndicatorLayout)viewfinder.internalFindViewById(R.id.indicator_layout);
        picView = (RemoteDraweeView)viewfinder.internalFindViewById(R.id.rdv_pic);
        contentText = (DrawableCenterTextView)viewfinder.internalFindViewById(R.id.tv_content);
        viewPager = (ViewPager)viewfinder.internalFindViewById(R.id.view_pager);
        bidTipIcon = (ImageView)viewfinder.internalFindViewById(R.id.iv_bid_tip);
        refreshIcon = (ImageView)viewfinder.internalFindViewById(R.id.buy_iv_refersh);
        floatView = (BuySizeFloatView)viewfinder.internalFindViewById(R.id.buy_size_ll);
        refreshText = (TextView)viewfinder.internalFindViewById(R.id.buy_tv_refersh);
        View view = viewfinder.internalFindViewById(R.id.ll_info);
        // The info area and the float view get click handlers only when present; the float view's
        // click triggers onRefreshClick.
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onBannerClick();
                }
            });
        }

        if (floatView != null)
        {
            floatView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onRefreshClick();
                }


            });
        }
        // Called last so initViews sees every field bound above.
        initViews();
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Swaps in this fragment's notifier for the registration, then restores the previous one
        // after super.onCreate so other notifiers are left as they were.
        OnViewChangedNotifier viewChangeNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedHelper);
        initAnnotationsAndArgs(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        View view = super.onCreateView(layoutinflater, viewgroup, bundle);
        // A view from the parent takes precedence; otherwise fragment_buy_size is inflated
        // unattached, leaving attachment to the fragment manager.
        if (view == null)
        {
            rootView = layoutinflater.inflate(R.layout.fragment_buy_size, viewgroup, false);
        } else
        {
            rootView = view;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        // Fires after super.onViewCreated, so the parent has finished its own setup before the
        // views are bound and initViews runs.
        viewChangedHelper.notifyViewChanged(this);
    }

    public static class BuySizeFragmentBuilder extends FragmentBuilder<BuySizeFragmentBuilder, BuySizeFragment>
    {

        @Override
        public BuySizeFragment build()
        {
            // Always creates this subclass and hands it the accumulated argument bundle, which
            // loadArguments reads back during onCreate.
            BuySizeFragment_ buysizefragment_ = new BuySizeFragment_();
            buysizefragment_.setArguments(args);
            return buysizefragment_;
        }

        public BuySizeFragmentBuilder huabeiId(String s)
        {
            args.putString("huabeiId", s);
            return this;
        }

        public BuySizeFragmentBuilder scene(String s)
        {
            args.putString("scene", s);
            return this;
        }

        public BuySizeFragmentBuilder setSkuBuySize(SkuBuySize skubuysize)
        {
            args.putParcelable("skuBuySize", skubuysize);
            return this;
        }

        public BuySizeFragmentBuilder skuDetail(SkuDetail skudetail)
        {
            args.putParcelable("skuDetail", skudetail);
            return this;
        }
    }

}
