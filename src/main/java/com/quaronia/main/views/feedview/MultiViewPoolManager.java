/*
 * Hands out and takes back feed item views from object pools chosen by how a show is laid out, so
 * views are reused instead of created anew. The constructor fills the pools according to
 * useWxStyle. In that mode there is one pool per image count from one to nine; otherwise there is
 * a single multi-image pool. Both modes also get a video pool. acquireView turns a show into a
 * count and borrowView picks the matching pool. recycleView strips listeners, detaches the view
 * and posts returnToPool to a worker, which routes the view back by its class. The static
 * createForShow builds a view outside any pool.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.feed.tagviews.EightImgTagWxView;
import com.quaronia.main.feed.tagviews.FiveImgTagWxView;
import com.quaronia.main.feed.tagviews.FourImgTagWxView;
import com.quaronia.main.feed.tagviews.MultipleImgTagView;
import com.quaronia.main.feed.tagviews.NineImgTagWxView;
import com.quaronia.main.feed.tagviews.OneImgTagWxView;
import com.quaronia.main.feed.tagviews.SevenImgTagWxView;
import com.quaronia.main.feed.tagviews.SixImgTagWxView;
import com.quaronia.main.feed.tagviews.ThreeImgTagWxView;
import com.quaronia.main.feed.tagviews.TwoImgTagWxView;
import com.quaronia.main.feed.tagviews.VideoTagView;
import com.quaronia.main.feed.tagviews.VideoTagView_;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

/**
 * Keeps object pools of feed views, one per image count (or video).
 */
public class MultiViewPoolManager {

    private static final String TAG = "e";
    private NiceObjectPool<MultiBaseView> onePool = null;
    private NiceObjectPool<MultiBaseView> twoPool = null;
    private NiceObjectPool<MultiBaseView> threePool = null;
    private NiceObjectPool<MultiBaseView> fourPool = null;
    private NiceObjectPool<MultiBaseView> fivePool = null;
    private NiceObjectPool<MultiBaseView> sixPool = null;
    private NiceObjectPool<MultiBaseView> sevenPool = null;
    private NiceObjectPool<MultiBaseView> eightPool = null;
    private NiceObjectPool<MultiBaseView> ninePool = null;
    /**
     * Always created; borrowView and createView select it with the count -1.
     */
    private NiceObjectPool<MultiBaseView> videoPool = null;
    /**
     * Created in the constructor only when useWxStyle is false. In wx mode, borrowView builds it
     * the first time a count reaches the switch default.
     */
    private NiceObjectPool<MultiBaseView> multiPool = null;
    private boolean useWxStyle;
    /**
     * Read each time a pool makes a view, so setMargin affects only views created after the call.
     */
    private int margin = MultiBaseView.DEFAULT_MARGIN;
    private Context context;

    public MultiViewPoolManager(Context activity) {
        this(activity, false);
    }

    public MultiViewPoolManager(Context activity, boolean useWxStyle) {
        this.useWxStyle = useWxStyle;
        this.context = activity;
        initPools(activity);
    }

    private void initPools(Context activity) {
        // Given to the multi-image pool and the video pool; in wx mode only the video pool
        // receives it.
        final MultipleImgTagView.SingleViewRecyclerViewPool recyclerViewPool = new MultipleImgTagView.SingleViewRecyclerViewPool();
        if (this.useWxStyle) {
            if (onePool == null) {
                // The second argument is the pool size: 5 for the one-image pool and 3 for each
                // other count.
                onePool = this.createPool(5, activity, 1, null);
            }

            if (twoPool == null) {
                twoPool = this.createPool(3, activity, 2, null);
            }

            if (threePool == null) {
                threePool = this.createPool(3, activity, 3, null);
            }

            if (fourPool == null) {
                fourPool = this.createPool(3, activity, 4, null);
            }

            if (fivePool == null) {
                fivePool = this.createPool(3, activity, 5, null);
            }

            if (sixPool == null) {
                sixPool = this.createPool(3, activity, 6, null);
            }

            if (sevenPool == null) {
                sevenPool = this.createPool(3, activity, 7, null);
            }

            if (eightPool == null) {
                eightPool = this.createPool(3, activity, 8, null);
            }

            if (ninePool == null) {
                ninePool = this.createPool(3, activity, 9, null);
            }
        } else {
            if (multiPool == null) {
                multiPool = this.createPool(5, activity, 1, recyclerViewPool);
            }
        }

        if (videoPool == null) {
            // -1 is the video marker that createView and borrowView both test for.
            videoPool = this.createPool(3, activity, -1, recyclerViewPool);
        }
    }

