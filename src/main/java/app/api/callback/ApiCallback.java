/*
 * Gives empty default bodies for callbacks that deliver loaded tag, search, discovery, user, brand
 * and show data, plus refresh, follow and error signals. A subclass overrides only the ones it
 * needs. No method holds state or calls another, so whatever invokes them decides the order and
 * which ones fire.
 */
package app.api.callback;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.SearchResult;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.tagdetail.bean.TagDetail;
import com.quaronia.main.tagdetail.bean.TagDetailHolder;
import com.quaronia.main.tagdetail.bean.TagHotUser;
import com.quaronia.main.tagdetail.bean.TagLocationDesc;
import com.quaronia.main.tagdetail.pojo.TagRecommendListPojo;
import com.quaronia.main.tagwall.bean.TagV2;

import java.util.List;

import org.json.JSONObject;

public class ApiCallback {

    public void onTagDetailLoaded(String name, boolean refreshed, TagDetailHolder holder, List<IndexedItem> items) {
    }

    /**
     * Hands over the raw JSONObject next to the parsed results, so an override can read fields the
     * result list does not carry.
     */
    public void onSearchResultLoaded(String cursor, List<SearchResult> results, JSONObject ret, String title) {
    }

    public void onRecommendLoaded(String cursor, TagRecommendListPojo list) {
    }

    public void onLocationLoaded(TagLocationDesc location) {
    }

    public void onRefreshDone(boolean refresh) {
    }

    /**
     * Does nothing by default, so an error sent to a subclass that does not override this is
     * silently dropped.
     */
    public void onError(Throwable error) {
    }

    public void onShowPageLoaded(ListPage<Show> page) {
    }

    public void onUsersLoaded(List<UserWithRelation> users, String title) {
    }

    public void onTagV2Loaded(String name, TagV2 tag, List<IndexedItem> items) {
    }

    public void onBrandsLoaded(List<Brand> brands, String cursor, String title) {
    }

    /**
     * The int reason is passed through unchecked; nothing here gives its values a meaning.
     */
    public void onTagPageLoaded(String name, int reason, List<IndexedItem> items) {
    }

    public void onDiscoveryLoaded(String cursor, List<IndexedItem> items) {
    }

    public void onTagUsersLoaded(String name, List<IndexedItem> items) {
    }

    public void onTagRelatedLoaded(String name, List<IndexedItem> items) {
    }

    /**
     * Receives two separate item lists alongside the detail and cursor; nothing here combines or
     * checks them, which is left to the override.
     */
    public void onTagMergeLoaded(List<IndexedItem> tags, List<IndexedItem> tags2, TagDetail detail, String cursor) {
    }

    public void onTagFeedLoaded(String name, List<IndexedItem> items) {
    }

    public void onTagHotLoaded(String name, List<IndexedItem> items) {
    }

    public void onFollowChanged(boolean follow, String name) {
    }

    public void onTagTextLoaded(String name, String text) {
    }

    public void onTagListLoaded(String name, List<TagHotUser> items) {
    }

    public void onSearchLoaded(int reason, List<SearchResult> results, String title) {
    }
}
