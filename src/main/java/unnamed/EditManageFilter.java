package unnamed;

import android.content.Context;
import com.quaronia.imageprocessor.NiceGPUImageFilter;

/**
 * The GPU filter of the filter strip's manage-filters entry: tapping it opens the manager instead of filtering, so it draws the photo unchanged.
 */
public class EditManageFilter extends NiceGPUImageFilter {

    public EditManageFilter(Context context) {
        super();
    }
}
