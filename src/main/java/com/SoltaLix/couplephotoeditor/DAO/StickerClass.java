/*
 * Holds one sticker as an id, its raw image bytes and an optional Bitmap. These fields are set
 * independently, so setting the bytes does not create or update the bitmap.
 */
package com.SoltaLix.couplephotoeditor.DAO;

import android.graphics.Bitmap;

public class StickerClass {

    int _id;
    byte[] _img;
    Bitmap  bitmap;

    public StickerClass() {
    }

    public byte[] get_img() {
        return _img;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public void set_img(byte[] _img) {
        this._img = _img;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public StickerClass(byte[] _img) {

        this._img = _img;
    }
}
