/*
 * Collects listeners into whichever notifier is currently installed and calls each of them with a
 * ViewFinder on demand.
 */
package app.viewbinding;

import java.util.LinkedHashSet;
import java.util.Set;

public class ViewChangeNotifier {

    private static ViewChangeNotifier currentNotifier;

    /**
     * Returns the previous notifier so the caller can restore it later; passing null makes
     * registration drop listeners.
     */
    public static ViewChangeNotifier swapCurrent(ViewChangeNotifier notifier) {
        ViewChangeNotifier temp = currentNotifier;
        currentNotifier = notifier;
        return temp;
    }

    public static void registerOnViewChangedListener(ViewChangeListener listener) {
        if (currentNotifier == null) {
            return;
        }
        currentNotifier.listeners.add(listener);
    }

    /**
     * A LinkedHashSet ignores a listener added twice and notifies in registration order.
     */
    private final Set<ViewChangeListener> listeners = new LinkedHashSet<>();

    public void notifyViewChanged(ViewFinder view) {
        for (ViewChangeListener listener : listeners) {
            listener.onViewChanged(view);
        }
    }
}
