package unnamed;

/**
 * Operations on a bitmap kept by a holder; each returns the holder, so calls chain.
 */
public interface BitmapOperator {

    BitmapOperator rotate(int angle);

    BitmapOperator crop(int left, int top, int right, int bottom);

    BitmapOperator scale(int newWidth, int newHeight);

    /** Told when the held bitmap changes (is released). */
    interface Listener {
        void onChanged();
    }
}
