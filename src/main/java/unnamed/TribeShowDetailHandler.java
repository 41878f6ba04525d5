/*
 * Delegates each AsyncHttpTaskListener call to whatever listener the presenter holds at call time.
 * The listener is read fresh on every call instead of being captured, so replacing
 * presenter.listener redirects requests already in flight.
 */
package unnamed;

import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

/**
 * Request listener of a tribe presenter (TribeCreateParams): reads the reply with the presenter's
 * listener and hands it the result, so one presenter can serve several requests.
 */
public class TribeShowDetailHandler implements AsyncHttpTaskListener<Object> {

    private final TribeCreateParams presenter;

    public TribeShowDetailHandler(TribeCreateParams presenter) {
        this.presenter = presenter;
    }

    @SuppressWarnings("unchecked")
    private AsyncHttpTaskListener<Object> target() {
        // The cast is unchecked, so the listener's declared result type is not verified here.
        return (AsyncHttpTaskListener<Object>) presenter.listener;
    }

    @Override
    public Object onStream(String url, InputStream inputStream) throws Throwable {
        AsyncHttpTaskListener<Object> target = target();
        // With no listener the stream is not read and the result is null; onComplete and onError
        // are then dropped, and shouldCache answers false.
        return target == null ? null : target.onStream(url, inputStream);
    }

    @Override
    public void onComplete(String url, Object result) {
        AsyncHttpTaskListener<Object> target = target();
        if (target != null) {
            target.onComplete(url, result);
        }
    }

    @Override
    public void onError(Throwable e) {
        AsyncHttpTaskListener<Object> target = target();
        if (target != null) {
            target.onError(e);
        }
    }

    @Override
    public boolean shouldCache() {
        AsyncHttpTaskListener<Object> target = target();
        return target != null && target.shouldCache();
    }
}
