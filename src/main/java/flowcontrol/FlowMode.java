/*
 * Declares six named flow modes; the enum itself carries no behavior.
 */
package flowcontrol;

public enum FlowMode {
    PASS_THROUGH,
    FULL,
    SPECIAL,
    UNBOUNDED_IN,
    ERROR,
    NONE
}
