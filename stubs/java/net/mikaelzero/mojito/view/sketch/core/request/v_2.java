// Stand-in for the image source enum of Sketch, the image library bundled in Mojito (net.mikaelzero.mojito, not served), under its obfuscated name request.v_2.
package net.mikaelzero.mojito.view.sketch.core.request;

public enum v_2 {
    NETWORK, DISK_CACHE, LOCAL, MEMORY_CACHE
}
