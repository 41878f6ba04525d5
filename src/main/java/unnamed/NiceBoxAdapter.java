/*
 * One ThumbnailItemView page is built per entry in items, and each page is tagged with its
 * position so setLiked can find it later through the fragment's viewPager. The liked state is read
 * from the fragment's likeStates array when a page is created, and setLiked can change it in
 * place. Clicks go through the public listener field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.main.feed.data.NiceBoxBean;
import com.quaronia.main.feed.sideslip.fragments.NiceBoxFragment;
import com.quaronia.main.views.ThumbnailItemView;
import com.quaronia.main.views.ThumbnailItemView_;

import java.util.List;

/**
 * The pages of NiceBoxFragment's pager: one show picture per box show. A tap goes to listener as
 * a show click; a liked page is marked selected.
 */
public final class NiceBoxAdapter extends PagerAdapter {

    private final NiceBoxFragment fragment;
    public final List<NiceBoxBean.BaseShow> items;
    public ItemListener listener;

    public NiceBoxAdapter(NiceBoxFragment fragment, List<NiceBoxBean.BaseShow> items) {
        this.fragment = fragment;
        this.items = items;
    }

    /**
     * getItemPosition returns POSITION_NONE, so this makes the pager drop and rebuild every page.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Marks the page at pos liked or not, where it is on screen. */
    public void setLiked(int pos, boolean liked) {
        // The tag is the boxed position set in instantiateItem. A page the pager has not built is
        // not found and is left alone.
        View page = fragment.viewPager == null ? null : fragment.viewPager.findViewWithTag(pos);
        if (page != null) {
            page.setSelected(liked);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as changed is what makes refresh rebuild them all instead of
        // keeping old pages.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final NiceBoxBean.BaseShow item = items.get(position);
        ThumbnailItemView page = ThumbnailItemView_.create(container.getContext(), null);
        page.setTag(position);
        page.setData(item.show);
        // The bounds check covers a null or short likeStates array, and such pages start
        // unselected. For example, length 2 and position 3 gives false.
        page.setSelected(fragment.likeStates != null && position < fragment.likeStates.length
                && fragment.likeStates[position]);
        // listener is read at tap time, not when the page is built, so it can be set after pages
        // exist. A tapped item with no show is ignored.
        page.setOnClickListener(v -> {
            if (listener != null && item.show != null) {
                listener.onShowClick(item.show);
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
