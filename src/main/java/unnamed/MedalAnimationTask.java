package unnamed;

import android.net.Uri;

import com.quaronia.main.data.enumerable.Medal;
import com.quaronia.main.views.profile.ProfileMedalDetailView;

/**
 * Shows a newly achieved medal: swaps the view to the achieved icon and plays the enter animation.
 */
public final class MedalAnimationTask implements Runnable {

    private final ProfileMedalDetailView view;
    private final Medal medal;

    public MedalAnimationTask(ProfileMedalDetailView view, Medal medal) {
        this.view = view;
        this.medal = medal;
    }

    @Override
    public void run() {
        try {
            view.imageView.setUri(Uri.parse(medal.iconAfter));
            ProfileMedalDetailView.playEnterAnimation(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
