package app.base.contract;

/**
 * Root of the screen contracts: the interfaces a view and its presenter agree on extend it.
 */
public interface BaseContract {
}
