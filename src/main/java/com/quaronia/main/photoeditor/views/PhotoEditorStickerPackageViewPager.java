/*
 * Wraps a ViewPager of sticker pages and a circle page indicator inside a container view whose
 * size the caller sets. setData resizes the container, builds a StickerPagerAdapter from the
 * stickers, grid counts and spacing, starts on the first page and then attaches the indicator.
 */
package com.quaronia.main.photoeditor.views;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.StickerPagerAdapter;

@EViewGroup
public class PhotoEditorStickerPackageViewPager extends RelativeLayout {

    @ViewById
    ViewPager viewPager;
    @ViewById
    RelativeLayout container;
    @ViewById
    CirclePageIndicator indicator;

    private StickerPagerAdapter pagerAdapter;

    public PhotoEditorStickerPackageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Watch the argument order: height comes before rowSize and width comes after it, so the two
     * sizes are easy to swap.
     */
    public void setData(List<Sticker> dataSet, int columnSize, int height, int rowSize, int width, int hSpace, int vSpace) {

        ViewGroup.LayoutParams lp = this.container.getLayoutParams();
        // Only the container is resized; the pager and indicator lay out inside whatever size is
        // given here.
        lp.height = height;
        lp.width = width;
        this.container.setLayoutParams(lp);

        // init adapter, viewPager and indicator
        this.pagerAdapter = new StickerPagerAdapter(dataSet, columnSize, rowSize, hSpace, vSpace) ;
        this.viewPager.setAdapter(this.pagerAdapter);
        // Going back to page 0 stops a reused view from keeping the previous data's position. The
        // indicator is attached last, once the pager has its adapter.
        this.viewPager.setCurrentItem(0); // reset current item
        this.indicator.setViewPager(this.viewPager); // attach indicator
    }


}
