package unnamed;

import android.content.Context;
import android.view.View;

import com.quaronia.main.views.feedview.CommentSideSlipItemSocietyOthersView_;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Pool factory for the comment rows of a feed card; every row gets the host's item listener and
 * the card's line limit. A row leaves its parent when it goes back to the pool.
 */
public class CommentItemViewFactory implements PoolObjectFactory<View> {

    private final Context context;
    private final ItemListener listener;
    private final int maxLine;

    public CommentItemViewFactory(Context context, ItemListener listener, int maxLine) {
        this.context = context;
        this.listener = listener;
        this.maxLine = maxLine;
    }

    @Override
    public View makeObject() {
        return CommentSideSlipItemSocietyOthersView_.create(context, null, listener, maxLine);
    }

    @Override
    public View activateObject(View view) {
        return view;
    }

    @Override
    public void destroyObject(View view) {
    }

    @Override
    public View passivateObject(View view) {
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
