// Stand-in for the display options of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.request;

import net.mikaelzero.mojito.view.sketch.core.process.ImageProcessor;

public class DisplayOptions {
    private ShapeSize shapeSize;
    private Object shaper;
    private ImageProcessor processor;
    private Resize resize;
    private boolean lowQualityImage;

    public DisplayOptions setShapeSize(ShapeSize shapeSize) {
        this.shapeSize = shapeSize;
        return this;
    }

    public DisplayOptions setShaper(Object shaper) {
        this.shaper = shaper;
        return this;
    }

    public DisplayOptions setProcessor(ImageProcessor processor) {
        this.processor = processor;
        return this;
    }

    public DisplayOptions setResize(Resize resize) {
        this.resize = resize;
        return this;
    }

    /** The shape size. */
    public ShapeSize getShapeSize() {
        return shapeSize;
    }

    /** The shape drawer, as the type the caller expects. */
    @SuppressWarnings("unchecked")
    public <S> S getShaper() {
        return (S) shaper;
    }

    /** The processor. */
    public ImageProcessor getProcessor() {
        return processor;
    }

    /** The resize. */
    public Resize getResize() {
        return resize;
    }

    /** The key part these options add to a cache key. */
    public String makeStateImageKey() {
        StringBuilder sb = new StringBuilder();
        if (resize != null) sb.append(resize.getKey());
        if (processor != null) sb.append('_').append(processor.getClass().getName());
        return sb.toString();
    }

    /** Whether to make low-quality (smaller) bitmaps. */
    public boolean isLowQualityImage() {
        return lowQualityImage;
    }
}
