/*
 * Single-method callback interface that receives one String argument.
 */
package com.quaronia.common.share;

public interface IOperateListener {
    void onOperate(String where);
}
