package unnamed;

import java.io.Serializable;

/**
 * A tribe's new notices, as the "new_tribe_notice" broadcast carries them (a map by tribe id).
 */
public class TribeNoticeInfo implements Serializable {
    public int unreadNum;
}
