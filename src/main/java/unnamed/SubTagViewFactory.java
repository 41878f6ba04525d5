package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.quaronia.main.views.SmallTagView;
import com.quaronia.main.views.SmallTagViewRight;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Pool factory for SmallTagContainerLayout's sub tags (drawn to the right of their point); a view is detached from its parent when it
 * goes back to the pool.
 */
public class SubTagViewFactory implements PoolObjectFactory<SmallTagView> {

    private final Context context;

    public SubTagViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public SmallTagView makeObject() {
        return new SmallTagViewRight(context);
    }

    @Override
    public SmallTagView activateObject(SmallTagView view) {
        return view;
    }

    @Override
    public void destroyObject(SmallTagView view) {
    }

    @Override
    public SmallTagView passivateObject(SmallTagView view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
