package unnamed;

/**
 * What the story player asks of the screen that shows it: close the viewer (onExit), and whether
 * something on screen (keyboard, dialog, popup) holds playback (isBlocked).
 */
public interface StoryActionCallback {
    void onExit();

    boolean isBlocked();
}
