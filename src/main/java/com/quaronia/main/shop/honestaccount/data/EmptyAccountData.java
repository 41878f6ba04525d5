/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.quaronia.main.shop.honestaccount.data;

public class EmptyAccountData {

}
