package unnamed;

/**
 * What a register step's host activity is taken as when the step attaches (the steps keep it, and
 * report a host that isn't one).
 */
public interface LoginListener {
}
