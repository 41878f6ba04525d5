/*
 * Shows and hides the photo editor's artist-filter overlay over one Rx subscription. Each
 * constructor takes the mask, container, progress bar, cancel icon and cancel text from one of
 * three editor fragment versions. onStart shows the overlay, a matching onNext hides it, and
 * onError swaps the progress for the cancel controls. onCompleted changes nothing, so a stream
 * that ends without a matching result leaves the overlay up.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.quaronia.main.photoeditor.artist.ArtistFilterResult;
import com.quaronia.main.photoeditor.artist.ArtistMaskView;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragment;
import com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV3;

/**
 * Follows one artist-filter render of the photo editor: while it runs the mask and a progress bar
 * cover the photo; when it ends they go; when it fails the progress gives way to the cancel icon
 * and text.
 */
public final class ArtistFilterSubscriber extends rx.Subscriber<ArtistFilterResult> {

    /**
     * The filter this subscriber waits for; when it is null, any result hides the overlay.
     */
    private final FilterItem filter;
    private final ArtistMaskView mask;
    private final LinearLayout container;
    private final ContentLoadingProgressBar progress;
    private final ImageView cancelIcon;
    private final TextView cancelText;

    public ArtistFilterSubscriber(EditPhotoFragment owner, FilterItem filter) {
        this.filter = filter;
        this.mask = owner.artistMaskView;
        this.container = EditPhotoFragment.getSideContainer(owner);
        this.progress = EditPhotoFragment.getLoadingBar(owner);
        this.cancelIcon = EditPhotoFragment.getCancelIcon(owner);
        this.cancelText = EditPhotoFragment.getCancelText(owner);
    }

    public ArtistFilterSubscriber(EditPhotoFragmentV3 owner, FilterItem filter) {
        this.filter = filter;
        this.mask = owner.artistMaskView;
        this.container = EditPhotoFragmentV3.getThumbContainer(owner);
        this.progress = EditPhotoFragmentV3.getLoadingProgress(owner);
        this.cancelIcon = EditPhotoFragmentV3.getBackButton(owner);
        this.cancelText = EditPhotoFragmentV3.getProgressText(owner);
    }

    public ArtistFilterSubscriber(com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2 owner, FilterItem filter) {
        this.filter = filter;
        this.mask = owner.artistMaskView;
        this.container = com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2.getFilterContainer(owner);
        this.progress = com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2.getLoadingBar(owner);
        this.cancelIcon = com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2.getLoadingIcon(owner);
        this.cancelText = com.quaronia.main.photoeditor.fragments.EditPhotoFragmentV2.getLoadingText(owner);
    }

    /**
     * Each view may be null, and then the call does nothing for it; GONE also frees the view's
     * layout space.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        show(mask, true);
        show(container, true);
        show(progress, true);
        // The views belong to the fragment, so this clears cancel controls that an earlier failed
        // render may have left shown.
        show(cancelIcon, false);
        show(cancelText, false);
    }

    @Override
    public void onNext(ArtistFilterResult result) {
        // Results for another filter are skipped: with filter id 5, a filterId of 7 returns early
        // and keeps the overlay, while 0 or 5 hides it. A null result hides it.
        if (filter != null && result != null && result.filterId != 0 && result.filterId != filter.getId()) {
            return;
        }
        show(progress, false);
        show(container, false);
        show(mask, false);
    }

    @Override
    public void onCompleted() {
    }

    /**
     * Mask and container stay shown, so the cancel controls appear over the photo.
     */
    @Override
    public void onError(Throwable error) {
        // A null error logs the message as the text "null".
        ErrorReporter.log("EditPhotoFragment", "artist filter error: " + (error == null ? null : error.getMessage()));
        show(progress, false);
        show(cancelIcon, true);
        show(cancelText, true);
    }
}
