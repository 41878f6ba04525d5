package unnamed;

import android.content.Context;

import com.quaronia.main.tribe.views.TribeFeedZanAvatarView;
import com.quaronia.main.tribe.views.TribeFeedZanAvatarView_;
import com.quaronia.streamlib.pool.PoolObjectFactory;

/**
 * Pool factory for the avatar views of TribeFeedZanAvatarLayout. Views come back while their row
 * is removing them, so they are not detached here (the row skips a pooled view that still has a
 * parent).
 */
public class ViewFactory implements PoolObjectFactory<TribeFeedZanAvatarView> {

    private final Context context;

    public ViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public TribeFeedZanAvatarView makeObject() {
        return TribeFeedZanAvatarView_.build(context, null);
    }

    @Override
    public TribeFeedZanAvatarView activateObject(TribeFeedZanAvatarView view) {
        return view;
    }

    @Override
    public void destroyObject(TribeFeedZanAvatarView view) {
    }

    @Override
    public TribeFeedZanAvatarView passivateObject(TribeFeedZanAvatarView view) {
        return view;
    }
}
