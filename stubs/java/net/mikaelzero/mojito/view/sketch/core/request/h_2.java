// Stand-in for the display options of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name request.h_2.
package net.mikaelzero.mojito.view.sketch.core.request;

import process.BitmapProcessor;

public class h_2 {
    private j0_2 shapeSize;
    private Object shaper;
    private BitmapProcessor processor;
    private i0_2 resize;
    private boolean bitmapPoolDisabled = true;

    public h_2 setShapeSize(j0_2 shapeSize) {
        this.shapeSize = shapeSize;
        return this;
    }

    public h_2 setShaper(Object shaper) {
        this.shaper = shaper;
        return this;
    }

    public h_2 setProcessor(BitmapProcessor processor) {
        this.processor = processor;
        return this;
    }

    public h_2 setResize(i0_2 resize) {
        this.resize = resize;
        return this;
    }

    /** The shape size. */
    public j0_2 P() {
        return shapeSize;
    }

    /** The shape drawer, as the type the caller expects. */
    @SuppressWarnings("unchecked")
    public <S> S Q() {
        return (S) shaper;
    }

    /** The processor. */
    public BitmapProcessor l() {
        return processor;
    }

    /** The resize. */
    public i0_2 m() {
        return resize;
    }

    /** The key part these options add to a cache key. */
    public String e() {
        StringBuilder sb = new StringBuilder();
        if (resize != null) sb.append(resize.getKey());
        if (processor != null) sb.append('_').append(processor.getClass().getName());
        return sb.toString();
    }

    /** Whether decoding may reuse pooled bitmaps. */
    public boolean s() {
        return !bitmapPoolDisabled;
    }
}
