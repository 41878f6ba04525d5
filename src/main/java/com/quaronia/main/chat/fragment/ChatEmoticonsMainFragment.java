/*
 * Builds and runs the chat emoticon keyboard: a ViewPager of grid fragments grouped into pages,
 * with a horizontal tab strip that follows the current group. Groups come from ChatEmoticonManager
 * through a Single. Each group is split into grids of up to eight emoticons and placed between a
 * fixed history page and the built-in emoji categories. The shared pages list is read by the pager
 * adapter, the tab adapter and the static position helpers, which all flatten it into one run of
 * pager items in list order. Clicks go out to host listeners set in onAttach, and a keyboard
 * refresh event rebuilds every page.
 */
package com.quaronia.main.chat.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.events.ChatEmoticonKeyboardRefreshEvent;
import com.quaronia.common.http.utils.RxHelper;
import com.quaronia.common.utils.ImageUtils;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.rockerhieu.emojicon.EmojiconRecents;
import com.quaronia.emoji.fragments.NiceEmojiconGridFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Nature;
import com.rockerhieu.emojicon.emoji.Objects;
import com.rockerhieu.emojicon.emoji.People;
import com.rockerhieu.emojicon.emoji.Places;
import com.rockerhieu.emojicon.emoji.Symbols;
import com.quaronia.main.R;
import com.quaronia.main.chat.adapter.ChatEmoticonTabAdapter;
import com.quaronia.main.chat.data.ChatEmoticon;
import com.quaronia.main.chat.data.ChatEmoticonGroup;
import com.quaronia.main.chat.manager.ChatEmoticonManager;
import com.quaronia.main.data.adapters.SmartFragmentStatePagerAdapter;
import com.quaronia.main.databinding.FragmentChatEmoticonBinding;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.router.Router;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives clicks from every grid fragment it creates and forwards them to the host listener.
 */
public class ChatEmoticonsMainFragment extends BaseFragment implements ChatEmoticonGridFragment.EmoticonClickListener, EmojiconRecents {

    private static final String TAG = "ChatEmoticonsMainFragm";

    /**
     * Both host listeners are set in onAttach and cleared in onDetach, so clicks that arrive while
     * detached are dropped by the null checks.
     */
    private OnEmoticonSelectedListener emoticonSelectedListener;
    private ChatEmoticonTabAdapter tabAdapter;
    private OnBackspaceClickListener backspaceListener;

    /**
     * Flat model of the pager: each page is one tab and adds as many pager items as it has
     * fragments. showPages refills it in place, and the same list object is handed to both
     * adapters.
     */
    private final List<ChatEmoticonPage> pages = new ArrayList<>();
    private ChatEmoticonPagerAdapter pagerAdapter;
    private FragmentChatEmoticonBinding binding;
    private LinearLayoutManager layoutManager;

