/*
 * Mutable holder pairing a string key with a string value through public fields.
 */
package app.bus;

public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
