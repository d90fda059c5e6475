/*
 * Decodes an image from a path on a background thread, shrinks it, and writes it as PNG to the
 * crop activity's compressed path. It then reloads that file into the activity, or shows a failure
 * toast. A loading dialog appears as soon as the task is constructed and is dismissed when the
 * result arrives.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Toast;

import com.renvozo.account.activity.CropImageActivity;

public class AvatarCropTask extends AsyncTask<String, Void, Boolean> {
    final CropImageActivity activity;
    String path;
    LoadingDialogFragment progressDialog;

    public AvatarCropTask(CropImageActivity activity) {
        this.activity = activity;

        progressDialog = LoadingDialogFragment.newInstance(activity.getString(StringIds2.mta_loadingpic));

        progressDialog.show(activity.getDialogFragmentManager(), "CommonProgressDialogFragment");

    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Runs off the UI thread; only the first parameter, the source image path, is read.
        return decodeAndSave(params);
    }

    protected Boolean decodeAndSave(String... params) {
        path = params[0];

        // Decodes at up to about 960x960 to limit memory, then scales it down to fit 480x480.
        final Bitmap bm = BitmapUtils.loadBitmap(path, 960, 960);

        final Bitmap bmp = BitmapUtils.scaleBitmap(bm, 480.0F, 480.0F, false, true);

        if (BitmapUtils.isValid(bmp)) {
            // When isValid rejects the scaled bitmap, nothing is saved and false is returned,
            // which later shows the read-failure toast.
            return BitmapUtils.saveBitmap(bmp, CropImageActivity.getCompressedPath(activity), Bitmap.CompressFormat.PNG);
        } else {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onResult(result);
    }

    protected void onResult(Boolean result) {
        super.onPostExecute(result);

        // A failure to dismiss is only logged, so the result is still acted on.
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
            Logger2.error(e);
        }


        if (result) {
            CropImageActivity.loadPicture(activity, CropImageActivity.getCompressedPath(activity));
        } else {
            Toast.makeText(activity, StringIds2.mta_picture_read_fail, Toast.LENGTH_SHORT).show();
        }
    }
}
