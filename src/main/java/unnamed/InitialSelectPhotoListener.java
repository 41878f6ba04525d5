package unnamed;

import com.quaronia.main.register.activities.ShowThirdPlatformInfoActivity;
import com.quaronia.main.register.fragments.SelectPhotoFragment;

/**
 * Return button of the photo picker that ShowThirdPlatformInfoActivity builds with its first set
 * of fragments: steps back one level, as the back key does (from the picker to the info page).
 */
public final class InitialSelectPhotoListener implements SelectPhotoFragment.ReturnListener {

    private final ShowThirdPlatformInfoActivity owner;

    public InitialSelectPhotoListener(ShowThirdPlatformInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReturn() {
        owner.onBackPressed();
    }
}
