/*
 * Wraps a DiscreteScrollView.OnScrollListener so it can be used where a ScrollListener is
 * expected. Only onScroll calls are passed to the wrapped listener, and item attach and detach
 * callbacks do nothing.
 */
package app.scroll;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.views.discretescrollview.DiscreteScrollView;

public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollListener<T> {
    private DiscreteScrollView.OnScrollListener<T> listener;

    public ScrollListenerAdapter(@NonNull DiscreteScrollView.OnScrollListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Two adapters are equal when their wrapped listeners are equal, so a new adapter around the
     * same listener matches one already registered. For any other type of object it falls back to
     * identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ScrollListenerAdapter) {
            return listener.equals(((ScrollListenerAdapter) obj).listener);
        }
        return super.equals(obj);
    }

    @Override
    public void onScroll(float position, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrentHolder) {
        listener.onScroll(position, currentIndex, newIndex, currentHolder, newCurrentHolder);
    }

    /**
     * Attach and detach events are dropped, not forwarded.
     */
    @Override
    public void onItemAttached(@NonNull T holder, int position) {

    }

    @Override
    public void onItemDetached(@NonNull T holder, int position) {

    }
}
