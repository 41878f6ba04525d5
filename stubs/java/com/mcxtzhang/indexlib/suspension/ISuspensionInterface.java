// Stand-in for SuspensionIndexBar's ISuspensionInterface (com.mcxtzhang.indexlib, not served): an item that belongs
// under a letter heading.
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
