package unnamed;

/**
 * An adapter that hands its rows' taps to an ItemListener (UserTagFragment sets the fragment's
 * listener on its adapter through this).
 */
public interface ListenerSetter {

    void setItemListener(ItemListener listener);
}
