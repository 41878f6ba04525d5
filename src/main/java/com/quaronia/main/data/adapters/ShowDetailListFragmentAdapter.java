/*
 * Pages through a list of shows, building one ShowDetailStaggeredGridFragment per show and
 * fetching more shows when the last page is built. The constructor reads paging and display
 * options out of the extras JSON. getItem calls requestNextPage at the last position, and
 * requestNextPage picks a request by pageType. Rx results pass through showConsumer and
 * errorConsumer, and both providers report through listeners; every one of these paths lands in
 * showFetchListener, which merges new shows without duplicates and moves nextKey and reachedEnd
 * forward. fragmentCache keeps weak references to built fragments by position for
 * getCurrentFragment, getFragment and getItemPosition. setPrimaryItem records the visible position
 * and tells the selection listener.
 */
package com.quaronia.main.data.adapters;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.api.callback.ApiCallback;
import app.api.callback.FeedCallback;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.utils.JsonUtils;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.ShowDetailStaggeredGridFragment;
import com.quaronia.main.fragments.ShowDetailStaggeredGridFragment_;
import com.quaronia.main.shop.enumerable.UgcEntity;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ShowDetailListFragmentAdapter extends FragmentStatePagerAdapter {

    private static final String TAG = "ShowDetailListFragmentA";
    /**
     * Key in extras whose value is a nested JSON object; DISCOVER and DISCOVER_SEARCH turn it into
     * a map and send it as request parameters. If it is missing, getJSONObject throws, the catch
     * in requestNextPage prints it, and no request is sent.
     */
    public static final String API_PARAMS_KEY = "_nice_api_params_";

    /**
     * Chooses the request that requestNextPage sends; with NONE, getItem never asks for another
     * page.
     */
    public ShowListFragmentType pageType = ShowListFragmentType.NONE;
    /**
     * Maps position to the fragment built by getItem, held weakly so the cache does not keep
     * destroyed fragments alive. destroyItem drops the entry, and a lookup can still yield null
     * once a reference is cleared.
     */
    private final Map<Integer, WeakReference<ShowDetailStaggeredGridFragment>> fragmentCache = new ArrayMap<>();
    /**
     * Holds the caller's own list by reference, so mergeShows and removeShow change the caller's
     * list too.
     */
    private List<Show> shows; // 缓存
    /**
     * Paging key for the next request; it starts empty unless extras has nextkey, and each loaded
     * page replaces it with that page's key.
     */
    private String nextKey = "";
    /**
     * Position whose fragment opens at imageIndex instead of at its show's own image index.
     */
    private int initialIndex = 0;
    /**
     * Checked by requestNextPage and cleared by mergeShows and by onError.
     */
    private boolean loading = false;
    /**
     * Set once a loaded page comes back with an empty or null next key; after that getItem and
     * requestNextPage stop asking for pages. setShows does not reset it.
     */
    private boolean reachedEnd = false;
    /**
     * Options from the caller; the constructor and every request read keys from it.
     */
    private final JSONObject extras;

    /**
     * Comment, reply and comment mode are passed unchanged to each fragment that getItem builds.
     */
    public Comment comment;
    public ReplyComment replyComment;
    public CommentMode fragmentParams;
    /**
     * Passed to each new fragment as its channel key; fragments built before setFromSource keep
     * the old value.
     */
    private String fromSource = "";
    /**
     * Last position given to setPrimaryItem; getCurrentFragment looks it up in fragmentCache.
     */
    private int primaryPosition;

    /**
     * Image index used only for the page at initialIndex.
     */
    private final int imageIndex;
    private final FragmentManager fragmentManager;
    private boolean cleanMsg;
    private String adId;
    private String fromPage;
    private String api;
    private String moduleId;
    private String logParams;
    /**
     * Built only when extras has a non-empty api_params_tag_name; otherwise fragments receive
     * null.
     */
    private TagApiParams tagApiParams;

    public ShowDetailListFragmentAdapter(FragmentManager fm,
                                         ShowListFragmentType pageType,
                                         List<Show> shows,
                                         Comment comment,
                                         ReplyComment replyComment,
                                         CommentMode fragmentParams,
                                         JSONObject extras,
                                         int initialIndex,
                                         final int imageIndex) {
        super(fm);
        this.pageType = pageType;
        this.shows = shows;
        this.extras = extras;
        this.comment = comment;
        this.replyComment = replyComment;
        this.fragmentParams = fragmentParams;
        this.initialIndex = initialIndex;
        this.imageIndex = imageIndex;
        this.fragmentManager = fm;
        // This is the first use of extras, so a null extras fails here.
        Log.i(TAG, "---extras ----" + extras.toString());
        // Each key is read in its own try block, so a key with the wrong type leaves only its own
        // field unset. ad_id and from_page share one block, so a bad ad_id also skips from_page.
        try {
            if (extras.has("nextkey")) {
                this.nextKey = extras.getString("nextkey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (extras.has("api")) {
                this.api = extras.getString("api");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (extras.has("module_id")) {
                this.moduleId = extras.getString("module_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (extras.has("logParams")) {
                this.logParams = extras.getString("logParams");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (extras.has("cleanMsg")) {
                this.cleanMsg = extras.getBoolean("cleanMsg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (extras.has("ad_id")) {
                this.adId = extras.getString("ad_id");
            }
            if (extras.has("from_page")) {
                this.fromPage = extras.getString("from_page");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            tagApiParams = null; //默认为空
            // optString with a null fallback gives null for a missing key, so the sense may stay
            // null while the name is set.
            String tagName = extras.optString("api_params_tag_name", null);
            String tagSense = extras.optString("api_params_tag_sense", null);
            if (!TextUtils.isEmpty(tagName)) {
                tagApiParams = new TagApiParams(tagName, tagSense);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sticker, brand and brand-account requests report through showFetchListener; tag-wall
        // requests report through mFetchCallback, which forwards to it.
        this.showProvider = new ShowDataProvider();
        this.showProvider.setListener(showFetchListener);

        this.tagWallProvider = new TagDataProvider();
        this.tagWallProvider.setListener(mFetchCallback);
    }

    /**
     * Appends only shows whose id is not yet in the list, then redraws. Example: list ids 1, 2, 3
     * and a page with 3, 4: the filter picks 3, removeAll drops it from the page, and the list
     * becomes 1, 2, 3, 4. The page's own list is changed in place. A null page only clears
     * loading.
     */
    @UiThread
    private synchronized void mergeShows(List<Show> shows) {
        loading = false;

        if (shows == null) {
            return;
        }

        shows.removeAll(Flowable.fromIterable(shows).filter(show -> {
            for (Show s : ShowDetailListFragmentAdapter.this.shows) {
                if (show.id == s.id) {
                    Log.d(TAG, "show is same, show id is: " + show.id);
                    return true;
                }
            }
            return false;
        }).toList().blockingGet());

        this.shows.addAll(shows);

        this.notifyDataSetChanged();
    }

    /**
     * Sends one request for the page after nextKey, chosen by pageType, unless loading or
     * reachedEnd is set. Results reach showFetchListener either through showConsumer and
     * errorConsumer or through a provider listener. A missing or mistyped key in extras throws
     * JSONException, which is printed, and nothing is sent; onError is not called in that case.
     */
    private void requestNextPage() {
        if (loading || reachedEnd) {
            return;
        }

        String nextKey = getNextKey();
        Log.d(TAG, "nextkey is: " + nextKey);
        Log.d(TAG, "pageType is: " + pageType);
        try {
            switch (pageType) {
                case DISCOVER:
                    ShowDataProvider.listDiscoverShows(nextKey,
                            JsonUtils.json2map(extras.getJSONObject(API_PARAMS_KEY)))
                            .subscribe(showConsumer, errorConsumer);
                    break;
                case USER:
                    User user = new User();
                    user.setUid(extras.getLong("uid"));
                    Log.d(TAG, "user id is: " + user.uid);
                    ShowDataProvider.getUserPublishList(user, nextKey)
                            .subscribe(showConsumer, errorConsumer);
                    break;
                case PRAISE:
                    ShowDataProvider.getUserLikedShows(nextKey, false)
                            .subscribe(showConsumer, errorConsumer);
                    break;
                case STICKER:
                    Sticker sticker = new Sticker();
                    sticker.id = extras.getLong("id");
                    showProvider.getStickerShows(sticker, nextKey);
                    break;
                case STICKER_HOT:
                    Sticker stickerHotSticker = new Sticker();
                    stickerHotSticker.id = extras.getLong("id");
                    showProvider.getStickerHotShows(stickerHotSticker, nextKey);
                    break;
                case BRAND:
                    Brand brand = new Brand();
                    brand.id = extras.getLong("bid");
                    brand.type = Brand.Type.BRAND;
                    showProvider.getBrandShows(brand, nextKey);
                    break;
                case DISCOVER_SEARCH:
                    // 发现页更多结果搜索
                    ShowDataProvider.searchAll(nextKey,
                            JsonUtils.json2map(extras.getJSONObject(API_PARAMS_KEY)))
                            .subscribe(showConsumer, errorConsumer);
                    break;
                // Wraps the entity's shows, the current key and the entity's next value into a
                // ListPage so the shared showConsumer can handle it.
                case SHOP_SKU_DETAIL:
                    ShopSkuApi.getUserShow(
                            extras.optLong("id", 0),
                            nextKey,
                            "")
                            .flatMap(new Function<UgcEntity, SingleSource<ListPage<Show>>>() {
                                @Override
                                public SingleSource<ListPage<Show>> apply(UgcEntity ugcEntity) {
                                    return Single.just(new ListPage<>(
                                            ugcEntity.shows,
                                            ShowDetailListFragmentAdapter.this.nextKey,
                                            ugcEntity.next));
                                }
                            })
                            .subscribe(showConsumer, errorConsumer);
                    break;
                // Sends the same request and wrapping as SHOP_SKU_DETAIL.
                case SHOP_SKU_UGC:
                    ShopSkuApi.getUserShow(
                            extras.optLong("id", 0),
                            nextKey,
                            "")
                            .flatMap(new Function<UgcEntity, SingleSource<ListPage<Show>>>() {
                                @Override
                                public SingleSource<ListPage<Show>> apply(UgcEntity ugcEntity) {
                                    return Single.just(new ListPage<>(
                                            ugcEntity.shows,
                                            ShowDetailListFragmentAdapter.this.nextKey,
                                            ugcEntity.next));
                                }
                            })
                            .subscribe(showConsumer, errorConsumer);
                    break;
                // Sends no request for this type.
                case SHOP_SKU_QUOTE:
                    break;
                case TAG_DETAIL_HOT:
                    String tagIdHot = extras.getString("tag_id");
                    String tagTypeHot = extras.getString("tag_type");
                    String tagNameHot = extras.getString("tag_name");
                    ShowDataProvider.getTagShows(tagIdHot, tagTypeHot, tagNameHot, "hot", nextKey, api).subscribe(showConsumer, errorConsumer);
                    break;
                case TAG_DETAIL_LATEST:
                    String tagIdLatest = extras.getString("tag_id");
                    String tagTypeLatest = extras.getString("tag_type");
                    String tagNameLatest = extras.getString("tag_name");
                    ShowDataProvider.getTagShows(tagIdLatest, tagTypeLatest, tagNameLatest, "latest", nextKey, api).subscribe(showConsumer, errorConsumer);
                    break;
                case TAG_WALL_ALBUM_DETAIL:
                    long uid = extras.getLong("uid");
                    String tagNameAlbum = extras.getString("tag_name");
                    String tagSense = extras.getString("tag_sense");
                    String tagAlbumType = extras.getString("tag_album_type");
                    String tagId = extras.getString("tag_normalize_id");
                    this.tagWallProvider.getTagAlbumDetail(nextKey, uid, tagNameAlbum, tagAlbumType, tagSense, tagId, true);
                    break;
                case TAG_WALL_RECOMMEND_DETAIL:
                    String recommendTagName = extras.getString("tag_name");
                    String sense = extras.getString("tag_sense");
                    String parentTagName = extras.getString("tag_parent_name");
                    String parentTagSense = extras.getString("tag_parent_sense");
                    this.tagWallProvider.getRecommendDetail(nextKey, parentTagName, parentTagSense, recommendTagName, sense, true);
                    break;
                case TAG_WALL_PERSONAL_DETAIL:
                    String userId = extras.getString("uid");
                    String tagIdPersonal = extras.getString("tag_id");
                    String tagNamePersonal = extras.getString("tag_name");
                    String tagTypePersonal = extras.getString("tag_type");
                    String tagSensePersonal = extras.getString("tag_sense");
                    String tagNormal = extras.getString("tag_normalize_id");
                    this.tagWallProvider.getPersonalTagDetail(nextKey, userId, tagIdPersonal, tagNamePersonal, tagTypePersonal, tagSensePersonal, tagNormal, true);
                    break;
                case BRAND_ACCOUNT_RECOMMEND_DETAIL:
                    long recommendAccountUid = extras.getLong("uid");
                    showProvider.fetchBrandShareList(nextKey, recommendAccountUid, true);
                    break;
                default:
                    // Error is not an Exception, so the catch below does not take it, and it
                    // propagates out through getItem.
                    throw new Error("can't get new request " + pageType + ", please check carefully!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the cached weak reference and removes the fragment in its own committed transaction
     * before the base class destroys the item. A failed cast or commit is printed, and the base
     * call still runs.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            this.fragmentCache.remove(position);
            this.fragmentManager
                    .beginTransaction()
                    .remove((ShowDetailStaggeredGridFragment) object)
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.destroyItem(container, position, object);
    }

    /**
     * Exceptions thrown while finishing the update are logged instead of propagated.
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            DebugUtils.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return shows == null ? 0 : shows.size();
    }

    /**
     * Building the last page asks for the next one first: with 10 shows, building position 9 calls
     * requestNextPage while reachedEnd is false. Only the page at initialIndex opens at
     * imageIndex: with initialIndex 2 and imageIndex 3, page 2 opens at image 3 and every other
     * page at its show's imageIndex. An out-of-range position is printed, and null is returned.
     */
    @Override
    public Fragment getItem(int position) {
        if (pageType != ShowListFragmentType.NONE) {
            if ((position == getCount() - 1) && !reachedEnd) {
                requestNextPage();
            }
        }
        ShowDetailStaggeredGridFragment fragment = null;
        try {
            Show show = shows.get(position);
            fragment = ShowDetailStaggeredGridFragment_
                    .builder()
                    .show(show)
                    .comment(this.comment)
                    .replyComment(this.replyComment)
                    .setCommentType(this.fragmentParams)
                    .setPageType(this.pageType)
                    .cleanMsg(this.cleanMsg)
                    .adId(this.adId)
                    .setChannelKey(fromSource)
                    .fromPage(fromPage)
                    .setPreModuleId(moduleId)
                    .setImgIndex(position == initialIndex ? imageIndex : show.imageIndex)
                    .tagApiParams(tagApiParams)
                    .build();
            fragmentCache.put(position, new WeakReference<>(fragment));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Searches from the end by id. A fragment whose show is gone gets POSITION_NONE and is
     * recreated. A cached fragment whose show moved to another index also gets POSITION_NONE.
     * Otherwise a found show stays POSITION_UNCHANGED. If the lookup throws, pos becomes 0.
     */
    @Override
    public int getItemPosition(Object object) {
        Show show = ((ShowDetailStaggeredGridFragment) object).getShow();
        int pos = -1;
        try {
            int size = shows.size();
            for (int i = size - 1; i >= 0; i--) {
                if (shows.get(i).id == show.id) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                for (Map.Entry<Integer, WeakReference<ShowDetailStaggeredGridFragment>> entry : fragmentCache.entrySet()) {
                    // Compares fragment instances, so the show counts as moved only when this same
                    // fragment is cached under a different key.
                    if (entry.getValue().get() == object && entry.getKey() != pos) {
                        return POSITION_NONE;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            pos = 0;
        }
        Log.d(TAG, "pos is: " + pos);
        // 如果列表变化了就需要重新创建Fragment 否则返回原来的
        return pos < 0 ? POSITION_NONE : POSITION_UNCHANGED;
    }

    /**
     * Returns null when the primary position was never cached, was destroyed, or its weak
     * reference has been cleared.
     */
    public ShowDetailStaggeredGridFragment getCurrentFragment() {
        ShowDetailStaggeredGridFragment fragment = null;
        try {
            if (fragmentCache.containsKey(primaryPosition)) {
                fragment = fragmentCache.get(primaryPosition).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Same lookup as getCurrentFragment, for any position.
     */
    public ShowDetailStaggeredGridFragment getFragment(int pos) {
        ShowDetailStaggeredGridFragment fragment = null;
        try {
            if (fragmentCache.containsKey(pos)) {
                fragment = fragmentCache.get(pos).get();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // One-based: position 0 gives OBJECT 1.
        return "OBJECT " + (position + 1);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        primaryPosition = position;
        try {
            if (selectionListener != null && selectionListener.get() != null) {
                selectionListener.get().onShowSelected(((ShowDetailStaggeredGridFragment) object).getShow());
            }
        } catch (Exception e) {
            //ignore
        }
    }

    /**
     * Fetching
     */

    private final ShowDataProvider showProvider;
    /**
     * Both providers are created in the constructor, and each gets its listener set there.
     */
    private final TagDataProvider tagWallProvider;

    /**
     * Common end point for all page results. On success it merges the items, marks the end when
     * the new key is empty or null, and stores the key. On error it only clears loading and leaves
     * nextKey as it was, so the next build of the last page asks for the same page again.
     */
    private final FeedCallback showFetchListener = new FeedCallback() {
        @Override
        public void onError(Throwable e) {
            loading = false;
        }

        @Override
        public void onShowPageLoaded(ListPage<Show> page) {
            mergeShows(page.items);
            if (TextUtils.isEmpty(page.nextKey)) {
                reachedEnd = true;
            }
            nextKey = page.nextKey;
        }
    };

    /**
     * This consumer and showConsumer below hand Rx subscription results to showFetchListener, so
     * the Rx paths share its state updates.
     */
    private final Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable e) {
            showFetchListener.onError(e);
        }
    };

    private final Consumer<ListPage<Show>> showConsumer = new Consumer<ListPage<Show>>() {
        @Override
        public void accept(ListPage<Show> showListPage) {
            showFetchListener.onShowPageLoaded(showListPage);
        }
    };

    /**
     * Listener for tagWallProvider; it forwards both outcomes to showFetchListener.
     */
    private final ApiCallback mFetchCallback = new ApiCallback() {
        @Override
        public void onError(Throwable throwable) {
            showFetchListener.onError(throwable);
        }

        @Override
        public void onShowPageLoaded(ListPage<Show> showListPage) {
            showFetchListener.onShowPageLoaded(showListPage);
        }
    };

    /**
     * Removes only the first show with the same id and redraws even if none matched. A fragment
     * whose show is no longer in the list then gets POSITION_NONE from getItemPosition.
     */
    public void removeShow(Show show) {
        int size = shows.size();
        for (int i = 0; i < size; i++) {
            if (shows.get(i).id == show.id) {
                shows.remove(i);
                break;
            }
        }
        this.notifyDataSetChanged();
    }

    private String getNextKey() {
        return nextKey;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    /**
     * Replaces the list reference; nextKey, reachedEnd and the fragment cache are kept.
     */
    public void setShows(List<Show> shows) {
        this.shows = shows;
        this.notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public Show getShow(int position) {
        return shows.get(position);
    }

    public List<Show> getShows() {
        return this.shows;
    }

    /**
     * Held weakly so the adapter does not keep the listener alive.
     */
    private WeakReference<ShowSelectionListener> selectionListener;

    public void setSelectionListener(ShowSelectionListener listener) {
        selectionListener = new WeakReference<>(listener);
    }

    /**
     * Called from setPrimaryItem with the show of the page that became primary.
     */
    public interface ShowSelectionListener {
        void onShowSelected(Show show);
    }
}
