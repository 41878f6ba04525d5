/*
 * Contract exposing a title string and whether the implementor is ready.
 */
package app.model;

public interface Titled {
    String getTitle();

    boolean isReady();
}
