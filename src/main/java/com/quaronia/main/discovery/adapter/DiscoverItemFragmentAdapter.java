/*
 * Feed adapter for a single discovery channel, where each item's getPosition value doubles as its
 * view type. Views come from ItemViewFactory and, once a listener is set, are wired to the channel
 * and the listener. log sends exposure events by type. Type 6 produces card events, types 0, 3, 4
 * and 5 produce show events, and type 4 also produces a goods event. The adapter also keeps a
 * location-permission flag and uses it to insert or remove a type-1 row at index 0. Each list
 * update schedules a delayed pass that clears the base class's refreshIng gate and logs visible
 * items.
 */
package com.quaronia.main.discovery.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hjq.permissions.XXPermissions;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.data.DiscoverChannelData.DiscoverChannel;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.discovery.views.DiscoverCardView;
import com.quaronia.main.discovery.views.DiscoverLiveView;
import com.quaronia.main.discovery.views.DiscoverRecommendView;
import com.quaronia.main.discovery.views.DiscoverShowNewView;
import com.quaronia.main.discovery.views.DiscoverShowWithUserView;
import com.quaronia.main.discovery.views.ItemViewFactory;
import com.quaronia.main.helpers.listeners.ShowListenerAdapter;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.main.views.feedview.MultiViewPoolManager;
import com.quaronia.utils.Worker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverItemFragmentAdapter extends LogSupportAdapter {
    private final DiscoverChannel channel;
    /**
     * Held weakly so the adapter does not keep the context alive; permission checks are skipped
     * once it has been collected.
     */
    private final WeakReference<Context> contextRef;
    private Fragment fragment;
    /**
     * Last known permission state; updateLocPermissionNotifyView compares it with a fresh check to
     * detect a change.
     */
    private boolean locPermissionGranted;
    private MultiViewPoolManager multiImgViewFactory;
    private WeakReference<ShowListenerAdapter> showViewListenerRef;
    private boolean userVerified;

    public DiscoverItemFragmentAdapter(Context context, DiscoverChannel channel) {
        this.contextRef = new WeakReference<>(context);
        this.channel = channel;
    }

    /**
     * refreshIng starts true in LogSupportAdapter and blocks every logging pass until it is
     * cleared here; logging then runs only if the fragment is user-visible.
     */
    private void refreshAndLogOnResume() {
        this.refreshIng = false;
        if (this.fragment != null && this.fragment.getUserVisibleHint()) {
            logOnResume();
        }
    }

    /**
     * sid_type depends on two flags: an evaluate video gives "price_video", and a plain non-video
     * show gives "photo". Any exception, such as from a missing user, is printed and swallowed, so
     * one bad item does not stop the rest of the pass.
     */
    private void logShowExpose(IndexedItem item) {
        try {
            if (item != null && (item.getItem() instanceof Show)) {
                Show show = (Show) item.getItem();
                Map<String, String> param = new HashMap<>();
                param.put("uid", show.user.getId() + "");
                if (show.isEvaluate()) {
                    param.put("sid_type", show.isVideoType() ? "price_video" : "price_article");
                } else {
                    param.put("sid_type", show.isVideoType() ? "video" : "photo");
                }
                param.put("sid", show.id + "");
                param.put("channel", this.channel.type);
                if (show.isEvaluate() && show.skuInfo != null) {
                    param.put("goods_id", show.skuInfo.id + "");
                }
                ImpressLogAgent.onXLogEvent(show.isEvaluate() ? "priceEvaluateExpose" : "photoExpose", param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A SKU comment is reported with comment_id, and any other show with sid and sid_type. The
     * same map, with src_type added, is then sent again as goodsExpose, so each card yields two
     * events.
     */
    private void logCardExpose(IndexedItem item) {
        try {
            if (item != null && (item.getItem() instanceof Show)) {
                Show show = (Show) item.getItem();
                Map<String, String> param = new HashMap<>();
                param.put("channel", this.channel.type);
                param.put("card_type", show.isSkuComment() ? "goods_comment" : "show");
                param.put("uid", show.user.getId() + "");
                param.put("goods_id", show.getGoodsId());
                if (show.isSkuComment()) {
                    param.put("comment_id", show.id + "");
                } else {
                    param.put("sid", show.id + "");
                    param.put("sid_type", show.isVideoType() ? "video" : "photo");
                }

                if (show.isSkuComment()) {
                    ImpressLogAgent.onXLogEvent("goodsCommentExpose", param);
                } else if (show.isEvaluate()) {
                    ImpressLogAgent.onXLogEvent("priceEvaluateExpose", param);
                } else {
                    ImpressLogAgent.onXLogEvent("photoExpose", param);
                }

                param.put("src_type", "goods_item");
                ImpressLogAgent.onXLogEvent("goodsExpose", param);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports only the id of the first goodsInfo entry; shows without goods are skipped silently.
     */
    private void logGoodsExpose(IndexedItem item) {
        if (item != null) {
            try {
                if ((item.getItem() instanceof Show)) {
                    Show show = (Show) item.getItem();
                    if (show == null || show.goodsInfo == null || show.goodsInfo.isEmpty()) {
                        return;
                    }
                    Map<String, String> param = new HashMap<>();
                    param.put("card_type", "photo");
                    param.put("uid", show.user.getId() + "");
                    param.put("sid_type", show.isVideoType() ? "video" : "photo");
                    param.put("sid", show.id + "");
                    param.put("goods_id", show.goodsInfo.get(0).id);
                    param.put("src_type", "goods_item");
                    param.put("channel", this.channel.type);
                    ImpressLogAgent.onXLogEvent("goodsExpose", param);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only refreshes the stored flag; unlike updateLocPermissionNotifyView, it never changes the
     * list.
     */
    public void adjustHasLocPermission() {
        if (this.contextRef.get() != null) {
            this.locPermissionGranted = XXPermissions.isGranted(this.contextRef.get(), "android.permission.ACCESS_FINE_LOCATION");
        }
    }

    @Override
    public boolean log(IndexedItem item) {
        if (item == null) {
            return false;
        }
        // Example: a type-4 item sends a show exposure plus a goods exposure and returns true,
        // while a type-1 permission row returns false.
        if (item.getPosition() == 6) {
            logCardExpose(item);
            return true;
        } else if (item.getPosition() != 0 && item.getPosition() != 4 && item.getPosition() != 3 && item.getPosition() != 5) {
            return false;
        } else {
            logShowExpose(item);
            if (item.getPosition() == 4) {
                logGoodsExpose(item);
            }
            return true;
        }
    }

    @Override
    public void update(List<IndexedItem> items) {
        super.update(items);
        // Runs 200 ms later on the main thread; the base update has already cleared the visibility
        // state for the new list.
        Worker.postMain(() -> refreshAndLogOnResume(), 200);
    }

    /**
     * Acts only on a change of state. A newly granted permission removes a type-1 row at index 0
     * if one is there. A newly revoked permission puts a type-1 row with empty text at index 0,
     * replacing whatever held that slot.
     */
    public void updateLocPermissionNotifyView() {
        if (this.contextRef.get() != null) {
            if (XXPermissions.isGranted(this.contextRef.get(), "android.permission.ACCESS_FINE_LOCATION")) {
                if (!this.locPermissionGranted) {
                    this.locPermissionGranted = true;
                    if (getItem(0).getPosition() == 1) {
                        remove(0);
                    }
                }
            } else if (this.locPermissionGranted) {
                this.locPermissionGranted = false;
                if (getItem(0).getPosition() != 1) {
                    update(0, new IndexedItem(1, ""));
                }
            }
        }
    }

    @Override
    protected BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Listener and channel wiring happen only if setShowViewListener was called before views
        // are created; views made earlier stay unwired.
        BaseItemView view = ItemViewFactory.createItemView(parent.getContext(), viewType);
        if (this.showViewListenerRef != null) {
            if (view instanceof DiscoverCardView) {
                if (this.channel != null && this.channel.isFeedRecommend()) {
                    ((DiscoverCardView) view).disablePadding();
                }
            } else if (view instanceof DiscoverShowNewView) {
                ((DiscoverShowNewView) view).setShowViewListener(this.showViewListenerRef.get());
                ((DiscoverShowNewView) view).setChannel(this.channel);
            } else if (view instanceof DiscoverLiveView) {
                ((DiscoverLiveView) view).setShowViewListener(this.showViewListenerRef.get());
                ((DiscoverLiveView) view).setChannel(this.channel);
            } else if (view instanceof DiscoverShowWithUserView) {
                ((DiscoverShowWithUserView) view).setShowViewListener(this.showViewListenerRef.get());
                ((DiscoverShowWithUserView) view).setChannel(this.channel);
            } else if (view instanceof DiscoverRecommendView) {
                ((DiscoverRecommendView) view).setShowViewListener(this.showViewListenerRef.get());
                ((DiscoverRecommendView) view).setChannel(this.channel);
                // The multi-image factory is optional; without it the recommend view is left on
                // its own default.
                if (this.multiImgViewFactory != null) {
                    ((DiscoverRecommendView) view).setMultiImgViewFactory(this.multiImgViewFactory);
                }
            }
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ViewWrapper<IndexedItem, BaseItemView> holder, int position) {
        // Types 1 and 2 span every column of the staggered grid.
        if (holder.getItemViewType() == 1 || holder.getItemViewType() == 2) {
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            holder.itemView.setLayoutParams(lp);
        }
        // Pushed on every bind, so a later showUserVerified call reaches views only as they are
        // rebound.
        if ((holder.getView() instanceof DiscoverRecommendView)) {
            ((DiscoverRecommendView) holder.getView()).setVerified(this.userVerified);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's getPosition value, which is the same code log and
        // updateLocPermissionNotifyView test against.
        return getItem(position).getPosition();
    }

    public boolean hasLocPermission() {
        return this.locPermissionGranted;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setMultiImgViewFactory(MultiViewPoolManager multiImgViewFactory) {
        this.multiImgViewFactory = multiImgViewFactory;
    }

    public void setShowViewListener(ShowListenerAdapter showViewListener) {
        // Held weakly, so views created after the listener has been collected receive null.
        this.showViewListenerRef = new WeakReference<>(showViewListener);
    }

    public void showUserVerified(boolean b) {
        this.userVerified = b;
    }
}