    private static MultiBaseView createView(Context context, int count, boolean wxStyle,
        MultipleImgTagView.SingleViewRecyclerViewPool recyclerViewPool, int margin) {
        MultiBaseView view = null;
        // Video is checked first. Any other count becomes a MultipleImgTagView outside wx mode,
        // and only wx mode switches on the count.
        if (count == -1) {
            view = VideoTagView_.build(context, null);
        } else if (!wxStyle) {

            view = new MultipleImgTagView(context, null, recyclerViewPool);
            view.setIsNeedShowTag(true);
        } else {

            switch (count) {
                // A count of 0 shares the one-image layout, so a show with no images still gets a
                // view.
                case 0:
                case 1: {
                    view = new OneImgTagWxView(context, null);
                    ((OneImgTagWxView) view).useWxStyle = true;
                }
                break;
                case 2: {
                    view = new TwoImgTagWxView(context, null);
                }
                break;
                case 3: {
                    view = new ThreeImgTagWxView(context, null);
                }
                break;
                case 4: {
                    view = new FourImgTagWxView(context, null);
                }
                break;
                case 5: {

                    view = new FiveImgTagWxView(context, null);
                }
                break;
                case 6: {

                    view = new SixImgTagWxView(context, null);
                }
                break;
                case 7: {
                    view = new SevenImgTagWxView(context, null);
                }
                break;
                case 8: {
                    view = new EightImgTagWxView(context, null);
                }
                break;
                case 9: {
                    view = new NineImgTagWxView(context, null);
                }
                break;
                // Counts above nine, and negative counts other than -1, fall back to the generic
                // multi-image view.
                default: {
                    view = new MultipleImgTagView(context, null, recyclerViewPool);
                    view.setIsNeedShowTag(true);
                }
                break;
            }

            // The margin is applied only to wx-style image views; video and non-wx views never
            // receive it.
            view.setMargin(margin);
        }

        // Multi-image info is switched off on every new view; borrowView repeats this on each
        // borrow.
        if (view.getIsShowMulImgInfo()) {
            view.setIsShowMulImgInfo(false);
        }
        view.setIsWebPEnabled(true);
        return view;
    }

