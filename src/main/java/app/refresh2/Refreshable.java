/*
 * Declares one no-argument callback, refresh, for implementers to run on demand.
 */
package app.refresh2;

public interface Refreshable {

    void refresh();

}
