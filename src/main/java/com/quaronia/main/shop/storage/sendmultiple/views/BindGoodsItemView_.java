/*
 * Subclass of BindGoodsItemView that inflates view_bind_order_goods_item into itself and then
 * fills the annotated fields. Each constructor registers the view with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier, which runs onViewChanged.
 * onViewChanged looks up each child by id, attaches the rl_product click to toggleChecked, and
 * finally calls onViewsReady. The createView factories call onFinishInflate themselves, so their
 * result is usable at once.
 */
package com.quaronia.main.shop.storage.sendmultiple.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BindGoodsItemView_ extends BindGoodsItemView
  implements HasViews, OnViewChangedListener
{
  /**
   * Guards against inflating twice, since onFinishInflate can be called by both a factory and the
   * framework.
   */
  private boolean inflated = false;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  public BindGoodsItemView_(Context context)
  {
    super(context);
    initComponent();
  }

  public BindGoodsItemView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initComponent();
  }

  public BindGoodsItemView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initComponent();
  }

  /**
   * Used by BindGoodsAdapter; the explicit onFinishInflate call is what inflates the children,
   * without it every view field would stay null.
   */
  public static BindGoodsItemView createView(Context context)
  {
    BindGoodsItemView_ view = new BindGoodsItemView_(context);
    view.onFinishInflate();
    return view;
  }

  public static BindGoodsItemView createViewWithAttrs(Context context, AttributeSet attrs)
  {
    BindGoodsItemView_ view = new BindGoodsItemView_(context, attrs);
    view.onFinishInflate();
    return view;
  }

  public static BindGoodsItemView createViewWithStyle(Context context, AttributeSet attrs, int defStyleAttr)
  {
    BindGoodsItemView_ view = new BindGoodsItemView_(context, attrs, defStyleAttr);
    view.onFinishInflate();
    return view;
  }

  private void initComponent()
  {
    // The global notifier is swapped in only for the registration call, so this view is listed on
    // its own notifier and the previous one is restored for other objects.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Searches only this view's own hierarchy, which holds the inflated layout after
    // onFinishInflate.
    return findViewById(id);
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.inflated)
    {
      this.inflated = true;
      View.inflate(getContext(), R.layout.view_bind_order_goods_item, this);
      // Runs onViewChanged right after inflation, so fields are bound before the factory returns.
      this.notifier.notifyViewChanged(this);
    }
    // The parent hook runs on every call, including ones after the guard has already tripped.
    super.onFinishInflate();
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    this.goodsImage = ((SquareDraweeView)finder.internalFindViewById(R.id.iv_goods));
    this.checkView = ((ImageView)finder.internalFindViewById(R.id.iv_check));
    this.productNameView = ((TextView)finder.internalFindViewById(R.id.tv_product_name));
    this.sizeView = ((TextView)finder.internalFindViewById(R.id.tv_size));
    this.priceView = ((TextView)finder.internalFindViewById(R.id.tv_price));
    this.orderNumberView = ((TextView)finder.internalFindViewById(R.id.tv_order_number));
    // A layout without rl_product simply gets no click handler instead of failing.
    View productView = finder.internalFindViewById(R.id.rl_product);
    if (productView != null)
      productView.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View view)
        {
          BindGoodsItemView_.this.toggleChecked();
        }
      });
    onViewsReady();
  }
}
