package unnamed;

import com.quaronia.main.chat.fragment.NiceContactsFragment;

/**
 * Gets the end of the contacts screen's load (the VerifyCodeRequest it runs) and takes the
 * screen's loading dialog away, whether the load gave nothing or failed.
 */
public class ContactsLoadListener extends FollowStateListener {
    private final NiceContactsFragment fragment;

    public ContactsLoadListener(NiceContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEmpty() {
        fragment.dismissProgress();
    }

    @Override
    public void onError(Throwable e) {
        fragment.dismissProgress();
    }
}
