/*
 * Declares an empty class with no fields or methods.
 */
package com.quaronia.main.tagdetail.bean;

public class TagDetailExtra {
}
