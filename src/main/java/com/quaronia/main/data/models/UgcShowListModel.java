/*
 * Loads a UGC show list page by page from ShopSkuApi. It posts the entity's goods and image-count
 * data on the default EventBus, then wraps the shows in a ListPage for the base callback.
 */
package com.quaronia.main.data.models;

import android.text.TextUtils;

import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.helpers.events.ImageCountEvent;
import com.quaronia.main.helpers.events.SkuSelectedEvent;
import com.quaronia.main.shop.enumerable.UgcEntity;
import com.quaronia.main.shop.provider.ShopSkuApi;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Single;

public class UgcShowListModel extends BaseShowListModel {
    private long ugcId;
    private String tag;
    private String extraParam;

    public UgcShowListModel(long ugcId, String tag, String extraParam) {
        this.ugcId = ugcId;
        this.tag = tag;
        this.extraParam = extraParam;
    }


    @Override
    public void loadMore(boolean refresh) {
        Single<UgcEntity> o;

        // An empty tag selects getUserShow; otherwise getUserShowNew also receives the tag.
        if (TextUtils.isEmpty(tag)) {
            o = ShopSkuApi.getUserShow(ugcId, nextKey, extraParam);
        } else {
            o = ShopSkuApi.getUserShowNew(tag, ugcId, nextKey, extraParam);
        }

        o.subscribe(this::onUgcLoaded, this::onUgcError);
    }

    private void onUgcLoaded(UgcEntity ugcEntity) throws Exception {
        // A null entity is dropped without calling the callback or posting events.
        if (ugcEntity == null) {
            return;
        }

        if (ugcEntity.goodsInfo != null) {
            EventBus.getDefault().post(new SkuSelectedEvent(ugcEntity.goodsInfo));
        }
        EventBus.getDefault().post(new ImageCountEvent(ugcEntity.title, ugcEntity.showNum, tag));
        // The request key becomes pageKey, so a load after onRefresh (nextKey empty) replaces the
        // list. The entity's next becomes the following key.
        ListPage<Show> page = new ListPage<>(ugcEntity.shows, nextKey, ugcEntity.next);
        callback.onShowPageLoaded(page);
    }

    private void onUgcError(Throwable throwable) throws Exception {
        callback.onError(throwable);
    }
}
