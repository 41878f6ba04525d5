package unnamed;

import android.app.Activity;

import com.quaronia.main.photoeditor.fragments.PublishPhotoFragmentV2;

/**
 * After the publish page posts its PublishEvent, the host activity's density is brought back to
 * the app's (DensityUtils.updateActivity), as the screens it returns to expect.
 */
public final class PublishPostTask implements Runnable {

    private final PublishPhotoFragmentV2 fragment;

    public PublishPostTask(PublishPhotoFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        java.lang.ref.WeakReference ref = PublishPhotoFragmentV2.getActivityRef(fragment);
        Activity activity = ref == null ? null : (Activity) ref.get();
        if (activity != null) {
            DensityUtils.updateActivity(activity);
        }
    }
}
