/*
 * Carries a LiveDiscoverState in a public field that callers may replace.
 */
package app.event;

public class DiscoverHolder {

    public LiveDiscoverState state;

    public DiscoverHolder(LiveDiscoverState state) {
        this.state = state;
    }
}
