package unnamed;

import android.content.Context;

import com.quaronia.main.views.SmallTagItemView;
import com.quaronia.main.views.SmallTagItemView_;
import com.quaronia.streamlib.pool.PoolObjectFactory;

import java.lang.ref.WeakReference;

/**
 * Pool factory for the show cells of the discover four-show grid; it holds the context weakly and
 * makes nothing once that context is gone. Cells are made at the grid's current cell size.
 */
public class SmallTagViewFactory implements PoolObjectFactory<SmallTagItemView> {

    private final WeakReference<Context> contextRef;

    public SmallTagViewFactory(WeakReference<Context> contextRef) {
        this.contextRef = contextRef;
    }

    @Override
    public SmallTagItemView makeObject() {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }
        int size = com.quaronia.main.discovery.views.DiscoverFourImgTagPoolView.getCellSize();
        if (size <= 0) {
            size = com.quaronia.main.discovery.views.DiscoverFourImgTagPoolView.calcCellSize(context);
        }
        return SmallTagItemView_.create(context, null, size, size);
    }

    @Override
    public SmallTagItemView activateObject(SmallTagItemView view) {
        return view;
    }

    @Override
    public void destroyObject(SmallTagItemView view) {
    }

    @Override
    public SmallTagItemView passivateObject(SmallTagItemView view) {
        return view;
    }
}
