package unnamed;

/**
 * Posted (sticky) by the photo editor jumper once it has started the editor for the picked photo.
 */
public class PhotoEditorStartedEvent {
}
