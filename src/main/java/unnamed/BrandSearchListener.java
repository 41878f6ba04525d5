package unnamed;

import com.quaronia.main.shop.enumerable.ShopBrand;
import com.quaronia.main.shop.enumerable.SkuDetail;

/**
 * What the shop brand search page (ShopBrandSearchActivity) hears from its brand list and its
 * brand-products list: a brand or a product was picked, back to the brand list, or close.
 */
public interface BrandSearchListener {

    void onBrandSelected(ShopBrand brand);

    void onSkuSelected(SkuDetail skuDetail);

    void onBack();

    void onClose();
}
