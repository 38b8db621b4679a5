// Stand-in for GPUImage's lookup-table filter (jp.co.cyberagent.android.gpuimage). The real filter
// is an OpenGL ES shader, and there is no OpenGL here, so this one applies the table on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

/**
 * Recolours an image through a lookup table: an 8 x 8 grid of square tiles (64 x 64 each in a
 * 512 x 512 table; scaled to the table's real size, so the tile size is the table width / 8 by
 * the table height / 8). For a pixel with channels in 0..1, blue * 63 gives a tile index; the two
 * nearest tiles (floor and ceil) are read and blended by the fraction. Inside a tile, red picks
 * the column (red * (tile width - 1)) and green the row (green * (tile height - 1)), rounded.
 * Tile i sits at grid column i % 8 and grid row i / 8. The source pixel's alpha is kept.
 */
public class GPUImageLookupFilter {

    private static final int GRID = 8;

    private static final int LAST_TILE = GRID * GRID - 1;

    private Bitmap table;

    /**
     * Has no intensity; the real filter mixes its output with the source by an intensity that
     * defaults to 1.
     */
    public GPUImageLookupFilter() {
    }

    /** Sets the lookup table the filter reads. */
    public void setBitmap(Bitmap bitmap) {
        table = bitmap;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the image's size with the table applied, or null when no
     * table is set. The image is not changed.
     */
    Bitmap applyTo(Bitmap image) {
        Bitmap lut = table;
        if (lut == null) {
            return null;
        }
        int tableWidth = lut.getWidth();
        int tableHeight = lut.getHeight();
        int[] tablePixels = new int[tableWidth * tableHeight];
        lut.getPixels(tablePixels, 0, tableWidth, 0, 0, tableWidth, tableHeight);

        int tileWidth = Math.max(1, tableWidth / GRID);
        int tileHeight = Math.max(1, tableHeight / GRID);

        // Every channel is one of 256 values, so the per-channel positions are worked out once.
        int[] columnInTile = new int[256];
        int[] rowInTile = new int[256];
        int[] lowTile = new int[256];
        int[] highTile = new int[256];
        double[] highWeight = new double[256];
        for (int v = 0; v < 256; v++) {
            double unit = v / 255.0;
            columnInTile[v] = clamp((int) Math.round(unit * (tileWidth - 1)), 0, tileWidth - 1);
            rowInTile[v] = clamp((int) Math.round(unit * (tileHeight - 1)), 0, tileHeight - 1);
            double tile = unit * LAST_TILE;
            int low = clamp((int) Math.floor(tile), 0, LAST_TILE);
            int high = clamp((int) Math.ceil(tile), 0, LAST_TILE);
            lowTile[v] = low;
            highTile[v] = high;
            highWeight[v] = tile - low;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            int red = (color >> 16) & 0xFF;
            int green = (color >> 8) & 0xFF;
            int blue = color & 0xFF;
            int x = columnInTile[red];
            int y = rowInTile[green];
            int low = tablePixels[tableIndex(lowTile[blue], x, y, tileWidth, tileHeight,
                    tableWidth, tableHeight)];
            int high = tablePixels[tableIndex(highTile[blue], x, y, tileWidth, tileHeight,
                    tableWidth, tableHeight)];
            double weight = highWeight[blue];
            int outRed = blend((low >> 16) & 0xFF, (high >> 16) & 0xFF, weight);
            int outGreen = blend((low >> 8) & 0xFF, (high >> 8) & 0xFF, weight);
            int outBlue = blend(low & 0xFF, high & 0xFF, weight);
            pixels[i] = (color & 0xFF000000) | (outRed << 16) | (outGreen << 8) | outBlue;
        }

        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int tableIndex(int tile, int x, int y, int tileWidth, int tileHeight,
            int tableWidth, int tableHeight) {
        int px = Math.min((tile % GRID) * tileWidth + x, tableWidth - 1);
        int py = Math.min((tile / GRID) * tileHeight + y, tableHeight - 1);
        return py * tableWidth + px;
    }

    private static int blend(int low, int high, double weight) {
        return clamp((int) Math.round(low + (high - low) * weight), 0, 255);
    }

    private static int clamp(int value, int min, int max) {
        return value < min ? min : (value > max ? max : value);
    }
}