    /**
     * Delete-button handler wrapped in the emoji library's repeat listener, so a held press can
     * fire it more than once; it forwards to the host only while attached.
     */
    private final NiceEmojiconsFragment.RepeatListener backspaceRepeatListener = new NiceEmojiconsFragment.RepeatListener(1000, 50, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (backspaceListener != null) {
                backspaceListener.onEmoticonBackspaceClicked(v);
            }
        }
    });

    /**
     * Simulates the delete key of a real keyboard.
     *
     * @param editText The EditText to attempt to do the delete operation in.
     */
    public static void backspace(EditText editText) {
        // Builds a KEYCODE_DEL event with action 0 (ACTION_DOWN) and dispatches it to the field,
        // so the EditText applies its own delete handling; no matching up event is sent.
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.KEYCODE_ENDCALL);
        editText.dispatchKeyEvent(event);
    }

    /**
     * Returns the number of pager pages that belong to the groups before the given group.
     *
     * @param position count pages of the groups before this group index
     */
    public static int countEmoticonsBefore(List<ChatEmoticonPage> pages, int position) {
        // Sums the fragment counts of pages 0 to position-1, which gives the pager index of the
        // first item of page position; e.g. with history (1), People (1) and a three-grid group,
        // position 2 gives 1+1 = 2. Position 0 or less gives 0, and a position above pages.size()
        // makes get throw.
        int count = 0;
        for (int i = 0; i < position; i++) {
            if (i < 0) {
                continue;
            }
            count += pages.get(i).fragments.size();
        }

        return count;
    }

    public static Fragment getFragmentAt(List<ChatEmoticonPage> pages, int position) {
        // p is the running flat index across all pages. The method returns the fragment whose flat
        // index equals position, or null when position is negative or not below the total item
        // count.
        int p = 0;
        for (int i = 0; i < pages.size(); i++) {
            ChatEmoticonPage page = pages.get(i);
            for (int j = 0; j < page.fragments.size(); j++, p++) {
                if (position == p) {
                    return pages.get(i).fragments.get(j);
                }
            }
        }

        return null;
    }

    public static ChatEmoticonPosition findPosition(List<ChatEmoticonPage> pages, int position) {
        // Same flat walk as getFragmentAt, but reports the page index, the index within that page
        // and that page's fragment count; e.g. with pages of 1, 1 and 3 fragments, position 3
        // yields (2, 1, 3). Pages with no fragments are never matched.
        int p = 0;
        for (int i = 0; i < pages.size(); i++) {
            ChatEmoticonPage page = pages.get(i);
            for (int j = 0; j < page.fragments.size(); j++, p++) {
                if (position == p) {
                    return new ChatEmoticonPosition(i, j, page.fragments.size());
                }
            }
        }

        return null;
    }

    private void loadEmoticonPages() {
        // Context and the history grid are captured before the async chain, so showPages receives
        // these same objects once the groups are ready.
        final Context context = getContext();
        ChatEmoticonHistoryGridFragment chatEmoticonHistoryGridFragment = new ChatEmoticonHistoryGridFragment();
        chatEmoticonHistoryGridFragment.setOnEmoticonClickedListener(this);
        // The fetch and buildPages are subscribed on the main thread, so both run there. The
        // result is tied to this fragment's lifecycle by RxHelper, and errors are only logged.
        this.createGroupsObservable()
                .map(new io.reactivex.functions.Function<List<ChatEmoticonGroup>, List>() {
                    @Override
                    public List apply(List<ChatEmoticonGroup> chatEmoticonGroups) throws Exception {
                        return buildPages(chatEmoticonGroups);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(RxHelper.bindLifecycle(this))
                .subscribe(list -> showPages(context, chatEmoticonHistoryGridFragment, (List<ChatEmoticonPage>) list), throwable -> logError(throwable));
    }

    private List buildPages(List<ChatEmoticonGroup> groups) throws Exception {
        // Turns each group into one page whose fragments are grids of at most eight emoticons,
        // keeping group order; e.g. 20 emoticons give slices [0,8), [8,16) and [16,20), so three
        // grids. A group with no emoticons still yields a page, but that page adds no pager items.
        List<ChatEmoticonPage> pages = new ArrayList<>();
        int size = groups.size();
        for (int i = 0; i < size; i++) {
            List<Fragment> fragments = new ArrayList<>();
            ChatEmoticonGroup group = groups.get(i);
            List<ChatEmoticon> list = group.emoticons;
            int emoticonSize = list.size();
            int end;
            for (int j = 0; j < emoticonSize; j = end) {
                end = j + 8;
                end = Math.min(emoticonSize, end);
                // subList is copied into a new ArrayList so each grid holds its own list rather
                // than a view of the group's list.
                ArrayList<ChatEmoticon> emoticons = new ArrayList<>(list.subList(j, end));
                ChatEmoticonGridFragment fragment = ChatEmoticonGridFragment_.builder()
                        .emoticons(emoticons)
                        .build();
                fragment.setOnEmoticonClickedListener(this);
                fragments.add(fragment);
            }

            // The group's icon URL string becomes the tab icon Uri.
            pages.add(new ChatEmoticonPage(Uri.parse(group.iconUrl), fragments));
        }

        return pages;
    }

    private void showPages(Context context, ChatEmoticonHistoryGridFragment chatEmoticonHistoryGridFragment, List<ChatEmoticonPage> emoticonPages) throws Exception {
        // Skips the rebuild when the fragment is no longer attached to an activity, since the
        // child fragment manager and views are needed below.
        if (getActivity() == null) {
            return;
        }

        // Page order fixes tab order: history, People, the manager's groups, then Nature, Objects,
        // Places and Symbols; each built-in category is a single grid page.
        pages.clear();
        pages.add(new ChatEmoticonPage(context, R.drawable.icon_chat_emoticon_history, Arrays.asList(chatEmoticonHistoryGridFragment)));
        pages.add(new ChatEmoticonPage(context, R.drawable.icon_nice_chat_emoticon_ios_1, Arrays.asList(NiceEmojiconGridFragment.newInstance(People.DATA, this))));
        pages.addAll(emoticonPages);
        pages.add(new ChatEmoticonPage(context, R.drawable.icon_nice_chat_emoticon_ios_2, Arrays.asList(NiceEmojiconGridFragment.newInstance(Nature.DATA, this))));
        pages.add(new ChatEmoticonPage(context, R.drawable.icon_nice_chat_emoticon_ios_3, Arrays.asList(NiceEmojiconGridFragment.newInstance(Objects.DATA, this))));
        pages.add(new ChatEmoticonPage(context, R.drawable.icon_nice_chat_emoticon_ios_4, Arrays.asList(NiceEmojiconGridFragment.newInstance(Places.DATA, this))));
        pages.add(new ChatEmoticonPage(context, R.drawable.icon_nice_chat_emoticon_ios_5, Arrays.asList(NiceEmojiconGridFragment.newInstance(Symbols.DATA, this))));

        // set pager adapter
        pagerAdapter = new ChatEmoticonPagerAdapter(getChildFragmentManager(), pages);
        // Each rebuild creates a new adapter over the same pages list that was just refilled.
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
        binding.emoticonGroupContainer.setVisibility(View.VISIBLE);
        // start on the first emoji page instead of the history page
        binding.viewPager.setCurrentItem(1);

        // set tab adapter
        this.tabAdapter = new ChatEmoticonTabAdapter(pages);
        // Tab clicks go to onTabClicked, where tab positions run one ahead of page indices because
        // tab 0 opens the store.
        this.tabAdapter.setChatEmoticonGroupTabViewHolderClickListener(
                position -> onTabClicked(position)
        );
        binding.emoticonGroupRecyclerview.setAdapter(tabAdapter);
    }

    private static void fetchGroups(SingleEmitter emitter) throws Exception {
        // Emits the manager's full group list. An exception thrown here reaches the Single's error
        // path and ends up in logError.
        emitter.onSuccess(ChatEmoticonManager.getInstance().getAllGroups());
    }

    /**
     * Tab 0 opens the emoticon store through the router and returns false. Any other tab n moves
     * the pager to the first item of page n-1; e.g. tab 3 goes to countEmoticonsBefore(pages, 2),
     * which is 2 with the pages above.
     */
    private boolean onTabClicked(int tabPosition) {
        if (tabPosition == 0) {
            // show emoticon store
            Router.handleUrl(Router.emoticonStoreUri(), new ContextRouteHandler(getActivity()));
            return false;
        }

        // scroll viewpager to right position
        binding.viewPager.setCurrentItem(countEmoticonsBefore(pages, tabPosition - 1));
        return true;
    }

    @Override
    public void onEmoticonClicked(ChatEmoticon chatEmoticon) {
        if (emoticonSelectedListener != null) {
            emoticonSelectedListener.onEmoticonSelected(chatEmoticon);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is either the activity or the parent fragment. Whichever implements
        // OnEmoticonSelectedListener must also implement OnBackspaceClickListener, or the second
        // cast throws ClassCastException; if neither does, attaching fails with
        // IllegalArgumentException.
        if (context instanceof OnEmoticonSelectedListener) {
            this.emoticonSelectedListener = (OnEmoticonSelectedListener) context;
            this.backspaceListener = (OnBackspaceClickListener) context;
        } else if (getParentFragment() instanceof OnEmoticonSelectedListener) {
            this.emoticonSelectedListener = (OnEmoticonSelectedListener) getParentFragment();
            this.backspaceListener = (OnBackspaceClickListener) getParentFragment();
        } else {
            throw new IllegalArgumentException(context + " must implement interface "
                    + OnEmoticonSelectedListener.class.getSimpleName() + " and "
                    + OnBackspaceClickListener.class.getSimpleName());
        }

        // Registered here so onEvent can rebuild the pages; onDestroy removes the registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The isRegistered guard lets onDestroy run even when no registration is active.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        this.emoticonSelectedListener = null;
        this.backspaceListener = null;

        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the binding is made in onViewCreated.
        return inflater.inflate(R.layout.fragment_chat_emoticon, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout manager is kept in a field so onPageSelected can read which tabs are fully
        // visible.
        this.layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        binding = FragmentChatEmoticonBinding.bind(view);
        binding.emoticonGroupRecyclerview.setHasFixedSize(true);
        binding.emoticonGroupRecyclerview.setLayoutManager(layoutManager);
        binding.btnChatEmojiconDelete.setOnTouchListener((v, event) -> onBackgroundTouch(view, v, event));

        // Pages load only after the binding and layout manager exist, since showPages and
        // onPageSelected use both.
        loadEmoticonPages();
    }

    private boolean onBackgroundTouch(View rootView, View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so the button still gets its normal touch
        // handling.
        backspaceRepeatListener.onTouch(rootView, event);

        return false;
    }

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Log.e(TAG, "onPageSelected " + position);
            // Maps the flat pager position back to its page; the result is null only when the
            // position matches no item.
            ChatEmoticonPosition emoticonPosition = findPosition(pages, position);
            if (emoticonPosition == null) {
                return;
            }

            final int groupIndex = emoticonPosition.groupIndex;
            // The dot indicator counts grids within the current group and is hidden for
            // single-grid groups; e.g. item 3 in the three-grid group at index 2 shows dot 1 of 3.
            binding.indicator.setVisibility(emoticonPosition.groupSize > 1 ? View.VISIBLE : View.GONE);
            binding.indicator.setCount(emoticonPosition.groupSize);
            binding.indicator.setCurrentItem(emoticonPosition.indexInGroup);

            Log.e(TAG, "onPageSelected " + position + " " + groupIndex);
            // Tab index is page index plus one because tab 0 is the store entry.
            int showIndex = groupIndex + 1;
            if (tabAdapter != null) {
                // The tab strip scrolls only when the selected tab is not fully visible, so it
                // does not jump when the tab is already on screen.
                if ((showIndex < layoutManager.findFirstCompletelyVisibleItemPosition())
                        || (showIndex > layoutManager.findLastCompletelyVisibleItemPosition())) {
                    layoutManager.scrollToPosition(showIndex);
                }

                tabAdapter.setSelectedItem(showIndex);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Runs on the main thread for each keyboard refresh event, including the one the store posts
     * after a successful download, and rebuilds all pages from the manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEmoticonKeyboardRefreshEvent chatEmoticonRefreshEvent) {
        loadEmoticonPages();
    }

    @Override
    public void addRecentEmoji(Context context, Emojicon emojicon) {

    }

    public interface OnEmoticonSelectedListener {
        void onEmoticonSelected(ChatEmoticon chatEmoticon);
    }

    public interface OnBackspaceClickListener {
        void onEmoticonBackspaceClicked(View v);
    }

    private Single<List<ChatEmoticonGroup>> createGroupsObservable() {
        // Wraps fetchGroups in a Single, so the fetch starts only when loadEmoticonPages
        // subscribes.
        return Single.create(emitter -> fetchGroups(emitter));
    }

    private static void logError(Throwable throwable) throws Exception {
        Log.e(TAG, throwable.toString());
    }

    /**
     * Flattens the pages list: the item count is the total of all fragment lists, and items are
     * looked up by flat index.
     */
    private static class ChatEmoticonPagerAdapter extends SmartFragmentStatePagerAdapter {
        private final List<ChatEmoticonPage> pages;

        public ChatEmoticonPagerAdapter(FragmentManager fragmentManager, List<ChatEmoticonPage> pages) {
            super(fragmentManager);

            // Keeps the caller's list rather than a copy, and getCount recounts it on every call.
            this.pages = pages;
        }

        @Override
        public int getCount() {
            int count = 0;
            for (int i = 0; i < this.pages.size(); i++) {
                ChatEmoticonPage page = this.pages.get(i);
                for (int j = 0; j < page.fragments.size(); j++) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for positions outside the flattened total.
            return getFragmentAt(pages, position);
        }
    }

    /**
     * One tab: an icon Uri plus the grid fragments shown for it in the pager.
     */
    public static class ChatEmoticonPage {
        public ChatEmoticonPage(Context context, @DrawableRes int iconResId, List<Fragment> fragments) {
            // Resource icons are turned into a Uri so both constructors store the icon as the same
            // type.
            this.icon = ImageUtils.getResourceUri(context, iconResId);
            this.fragments = fragments;
        }

        public ChatEmoticonPage(Uri icon, List<Fragment> fragments) {
            this.icon = icon;
            this.fragments = fragments;
        }

        public Uri icon;
        public List<Fragment> fragments;
    }

    /**
     * Result of findPosition, which locates one flat pager item within the pages list.
     */
    public static class ChatEmoticonPosition {

        public ChatEmoticonPosition(int groupIndex, int indexInGroup, int groupSize) {
            this.groupIndex = groupIndex;
            this.indexInGroup = indexInGroup;
            this.groupSize = groupSize;
        }

        // 分类分组的位置
        public int groupIndex;

        // 同一个分页分组的内部的位置
        public int indexInGroup;

        // 分页分组大小
        public int groupSize;
    }
}
