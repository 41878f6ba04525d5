// Stand-in for the image source enum of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served).
package net.mikaelzero.mojito.view.sketch.core.request;

public enum ImageFrom {
    NETWORK, DISK_CACHE, LOCAL, MEMORY_CACHE
}