    private NiceObjectPool<MultiBaseView> createPool(final int poolSize, final Context activity,
        final int imgCount, final MultipleImgTagView.SingleViewRecyclerViewPool recyclerViewPool) {
        return new NiceObjectPool<MultiBaseView>(
            new INicePoolableObjectFactory<MultiBaseView>() {

                // Passivate and activate return the view unchanged, so a borrowed view keeps its
                // previous data until acquireView calls setData.
                @Override
                public MultiBaseView passivateObject(MultiBaseView object) {
                    return object;
                }

                @Override
                public MultiBaseView makeObject() {
                    return createView(activity, imgCount, useWxStyle,
                        recyclerViewPool, margin);
                }

                @Override
                public MultiBaseView activateObject(MultiBaseView object) {
                    return object;
                }

                @Override
                public void destroyObject(MultiBaseView object) {
                    // Same cleanup as recycleView, plus refreshViews; any exception is printed and
                    // swallowed rather than passed back to the pool.
                    try {

                        object.setOnDoubleClickListener(null);
                        object.setOnTagClickListener(null);
                        object.setOnSkuClickListener(null);
                        object.setOnImgChangedListener(null);
                        if (object.getParent() != null) {
                            ((ViewGroup) object.getParent()).removeView(object);
                        }

                        object.refreshViews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }, poolSize, 0);
    }

    /**
     * Routes by the runtime class of the view rather than by image count.
     */
    private void returnToPool(MultiBaseView view) {
        if (view instanceof OneImgTagWxView) {
            onePool.returnObject(view);
        }

        if (view instanceof TwoImgTagWxView) {
            twoPool.returnObject(view);
        }

        if (view instanceof ThreeImgTagWxView) {
            threePool.returnObject(view);
        }
        if (view instanceof FourImgTagWxView) {
            fourPool.returnObject(view);

        }

        if (view instanceof FiveImgTagWxView) {
            fivePool.returnObject(view);

        }

        if (view instanceof SixImgTagWxView) {
            sixPool.returnObject(view);

        }

        if (view instanceof SevenImgTagWxView) {
            sevenPool.returnObject(view);

        }

        if (view instanceof EightImgTagWxView) {
            eightPool.returnObject(view);

        }

        if (view instanceof NineImgTagWxView) {

            ninePool.returnObject(view);

        }

        if (view instanceof MultipleImgTagView) {
            multiPool.returnObject(view);

        }

        // Video views have their playback reset before they go back into the pool.
        if (view instanceof VideoTagView) {
            ((VideoTagView) view).resetVideo();
            videoPool.returnObject(view);
        }
    }

    /**
     * Clears only pools that exist and hold items. A single try covers them all, so an exception
     * from any clear skips the pools after it and is printed.
     */
    public void clearPools() {
        try {
            if (onePool != null && onePool.getItemsNum() > 0) {
                onePool.clear();
            }

            if (twoPool != null && twoPool.getItemsNum() > 0) {
                twoPool.clear();
            }

            if (threePool != null && threePool.getItemsNum() > 0) {
                threePool.clear();
            }

            if (fourPool != null && fourPool.getItemsNum() > 0) {
                fourPool.clear();
            }

            if (fivePool != null && fivePool.getItemsNum() > 0) {
                fivePool.clear();
            }

            if (sixPool != null && sixPool.getItemsNum() > 0) {
                sixPool.clear();
            }

            if (sevenPool != null && sevenPool.getItemsNum() > 0) {
                sevenPool.clear();
            }

            if (eightPool != null && eightPool.getItemsNum() > 0) {
                eightPool.clear();
            }

            if (ninePool != null && ninePool.getItemsNum() > 0) {
                ninePool.clear();
            }

            if (multiPool != null && multiPool.getItemsNum() > 0) {
                multiPool.clear();
            }

            if (videoPool != null && videoPool.getItemsNum() > 0) {
                videoPool.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * -1 means video. Outside wx mode every other count shares multiPool, and in wx mode counts 0
     * to 9 select their own pool. For example, a six-image show in wx mode borrows from sixPool.
     */
    private MultiBaseView borrowView(int imgSize) {
        MultiBaseView returnView = null;

        if (imgSize == -1) {
            returnView = videoPool.borrowObject();
            returnView.setIsNeedShowTag(true);
        } else if (!useWxStyle) {
            returnView = multiPool.borrowObject();
            returnView.setIsNeedShowTag(true);
        } else {
            switch (imgSize) {
                case 0:
                case 1: {
                    returnView = onePool.borrowObject();
                }
                break;

                case 2: {
                    returnView = twoPool.borrowObject();
                }
                break;

                case 3: {
                    returnView = threePool.borrowObject();
                }
                break;
                case 4: {
                    returnView = fourPool.borrowObject();
                }
                break;
                case 5: {

                    returnView = fivePool.borrowObject();

                }
                break;
                case 6: {
                    returnView = sixPool.borrowObject();
                }
                break;
                case 7: {
                    returnView = sevenPool.borrowObject();
                }
                break;
                case 8: {
                    returnView = eightPool.borrowObject();
                }
                break;
                case 9: {

                    returnView = ninePool.borrowObject();

                }
                break;
                default: {
                    if (multiPool == null) {
                        // Created lazily with its own new RecyclerView pool, because initPools
                        // builds no multi-image pool in wx mode.
                        multiPool = this.createPool(5, context, 1,
                            new MultipleImgTagView.SingleViewRecyclerViewPool());
                    }
                    returnView = multiPool.borrowObject();
                    returnView.setIsNeedShowTag(true);
                }
                break;
            }
        }

        // Cleared on every borrow in case the flag was turned on while the view was in use.
        if (returnView.getIsShowMulImgInfo()) {
            returnView.setIsShowMulImgInfo(false);
        }
        return returnView;
    }

    /**
     * Always builds in wx style with the default margin and no pooling. A null show returns null,
     * null images count as zero, and a video show overrides the count with -1. For example, a
     * photo show with four images yields a FourImgTagWxView.
     */
    public static MultiBaseView createForShow(Context context, Show show,
        MultipleImgTagView.SingleViewRecyclerViewPool recyclerViewPool) {
        if (show == null) {
            return null;
        }
        int imgSize = 0;
        if (show.images != null) {
            imgSize = show.images.size();
        }
        if (show.type == ShowTypes.VIDEO) {
            imgSize = -1;
        }

        return createView(context, imgSize, true, recyclerViewPool, MultiBaseView.DEFAULT_MARGIN);
    }

    /**
     * Video shows go to the video pool whatever their image list holds; for other shows the size
     * of show.images selects the pool. setData binds the show before the view is returned.
     */
    public MultiBaseView acquireView(Show show) {
        MultiBaseView mulView;
        if (show.type == ShowTypes.VIDEO) {
            mulView = borrowView(-1);
        } else {
            mulView = borrowView(show.images.size());
        }
        mulView.setData(show);
        return mulView;
    }

    public void recycleView(MultiBaseView mulView) {
        // 将listener置空
        mulView.setOnDoubleClickListener(null);
        // Listeners are cleared before pooling so a reused view does not call back into the screen
        // that last held it.
        mulView.setOnTagClickListener(null);
        mulView.setOnSkuClickListener(null);
        mulView.setOnImgChangedListener(null);
        try {
            if (mulView.getParent() != null) {
                ((ViewGroup) mulView.getParent()).removeView(mulView);
            }

            // Only the return to the pool is posted to the worker; detaching from the parent
            // happens on the calling thread before that.
            Worker.postWorker(() -> MultiViewPoolManager.this.returnToPool(mulView));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }
}
