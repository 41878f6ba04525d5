package unnamed;

import io.reactivex.disposables.Disposable;

/**
 * The subscription of one sent request; disposing it drops the answer.
 */
public class RxDisposable implements Disposable {

    private final Disposable disposable;

    public RxDisposable(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void dispose() {
        disposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return disposable.isDisposed();
    }
}
