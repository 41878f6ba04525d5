package com.quaronia.main.gpuimagefilter;

/**
 * One preset of the adjustment chain of NiceImageFilter: each field is the progress (0..100) that
 * changeFilter hands to the adjuster of its filter. The defaults leave the image as it is.
 */
public class FilterEntity {
    public int bright = 50;
    public int contrast = 50;
    public int exposure = 50;
    public int saturation = 50;
    public int vignette = 75;
    public int sepia = 0;
    public int sharp = 50;
}
