/*
 * Supplies every caller the same NormalBitmapOperator, created when the class loads.
 */
package com.quaronia.main.editor.operation;

public class BitmapOperatorProvider {

    private static final BitmapOperator operator = new NormalBitmapOperator();

    public static BitmapOperator getOperator() {
        return operator;
    }
}
