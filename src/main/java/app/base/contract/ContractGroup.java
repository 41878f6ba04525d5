/*
 * Nests a marker contract inside a BaseContract subtype; neither adds methods.
 */
package app.base.contract;

public interface ContractGroup extends BaseContract {

    interface Callback2 extends BaseContract {
    }

}
