package com.SoltaLix.couplephotoeditor.Views.bitmap;

/**
 * Options for ImageProcessor: the corner radius and the output size, all in pixels.
 */
public class ProcessOptions {

    /**
     * All default to 0: square corners and the source size.
     */
    public int radius;
    public int width;
    public int height;
}
