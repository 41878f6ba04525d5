/*
 * Shows one SKU entry in a recommendation header: a cover image, a name, a styled price line and
 * an optional corner badge. The font is loaded once the child views are bound, and bindData later
 * uses it in the price span. bindData reads the item from the base class data and fills each view.
 * It leaves the cover and the name unchanged when those strings are empty. The corner badge is
 * resized to a fixed height once its image has loaded.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.utils.ScreenUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_header_sku_item)
public class RecommendHeaderSkuItemView extends BaseItemView {

	@ViewById(R.id.sdv_cover)
	protected SquareDraweeView coverView;
	@ViewById(R.id.tv_name)
	protected TextView nameView;
	@ViewById(R.id.tv_desc)
	protected TextView descView;
	@ViewById(R.id.iv_corner_icon)
	protected RemoteDraweeView cornerIconView;

	/**
	 * The item of the current bind; getDescStr reads it, so bindData must set it first.
	 */
	private SearchAllHeaderData.SkuItem selectedSku;

	/**
	 * Font for the price part of the description; it stays null if loadFont fails, and the price
	 * then draws in the text view's own font.
	 */
	Typeface typeface = null;

	public RecommendHeaderSkuItemView(Context context) {
		super(context);
	}

	public RecommendHeaderSkuItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RecommendHeaderSkuItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Needs selectedSku to be set by bindData first. The text is the price with a yen sign, or
	 * the no-quote text when the price is empty, then " · dealNum" when that is present. For
	 * example, price "99" and dealNum "12" give "¥99 · 12": the first 3 chars are 12sp and " · 12"
	 * is 11sp.
	 */
	private SpannableString getDescStr() {

		String price = "";
		if (!TextUtils.isEmpty(selectedSku.price)) {
			price = "\u00A5" + selectedSku.price;
		}
		String priceTip = "";
		if (TextUtils.isEmpty(selectedSku.price)) {
			priceTip = "暂无报价";
		}

		String bidNum = "";
		if (!TextUtils.isEmpty(selectedSku.dealNum)) {
			bidNum = " · " + selectedSku.dealNum;
		}
		SpannableString spannableString = new SpannableString(price + priceTip + bidNum);

		AbsoluteSizeSpan priceSpan = new AbsoluteSizeSpan(ScreenUtils.sp2px(12)) {
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setColor(ContextCompat.getColor(RecommendHeaderSkuItemView.this.getContext(), R.color.main_color));
				if (typeface != null) {
					ds.setTypeface(typeface);
				}
				super.updateDrawState(ds);
			}
		};

		// When the price is empty, this span covers zero characters. The 11sp span then covers the
		// whole text, so "暂无报价 · 12" is drawn at 11sp with no price color.
		spannableString.setSpan(priceSpan, 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(11)), price.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	@Override
	protected void bindData() {

		// Returns before touching any view when there is no data or no item, so the views keep
		// whatever they showed before.
		if (super.data == null || super.data.getItem() == null) {
			return;
		}
		this.selectedSku = (SearchAllHeaderData.SkuItem) this.data.getItem();

		if (!TextUtils.isEmpty(selectedSku.cover320)) {
			this.coverView.setUri(Uri.parse(selectedSku.cover320));
		}

		this.descView.setText(this.getDescStr());

		if (!TextUtils.isEmpty(selectedSku.name)) {
			this.nameView.setText(selectedSku.name);
		}

		// The badge is shown only when an icon URL exists; otherwise it is set to GONE so that no
		// space is kept for it.
		if (!TextUtils.isEmpty(selectedSku.cornerIcon)) {
			this.cornerIconView.setVisibility(View.VISIBLE);
			this.cornerIconView.setUri(Uri.parse(selectedSku.cornerIcon));
			this.cornerIconView.setOnImageChangeListener(new ImageDisplayer.OnImageChangeListener() {
				@Override
				public void onImageLoading(int percentage) {}

				@Override
				public void onImageLoaded(ImageInfo result) {
					if (result != null) {
						try {
							if (RecommendHeaderSkuItemView.this.cornerIconView == null || RecommendHeaderSkuItemView.this.getContext() == null) {
								return ;
							}
							// Keeps the icon's aspect ratio at a fixed 18dp height. For example, a
							// 60x20 image gives a ratio of 3, so the width is three times the 18dp
							// height in pixels.
							RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) RecommendHeaderSkuItemView.this.cornerIconView.getLayoutParams();
							float rat = (float) result.getWidth() / (float) result.getHeight();
							float height = ScreenUtils.dp2px(18f);

							layoutParams.width = (int) (rat * height);
							layoutParams.height = (int) height;

							RecommendHeaderSkuItemView.this.cornerIconView.setLayoutParams(layoutParams);
						}
						catch (Exception ex) {
							if (RecommendHeaderSkuItemView.this.cornerIconView != null) {
								RecommendHeaderSkuItemView.this.cornerIconView.setVisibility(View.GONE);
							}
						}
					}
				}

				@Override
				public void onImageLoadError() {}
			});
		} else {
			this.cornerIconView.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs after the child views are bound, which is before any bindData call that builds the
	 * price span using this font.
	 */
	@AfterViews
	public void loadFont() {
		try {
			typeface = ResourcesCompat.getFont(this.getContext(), R.font.roboto_black);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
