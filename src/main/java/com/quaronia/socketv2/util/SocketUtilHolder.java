/*
 * Declares an empty final class with no fields or methods.
 */
package com.quaronia.socketv2.util;

public final class SocketUtilHolder {}
