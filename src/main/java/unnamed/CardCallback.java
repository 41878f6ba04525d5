package unnamed;

import com.quaronia.main.data.enumerable.Show;

/**
 * Taps on a cell of the guest grid (VisitorAdapter), handed to VisitorFragment's listener.
 */
public interface CardCallback {
    void onCardClick(Show show, int position);
}
