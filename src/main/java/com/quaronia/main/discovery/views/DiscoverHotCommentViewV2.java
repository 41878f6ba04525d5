/*
 * Shows hot comments as swipeable pages. bindData splits commentList into grid pages of up to four
 * items and hands them to the nested VpAdapter. It shows the CircleIndicatorView only for more
 * than one page and sizes the ViewPager to the first page's calculated height. currentIndex is
 * kept in step by the page-change listener and can be set from outside; it is restored after each
 * rebind unless a different data object was bound, in which case it resets to 0. initViews must
 * run before bindData, because it creates the adapter that bindData uses.
 */
package com.quaronia.main.discovery.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.discover.views.CircleIndicatorView;
import com.quaronia.main.shop.enumerable.DiscoverHotCommentData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_discover_hot_comment_v2)
public class DiscoverHotCommentViewV2 extends BaseItemView {
    public final static String TAG = "DiscoverHotCommentViewV2";
    @ViewById(R.id.tv_title)
    NiceEmojiTextView titleView;
    @ViewById(R.id.viewpager)
    ViewPager viewPager;
    @ViewById(R.id.indicator)
    CircleIndicatorView indicator;

    private VpAdapter adapter;
    /**
     * Holds the last bound data object, which bindData compares by reference to decide whether the
     * page position should reset.
     */
    private DiscoverHotCommentData hotCommentData;
    private int currentIndex = 0;

    /**
     * The pages are prebuilt views, so the adapter only attaches and detaches them and never
     * inflates anything.
     */
    public static class VpAdapter extends PagerAdapter {
        private List<DiscoverHotCommentGridView> pages = new ArrayList<>();

        VpAdapter() {
        }

        /**
         * Copies the given pages into the adapter's own list and then notifies the pager.
         */
        void setPages(List<DiscoverHotCommentGridView> pages) {
            this.pages.clear();
            this.pages.addAll(pages);
            this.notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every existing page as removed on
            // notifyDataSetChanged, so setPages re-instantiates all pages instead of keeping old
            // ones.
            return POSITION_NONE;
        }

        /**
         * 创建一个View
         */
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page view itself is the key object, which is why isViewFromObject compares with
            // ==.
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    public DiscoverHotCommentViewV2(Context context) {
        this(context, null);
    }

    /**
     * Groups comments four per page in list order, and the last page takes the remainder. For
     * example, 9 comments give pages of 4, 4 and 1, while 8 give exactly two pages because the
     * leftover list is empty. A null or empty commentList yields no pages.
     */
    private List<DiscoverHotCommentGridView> buildPages(DiscoverHotCommentData discoverHotCommentData) {
        List<DiscoverHotCommentData.HotCommentItem> datalist = discoverHotCommentData.commentList;
        List<DiscoverHotCommentGridView> pages = new ArrayList<>();
        if (datalist != null && !datalist.isEmpty()) {
            ArrayList<DiscoverHotCommentData.HotCommentItem> pageList = new ArrayList<>();
            for (int i = 0; i < datalist.size(); i++) {
                DiscoverHotCommentData.HotCommentItem data = datalist.get(i);
                pageList.add(data);
                // 每页4条
                if (pageList.size() == 4) {
                    DiscoverHotCommentGridView pageView = new DiscoverHotCommentGridView(getContext());
                    pageView.setDataList(pageList);
                    pages.add(pageView);
                    pageList = new ArrayList<>();
                }
            }
            if (!pageList.isEmpty()) {
                DiscoverHotCommentGridView pageView = new DiscoverHotCommentGridView(getContext());
                pageView.setDataList(pageList);
                pages.add(pageView);
            }
        }
        return pages;
    }

    /**
     * Writes the computed pixel height into the ViewPager's layout params and sets them again so
     * the new height is applied.
     */
    private void setRootHeight(int height){
        ViewGroup.LayoutParams rootParams = viewPager.getLayoutParams();
        rootParams.height = height;
        viewPager.setLayoutParams(rootParams);
    }

    public DiscoverHotCommentViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverHotCommentViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Any exception during binding is printed and swallowed, and the view stays as it was at
        // that point.
        try {
            if (data == null || !(data.getItem() instanceof DiscoverHotCommentData)) {
                return;
            }
            DiscoverHotCommentData discoverHotCommentData = (DiscoverHotCommentData) data.getItem();
            // With no comments, binding stops here and the title, pages and indicator keep their
            // previous state.
            if (null == discoverHotCommentData
                    || discoverHotCommentData.commentList == null
                    || discoverHotCommentData.commentList.isEmpty()) {
                return;
            }

            if (!TextUtils.isEmpty(discoverHotCommentData.iconText)) {
                titleView.setText(discoverHotCommentData.iconText);
            }

            // This is a reference comparison: rebinding the same object keeps currentIndex, while
            // a new object resets it below.
            boolean change = (hotCommentData != discoverHotCommentData);
            hotCommentData = discoverHotCommentData;

            List<DiscoverHotCommentGridView> pages = buildPages(hotCommentData);
            adapter.setPages(pages);

            // With a single page the indicator is hidden and reset, so no dots remain from an
            // earlier multi-page bind.
            if (pages.size() > 1) {
                indicator.setVisibility(VISIBLE);
                indicator.setSize(pages.size());
            } else {
                indicator.setVisibility(GONE);
                indicator.reset();
            }

            if (change) {
                currentIndex = 0;
            }
            // A currentIndex past the new page count skips both the page jump and the height
            // update. For example, index 2 does this when only pages 0 and 1 exist.
            if (currentIndex < pages.size()) {
                // The height always comes from the first page, not the current one, so a shorter
                // last page is shown at the first page's height.
                int realHeight = pages.get(0).getCalculateHeight();
                viewPager.setCurrentItem(currentIndex, false);
                setRootHeight(realHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once the layout's views have been bound by the generated subclass, and creates the
     * adapter that bindData relies on.
     */
    @AfterViews
    protected void initViews() {
        viewPager.setOffscreenPageLimit(2);
        adapter = new VpAdapter();
        viewPager.setAdapter(adapter);
        addPageListener();
    }

    private void addPageListener() {
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Records the swiped-to page so that a later rebind with the same data returns to it,
            // and moves the indicator dot to match.
            currentIndex = position;
            if (indicator != null) {
                indicator.setCurrentItem(currentIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Only stores the index. It takes effect on the next bindData and is overridden to 0 if that
     * bind brings a different data object.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
