package unnamed;

import com.quaronia.main.video.views.NicePLVideoTextureView;

/**
 * Prepares a NicePLVideoTextureView's player for its current uri on the main thread
 * (releasing the old player first when asked).
 */
public final class PrepareTask implements Runnable {

    private final NicePLVideoTextureView view;

    private final boolean release;

    public PrepareTask(NicePLVideoTextureView view, boolean release) {
        this.view = view;
        this.release = release;
    }

    @Override
    public void run() {
        NicePLVideoTextureView.prepare(view, release);
    }
}
