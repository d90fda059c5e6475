/*
 * Starts a camera capture for a new avatar when its view is tapped. On API 23 and later it first
 * asks for the camera permission if that has not been granted.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.renvozo.account.activity.AddAvatarActivity;

import java.io.File;

public class AvatarCameraClickListener implements View.OnClickListener {
    final AddAvatarActivity activity;

    public AvatarCameraClickListener(AddAvatarActivity addAvatarActivity) {
        this.activity = addAvatarActivity;
    }

    public void onClick(View view) {
        // A result of 0 means granted. The request also asks for storage read access, and this tap
        // stops there instead of going on to the camera.
        if (Build.VERSION.SDK_INT >= 23 && this.activity.checkSelfPermission("android.permission.CAMERA") != 0) {
            this.activity.requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}, 0);
        } else if ("mounted".equals(Environment.getExternalStorageState())) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
            // The camera app writes the full image to the file at the activity's current photo
            // path.
            intent.putExtra("output", Uri.fromFile(new File(AddAvatarActivity.getCurrentPhotoPath(this.activity))));
            // Request code 100 marks this capture in the activity's result handling.
            this.activity.startActivityForResult(intent, 100);
        }
    }
}
