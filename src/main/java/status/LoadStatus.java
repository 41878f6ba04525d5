/*
 * Tracks a load as one of four states that carry no extra data.
 */
package status;

public enum LoadStatus {
    Complete,
    Loading,
    Fail,
    End
}
