/*
 * Pages through live replays with one PlaybackDetailFragment per replay, identified by its lid,
 * and loads further pages as the user swipes. getItem builds each fragment and remembers it weakly
 * by position. When it builds the last page for a list type other than NONE, it calls loadMore,
 * which for USER lists fetches the page named by nextKey and appends replays with new lids. The
 * loading, ended and nextKey fields stop a second request from starting while one is pending, and
 * stop fetching once no next key comes back. setPrimaryItem tracks the shown position and reports
 * its replay to an optional listener.
 */
package com.quaronia.main.data.adapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.LiveReplay;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.LiveReplayDataProvider;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.fragments.PlaybackDetailFragment;
import com.quaronia.main.live.fragments.PlaybackDetailFragment_;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public class PlaybackViewPagerAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "PlaybackViewPagerAdapter";
    private WeakReference<OnPositionListener> adapterListenerRef;
    public Comment comment;
    private int currentPosition;
    private boolean ended;
    private JSONObject extras;
    private FragmentManager fragmentManager;
    /**
     * Weak references to the built fragments, keyed by pager position. destroyItem removes
     * entries, and a fragment can still be collected while its entry remains.
     */
    private Map<Integer, WeakReference<PlaybackDetailFragment>> fragmentRefs;
    private boolean loading;
    private String nextKey;
    /**
     * Holds the comment mode that getItem passes to each fragment through setCommentType.
     */
    public PlaybackDetailFragment.CommentMode positionListener;
    private List<LiveReplay> replays;
    public ShowListFragmentType showListType;

    public interface OnPositionListener {
        void onPositionChanged(LiveReplay liveReplay);
    }

    /**
     * Adds only replays whose lid is not yet in the list, then refreshes the pager. Example:
     * current lids [1, 2] and incoming [2, 3] put 2 into rs, leave temp as [3], and give [1, 2,
     * 3]. Duplicates within the incoming page are not checked against each other. this.replays
     * must be a mutable list.
     */
    private void appendReplays(List<LiveReplay> replays, String pageKey, String nextKey){
        if(replays == null)
            return;
        List<LiveReplay> temp = new ArrayList<>();
        temp.addAll(replays);
        List<LiveReplay> rs = new ArrayList<>();
        // collect incoming replays that are already in the list
        for(LiveReplay replay: this.replays){
            for(LiveReplay r : temp){
                if(r.lid == replay.lid){
                    rs.add(r);
                }
            }
        }
        temp.removeAll(rs);
        this.replays.addAll(temp);
        Log.d(TAG, "append items size is: "+this.replays.size());
        this.notifyDataSetChanged();
    }

    private void loadMore() {
        // Does nothing while a request is pending, after the last page, or when nextKey is empty,
        // which is the state when extras had no "nextkey". Only USER lists fetch, using the uid in
        // extras. Other types leave loading false, so a later call can try again.
        if (!loading && !ended && !TextUtils.isEmpty(nextKey)) {
            try {
                switch (this.showListType){
                    case USER:
                        loading = true;
                        LiveReplayDataProvider.loadReplayList(this.extras.getLong("uid"), nextKey)
                                .subscribe(new Consumer<ListPage<LiveReplay>>() {
                                    @Override
                                    public void accept(ListPage<LiveReplay> liveReplayListPage) throws Exception {
                                        appendReplays(liveReplayListPage.items, liveReplayListPage.pageKey, liveReplayListPage.nextKey);
                                        // An empty or null next key marks the end, so later
                                        // loadMore calls stop.
                                        ended = TextUtils.isEmpty(liveReplayListPage.nextKey);
                                        nextKey = liveReplayListPage.nextKey;
                                        loading = false;
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        loading = false;
                                    }
                                });
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // getLong throws when extras lacks "uid". Clearing loading here lets a later call
                // retry.
                loading = false;
                e.printStackTrace();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the weak reference and removes the fragment in a separate transaction before the
        // base class does its own removal. Failures in that first part are printed, and the base
        // call still runs.
        try {
            this.fragmentRefs.remove(position);
            fragmentManager.beginTransaction().remove((PlaybackDetailFragment) object).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.destroyItem(container, position, object);
    }

    public PlaybackDetailFragment getCurrentFragment() {
        // Returns null when no fragment is recorded at the current position, because the null map
        // entry throws and the exception is caught. It also returns null when the fragment has
        // been collected.
        try {
            return this.fragmentRefs.get(this.currentPosition).get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void finishUpdate(ViewGroup viewGroup) {
        try {
            super.finishUpdate(viewGroup);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return replays == null ? 0 : this.replays.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Building the last page starts loadMore, so new replays can arrive before the user
        // reaches the end. A bad position or a builder failure is printed, and null is returned.
        if ((this.showListType != ShowListFragmentType.NONE) && position == (getCount() - 1) && !this.ended) {
            loadMore();
        }
        PlaybackDetailFragment fragment = null;
        try {
            fragment = PlaybackDetailFragment_.builder().
                    setLid(replays.get(position).lid).setComment(this.comment).setCommentType(this.positionListener).setPageType(this.showListType).build();
            this.fragmentRefs.put(position, new WeakReference<>(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Finds the last index whose lid matches the fragment's replay by scanning from the end;
        // only the sign of index decides the result. Example: lids [5, 7, 9] and a fragment for 7
        // stored at key 1 give index 1 and a return of -1 (POSITION_UNCHANGED). Once 7 is removed,
        // the scan reaches size 0, index becomes -1, and -2 (POSITION_NONE) makes the pager drop
        // the fragment. Any exception inside the try falls back to 0, which also keeps the page.
        LiveReplay currentReplay = ((PlaybackDetailFragment) object).getLiveReplay();
        int index = 0;
        try {
            int size = this.replays.size();
            while (size > 0 && this.replays.get(size - 1).lid != currentReplay.lid) {
                size--;
            }
            index = size - 1;
            // A fragment made for another position than the replay's index now counts as not
            // found, so the page is made again at the right position.
            for (Map.Entry<Integer, WeakReference<PlaybackDetailFragment>> entry : fragmentRefs.entrySet()) {
                if (index >= 0 && entry.getValue().get() == object && entry.getKey() != index) {
                    index = -1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            index = 0;
        }

        Log.d(TAG, "getItemPosition pos is:" + index);
        return index < 0 ? -2 : -1;
    }

    public void removeReplay(LiveReplay replay) {
        // Removes only the first replay with that lid, and notifies the pager even when nothing
        // matched.
        int count = this.replays.size();
        for (int i = 0; i < count; i++) {
            if ((this.replays.get(i)).lid == replay.lid) {
                this.replays.remove(i);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public void removeLive(Live live) {
        // Works like removeReplay, but matches each replay's lid against the live's liveId.
        int count = this.replays.size();
        for (int i = 0; i < count; i++) {
            if ((this.replays.get(i)).lid == live.liveId) {
                this.replays.remove(i);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    public void setReplays(List<LiveReplay> replays) {
        // Replaces the list by reference, so later appends and removals also change the caller's
        // list.
        this.replays = replays;
        this.notifyDataSetChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The base call runs first, then the position is stored so getCurrentFragment reads the
        // new page. Any exception while notifying the listener is swallowed, including the one
        // thrown when no fragment is recorded yet.
        super.setPrimaryItem(container, position, object);
        this.currentPosition = position;
        try {
            if (!(this.adapterListenerRef == null || this.adapterListenerRef.get() == null)) {
                this.adapterListenerRef.get().onPositionChanged(getCurrentFragment().getLiveReplay());
            }
        } catch (Exception e) {
        }
    }

    public List<LiveReplay> getReplays() {
        return this.replays;
    }

    public PlaybackViewPagerAdapter(FragmentManager fragmentManager, ShowListFragmentType type, List<LiveReplay> replays, Comment comment, PlaybackDetailFragment.CommentMode commentMode, JSONObject extras, Activity activity) {
        // extras and replays must be non-null, because the log line reads both. The defaults are
        // set first, and then showListType is overwritten by type. nextKey stays empty unless
        // extras carries "nextkey"; a failing getString is printed and also leaves it empty.
        super(fragmentManager);
        this.showListType = ShowListFragmentType.NONE;
        this.loading = false;
        this.ended = false;
        this.nextKey = "";
        this.currentPosition = 0;
        this.fragmentRefs = new ArrayMap<>();
        this.showListType = type;
        this.replays = replays;
        this.extras = extras;
        this.comment = comment;
        this.positionListener = commentMode;
        this.fragmentManager =  fragmentManager;
        Log.i(TAG, "---extras ----" + extras.toString() + ";\tsize=" + replays.size() + ";\tpageType is user=" + (this.showListType == ShowListFragmentType.USER));
        try {
            if (extras.has("nextkey")) {
                this.nextKey = extras.getString("nextkey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are 1-based: position 0 gives "OBJECT 1".
        return "OBJECT " + (position + 1);
    }

}
