// Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage). The real class renders
// through OpenGL ES, and there is no OpenGL here, so the filter is applied on the CPU instead.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

/** Holds an image and a lookup filter and returns the filtered image as a new bitmap. */
public class GPUImage {

    private Bitmap image;

    private GPUImageLookupFilter filter;

    /**
     * Context is ignored; the real constructor throws IllegalStateException where OpenGL ES 2.0 is
     * unsupported.
     */
    public GPUImage(Context context) {
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
    }

    public void setFilter(GPUImageLookupFilter filter) {
        this.filter = filter;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the image's size with the filter applied; the image is not
     * changed. With no filter or no lookup table it returns a copy of the image, and with no image
     * it returns null.
     */
    public Bitmap getBitmapWithFilterApplied() {
        Bitmap source = image;
        if (source == null) {
            return null;
        }
        Bitmap filtered = filter != null ? filter.applyTo(source) : null;
        return filtered != null ? filtered : source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
