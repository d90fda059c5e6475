/*
 * Opens a system picker that accepts any image type, so the user can choose an existing picture as
 * the avatar. On API 23 and above it first checks the storage read permission.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.renvozo.account.activity.AddAvatarActivity;

public class AvatarGalleryClickListener implements View.OnClickListener {
    final AddAvatarActivity activity;

    public AvatarGalleryClickListener(AddAvatarActivity addAvatarActivity) {
        this.activity = addAvatarActivity;
    }

    public void onClick(View view) {
        // Checks and requests the storage permission, which the gallery needs.
        if (Build.VERSION.SDK_INT >= 23 && this.activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
            // Uses request code 1, not the camera's 0, and returns without opening the picker on
            // this tap.
            this.activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
            return;
        }
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // The chosen image comes back under request code 102.
        this.activity.startActivityForResult(intent, 102);
    }
}
