package app.imageviewer;

/**
 * The image viewer's load factory that AppInitializer hands to Mojito.initialize together with the
 * Fresco image loader. The viewer shows its pages with Fresco views, so the factory carries no
 * state of its own.
 */
public class ImageViewerFactory {
    public ImageViewerFactory() {
    }
}
