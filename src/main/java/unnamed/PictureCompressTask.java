/*
 * Downscales a chosen image off the main thread and saves it as PNG at the activity's compressed
 * path, with a loading dialog shown for the whole run. The constructor shows the dialog, so the
 * task must be built on the main thread while the activity's fragment manager is usable.
 * doInBackground loads the image bounded by 960 by 960, scales it to 480 by 480 and saves it.
 * onPostExecute dismisses the dialog, then either displays the compressed file or shows a toast
 * and finishes the activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renvozo.account.activity.PhotoCropActivity;

public class PictureCompressTask extends AsyncTask<String, Object, Boolean> {
    final PhotoCropActivity activity;
    LoadingDialogFragment progressDialog;
    String imagePath;
    
    public PictureCompressTask(PhotoCropActivity activity) {
        this.activity = activity;
        progressDialog = LoadingDialogFragment.newInstance(activity.getString(StringIds2.mta_loadingpic));
        progressDialog.show(activity.getSupportFragmentManager(),
                "CommonProgressDialogFragment");
    }
    
    @Override
    protected Boolean doInBackground(String... params) {
        // Only the first argument is used, so execute must be given at least one path or this
        // throws.
        imagePath = params[0];
        Bitmap originBitmap = BitmapUtils.loadBitmap(imagePath,
                960, 960);
        Bitmap scale = BitmapUtils.scaleBitmap(originBitmap, 480.0F,
                480.0F, false, true);
        if (BitmapUtils.isValid(scale)) {
            return BitmapUtils.saveBitmap(scale, PhotoCropActivity.getCompressedPath(activity),
                    Bitmap.CompressFormat.PNG);
        } else {
            return false;
        }
    }
    
    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        try {
            // Dismissing can throw, for example once the activity's state has been saved; the
            // exception is only logged so that the result is still handled.
            progressDialog.dismiss();
        } catch (Exception e) {
            Logger2.error(e);
        }
        if (result) {
            Logger2.info("Test", "压缩完成");
            PhotoCropActivity.showPhoto(activity, PhotoCropActivity.getCompressedPath(activity));
        } else {
            Toast.makeText(activity,
                    StringIds2.mta_picture_read_fail,
                    Toast.LENGTH_SHORT).show();
            // On failure the screen closes, since there is no image left to crop.
            activity.finish();
        }
    }
};
