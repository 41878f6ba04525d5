/*
 * Holds the string keys that name the built-in photo filters as shared constants, so code that
 * selects or compares filters can use one spelling of each key.
 */
package com.quaronia.main.editor.manager;

public class FilterNames {
    /**
     * Every key in this class except the artist prefix starts with filter_normal_, this manager
     * entry included, so a prefix test on that string matches all of them together.
     */
    public static final String FILTER_MANAGER = "filter_normal_manager";
    public final static String FILTER_NORMAL = "filter_normal_normal";

    public final static String FILTER_CLARENDON = "filter_normal_clarendon";
    public final static String FILTER_FUJISUPERIA = "filter_normal_fujisuperia";

    public final static String FILTER_GINGHAM = "filter_normal_gingham";
    public final static String FILTER_SKINBEAUTY = "filter_normal_skinbeauty";
    public final static String FILTER_FOOD = "filter_normal_private_food";
    public final static String FILTER_SOFT_FOOD = "filter_normal_soft_food";

    public final static String FILTER_PIXAR = "filter_normal_pixar";
    public final static String FILTER_VESPOR = "filter_normal_vespor";
    public final static String FILTER_RUCKER = "filter_normal_rucker";

    public final static String FILTER_BROOKLYN = "filter_normal_brooklyn";
    public final static String FILTER_MEMORY = "filter_normal_memory";
    public final static String FILTER_ORANGE = "filter_normal_orange";
    public final static String FILTER_HARAJUKU = "filter_normal_harajuku";
    public final static String FILTER_TRAINSPOTTING = "filter_normal_trainspotting";
    public final static String FILTER_VERONICA = "filter_normal_veronica";

    public final static String FILTER_SUNSET = "filter_normal_sunset";
    public final static String FILTER_FREUD = "filter_normal_freud";
    public final static String FILTER_LOST = "filter_normal_lost";
    public final static String FILTER_AUTUMN = "filter_normal_autumn";
    public final static String FILTER_NORMAND = "filter_normal_normand";
    public final static String FILTER_MULHOLLAND = "filter_normal_mulholland";
    public final static String FILTER_PHEWA = "filter_normal_phewa";

    /**
     * Ends in an underscore and is not a complete key by itself; appending a suffix to it gives a
     * name in a separate filter_artist_ family that the filter_normal_ prefix never matches.
     */
    public final static String FILTER_ARTIST_PREFIX = "filter_artist_";
}
