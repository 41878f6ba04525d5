/*
 * Provides empty default handlers for user, friend, recommendation-template and JSON results,
 * along with lifecycle-style signals such as start, loading, reset, cancel and empty. A subclass
 * overrides the ones it needs. No handler keeps state or calls another, so ordering is up to
 * whatever invokes them.
 */
package app.api.callback;

import com.quaronia.main.data.enumerable.RecommendFriend;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.enumerable.UserWithRelation;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.feed.data.RecommendTpl4;

import java.util.List;

import org.json.JSONObject;

public class UserCallback {

    public void onTplLoaded(RecommendTpl4 tpl) {
    }

    public void onDone() {
    }

    public void onUserLoaded(User user) {
    }

    public void onUserUpdated(User user, String type, String id, String src) {
    }

    public void onPageLoaded(List<UserWithRelation> users, String cursor, int reason) {
    }

    public void onMergeLoaded(List<UserWithRelation> users, List<UserWithRelation> users2, String title, int reason) {
    }

    public void onJsonUpdated(JSONObject json) {
    }

    public void onReset() {
    }

    public void onToggled(boolean after, boolean prev) {
    }

    public void onRefresh() {
    }

    public void onClear() {
    }

    public void onUserFailed(User user, Throwable e) {
    }

    public void onItemsLoaded(List<IndexedItem> items, String id, String type) {
    }

    /**
     * Items arrive as plain Objects, so an override must check their types before casting.
     */
    public void onObjectsLoaded(List<Object> objects, String cursor, boolean loading) {
    }

    public void onString(String text) {
    }

    public void onJsonSaved(JSONObject json) {
    }

    public void onStart() {
    }

    public void onEmpty() {
    }

    public void onFriendsLoaded(List<RecommendFriend> friends, boolean mutual) {
    }

    /**
     * Has the same signature as onString, so the caller alone decides which of the two receives a
     * given string.
     */
    public void onString2(String text) {
    }

    public void onJsonLoaded(JSONObject json) {
    }

    /**
     * Does nothing unless overridden, so errors sent here are otherwise lost.
     */
    public void onError(Throwable e) {
    }

    public void onLoading() {
    }

    public void onCancel() {
    }

    public void onUsersLoaded(String cursor, List<UserWithRelation> users, String title) {
    }
}
