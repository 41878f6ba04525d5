package unnamed;

import android.net.Uri;

/**
 * One shot of the sell camera: the sample picture that shows what to photograph, and the photo
 * taken for it (null until taken or after it is deleted).
 */
public class CameraImageItem {

    private int sampleResId;
    private Uri uri;

    public int getResId() {
        return sampleResId;
    }

    public void setSampleResId(int sampleResId) {
        this.sampleResId = sampleResId;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
