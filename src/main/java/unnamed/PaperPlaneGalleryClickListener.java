package unnamed;

import android.view.View;
import android.provider.MediaStore;
import android.content.Intent;
import com.quaronia.main.chat.fragment.PaperPlaneFragment;

/**
 * Gallery button of the paper plane page.
 */
public final class PaperPlaneGalleryClickListener implements View.OnClickListener {

    private final View.OnClickListener action;

    /** Picks a photo for a new paper plane; PaperPlaneActivity takes the result (request 2). */
    public PaperPlaneGalleryClickListener(PaperPlaneFragment owner) {
        this.action = v -> {
            if (owner.getActivity() != null) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                owner.getActivity().startActivityForResult(intent, 2);
            }
        };
    }

    @Override
    public void onClick(View v) {
        action.onClick(v);
    }
}
