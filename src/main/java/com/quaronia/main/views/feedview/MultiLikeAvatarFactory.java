/*
 * Keeps four object pools of LikeAvatarBaseView, one for each avatar count from 1 to 4, so views
 * can be reused. getAvatarView chooses a pool by the size of the data list, borrows a view and
 * fills it with setData. recycleView detaches a view from its parent, clears its listener and
 * returns it to the pool matching getDisplayAvatarSize. release empties the pools and drops the
 * weak Context reference. Each borrowed view should go back through recycleView, which is the only
 * way a view returns to a pool.
 */
package com.quaronia.main.views.feedview;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quaronia.common.data.enumerable.AvatarViewDataSource;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.lang.ref.WeakReference;
import java.util.List;

public class MultiLikeAvatarFactory {

    /**
     * initPools reads this reference once and hands the resulting Context to every pool's object
     * factory.
     */
    private WeakReference<Context> contextRef;


    /**
     * Fields start null, so initPools creates only the pools that are still unset.
     */
    private NiceObjectPool<LikeAvatarBaseView> singleAvatarPool = null;
    private NiceObjectPool<LikeAvatarBaseView> doubleAvatarPool = null;
    private NiceObjectPool<LikeAvatarBaseView> tripleAvatarPool = null;
    private NiceObjectPool<LikeAvatarBaseView> quadAvatarPool = null;

    private static final String TAG = "MultiLikeAvatarFactory";

    /**
     * initPools runs here with a non-null reference, so all four pools exist once construction
     * finishes.
     */
    public MultiLikeAvatarFactory(Context context) {
        contextRef = new WeakReference<>(context);
        initPools();
    }

    /**
     * Sizes outside 1 to 4, such as 0 or 5, only log an exception and return null rather than
     * throwing.
     */
    private LikeAvatarBaseView borrowViewBySize(int size) {
        LikeAvatarBaseView result = null;
        switch (size) {
            case 1:
                result = singleAvatarPool.borrowObject();
                break;
            case 2:
                result = doubleAvatarPool.borrowObject();
                break;
            case 3:
                result = tripleAvatarPool.borrowObject();
                break;
            case 4:
                result = quadAvatarPool.borrowObject();
                break;
            default:
                DebugUtils.log(new Exception("ERROR_LIKE_AVATAR_SIZE_EXCEPTION size=" + size));
        }
        return result;
    }

    private void initPools() {
        if (contextRef == null) {
            return;
        }
        Context context = contextRef.get();
        if (singleAvatarPool == null) {
            // The arguments are avatar size 1, a maximum of 2 pooled objects in total and 0 kept
            // idle.
            singleAvatarPool = createPool(context,1, 2, 0);
        }
        if (doubleAvatarPool == null) {
            doubleAvatarPool = createPool(context,2, 2, 0);
        }
        if (tripleAvatarPool == null) {
            tripleAvatarPool = createPool(context,3, 2, 0);
        }
        if (quadAvatarPool == null) {
            quadAvatarPool = createPool(context,4, 2, 0);
        }
    }

    /**
     * Each pool is cleared in its own try block, so a failure in one still lets the rest and the
     * Context reference be cleared. The pool fields are not set back to null.
     */
    public void release() {
        try {
            if (singleAvatarPool != null && singleAvatarPool.getItemsNum() > 0) {
                singleAvatarPool.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (doubleAvatarPool != null && doubleAvatarPool.getItemsNum() > 0) {
                doubleAvatarPool.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (tripleAvatarPool != null && tripleAvatarPool.getItemsNum() > 0) {
                tripleAvatarPool.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (quadAvatarPool != null && quadAvatarPool.getItemsNum() > 0) {
                quadAvatarPool.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (contextRef != null) {
            contextRef.clear();
        }
    }

    /**
     * A null list throws NullPointerException. A list with five entries returns null after only a
     * log, so callers must handle null. setData runs only when a view was borrowed.
     */
    @Nullable
    public LikeAvatarBaseView getAvatarView(List<AvatarViewDataSource> data) {
        if (data == null) {
            throw new NullPointerException();
        }
        int size = data.size();
        final LikeAvatarBaseView likeAvatarBaseView = borrowViewBySize(size);
        if (likeAvatarBaseView != null) {
            likeAvatarBaseView.setData(data);
        }
        return likeAvatarBaseView;
    }

    /**
     * The listener is cleared first so the pooled view carries no callback into its next use. A
     * view whose display size is not 1 to 4 is returned to no pool.
     */
    public void recycleView(LikeAvatarBaseView view) {
        view.clearListener();
        try {
            // A View can have only one parent, so it is detached before reuse. The cast assumes
            // the parent is a ViewGroup, and any exception is only printed.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (view.getDisplayAvatarSize() == 1) {
            singleAvatarPool.returnObject(view);
        } else if (view.getDisplayAvatarSize() == 2) {
            doubleAvatarPool.returnObject(view);
        } else if (view.getDisplayAvatarSize() == 3) {
            tripleAvatarPool.returnObject(view);
        } else if (view.getDisplayAvatarSize() == 4) {
            quadAvatarPool.returnObject(view);
        }
    }

    /**
     * The third constructor argument equals avatarSize. Any size other than 1 to 4 yields null.
     */
    private static LikeAvatarBaseView createView(Context context, int avatarSize) {
        LikeAvatarBaseView result = null;
        switch (avatarSize) {
            case 1:
                result = new LikeAvatarBaseView(context,null ,1);
                break;
            case 2:
                result = new LikeAvatarBaseView(context, null, 2);
                break;
            case 3:
                result = new LikeAvatarBaseView(context,null ,3);
                break;
            case 4:
                result = new LikeAvatarBaseView(context, null, 4);
                break;
        }
        return result;
    }

    /**
     * The activate and passivate steps return the object unchanged. Only destroyObject does work,
     * and it calls release on the view.
     */
    private static NiceObjectPool<LikeAvatarBaseView> createPool(final Context context,final int avatarSize,int maxTotal, int minIdle) {
        return new NiceObjectPool<>(new INicePoolableObjectFactory<LikeAvatarBaseView>() {
            @Override
            public LikeAvatarBaseView makeObject() {
                return MultiLikeAvatarFactory.createView(context, avatarSize);
            }

            @Override
            public LikeAvatarBaseView activateObject(LikeAvatarBaseView obj) {
                return obj;
            }

            @Override
            public LikeAvatarBaseView passivateObject(LikeAvatarBaseView obj) {
                return obj;
            }

            @Override
            public void destroyObject(LikeAvatarBaseView obj) {
                obj.release();
            }
        }, maxTotal, 0, minIdle);
    }

}
