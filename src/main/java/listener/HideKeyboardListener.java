package listener;

/**
 * Asks the screen to hide the soft keyboard (the tag list was scrolled or picked).
 */
public interface HideKeyboardListener {

    void onHideKeyboard();
}
