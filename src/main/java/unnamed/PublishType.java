package unnamed;

/**
 * What a photo picked through the camera or the editor jumper is for; passed as the "type" extra.
 * The jumper opens the editor with the PhotoEditorType of the same name.
 */
public enum PublishType {
    ACT_PUBLISH_PHOTO,
    ACT_CHANGE_TRIBE_COVER_STR,
    ACT_CHANGE_TRIBE_SETTING_BG,
    ACT_CHANGE_TRIBE_SETTING_ICON
}
