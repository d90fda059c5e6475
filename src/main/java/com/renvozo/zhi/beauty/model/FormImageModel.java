/*
 * Holds a Bitmap with a form field name, a file name and a MIME type, and encodes the bitmap to
 * JPEG bytes on demand.
 */
package com.renvozo.zhi.beauty.model;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class FormImageModel {
    private Bitmap mBitmap;
    private String mName;
    private String mFileName;
    private String mime;

    public FormImageModel(Bitmap bitmap) {
        this.mBitmap = bitmap;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setFileName(String fileName) {
        this.mFileName = fileName;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMime() {
        return mime;
    }

    /**
     * Compresses afresh on each call at JPEG quality 80 into an in-memory stream, so repeated
     * calls repeat the work. A null bitmap throws NullPointerException.
     */
    public byte[] getValue() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        return os.toByteArray();
    }
}
