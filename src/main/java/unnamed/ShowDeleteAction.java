/*
 * Starts the delete on click and handles the result on the main thread: success finishes the
 * activity, and failure shows operate_failed. The activity is held weakly so the pending request
 * does not keep it alive. If the activity has been collected by the time the result arrives,
 * nothing happens.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.providable.ShowDataProvider;

import java.lang.ref.WeakReference;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Confirm button of the tribe screen's "delete this post" dialog: deletes the show (show/del)
 * and leaves the screen that showed it; a failure is told with a toast.
 */
public class ShowDeleteAction implements View.OnClickListener {

    private final WeakReference<Activity> activityRef;
    private final Show show;

    public ShowDeleteAction(Activity activity, Show show) {
        this.activityRef = new WeakReference<>(activity);
        this.show = show;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // A null show leaves nothing to delete, so the click is ignored.
        if (show == null) {
            return;
        }
        // Results are observed on the main thread because finish and Toast are called there.
        ShowDataProvider.deleteShow(show)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        activity.finish();
                    }
                }, error -> {
                    Activity activity = activityRef.get();
                    if (activity != null) {
                        Toast.makeText(activity, R.string.operate_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
