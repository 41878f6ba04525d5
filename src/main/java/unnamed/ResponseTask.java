/*
 * Parses the reply stream into an instance of type in onStream, then sends the outcome through
 * onComplete or onError to the single handler; a null result becomes an error at both stages, so
 * in this class onResult only ever receives a non-null model.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;

import java.io.InputStream;

/**
 * A request's listener that reads the answer as one model (LoganSquare) and hands it, or the
 * error, to its handler.
 */
public class ResponseTask<T> implements AsyncHttpTaskListener<T> {

    public interface Handler<T> {
        void onResult(T result);

        void onError(Throwable error);
    }

    private final Class<T> type;
    private final Handler<T> handler;

    public ResponseTask(Class<T> type, Handler<T> handler) {
        this.type = type;
        this.handler = handler;
    }

    @Override
    public T onStream(String url, InputStream stream) throws Exception {
        T result = LoganSquare.parse(stream, type);
        // A null parse is reported as a failure with the url, not passed on as data.
        if (result == null) {
            throw new Exception("empty answer of " + url);
        }
        return result;
    }

    @Override
    public void onComplete(String url, T data) {
        // Null data is turned into an error naming the url, so the handler gets empty answers
        // through its one failure path.
        if (data == null) {
            handler.onError(new Exception("empty answer of " + url));
        } else {
            handler.onResult(data);
        }
    }

    @Override
    public void onError(Throwable e) {
        handler.onError(e);
    }

    @Override
    public boolean shouldCache() {
        return false;
    }
}
