package com.renvozo.account.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renvozo.MTBaseActivity;
import com.renvozo.account.bean.UserInfoParameters;
import com.renvozo.account.oauth.AccessTokenKeeper;
import com.renvozo.zhi.beauty.util.widget.PhotoCropView;

import unnamed.AccountApi;
import unnamed.BitmapUtils;
import unnamed.PhotoCropLoginCallback;
import unnamed.PictureCompressTask;
import unnamed.R;
import unnamed.StoragePaths;
import unnamed.StringIds2;

/**
 * Shows the photo at "ori_path" behind a square crop frame and saves the framed part to
 * "save_path". Opened from the profile editor ("EXTRA_FROM_USER_INFO") it returns the path at
 * once; otherwise it uploads the new avatar first and returns the path once the update succeeds.
 */
public class PhotoCropActivity extends MTBaseActivity implements View.OnClickListener {

    private String savePath;
    private String compressedPath;
    private boolean fromUserInfo;
    private PhotoCropView cropView;

    public static String getCompressedPath(PhotoCropActivity activity) {
        return activity.compressedPath;
    }

    public static void showPhoto(PhotoCropActivity activity, String path) {
        activity.cropView.setBitmap(BitmapFactory.decodeFile(path));
    }

    public static void finishWithResult(PhotoCropActivity activity, String path) {
        Intent intent = new Intent();
        intent.putExtra("save_path", path);
        activity.setResult(RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mta_photo_crop_activity);
        setupToolbar(R.id.mta_photo_crop_toolbar, getString(R.string.img_util_title));
        findViewById(R.id.mta_photo_crop_done_tv).setOnClickListener(this);
        cropView = (PhotoCropView) findViewById(R.id.mta_photo_crop_view);

        Intent intent = getIntent();
        savePath = intent.getStringExtra("save_path");
        fromUserInfo = intent.getBooleanExtra("EXTRA_FROM_USER_INFO", false);
        compressedPath = StoragePaths.appDir + "/avatar_compressed.png";
        new PictureCompressTask(this).execute(intent.getStringExtra("ori_path"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mta_photo_crop_done_tv) {
            Bitmap cropped = cropView.getCropBitmap();
            if (!BitmapUtils.saveBitmap(cropped, savePath, Bitmap.CompressFormat.PNG)) {
                Toast.makeText(this, StringIds2.mta_picture_read_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            if (fromUserInfo) {
                finishWithResult(this, savePath);
            } else {
                UserInfoParameters info = new UserInfoParameters();
                info.setAvatar(savePath);
                new AccountApi(AccessTokenKeeper.readAccessToken(this))
                        .updateUserInfo(info, new PhotoCropLoginCallback(this, getSupportFragmentManager(), savePath));
            }
        }
    }
}
