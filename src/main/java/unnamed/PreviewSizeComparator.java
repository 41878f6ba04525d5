package unnamed;

import com.quaronia.nicevideo.util.Size;

import java.util.Comparator;

/**
 * Orders camera preview sizes by pixel count, smallest first.
 */
public class PreviewSizeComparator implements Comparator<Size> {

    @Override
    public int compare(Size o1, Size o2) {
        return Integer.compare(o1.getWidth() * o1.getHeight(), o2.getWidth() * o2.getHeight());
    }
}
