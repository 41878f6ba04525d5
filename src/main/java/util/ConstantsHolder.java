/*
 * A final class with two private static methods; each ignores its receiver and throws
 * UnsupportedOperationException.
 */
package util;

public final class ConstantsHolder {
    private static final void unsupportedPrivateA(Object receiver) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static final void unsupportedPrivateB(Object receiver) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }
}
