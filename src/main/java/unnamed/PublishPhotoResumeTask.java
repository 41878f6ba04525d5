package unnamed;

import com.quaronia.main.fragments.PublishPhotoFragment;

/**
 * On resume, puts the caption typed so far back into the field if it was lost (for example after
 * the friend picker or account binding screens), then redraws the counter.
 */
public class PublishPhotoResumeTask implements Runnable {
    private final PublishPhotoFragment fragment;

    public PublishPhotoResumeTask(PublishPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        HandlerUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = PublishPhotoFragment.getPendingText(fragment);
                if (fragment.contentEdit == null || text == null || text.isEmpty()
                        || fragment.contentEdit.getText().length() > 0) {
                    return;
                }
                fragment.contentEdit.setText(text);
                fragment.contentEdit.setSelection(fragment.contentEdit.getText().length());
                PublishPhotoFragment.refreshCountText(fragment);
            }
        });
    }
}
