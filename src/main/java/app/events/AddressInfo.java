/*
 * Public mutable record of five address strings, copied as given from the constructor.
 */
package app.events;

public class AddressInfo {
    public String name;
    public String address;
    public String phone;
    public String city;
    public String zipCode;

    public AddressInfo(String name, String address, String phone, String city, String zipCode) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.zipCode = zipCode;
    }
}
