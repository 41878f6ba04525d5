package unnamed;

import com.quaronia.utils.Worker;

import rx.functions.Action1;

/**
 * A failed group fetch goes to the chat screen on the main thread.
 */
public final class GroupFetchErrorAction implements Action1<Throwable> {

    private final ChatPresenter presenter;

    public GroupFetchErrorAction(ChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable error) {
        Worker.postMain(() -> presenter.onGroupLoadFailed(error));
    }
}
