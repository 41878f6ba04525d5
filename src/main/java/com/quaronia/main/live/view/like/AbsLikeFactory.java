/*
 * Keeps a pool of reusable like items, and ties the factory to an activity's lifecycle. New pooled
 * items come from the subclass's createLike. attach stores the context weakly and, for a
 * FragmentActivity, registers the factory as a lifecycle observer. When that activity stops,
 * onStop empties the pool, drops the context and runs detach, which calls the subclass's
 * clearCaches. Callers take items with obtainLike and hand them back with recycleLike.
 */
package com.quaronia.main.live.view.like;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.quaronia.utils.pool.INicePoolableObjectFactory;
import com.quaronia.utils.pool.NiceObjectPool;

import java.lang.ref.WeakReference;

/**
 * 喜欢物体的工厂
 */
public abstract class AbsLikeFactory<T extends ILike> implements DefaultLifecycleObserver {

    /**
     * Created once in the constructor with room for 30 items and never replaced.
     */
    private NiceObjectPool<T> pool = null;
    protected WeakReference<Context> contextRef;

    protected AbsLikeFactory() {
        pool = createPool(30);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (pool != null) {
            pool.clear();
        }

        contextRef.clear();
        detach();
    }

    /**
     * 归还活跃的喜欢物体，将它重置到初始状态，准备下一次被复用。
     *
     * @param like 活跃的喜欢物体。
     */
    public void recycleLike(T like) {
        // The item is reset before it re-enters the pool, so a later obtainLike gets it in its
        // initial state.
        like.recycle();
        pool.returnObject(like);
    }

    public final void detach() {
        clearCaches();
        if (contextRef != null && contextRef.get() != null) {
            Context context = contextRef.get();
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                activity.getLifecycle().removeObserver(this);
            }
        }
    }

    public abstract void clearCaches();

    public void attach(Context context) {
        if (context == null) {
            return;
        }
        // A new reference is made only when none is held, the old context was collected, or a
        // different context arrives; the same live context returns early, before addObserver.
        if (contextRef == null || contextRef.get() == null || contextRef.get() != context) {
            contextRef = new WeakReference<>(context);
        } else {
            return;
        }
        if (context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            try {
                if (!activity.isDestroyed()) {
                    activity.getLifecycle().addObserver(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private NiceObjectPool<T> createPool(int capacity) {
        return new NiceObjectPool<>(new INicePoolableObjectFactory<T>() {
            @Override
            public T activateObject(T o) {
                return o;
            }

            @Override
            public void destroyObject(T o) {
                o.recycle();
            }

            @Override
            public T makeObject() {
                // The pool holds whatever createLike returns, including null when the subclass
                // cannot build an item.
                return createLike();
            }

            @Override
            public T passivateObject(T o) {
                return o;
            }
        }, capacity, 0);
    }

    public T obtainLike() {
        return pool.borrowObject();
    }

    protected abstract T createLike();
}
