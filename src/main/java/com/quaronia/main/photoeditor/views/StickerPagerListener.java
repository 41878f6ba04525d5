/*
 * Callbacks from the sticker pages to their host: the index of the selected page, and the package
 * or sticker item that was selected, tapped or deleted. StickerContentPager sends page changes and
 * also passes this listener to its adapter.
 */
package com.quaronia.main.photoeditor.views;

import com.quaronia.main.photoeditor.data.model.PasterPackage;
import com.quaronia.main.photoeditor.data.model.StickerItem;

/**
 * 贴纸页的监听器
 *
 */
public interface StickerPagerListener {
    /**
     * 某页被选中后的处理
     *
     * @param page 被选中的页号
     */
    void onPageSelected(int page);

    void onPackageSelected(PasterPackage item);

    void onItemSelected(StickerItem item);

    void onItemTapped(StickerItem item);

    void onItemDeleted(StickerItem item);
}
