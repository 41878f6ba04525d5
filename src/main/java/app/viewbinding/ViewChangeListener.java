/*
 * Callback that receives a ViewFinder when a notifier reports changed views.
 */
package app.viewbinding;

public interface ViewChangeListener {

    void onViewChanged(ViewFinder vf);
}
