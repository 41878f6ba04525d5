/*
 * Emoticon keyboard panel for chat. It splits each emoticon group from EmoticonRepository into
 * pages of up to eight, shows them in a ViewPager, and keeps page dots and a horizontal list
 * driven by RecentEmoticonAdapter in step with the pager. List indexes and pager positions are
 * offset from each other: index 0 opens the emoticon store and 1 shows the history grid instead of
 * the pager. Index 2 is pager position 0, 3+g is the first page of group g, and later indexes map
 * to the four fixed tab items after the emoticon pages. selectTab turns an index into a pager
 * move, and b turns a pager move back into a selected index and dot state; both read the index
 * lists that loadEmoticons rebuilds. Emoticon taps go to the host activity or parent fragment, and
 * a ChatEmoticonKeyboardRefreshEvent rebuilds everything.
 */
package com.quaronia.main.chat.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.main.R;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActionEventTracker;
import unnamed.BackspaceRepeatListener;
import unnamed.BaseFragmentPagerAdapter;
import unnamed.EmoticonListFragment;
import unnamed.EmoticonRepository;
import unnamed.EmoticonTabItem;
import unnamed.HistoryTabIcon;
import unnamed.OnEmojiconClickListener;
import unnamed.RecentEmoticonAdapter;
import unnamed.RecentItemClickListener;
import unnamed.TabIconOne;
import unnamed.TabIconThree;
import unnamed.TabIconFour;
import unnamed.TabIconTwo;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.main.router.Router;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NiceChatEmoticonsFragment extends Fragment implements ViewPager.OnPageChangeListener, EmoticonListFragment.OnEmoticonClickListener, OnEmojiconClickListener {
    private static final String TAG = NiceChatEmoticonsFragment.class.getSimpleName();
    /**
     * Set together with callback from the same host in onAttach, and cleared in onDetach.
     */
    private OnEmoticonSelectedListener listener;
    private OnEmoticonsCallback callback;
    private List<EmoticonTabItem> tabs;
    private EmoticonTabItem historyTab;
    private EmoticonPagerAdapter pagerAdapter;
    private List<ChatEmoticonGroup> groups = new ArrayList<>();
    private RecentEmoticonAdapter recentAdapter;

    /**
     * One fragment per page of at most eight emoticons, in group order; pager position p (from 1)
     * shows pages.get(p - 1).
     */
    private List<EmoticonListFragment> pages = new ArrayList<>();
    /**
     * Entry g is the pager position of group g's first page; one extra trailing entry holds the
     * position just past the last page.
     */
    private List<Integer> pageStartIndexes = new ArrayList<>();

    private int currentGroupIndex;
    /**
     * Indexed by page; gives the group each page belongs to.
     */
    private List<Integer> groupOfPage = new ArrayList<>();
    /**
     * Page count per group, that is size / 8 rounded up; 0 for an empty group.
     */
    private List<Integer> groupPageCounts = new ArrayList<>();

    private RelativeLayout emoticonsContainer;
    private FrameLayout historyContainer;
    private RelativeLayout tabsContainer;
    private LinearLayout dotsTwoLayout;
    private LinearLayout dotsThreeLayout;
    private ViewPager viewPager;
    private RecyclerView recentRecycler;
    private ImageButton dotTwo1;
    private ImageButton dotTwo2;
    private ImageButton dotThree1;
    private ImageButton dotThree2;
    private ImageButton dotThree3;

    private LinearLayoutManager layoutManager;
    private NiceHistoryChatEmoticonGridFragment historyFragment;

    /**
     * Sends a single key-down event with key code 67, Android's KEYCODE_DEL, so the field deletes
     * as one backspace press would; no key-up follows.
     */
    public static void sendBackspace(EditText editText) {
        KeyEvent event = new KeyEvent(0, 0, 0, 67, 0, 0, 0, 0, 6);
        editText.dispatchKeyEvent(event);
    }

    /**
     * Returns null after onDetach.
     */
    public static OnEmoticonsCallback getCallback(NiceChatEmoticonsFragment fragment) {
        return fragment.callback;
    }

    /**
     * tabIndex uses the list indexes described for the class, not pager positions.
     */
    public static void selectTab(NiceChatEmoticonsFragment emotionView, int tabIndex) {
        new StringBuilder("Select Chat Emoticon Group Tab").append(tabIndex);

        if (tabIndex == 0) {
            //Go emoticon store
            Router.handleUrl(Router.emoticonStoreUri(), new ContextRouteHandler(emotionView.getActivity()));
        } else if (tabIndex == 1) {
            //Show History
            emotionView.historyContainer.setVisibility(View.VISIBLE);
            emotionView.tabsContainer.setVisibility(View.GONE);

            emotionView.historyFragment.loadHistory();
        } else {
            if (emotionView.tabsContainer.getVisibility() == View.GONE) {
                emotionView.tabsContainer.setVisibility(View.VISIBLE);
                emotionView.historyContainer.setVisibility(View.GONE);
            }
            if (tabIndex == 2) {
                emotionView.viewPager.setCurrentItem(0, false);
            } else if (tabIndex > 2 && tabIndex < emotionView.groups.size() + 3) {
                // The upper bound keeps the lookup within groups. E.g. with pageStartIndexes [1,
                // 3, 4], index 4 (group 1) moves the pager to position 3.
                ChatEmoticonGroup group = emotionView.groups.get(tabIndex - 3);
                Map<String, String> map = new HashMap<String, String>();
                map.put("Catalog", String.valueOf(group.id));
                map.put("Position", String.valueOf(tabIndex - 3));
                map.put("Method", "Click");
                ActionEventTracker.onActionDelayEvent(emotionView.getActivity(), "Emoticon_Tapped", map);

                emotionView.viewPager.setCurrentItem(emotionView.pageStartIndexes.get(tabIndex - 3), false);
            } else {
                // Fixed tab items sit after all emoticon pages: with 2 groups and 3 pages, index 5
                // gives (5 - 2) - 2 + 3 = 4, the first fixed tab item.
                emotionView.viewPager.setCurrentItem((tabIndex - 2) - emotionView.groups.size() + emotionView.pages.size(), false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The host must implement both interfaces; one that implements only OnEmoticonSelectedListener
     * fails with ClassCastException on the second cast. The EventBus registration made here is
     * undone in onDestroy.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OnEmoticonSelectedListener) {
            this.listener = (OnEmoticonSelectedListener) activity;
            this.callback = (OnEmoticonsCallback) activity;
        } else if (getParentFragment() instanceof OnEmoticonSelectedListener) {
            this.listener = (OnEmoticonSelectedListener) getParentFragment();
            this.callback = (OnEmoticonsCallback) getParentFragment();
        } else {
            throw new IllegalArgumentException(activity + " must implement interface " + OnEmoticonSelectedListener.class.getSimpleName() + " and " + OnEmoticonsCallback.class.getSimpleName());
        }

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        this.listener = null;
        this.callback = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_chat_emoticon_layout, container, false);
        this.emoticonsContainer = (RelativeLayout) rootView.findViewById(R.id.emoticons_container);
        emoticonsContainer.setOnTouchListener(new NiceEmojiconsFragment.RepeatListener(1000, 50, new BackspaceRepeatListener(NiceChatEmoticonsFragment.this)));

        historyContainer = (FrameLayout) rootView.findViewById(R.id.history_container);
        tabsContainer = (RelativeLayout) rootView.findViewById(R.id.emoticons_tabs_container);
        dotsTwoLayout = (LinearLayout) rootView.findViewById(R.id.dots_two_layout);
        dotsThreeLayout = (LinearLayout) rootView.findViewById(R.id.dots_three_layout);
        dotTwo1 = (ImageButton) rootView.findViewById(R.id.dot_1_imgbtn);
        dotTwo2 = (ImageButton) rootView.findViewById(R.id.dot_2_imgbtn);
        dotThree1 = (ImageButton) rootView.findViewById(R.id.dot_3_1_imgbtn);
        dotThree2 = (ImageButton) rootView.findViewById(R.id.dot_3_2_imgbtn);
        dotThree3 = (ImageButton) rootView.findViewById(R.id.dot_3_3_imgbtn);
        this.viewPager = (ViewPager) rootView.findViewById(R.id.chat_emoticon_view_pager);
        this.recentRecycler = (RecyclerView) rootView.findViewById(R.id.recyler);
        // The history tab item is pager position 0; the four tab items follow the emoticon pages.
        this.historyTab = EmoticonTabItem.create(HistoryTabIcon.ICON, this);
        this.tabs = Arrays.asList(new EmoticonTabItem[]{EmoticonTabItem.create(TabIconOne.ICON, this), EmoticonTabItem.create(TabIconTwo.ICON, this), EmoticonTabItem.create(TabIconThree.ICON, this), EmoticonTabItem.create(TabIconFour.ICON, this)});
        this.layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        this.recentRecycler.setHasFixedSize(true);
        this.recentRecycler.setLayoutManager(this.layoutManager);
        // Must come after all view lookups, since it sets up the pager, the history container and
        // the index list.
        loadEmoticons();
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Events can arrive while the fragment is registered but has no view, because registration
     * starts in onAttach. loadEmoticons touches views, so those events are dropped.
     */
    @Subscribe
    public void onEvent(ChatEmoticonKeyboardRefreshEvent event) {
        if (getView() == null) {
            return;
        }
        loadEmoticons();
    }

    /**
     * Rebuilds pages and every index list from scratch. Worked example: groups of 10 and 8
     * emoticons give pages of 8, 2 and 8, groupOfPage [0, 0, 1], groupPageCounts [2, 1] and
     * pageStartIndexes [1, 3, 4].
     */
    private void loadEmoticons() {
        groups.clear();
        pages.clear();
        pageStartIndexes.clear();
        groupOfPage.clear();
        groupPageCounts.clear();

        pageStartIndexes.add(1);   // emoticon group pages start after the first pager page
        groups = EmoticonRepository.getInstance().getGroups();

        // Pager position the next page will take; position 0 is the history tab item.
        int currentPageIndex = 1;
        // Buffer for the page being filled. It is emptied at each group's end, so a page never
        // mixes groups.
        List<ChatEmoticon> chatEmoticonList = new ArrayList<>();
        ChatEmoticonGroup group;
        ChatEmoticonGroup page;

        for (int i = 0; i < groups.size(); i++) {
            group = groups.get(i);
            int listSize = group.emoticons.size();
            new StringBuilder("Emoticon List ").append(i + 1).append(" Emoticon Size:").append(listSize);
            for (int j = 0; j < listSize; j++) {
                ChatEmoticon emoticon = group.emoticons.get(j);
                if (chatEmoticonList.size() < 8) { // emoticons per page
                    chatEmoticonList.add(emoticon);
                } else {
                    // The buffer already holds eight, so it becomes a page and the current
                    // emoticon starts the next one.
                    page = new ChatEmoticonGroup();
                    page.id = group.id;
                    page.icon = group.icon;
                    page.name = group.name;
                    page.emoticons = new ArrayList<>(chatEmoticonList);

                    EmoticonListFragment fragment = EmoticonListFragment.newInstance(page);
                    fragment.listener = this;
                    new StringBuilder("Emoticon List ").append(i + 1).append(" Add Fragment(").append(currentPageIndex).append(") chatEmoticonList.size=").append(page.emoticons.size());

                    pages.add(fragment);

                    chatEmoticonList.clear();
                    chatEmoticonList.add(emoticon);
                    currentPageIndex++;
                    groupOfPage.add(i);
                }
            }

            // Flushes the group's last, possibly partial, page; an empty group adds no page.
            if (chatEmoticonList.size() != 0) {
                page = new ChatEmoticonGroup();
                page.id = group.id;
                page.icon = group.icon;
                page.name = group.name;
                page.emoticons = new ArrayList<>(chatEmoticonList);

                EmoticonListFragment fragment = EmoticonListFragment.newInstance(page);
                fragment.listener = this;
                new StringBuilder("Emoticon List ").append(i + 1).append(" Add Fragment(").append(currentPageIndex).append(") chatEmoticonList.size=").append(page.emoticons.size());
                pages.add(fragment);
                chatEmoticonList.clear();
                currentPageIndex++;
                groupOfPage.add(i);
            }

            groupPageCounts.add((listSize % 8 == 0) ? listSize / 8 : (listSize / 8 + 1));  // emoticons per page
            // Start of the next group, which after the last group becomes the trailing entry.
            pageStartIndexes.add(currentPageIndex);
        }
        // The adapter keeps the same pages list object rather than a copy.
        pagerAdapter = new EmoticonPagerAdapter(getChildFragmentManager(), pages, pageStartIndexes, historyTab, tabs);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // A rebuild always returns to the emoticon pager with the first group current.
        historyContainer.setVisibility(View.GONE);
        tabsContainer.setVisibility(View.VISIBLE);
        currentGroupIndex = 0;

        historyFragment = (NiceHistoryChatEmoticonGridFragment) getChildFragmentManager().a(R.id.history_chat_emoticon_fragment);
        historyFragment.listener = this;

        recentAdapter = new RecentEmoticonAdapter(groups);
        recentAdapter.listener = new RecentItemClickListener(this);
        recentRecycler.setAdapter(recentAdapter);

        // Syncs the dots and the selected index to pager position 0 after the rebuild.
        b(0);
    }

    @Override
    public final void onEmojiconClicked(Context context, Emojicon emoji) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps a pager position to a list index, the inverse of selectTab, and updates the page dots.
     * E.g. with pageStartIndexes [1, 3, 4] and groupPageCounts [2, 1], position 2 is group 0's
     * second page: index 3 is selected and the second of two dots lights.
     */
    @Override
    public final void b(int position) {
        int selectedIndex;

        if (position == 0) {
            dotsTwoLayout.setVisibility(View.GONE);
            dotsThreeLayout.setVisibility(View.GONE);
            selectedIndex = 2;
        } else if (position > 0 && position < pages.size() + 1) {
            currentGroupIndex = groupOfPage.get(position - 1);
            new StringBuilder("Now group page: ").append(currentGroupIndex);
            selectedIndex = currentGroupIndex + 3;

            int groupPagesCount = groupPageCounts.get(currentGroupIndex);
            int onPagePosition = position - pageStartIndexes.get(currentGroupIndex);
            new StringBuilder("onPage: ").append(onPagePosition).append("/").append(groupPagesCount);
            // Only two- and three-page groups show dots; any other count leaves both dot layouts
            // as they were.
            switch (groupPagesCount) {
                case 2:
                    dotsTwoLayout.setVisibility(View.VISIBLE);
                    dotsThreeLayout.setVisibility(View.GONE);
                    if (onPagePosition == 0) {
                        dotTwo1.setSelected(true);
                        dotTwo2.setSelected(false);
                    } else {
                        dotTwo1.setSelected(false);
                        dotTwo2.setSelected(true);
                    }
                    break;
                case 3:
                    dotsTwoLayout.setVisibility(View.GONE);
                    dotsThreeLayout.setVisibility(View.VISIBLE);

                    switch (onPagePosition) {
                        case 0:
                            dotThree1.setSelected(true);
                            dotThree2.setSelected(false);
                            dotThree3.setSelected(false);
                            break;
                        case 1:
                            dotThree1.setSelected(false);
                            dotThree2.setSelected(true);
                            dotThree3.setSelected(false);
                            break;
                        case 2:
                            dotThree1.setSelected(false);
                            dotThree2.setSelected(false);
                            dotThree3.setSelected(true);
                            break;
                    }
                    break;
            }
        } else {
            dotsTwoLayout.setVisibility(View.GONE);
            dotsThreeLayout.setVisibility(View.GONE);
            // E.g. 2 groups and 3 pages: position 4 gives 2 + 2 + 1 = 5, matching selectTab.
            selectedIndex = groups.size() + 2 + (position - pages.size());
        }

        // No list update until loadEmoticons has created the adapter.
        if (recentAdapter != null) {
            if (selectedIndex < layoutManager.j() || selectedIndex > layoutManager.l()) {
                layoutManager.c(selectedIndex);
            }
            RecentEmoticonAdapter adapter = recentAdapter;
            // Redraws the list only when the selection actually changes.
            if (adapter.selectedPosition != selectedIndex) {
                adapter.selectedPosition = selectedIndex;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void a(int state) {

    }

    /**
     * Taps after onDetach are dropped, because listener is null by then.
     */
    @Override
    public final void onEmoticonClick(ChatEmoticon chatEmoticon) {
        if (this.listener != null) {
            this.listener.onEmoticonSelected(chatEmoticon);
        }
    }

    public interface OnEmoticonsCallback {
        void onEmoticonsAction();
    }

    public interface OnEmoticonSelectedListener {
        void onEmoticonSelected(ChatEmoticon emoticon);
    }

    /**
     * Pager order is the history tab item at 0, then the emoticon pages, then the fixed tab items,
     * so the count is pages + 1 + tabs. E.g. 3 pages and 4 tabs give 8 positions, and position 4
     * is tabs.get(0).
     */
    static final class EmoticonPagerAdapter extends BaseFragmentPagerAdapter {
        private EmoticonTabItem historyTab;
        private List<EmoticonTabItem> tabs;
        private List<EmoticonListFragment> pages;

        public EmoticonPagerAdapter(FragmentManager fm, List<EmoticonListFragment> pages, List<Integer> pageStartIndexes, EmoticonTabItem historyTab, List<EmoticonTabItem> tabs) {
            super(fm);
            this.pages = pages;
            this.historyTab = historyTab;
            this.tabs = tabs;
        }

        @Override
        public final Fragment getItem(int position) {
            return position == 0 ? historyTab : (position > 0 && position < pages.size() + 1 ? pages.get(position - 1) : tabs.get(position - 1 - pages.size()));
        }

        @Override
        public final int getCount() {
            return pages.size() + 1 + tabs.size();
        }
    }
}
