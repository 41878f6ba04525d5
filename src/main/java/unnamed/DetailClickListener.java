package unnamed;

import android.view.View;

import com.quaronia.main.views.profile.ProfileMedalDetailView;

/**
 * Tap on a medal of the medal detail grid: hands the medal to the view's click listener.
 */
public final class DetailClickListener implements View.OnClickListener {

    private final ProfileMedalDetailView view;

    public DetailClickListener(ProfileMedalDetailView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.clickListener != null) {
            view.clickListener.onMedalClick(view.medal);
        }
    }
}
