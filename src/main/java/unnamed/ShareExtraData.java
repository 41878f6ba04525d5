package unnamed;

import java.io.Serializable;

/**
 * Extra data a share request carries through parcels and builders (written and read as a
 * Serializable).
 */
public class ShareExtraData implements Serializable {

    private static final long serialVersionUID = 1L;
}
