package unnamed;

/**
 * What a photo picked through the camera or the editor jumper is for; passed as the "type" extra.
 */
public enum PublishType {
    ACT_PUBLISH_PHOTO
}
