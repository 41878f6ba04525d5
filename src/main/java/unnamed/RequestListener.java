package unnamed;

import com.quaronia.main.data.enumerable.ProfileMedalsInfo;

/**
 * Outcome of a request, handed back (on the UI thread) to the screen that asked for it. Every
 * callback is empty by default, so a listener implements only those of its own request: the medal
 * wall ("incentive/medalWall") here, a trend goods like list through LikeListCallback.
 */
public interface RequestListener {

    /** A medal wall page with its medals and the cursor of the next page (empty when there is none). */
    default void onMedalsLoaded(ProfileMedalsInfo.DataEntity data) {}

    /** The medal wall answered with a nonzero code or without data: the list shows its empty state. */
    default void onMedalsEmpty(ProfileMedalsInfo info) {}

    default void onError(Throwable e) {}
}
