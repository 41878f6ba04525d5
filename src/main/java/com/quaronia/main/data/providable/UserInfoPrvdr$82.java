/*
 * Loads the friends activity feed. onStream parses the body into a FriendsDynamic.DataEntity.
 * onComplete runs on a worker thread and converts each item with FriendsDynamic.fromPojo. Each
 * result is wrapped in a TypedListItem whose view type depends on the item's type and count. The
 * finished list goes to the UI thread in FriendsDynamicLoadedRunnable along with the body; a
 * nonzero code or missing data posts FriendsDynamicErrorRunnable instead. Transport errors go
 * directly to the provider callback's onError.
 */
package com.quaronia.main.data.providable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ThreadMode;
import com.quaronia.main.data.jsonmodels.FriendsDynamic;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.FriendsDynamicErrorRunnable;
import unnamed.FriendsDynamicLoadedRunnable;
import unnamed.MediaType;
import unnamed.ThreadUtil;
import unnamed.TypedListItem;
import unnamed.UserInfoPrvdr;

public final class UserInfoPrvdr$82 implements AsyncHttpTaskListener {
    public final UserInfoPrvdr provider;
    public final String key;

    public UserInfoPrvdr$82(UserInfoPrvdr userInfoPrvdr, String str) {
        this.provider = userInfoPrvdr;
        this.key = str;
    }

    @Override
    @ThreadMode(ThreadMode.Type.WORKER)
    public final void onComplete(String path, @Nullable Object o) {
        final FriendsDynamic.DataEntity body = (FriendsDynamic.DataEntity) o;
        if (body.code == 0 && body.data != null) {
            List<FriendsDynamic.FriendsDynamicPojo> pojo = body.data.items;
            List<FriendsDynamic> models = new ArrayList<>();
            // A null or empty items list yields an empty item list, which is still posted as a
            // loaded page.
            if (pojo != null && pojo.size() > 0) {
                for (FriendsDynamic.FriendsDynamicPojo item : pojo) {
                    models.add(FriendsDynamic.fromPojo(item));
                }
            }
            List<TypedListItem> items = new ArrayList<>();
            if (models.size() > 0) {
                for (FriendsDynamic item2 : models) {
                    // List view type for this dynamic
                    int viewType;
                    switch (item2.type) {
                        case "zan":
                            // One item gets 5 if it is a video and 0 otherwise. Two to four items
                            // get 6 when checkDynamicPics returns true for the dynamic, else 1.
                            // Five or more get 1. A count of 0 or below also takes the up-to-four
                            // branch.
                            if (item2.count == 1) {
                                viewType = item2.items.get(0).type == MediaType.VIDEO ? 5 : 0;
                            } else if (item2.count <= 4) {
                                viewType = UserInfoPrvdr.checkDynamicPics(this.provider, item2) ? 6 : 1;
                            } else {
                                viewType = 1;
                            }
                            break;
                        case "follow":
                            viewType = 2;
                            break;
                        case "like_by_brand_account":
                            if (item2.count == 1) {
                                // Same split as "zan", shifted to view types 7 or 3 for one item,
                                // 8 or 4 for up to four, and 4 beyond that.
                                viewType = item2.items.get(0).type == MediaType.VIDEO ? 7 : 3;
                            } else if (item2.count <= 4) {
                                viewType = UserInfoPrvdr.checkDynamicPics(this.provider, item2) ? 8 : 4;
                            } else {
                                viewType = 4;
                            }
                            break;
                        case "brand_share_pic":
                            // Counts of 0 or below use view type 0 here, the same as unknown
                            // types.
                            if (item2.count == 1) {
                                viewType = 17;
                            } else if (item2.count > 1) {
                                viewType = 18;
                            } else {
                                viewType = 0;
                            }
                            break;
                        case "nice_daily":
                            if (item2.count == 1) {
                                viewType = item2.items.get(0).type == MediaType.VIDEO ? 11 : 9;
                            } else if (item2.count <= 4) {
                                // Five or more items map to 12, the same view type as two to four
                                // items that pass checkDynamicPics.
                                viewType = UserInfoPrvdr.checkDynamicPics(this.provider, item2) ? 12 : 10;
                            } else {
                                viewType = 12;
                            }
                            break;
                        case "nice_events":
                            if (item2.count == 1) {
                                viewType = item2.items.get(0).type == MediaType.VIDEO ? 15 : 13;
                            } else if (item2.count <= 4 && !UserInfoPrvdr.checkDynamicPics(this.provider, item2)) {
                                viewType = 14;
                            } else {
                                viewType = 16;
                            }
                            break;
                        default:
                            // Unknown dynamic types fall back to view type 0, shared with single
                            // non-video "zan" items.
                            viewType = 0;
                            break;
                    }
                    items.add(new TypedListItem(viewType, item2));
                }
            }
            ThreadUtil.runOnUiThread(new FriendsDynamicLoadedRunnable(this, items, body));
            return;
        }
        ThreadUtil.runOnUiThread(new FriendsDynamicErrorRunnable(this, body));
    }

    @Override
    public final boolean shouldCache() {
        return false;
    }

    @Override
    public final Object onStream(String path, InputStream ins) throws Throwable {
        return (FriendsDynamic.DataEntity) LoganSquare.parse(ins, FriendsDynamic.DataEntity.class);
    }

    @Override
    public final void onError(Throwable e) {
        this.provider.callback.onError(e);
    }
}
