/*
 * Backs a ViewPager with page views the chat guide activity owns, read afresh from the activity on
 * every call. The pager adds and removes those same views and never creates new ones.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.quaronia.main.activities.ChatFragmentGuideActivity;

import java.util.List;

/**
 * The chat guide's pager: one page a view of the guide activity's pages list.
 */
public class GuidePagerAdapter extends PagerAdapter {

    private final ChatFragmentGuideActivity activity;

    public GuidePagerAdapter(ChatFragmentGuideActivity activity) {
        this.activity = activity;
    }

    private List pages() {
        return ChatFragmentGuideActivity.getPages(activity);
    }

    @Override
    public int getCount() {
        List pages = pages();
        // A null list counts as zero pages, so the pager shows nothing until the activity has
        // built its pages.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so matching is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager asks only for positions below getCount, so the list is present and the index
        // is in range here.
        View page = (View) pages().get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is only detached from the container and stays in the list, so the same view is
        // added again when its page returns.
        container.removeView((View) object);
    }
}
