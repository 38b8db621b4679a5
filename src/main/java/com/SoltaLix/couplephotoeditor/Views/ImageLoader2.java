/*
 * Runs a bitmap through ImageProcessor and shows the result in an ImageView, using a fluent
 * request. builder creates a RequestBuilder that holds a fresh ProcessOptions, and setRadius
 * writes into it. load passes that same options object, the cache flag and the listener to an
 * ImageRequest. into then fills in width and height from the bitmap, processes it synchronously
 * and sets it as a BitmapDrawable.
 */
package com.SoltaLix.couplephotoeditor.Views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.SoltaLix.couplephotoeditor.Views.bitmap.ImageProcessor;
import com.SoltaLix.couplephotoeditor.Views.bitmap.ProcessOptions;

public class ImageLoader2 {

    private static final String TAG = "ImageLoader2";

    public static RequestBuilder builder(Context context) {
        return new RequestBuilder(context);
    }

    public static class RequestBuilder {
        private boolean cacheEnabled;
        private Context context;
        private View holderView;
        private Callbacks.OnImageLoadedListener listener;
        private int maxSize = 300;
        private ProcessOptions options;

        public RequestBuilder(Context context) {
            this.context = context;
            this.holderView = new View(context);
            this.holderView.setTag(TAG);
            this.options = new ProcessOptions();
        }

        public RequestBuilder setRadius(int radius) {
            this.options.radius = radius;
            return this;
        }

        /**
         * The options object is passed by reference, not copied, so a later setRadius on this
         * builder changes what an existing request renders.
         */
        public ImageRequest load(Bitmap bitmap) {
            return new ImageRequest(this.context, bitmap, this.options, this.cacheEnabled, this.listener);
        }
    }

    public static class ImageRequest {
        private Bitmap bitmap;
        private Context context;
        private boolean cacheEnabled;
        private ProcessOptions options;

        public ImageRequest(Context context, Bitmap bitmap, ProcessOptions options, boolean cacheEnabled, Callbacks.OnImageLoadedListener listener) {
            this.context = context;
            this.bitmap = bitmap;
            this.options = options;
            this.cacheEnabled = cacheEnabled;
        }

        public void into(ImageView imageView) {
            // These writes land in the options shared with the builder, so the size of the last
            // bitmap passed to into stays there.
            this.options.width = bitmap.getWidth();
            this.options.height = bitmap.getHeight();
            // The image is set only when caching is off; with it on, into does nothing. The
            // builder never sets the flag, so it stays false.
            if (!this.cacheEnabled) {
                imageView.setImageDrawable(new BitmapDrawable(this.context.getResources(),
                        ImageProcessor.process(imageView.getContext(), bitmap, this.options)));
            }
        }
    }

    public static class Callbacks {
        public interface OnImageLoadedListener {
            void onImageLoaded(BitmapDrawable bitmapDrawable);
        }
    }
}
