package unnamed;

import android.content.Context;

import com.quaronia.main.discovery.views.DiscoverVideoView;
import com.quaronia.main.discovery.views.DiscoverVideoView_;
import com.quaronia.main.videoeditor.views.aliyunplayer.AliyunRenderView;
import com.quaronia.streamlib.pool.ObjectPool;
import com.quaronia.streamlib.pool.PoolObjectFactory;

import java.lang.ref.WeakReference;

/**
 * What the discover video pages share: the pool of video item views (made on first use by the
 * first adapter) and the player, released when a page goes.
 */
public final class PlayerHolder {

    private static final PlayerHolder INSTANCE = new PlayerHolder();

    public ObjectPool<DiscoverVideoView> pool;
    public AliyunRenderView player;

    private PlayerHolder() {
    }

    public static PlayerHolder getInstance() {
        return INSTANCE;
    }

    /** Makes the pool's video item views; a view leaving use stops its video. */
    public static class ViewFactory implements PoolObjectFactory<DiscoverVideoView> {

        private final WeakReference<Context> contextRef;

        public ViewFactory(Context context) {
            this.contextRef = new WeakReference<>(context);
        }

        @Override
        public DiscoverVideoView makeObject() {
            Context context = contextRef.get();
            return context == null ? null : DiscoverVideoView_.build(context);
        }

        @Override
        public DiscoverVideoView activateObject(DiscoverVideoView view) {
            return view;
        }

        @Override
        public void destroyObject(DiscoverVideoView view) {
            view.disableEvents();
        }

        @Override
        public DiscoverVideoView passivateObject(DiscoverVideoView view) {
            view.disableEvents();
            return view;
        }
    }
}
