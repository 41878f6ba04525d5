/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.quaronia.main.activities;

public final class ActivityStubA {}
