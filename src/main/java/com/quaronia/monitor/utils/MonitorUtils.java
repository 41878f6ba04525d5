/*
 * Declares an empty utility class with no fields or methods.
 */
package com.quaronia.monitor.utils;

public class MonitorUtils {}
