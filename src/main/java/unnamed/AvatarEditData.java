package unnamed;

import android.net.Uri;

import com.quaronia.common.data.enumerable.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * What one avatar edit has gathered so far: the picked photo, the edited (cropped) image and the
 * tags set on it, so a step back can show them again.
 */
public class AvatarEditData {

    public Uri photoUri;
    public Uri editedUri;
    public List<Tag> tags = new ArrayList<>();
}
