/*
 * Holds string keys that name user actions; so far only double-click.
 */
package app.events2;

public class ActionKeys {

    /**
     * 双击
     */
    public static final String DOUBLE_CLICK = "double_click";

}
