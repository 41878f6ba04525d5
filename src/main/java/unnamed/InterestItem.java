package unnamed;

/**
 * One interest offered on the register guide: the picture shown for it.
 */
public class InterestItem {

    public String imageUrl;
}
