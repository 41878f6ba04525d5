/*
 * Public mutable holder for a single image URL string.
 */
package app.events;

public class ImageHolder {
    public String imageUrl;

    public ImageHolder(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
