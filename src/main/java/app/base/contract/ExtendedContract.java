/*
 * Declares a BaseContract subtype that adds no members of its own.
 */
package app.base.contract;

public interface ExtendedContract extends BaseContract {

}
