package unnamed;

/**
 * Stand-in for the story engine's lens (an AR effect loaded from a lens's resource folder): it
 * keeps the folder, draws nothing, answers no trigger and has no tip. Its id is the folder's name
 * as a number, or -1.
 */
public class LensElement {

    public enum Trigger {
        TAP
    }

    private final String resDirPath;

    private final int elementId;

    public LensElement(String resDirPath) {
        this.resDirPath = resDirPath == null ? "" : resDirPath;
        int id = -1;
        try {
            id = Integer.parseInt(new java.io.File(this.resDirPath).getName());
        } catch (NumberFormatException e) {
            // a folder not named by a number has no id
        }
        this.elementId = id;
    }

    public String getResDirPath() {
        return resDirPath;
    }

    public int getElementId() {
        return elementId;
    }

    public boolean handleTrigger(Trigger trigger) {
        return false;
    }

    public String getGuideText() {
        return null;
    }

    /** Whether a shot must come from the rendered preview (the effect is in it): never here. */
    public boolean capturesFromPreview() {
        return false;
    }

    public void release() {
    }
}
