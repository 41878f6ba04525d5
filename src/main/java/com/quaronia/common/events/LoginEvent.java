/*
 * Declares an empty class with no fields or methods, carrying no data.
 */
package com.quaronia.common.events;

public class LoginEvent
{
}
