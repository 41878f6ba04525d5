/*
 * Shows the tag detail tab bar and forwards tab taps to a listener. initViews() fills the
 * IndicatorLayout with two or three tabs, depending on a stored flag, and routes its clicks to
 * notifyTabClick(), which calls the listener set through setOnTabClickListener(). bindData() keeps
 * the label of the bound CountLabel item, and selectTab() lets callers move the selection from
 * code.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;

import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.tagdetail.bean.CountLabel;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_info_tab_bar)
public class TagDetailTabBarView extends BaseItemView {

    /**
     * Held weakly so this view does not keep the listener alive; once the listener is collected,
     * tab taps are dropped.
     */
    private WeakReference<TabClickListener> tabClickListener;

    private CountLabel tagInfo;
    private String tagType = "";

    @ViewById(R.id.indicator_layout)
    public IndicatorLayout indicatorLayout;

    /**
     * 选中tab
     */
    private void notifyTabClick(int position) {
        // Exceptions thrown by the listener are printed and swallowed, so a failing handler cannot
        // break the tab click.
        try {
            if (tabClickListener != null && tabClickListener.get() != null) {
                tabClickListener.get().onTabClick(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public TagDetailTabBarView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        tagInfo = (CountLabel) data.getItem();
        tagType = tagInfo.label;
    }

    @AfterViews
    protected void initViews() {
        setBackgroundResource(R.color.white);

        // The stored value defaults to "no" when absent. Only "yes" yields the two-tab set (hot,
        // latest); any other value adds the celebrities tab.
        if (LocalDataPrvdr.get("tag_detail_horizontal_rec_hot_user", "no").equals("yes")) {
            indicatorLayout.setTabs(new int[]{R.string.hot, R.string.latest});
        } else {
            indicatorLayout.setTabs(new int[]{R.string.hot, R.string.latest, R.string.celebrities});
        }

        indicatorLayout.setOnTabClickListener(new IndicatorLayout.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                notifyTabClick(position);
            }
        });
    }

    /**
     * 选择对应tab item
     */
    public void selectTab(int position) {
        // indicatorLayout is null until the layout is bound, so calls made before that are
        // ignored.
        if (indicatorLayout != null) {
            indicatorLayout.clickTab(position);
        }
    }

    /**
     * Maps a tab position to its tracking name, e.g. TAB_LATEST (1) gives "newest".
     * TAB_CELEBRITIES and unknown positions give an empty string.
     */
    public static String getTabTypeName(int position) {
        switch (position) {
            case TAB_HOT:
                return "hot";
            case TAB_LATEST:
                return "newest";
            case TAB_HOT_USER:
                return "hot_user";
            default:
                return "";
        }
    }

    public static final int TAB_HOT = 0;
    public static final int TAB_LATEST = 1;
    public static final int TAB_HOT_USER = 2;
    public static final int TAB_CELEBRITIES = 3;

    public void setOnTabClickListener(TabClickListener listener) {
        tabClickListener = new WeakReference<>(listener);
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }

}
