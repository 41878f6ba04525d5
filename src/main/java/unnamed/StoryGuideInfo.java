package unnamed;

/**
 * What the feed's story guide bubble (ViewNicerStoryGuideView) shows and where: type 1 / 2 pick the
 * bubble's x position, style 0 / other its border, positionY + extraOffset (px) its height on screen.
 */
public class StoryGuideInfo {

    public int type;

    public String coverUrl;

    public String title;

    public boolean showBadge;

    public int style;

    public int positionY;

    public int extraOffset;
}
