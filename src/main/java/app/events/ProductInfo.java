/*
 * Public mutable record of five strings. The constructor takes imageUrl second and subtitle third,
 * which differs from the field order, so positional calls must follow the parameters.
 */
package app.events;

public class ProductInfo {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String price;
    public String link;

    public ProductInfo(String title, String imageUrl, String subtitle, String price, String link) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.price = price;
        this.link = link;
    }
}
