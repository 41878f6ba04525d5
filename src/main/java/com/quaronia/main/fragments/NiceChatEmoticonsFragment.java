/*
 * Emoticon picker made of a ViewPager and a row of tab buttons. onCreateView reads three emoticon
 * groups from EmoticonStore and cuts each into pages of at most eight. It records which group each
 * page belongs to, how many pages each group has and the pager position where each group starts.
 * The pager puts a history page first, then these pages, then four fixed group pages.
 * onPageSelected maps a pager position to a tab and page dots, selectGroup maps a tab back to a
 * pager position, and taps go to the host, which must implement EmoticonListener and
 * ActivityCallback.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatEmoticonGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiClient;
import unnamed.BasePagerAdapter;
import unnamed.EmoticonConfig;
import unnamed.EmoticonFragment;
import unnamed.EmoticonGroupA;
import unnamed.EmoticonGroupB;
import unnamed.EmoticonGroupC;
import unnamed.EmoticonGroupD;
import unnamed.EmoticonPageFragment;
import unnamed.EmoticonStore;
import unnamed.HistoryGroup;
import unnamed.ScrollSyncTask;
import unnamed.TabCheckListener;
import unnamed.TouchHandler;

public class NiceChatEmoticonsFragment extends Fragment
        implements ViewPager.OnPageChangeListener, EmoticonPageFragment.Listener {

    private static final String TAG = NiceChatEmoticonsFragment.class.getSimpleName();
    private RelativeLayout emoticonContainer;// 表情图标容器
    private FrameLayout historyContainer;// 最近使用的表情图标容器
    private EmoticonListener listener;
    private EmoticonFragment historyFragment;// 最近使用的表情图标页面
    public HorizontalScrollView tabScroll;// 标签Bar, 横向滚动
    private LinearLayout twoRowLayout; // 2页小圆点容器
    private LinearLayout threeRowLayout;// 3页小圆点容器
    private ImageButton twoRowButtonLeft; // 2页小圆点
    private ImageButton twoRowButtonRight;
    private ImageButton threeRowButtonLeft; // 3页小圆点
    private ImageButton threeRowButtonMiddle;
    private ImageButton threeRowButtonRight;
    public RadioGroup tabGroup;
    private ViewPager viewPager;
    private EmoticonPagerAdapter pagerAdapter;// 表情适配器
    /**
     * Nine buttons in tab order: index 0 is history, followed by groups a to d, x, y, z and ll.
     * onPageSelected checks one of them by index.
     */
    private List<RadioButton> tabButtons;// 标签,最近使用的以及要打开页面的按钮
    private NiceHistoryChatEmoticonGridFragment historyGridFragment;// 表情最近使用
    /**
     * Group of the normal page now shown, set from groupIndexes in onPageSelected.
     */
    private int currentGroup;// 目前所在分组标志位
    private List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();
    private List<EmoticonFragment> pageFragments;// 特殊分组页面
    private List<EmoticonPageFragment> emoticonPages = new ArrayList<>();// 所有表情分页图
    /**
     * Pager position of each group's first page. It starts with 1 because position 0 is the
     * history page, and one entry is appended per group, so it ends with four values.
     */
    private List<Integer> pageStarts = new ArrayList<>();// 每组表情开始,结束标志计数 每个模块的表情开始页面位置
    /**
     * Group number of each normal page in page order; entry p - 1 belongs to pager position p.
     */
    private List<Integer> groupIndexes = new ArrayList<>();// 分页结果所在组号
    /**
     * Pages per group: the group size divided by eight and rounded up, so 20 emoticons give 3 and
     * 16 give 2.
     */
    private List<Integer> pageCounts = new ArrayList<>();// 每组表情页数
    private RelativeLayout touchArea;
    private ActivityCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取回调，分为父fragment和activity中两种情况
     *
     * @param activity 必须实现 EmoticonListener 与 ActivityCallback
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The activity is checked first, then the parent fragment. Only the EmoticonListener check
        // picks the branch, so a host that has EmoticonListener but lacks ActivityCallback fails
        // with ClassCastException instead of the IllegalArgumentException below.
        if (activity instanceof EmoticonListener) {
            this.listener = (EmoticonListener) activity;
            this.callback = (ActivityCallback) activity;
        } else if (getParentFragment() instanceof EmoticonListener) {
            this.listener = (EmoticonListener) getParentFragment();
            this.callback = (ActivityCallback) getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface "
                    + EmoticonListener.class.getSimpleName() + " and " + ActivityCallback.class.getSimpleName());
        }
    }

    @Override
    public void onDetach() {
        // Cleared so that no callback reaches a detached host; onEmoticonClick checks for null.
        this.listener = null;
        this.callback = null;
        super.onDetach();
    }

    /**
     * 设置界面布局
     * <p>
     * 底部tab切换标签
     * <p>
     * 设置 ChildFragment = NiceHistoryChatEmoticonGridFragment
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @see NiceHistoryChatEmoticonGridFragment
     * @see EmoticonPageFragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emotion_nice_chat, container, false);
        touchArea = (RelativeLayout) view.findViewById(R.id.touch_area);
        touchArea.setOnTouchListener(new NiceEmojiconsFragment.RepeatTouchListener(1000, 50, new TouchHandler(this)));
        this.tabScroll = (HorizontalScrollView) view.findViewById(R.id.emoticon_tab_scroll);
        this.tabGroup = (RadioGroup) view.findViewById(R.id.emoticon_tabhost);
        this.historyContainer = (FrameLayout) view.findViewById(R.id.emoticons_history_container);
        this.emoticonContainer = (RelativeLayout) view.findViewById(R.id.emoticons_container);
        this.twoRowLayout = (LinearLayout) view.findViewById(R.id.emoticon_layout_two_page);// 2屏显示
        this.threeRowLayout = (LinearLayout) view.findViewById(R.id.emoticon_layout_three_page);// 3屏显示
        this.twoRowButtonLeft = (ImageButton) view.findViewById(R.id.emoticon_two_page_left);
        this.twoRowButtonRight = (ImageButton) view.findViewById(R.id.emoticon_two_page_right);

        this.threeRowButtonLeft = (ImageButton) view.findViewById(R.id.emoticon_three_page_left);
        this.threeRowButtonMiddle = (ImageButton) view.findViewById(R.id.emoticon_three_page_middle);
        this.threeRowButtonRight = (ImageButton) view.findViewById(R.id.emoticon_three_page_right);
        // 加载viewpager
        this.viewPager = (ViewPager) view.findViewById(R.id.emoticon_viewpager);

        // The history page and the four fixed group pages become the first and last pager items.
        this.historyFragment = EmoticonFragment.newInstance(HistoryGroup.INSTANCE);
        this.pageFragments = Arrays.asList(
                EmoticonFragment.newInstance(EmoticonGroupA.INSTANCE),
                EmoticonFragment.newInstance(EmoticonGroupB.INSTANCE),
                EmoticonFragment.newInstance(EmoticonGroupC.INSTANCE),
                EmoticonFragment.newInstance(EmoticonGroupD.INSTANCE));

        // 分组：数组中一个 Integer 为一组开始的页数

        int index = 0;// 页位置指针
        EmoticonPageFragment fragment;
        // Cleared because onCreateView can run again on the same instance, and these lists would
        // otherwise keep growing.
        this.emoticonGroups.clear();
        this.emoticonPages.clear();
        this.pageStarts.clear();
        this.groupIndexes.clear();
        this.pageCounts.clear();
        // Group 0 starts at pager position 1, right after the history page.
        this.pageStarts.add(1);
        List<ChatEmoticon> chatEmoticons = new ArrayList<>();
        // Example for groups of 20, 16 and 5 emoticons: they make 3, 2 and 1 pages at pager
        // positions 1 to 3, 4 to 5 and 6. pageStarts becomes [1, 4, 6, 7], pageCounts [3, 2, 1]
        // and groupIndexes [0, 0, 0, 1, 1, 2].
        for (int i = 0; i < 3; i++) {
            List<ChatEmoticon> chatEmoticonList = new ArrayList<>();
            EmoticonStore.load();
            List<ChatEmoticon> emoticonsList = EmoticonStore.getEmoticons(EmoticonConfig.GROUP_IDS[i]);
            // Every group gets one entry in emoticonGroups; an empty group gets default values.
            if (emoticonsList.size() > 0) {
                emoticonGroups.add(new ChatEmoticonGroup(
                        emoticonsList.get(0).globalId,
                        emoticonsList.get(0).groupName,
                        emoticonsList.get(0).catalogName,
                        emoticonsList
                ));
            } else {
                emoticonGroups.add(new ChatEmoticonGroup(0, "", "", emoticonsList));
            }
            // 表情项个数
            int emoticonsSize = emoticonsList.size();
            String groupCatalogName = "";
            long groupGlobalId = 0;
            String groupName = "";
            new StringBuilder("Emoticon List ").append(i + 1).append(" Emoticon Size:").append(emoticonsSize);

            for (int k = 0; k < emoticonsSize; k++) {
                ChatEmoticon emoticon = emoticonsList.get(k);
                // 存储每组
                groupCatalogName = emoticon.catalogName;
                groupGlobalId = emoticon.globalId;
                groupName = emoticon.groupName;
                chatEmoticonList.add(emoticon);
                // 符合8个放在一起
                if (chatEmoticons.size() < 8) {
                    chatEmoticons.add(emoticon);
                } else {
                    // Reached when the buffer already holds eight. Those eight become a page and
                    // the current emoticon starts the next buffer, so every page of a group holds
                    // eight except the last.
                    List<ChatEmoticon> tempList = new ArrayList<>(chatEmoticons);
                    ChatEmoticonGroup group = new ChatEmoticonGroup(groupGlobalId, groupName, groupCatalogName, tempList);
                    fragment = EmoticonPageFragment.newInstance(group);
                    fragment.listener = this;
                    new StringBuilder("Emoticon List ").append(i + 1).append(" Add Fragment(").append(index + 1)
                            .append(") chatEmoticonList.size=").append(group.emoticons.size());

                    emoticonPages.add(fragment);
                    chatEmoticons.clear();
                    index += 1;
                    chatEmoticons.add(emoticon);
                    groupIndexes.add(i);
                }
            }

            // Flushes the remainder, or a final full page, so the buffer is empty when the next
            // group starts and no page mixes groups.
            if (chatEmoticons.size() != 0) {
                List<ChatEmoticon> tempList = new ArrayList<>(chatEmoticons);
                ChatEmoticonGroup group = new ChatEmoticonGroup(groupGlobalId, groupName, groupCatalogName, tempList);
                fragment = EmoticonPageFragment.newInstance(group);
                fragment.listener = this;
                new StringBuilder("Emoticon List ").append(i + 1).append(" Add Fragment(").append(index + 1)
                        .append(") chatEmoticonList.size=").append(group.emoticons.size());

                emoticonPages.add(fragment);
                chatEmoticons.clear();
                index += 1;
                groupIndexes.add(i);
            }

            // An empty group adds a page count of 0 and repeats the previous start position in
            // pageStarts.
            pageCounts.add(emoticonsSize % 8 == 0 ? emoticonsSize / 8 : emoticonsSize / 8 + 1);
            pageStarts.add(index + 1);
        }

        this.pagerAdapter = new EmoticonPagerAdapter(getChildFragmentManager(),
                emoticonPages, pageStarts, historyFragment, pageFragments);
        // The pager holds 1 + number of normal pages + 4 items. The history container is shown
        // first and the pager container stays hidden.
        this.viewPager.setAdapter(pagerAdapter);
        getActivity();
        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        this.viewPager.setOnPageChangeListener(this);

        // 初始显示最近使用
        this.historyContainer.setVisibility(View.VISIBLE);
        this.emoticonContainer.setVisibility(View.GONE);
        // 设置0组被选中
        this.currentGroup = 0;
        // 初始化标签
        this.tabButtons = new ArrayList<>();
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_history));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_a));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_b));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_c));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_d));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_x));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_y));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_z));
        this.tabButtons.add((RadioButton) view.findViewById(R.id.emoticon_group_ll));
        this.tabGroup.setOnCheckedChangeListener(new TabCheckListener(this));
        // Sets the dots and tab for pager position 0 before any scroll. It needs tabButtons, so it
        // runs after they are collected.
        onPageSelected(0);
        this.historyGridFragment =
                (NiceHistoryChatEmoticonGridFragment) getChildFragmentManager()
                        .findFragmentById(R.id.history_grid_fragment);
        // The history grid is a child fragment found by id, and it reports taps to this fragment.
        this.historyGridFragment.listener = this;
        return view;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


    }

    /**
     * 根据页码更新底部小圆点和标签的选中状态
     *
     * @param page 页码
     */
    @Override
    public void onPageSelected(int page) {
        // tab starts at 1, and position 0 keeps that value. A normal page maps to its group + 2,
        // and a special page maps to page + 4 - number of normal pages. With 6 normal pages, page
        // 5 is group 1, tab 3 and page 1 of its 2 (right dot), and page 7 is tab 5.
        int tab = 1;

        if (page == 0) {
            this.twoRowLayout.setVisibility(View.GONE);
            this.threeRowLayout.setVisibility(View.GONE);
        } else if (page > 0 && page < this.emoticonPages.size() + 1) { // 普通分页
            this.currentGroup = groupIndexes.get(page - 1);
            new StringBuilder("Now group page: ").append(this.currentGroup);
            tab = currentGroup + 2;
            int count = this.pageCounts.get(this.currentGroup);
            int pageNumber = page - this.pageStarts.get(this.currentGroup);
            new StringBuilder("onPage: ").append(pageNumber).append("/").append(count);
            // Only two- and three-page groups have dot rows. Any other count hides both rows.
            switch (count) {
                case 2:
                    this.twoRowLayout.setVisibility(View.VISIBLE);
                    this.threeRowLayout.setVisibility(View.GONE);
                    if (pageNumber == 0) {
                        this.twoRowButtonLeft.setSelected(true);
                        this.twoRowButtonRight.setSelected(false);
                    } else {
                        this.twoRowButtonLeft.setSelected(false);
                        this.twoRowButtonRight.setSelected(true);
                    }
                    break;
                case 3:
                    this.twoRowLayout.setVisibility(View.GONE);
                    this.threeRowLayout.setVisibility(View.VISIBLE);
                    switch (pageNumber) {
                        case 0:
                            this.threeRowButtonLeft.setSelected(true);
                            this.threeRowButtonMiddle.setSelected(false);
                            this.threeRowButtonRight.setSelected(false);
                            break;
                        case 1:
                            this.threeRowButtonLeft.setSelected(false);
                            this.threeRowButtonMiddle.setSelected(true);
                            this.threeRowButtonRight.setSelected(false);
                            break;
                        case 2:
                            this.threeRowButtonLeft.setSelected(false);
                            this.threeRowButtonMiddle.setSelected(false);
                            this.threeRowButtonRight.setSelected(true);
                            break;
                    }
                    break;
                default:
                    this.twoRowLayout.setVisibility(View.GONE);
                    this.threeRowLayout.setVisibility(View.GONE);
                    break;
            }
        } else { // 特殊分页
            this.twoRowLayout.setVisibility(View.GONE);
            this.threeRowLayout.setVisibility(View.GONE);
            tab = page + 4 - this.emoticonPages.size();
        }
        // RadioButton.toggle only checks a button that is not yet checked. The RadioGroup then
        // reports the change to TabCheckListener.
        this.tabButtons.get(tab).toggle();

        // 延迟处理标签位置
        Handler handler = new Handler();
        // The Handler created above uses the calling thread's looper. The ScrollSyncTask receives
        // the tab index and runs after 5 ms.
        handler.postDelayed(new ScrollSyncTask(NiceChatEmoticonsFragment.this, tab), 5);
    }

    /**
     * 表情被点击时回调给监听者
     *
     * @param emoticon ChatEmoticon
     */
    @Override
    public void onEmoticonClick(ChatEmoticon emoticon) {
        if (this.listener != null) {
            this.listener.onEmoticonSelected(emoticon);
        }
    }


    /**
     * 表情选择器回调接口
     */
    public interface EmoticonListener {
        void onEmoticonSelected(ChatEmoticon emoticon);
    }

    /**
     * 表情选择器-所在activity接口
     */
    public interface ActivityCallback {

        /**
         * 隐藏表情
         */
        void onEmoticonsDismiss();

    }

    /**
     * 分成三类显示 history以及普通分组以及特殊分组
     */
    static final class EmoticonPagerAdapter extends BasePagerAdapter {

        private List<EmoticonPageFragment> groupFragments;// 普通分页
        private EmoticonFragment historyPage;// 最近使用分组
        private List<EmoticonFragment> groupPages;// 特殊分组

        /**
         * 构造器，一次传递
         *
         * @param fragmentManager 必传
         * @param groupFragments  普通分页
         * @param pageStarts      不需要
         * @param historyPage     最近
         * @param groupPages      特殊分组
         */
        public EmoticonPagerAdapter(FragmentManager fragmentManager, List<EmoticonPageFragment> groupFragments, List<Integer> pageStarts, EmoticonFragment historyPage, List<EmoticonFragment> groupPages) {
            super(fragmentManager);
            this.groupFragments = groupFragments;
            this.historyPage = historyPage;
            this.groupPages = groupPages;
        }

        /**
         * 分成三类显示 history以及普通分组以及特殊分组
         *
         * @param position 位置
         * @return 分组页面
         */
        @Override
        public Fragment getItem(int position) {
            // Position 0 is history, positions 1 to n are the normal pages, and the rest index the
            // fixed group pages from 0. With 6 normal pages, position 7 returns the first fixed
            // page.
            return position == 0 ? historyPage : (position > 0 && position < this.groupFragments.size() + 1) ? this.groupFragments.get(position - 1) : this.groupPages.get(position - 1 - this.groupFragments.size());
        }

        @Override
        public int getCount() {
            // One history page plus both page lists.
            return 1 + this.groupFragments.size() + this.groupPages.size();
        }

    }

    public static ActivityCallback getCallback(NiceChatEmoticonsFragment fragment) {
        return fragment.callback;
    }

    /**
     * Reverse of the tab mapping in onPageSelected. Tab 1 goes to pager position 0, tabs 2 to 4 go
     * to the start of groups 0 to 2, and later tabs go to position tab - 4 + number of normal
     * pages; with 6 normal pages, tab 5 goes to 7. Tab 0 instead shows the history grid container
     * and resets its adapter.
     */
    public static void selectGroup(NiceChatEmoticonsFragment fragment, int position) {
        new StringBuilder("Select Chat Emoticon Group ").append(position);
        // history
        if (position == 0) {
            fragment.historyContainer.setVisibility(View.VISIBLE);
            fragment.emoticonContainer.setVisibility(View.GONE);
            fragment.historyGridFragment.setupAdapter();

        } else {// 普通分页
            // Swaps the containers only while the pager container is hidden.
            if (fragment.emoticonContainer.getVisibility() == View.GONE) {
                fragment.emoticonContainer.setVisibility(View.VISIBLE);
                fragment.historyContainer.setVisibility(View.GONE);
            }

            if (position == 1) {
                fragment.viewPager.setCurrentItem(0, false);
            } else if (position > 1 && position < fragment.emoticonGroups.size() + 2) {
                int index = position - 2;

                // Tapping a group tab reports the group id and its index as an Emoticon_Tapped
                // event before the pager moves.
                Map<String, String> map = new HashMap<>();
                map.put("Catalog", String.valueOf(fragment.emoticonGroups.get(index).id));
                map.put("Position", String.valueOf(index));
                map.put("Method", "Click");
                ApiClient.AppUtils.onActionDelayEvent(fragment.getActivity(), "Emoticon_Tapped", map);

                fragment.viewPager.setCurrentItem(fragment.pageStarts.get(index), false);
            } else {// 特殊分页
                fragment.viewPager.setCurrentItem(position - 4 + fragment.emoticonPages.size(), false);
            }
        }
    }


    public static void sendBackspace(EditText editText) {
        // Sends a single ACTION_DOWN (0) with key code 67, KeyEvent.KEYCODE_DEL, which an EditText
        // treats as a backspace. No ACTION_UP event follows.
        KeyEvent event = new KeyEvent(0, 0L, 0, 67, 0, 0, 0, 0, 6);
        editText.dispatchKeyEvent(event);
    }
}
