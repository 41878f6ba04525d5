/*
 * Defines a picture transaction whose processing step returns the image context unchanged.
 */
package com.quaronia.nicestory.camera;

public class PictureTransaction {
    ImageContext process(ImageContext ctx) {
        return ctx;
    }
}
