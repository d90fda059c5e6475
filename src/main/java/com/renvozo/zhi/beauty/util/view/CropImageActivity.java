/*
 * Hosts the image crop flow as an activity started for a result, with a source image path and a
 * crop ratio in its intent extras. On create, an AsyncTask samples the source down toward 480 px
 * and writes it to crop_temp.jpg under the external cache's crop folder. On the UI thread it then
 * decodes that temp file, picks the PhotoCropView frame from the ratio, and hands the view the
 * bitmap. The done button saves the view's crop to a timestamped JPEG and returns RESULT_OK with
 * its path in "result_path", or -3 on failure. A missing or undecodable temp file gives -2; back
 * navigation gives RESULT_CANCELED.
 */
package com.renvozo.zhi.beauty.util.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.renvozo.zhi.beauty.util.widget.PhotoCropView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;

import unnamed.BitmapUtils;
import unnamed.R;

public class CropImageActivity extends AppCompatActivity {

    private PhotoCropView cropView;
    private String cropRatio;

    public static void start(Activity activity, int requestCode, String path) {
        // Callers of this entry point always get the "16:9" frame.
        startWithRatio(activity, requestCode, path, "16:9");
    }

    /**
     * The ratio must be "16:9", "4:3" or "1:1"; any other value makes loadPhoto finish without a
     * result, so the caller sees RESULT_CANCELED.
     */
    private static void startWithRatio(Activity activity, int requestCode, String path, String cropRatio) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("source_path", path);
        intent.putExtra("crop_ratio", cropRatio);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_main);
        cropRatio = getIntent().getStringExtra("crop_ratio");

        setupToolbar();

        // File reading and re-encoding run off the main thread; ImageLoadTask calls loadPhoto from
        // onPostExecute, back on the UI thread.
        new ImageLoadTask().execute(getIntent().getStringExtra("source_path"));
    }

    private Toolbar setupToolbar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.crop_toolbar);
        setSupportActionBar(myToolbar);
        // Title and back navigation are set up only when getSupportActionBar() returns non-null; the done button is
        // wired either way.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setToolbarTitle(getString(R.string.img_util_title), myToolbar);
            getSupportActionBar().setTitle(getString(R.string.img_util_title));
            if (myToolbar != null) {
                myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
            }
        }

        final View doneView = findViewById(R.id.done_text);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResult must come before finish so that the result code reaches the caller.
                finishWithCrop();
                finish();
            }
        });
        return myToolbar;
    }

    /**
     * Receives the temp file path, not the original. cropView is looked up only here, so pressing
     * done before loading ends yields -3 from finishWithCrop. The frame ratio is set before
     * setBitmap; "1:1" relies on the view's default ratio.
     */
    private void loadPhoto(String path) {
        File file = new File(path);
        if (file.exists()) {
            cropView = (PhotoCropView) findViewById(R.id.crop_photo);
            Bitmap bitmap = decodeSampled(file.getAbsolutePath());
            if (bitmap == null) {
                setResult(-2);
                finish();
            } else {
                // crop16x9 and crop4x3 store the ratio in the view, so if the view has no size yet
                // its onSizeChanged rebuilds the frame from that stored ratio.
                switch (cropRatio) {
                    case "16:9":
                        cropView.crop16x9();
                        break;
                    case "4:3":
                        cropView.crop4x3();
                        break;
                    case "1:1":
                        break;
                    default:
                        finish();
                        return;
                }
                cropView.setBitmap(bitmap);
            }
        } else {
            setResult(-2);
            finish();
        }
    }

    /**
     * The caller passes a path ending in "/", so the ".nomedia" marker is created inside the
     * directory. A failed mkdirs is not checked, and a failed marker creation is only logged.
     */
    private void ensureDirectory(String path) {
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        File noMediaFile = new File(path + ".nomedia");
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the file at a power-of-screen sample size, then rotates it upright according to the
     * source file's EXIF orientation.
     */
    private Bitmap decodeSampled(String path) {
        BitmapFactory.Options optsDecode = new BitmapFactory.Options();
        optsDecode.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, optsDecode);

        optsDecode.inJustDecodeBounds = false;

        // Example: a 4000x3000 file on a 1080-wide screen takes the first branch, and 4000 / 1080
        // gives an inSampleSize of 3 by integer division.
        int targetW = optsDecode.outWidth;
        int targetH = optsDecode.outHeight;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        if (targetW >= targetH && targetW > widthPixels) {
            targetW = widthPixels;
            int ratio = (int) (optsDecode.outWidth / targetW);
            // Keeps the sample size at least 1.
            ratio = ratio > 0 ? ratio : 1;
            optsDecode.inSampleSize = ratio;
        } else if (targetW < targetH && targetH > heightPixels) {
            targetH = heightPixels;
            int ratio = (int) (optsDecode.outHeight / targetH);
            ratio = ratio > 0 ? ratio : 1;
            optsDecode.inSampleSize = ratio;
        } else {
            optsDecode.inSampleSize = 1;
        }

        // Returns null when the file cannot be decoded; loadPhoto turns that into result -2.
        Bitmap bitmap = BitmapFactory.decodeFile(path, optsDecode);
        try {
            // Orientation comes from the original "source_path" extra, not from the path that was
            // just decoded.
            ExifInterface exif = new ExifInterface(getIntent().getStringExtra("source_path"));
            int rotationAngle = 0;
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_UNDEFINED);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180;
            if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270;
            if (rotationAngle != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                // Rotating by 90 or 270 swaps the width and height of the returned bitmap.
                Bitmap dealedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap = dealedBitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void finishWithCrop() {
        if (cropView != null) {
            String saveImg = saveBitmap(cropView.getCropBitmap());
            if (TextUtils.isEmpty(saveImg)) {
                setResult(-3);
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("result_path", saveImg);
            setResult(RESULT_OK, intent);
        } else {
            setResult(-3);
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        // Uses the crop folder that ImageLoadTask created earlier; the millisecond timestamp gives
        // each save its own name.
        String fileFullName = getExternalCacheDir() + "/crop/crop_" + new Date().getTime() + ".jpg";
        boolean succ = BitmapUtils.saveBitmap(bitmap, fileFullName, Bitmap.CompressFormat.JPEG);
        // A failed save yields null, which finishWithCrop's TextUtils.isEmpty check turns into -3.
        return !succ ? null : fileFullName;
    }

    /**
     * Sets the title, then finds the toolbar's TextView whose text equals it; if several match,
     * the last one wins. A layout listener then pads that view so its text sits at the horizontal
     * centre of the screen.
     */
    private void setToolbarTitle(String text, Toolbar toolbar) {
        if (TextUtils.isEmpty(text))
            return;

        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(text);

        TextView tv = null;
        for (int i = 0; i < toolbar.getChildCount(); ++i) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                CharSequence title = ((TextView) child).getText();
                if (title != null && title.equals(text)) {
                    tv = (TextView) child;
                }
            }
        }
        if (tv != null) {
            final TextView titleView = tv;
            ViewTreeObserver vto = titleView.getViewTreeObserver();
            // keep the title centered horizontally on screen whenever its text changes
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                // Remembers the text that was last centred, so the requestLayout below doesn't
                // trigger another padding pass on each layout that follows.
                CharSequence lastTitle = null;

                @Override
                public void onGlobalLayout() {
                    if (lastTitle == null || !lastTitle.equals(titleView.getText())) {
                        lastTitle = titleView.getText();
                        // Example: on a 1080-px screen, a title view at left 72 and width 300 with
                        // no padding gets a left padding of 540 - 72 - 150 = 318.
                        titleView.setPadding(CropImageActivity.this.getResources().getDisplayMetrics().widthPixels / 2 - titleView.getLeft() - (titleView.getWidth() - titleView.getPaddingLeft() - titleView.getPaddingRight()) / 2, 0, 0, 0);
                        titleView.requestLayout();
                    }
                }
            });
        }
    }

    class ImageLoadTask extends AsyncTask<String, Integer, Boolean> {
        /**
         * Set in the background step and read in onPostExecute, so it carries the temp file path
         * between the two threads.
         */
        String savePath;

        @Override
        protected Boolean doInBackground(String... path) {
            return cropToTempFile(path);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            handleResult(result);
        }

        /**
         * First reads only the bounds, then keeps doubling inSampleSize while both halved sides
         * would still be at least 480. Example: 4000x3000 stops at 4, because a sample of 8 would
         * give 500x375 and 375 < 480; the decode is then about 1000x750.
         */
        protected Boolean cropToTempFile(String... path) {
            FileInputStream inStream = null;
            try {
                inStream = new FileInputStream(path[0]);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path[0], opts);
            opts.inSampleSize = 1;
            while (opts.outWidth / (opts.inSampleSize * 2) >= 480 && opts.outHeight / (opts.inSampleSize * 2) >= 480) {
                opts.inSampleSize *= 2;
            }
            opts.inJustDecodeBounds = false;
            // Decodes from the stream opened above, with the sample size just chosen.
            Bitmap bitmap = BitmapFactory.decodeStream(inStream, null, opts);
            Bitmap cropped = BitmapUtils.scaleBitmap(bitmap, 480.0f, 480.0f, false);
            savePath = CropImageActivity.this.getExternalCacheDir() + "/crop/";
            ensureDirectory(savePath);
            // Each run overwrites the same temp file name.
            savePath = savePath + "crop_temp.jpg";
            return BitmapUtils.saveBitmap(cropped, savePath, Bitmap.CompressFormat.JPEG);
        }

        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            // On failure the activity finishes without setting a result.
            if (result) {
                loadPhoto(savePath);
            } else {
                finish();
            }
        }
    }
}
