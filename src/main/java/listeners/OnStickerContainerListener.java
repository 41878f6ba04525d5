package listeners;

/**
 * The sticker panel was closed, or another of its pages was shown.
 */
public interface OnStickerContainerListener {

    void onClose();

    void onPageSelected(int page);
}
