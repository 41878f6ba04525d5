package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPackageViewPagerItemView;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPackageViewPagerItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a sticker package for PhotoEditorStickerPackageViewPager: the stickers are cut into pages
 * of as many grid rows of columnSize stickers as fit the page height (pageHeight / itemSize, at least
 * one); each page is a PhotoEditorStickerPackageViewPagerItemView grid.
 */
public class StickerPagerAdapter extends PagerAdapter {

    private final List<List<Sticker>> pages = new ArrayList<>();

    private final int columnSize;

    private final int pageHeight;

    private final int itemSize;

    private final int picSize;

    public StickerPagerAdapter(List<Sticker> stickers, int columnSize, int pageHeight, int itemSize, int picSize) {
        this.columnSize = Math.max(1, columnSize);
        this.pageHeight = pageHeight;
        this.itemSize = itemSize;
        this.picSize = picSize;
        int rows = itemSize > 0 ? Math.max(1, pageHeight / itemSize) : 1;
        int perPage = this.columnSize * rows;
        if (stickers != null) {
            for (int i = 0; i < stickers.size(); i += perPage) {
                pages.add(new ArrayList<>(stickers.subList(i, Math.min(stickers.size(), i + perPage))));
            }
        }
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoEditorStickerPackageViewPagerItemView page = PhotoEditorStickerPackageViewPagerItemView_.build(container.getContext(), null);
        container.addView(page);
        page.setData(pages.get(position), columnSize, pageHeight, itemSize, picSize);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
