/*
 * Empty class with no fields or methods, so its instances carry no data.
 */
package app.events;

public class PlaceholderOne {
}
