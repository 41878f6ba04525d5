package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.activities.ChatFragmentGuideActivity;

import java.util.List;

/**
 * The chat guide's page listener: the page turned to is laid out again, so its message bubbles
 * are placed for the panel's size.
 */
public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final ChatFragmentGuideActivity activity;

    public GuidePageChangeListener(ChatFragmentGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        List pages = ChatFragmentGuideActivity.getPages(activity);
        if (pages != null && position >= 0 && position < pages.size()) {
            ((View) pages.get(position)).requestLayout();
        }
    }
}
