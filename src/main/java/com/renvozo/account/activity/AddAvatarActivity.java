/*
 * Lets the user pick an avatar from the gallery or the camera, then hands the image to
 * PhotoCropActivity and returns the cropped file path to the caller. onCreate first checks
 * storage-read permission (request 2); showPickerDialog prepares a timestamped camera path and
 * shows a bottom sheet. Results arrive through onActivityResult: 100 for the camera, 102 for the
 * gallery (resolved to a file path through several fallbacks), and 101 for the crop result, which
 * is passed back as "save_path". Permission results 0 (camera, two grants) and 1 (gallery) start
 * those pickers; currentPhotoPath is the state shared between these steps.
 */
package com.renvozo.account.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import unnamed.StringIds2;
import unnamed.AddAvatarDismissListener;
import unnamed.AvatarGalleryClickListener;
import unnamed.AvatarCameraClickListener;
import unnamed.BottomSheetHelper;
import unnamed.StoragePaths;
import unnamed.FilePathUtils;
import unnamed.FileUtils2;
import unnamed.StorageUtils;

public class AddAvatarActivity extends FragmentActivity {

    /**
     * The camera output path chosen in showPickerDialog, which startCropActivity replaces with the
     * path actually being cropped.
     */
    private String currentPhotoPath;
    private static final String className = AddAvatarActivity.class.getName();

    /**
     * Static accessor so code outside the class can read the pending photo path.
     */
    public static String getCurrentPhotoPath(AddAvatarActivity activity) {
        return activity.currentPhotoPath;
    }

    private Dialog pickerDialog;

    public static boolean isGooglePhotosUri(Uri uri) {
        // Matches only the Google Photos content-provider authority; URIs from other providers
        // return false.
        return "com.google.android.apps.photos.contentprovider".equals(uri.getAuthority());
    }

    /**
     * Decodes the image the URI points to and inserts it into MediaStore, returning the new
     * content URI. It returns null when the URI has no authority or the stream cannot be opened.
     */
    public static Uri copyToLocalUri(Context context, Uri uri) {
        Uri fileUri = null;
        if (uri.getAuthority() != null) {
            InputStream is = null;
            try {
                is = context.getContentResolver().openInputStream(uri);
                Bitmap bmp = BitmapFactory.decodeStream(is);
                fileUri = saveBitmapToGallery(context, bmp);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed in finally, so it is released whether or not decoding
                    // succeeded.
                    if (is != null) is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileUri;
    }

    public static Uri saveBitmapToGallery(Context context, Bitmap bmp) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        // insertImage stores the bitmap under the title "Title" and returns its content URI as a
        // string, which is parsed back into a Uri.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bmp, "Title", null);
        return Uri.parse(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runtime permissions exist only from Android M; older versions go straight to the picker.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {//判断是否有读存储卡权限
                //提示弹框
                this.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            }else {
                showPickerDialog();
            }
        }else {
            showPickerDialog();
        }


    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, whether for the camera, gallery or crop, closes the dialog and
        // finishes the activity, so a cancel ends the whole flow.
        if (resultCode != Activity.RESULT_OK) {
            if (pickerDialog != null && pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            }
            finish();
            return;
        }

        switch (requestCode) {
            // The camera wrote its photo to currentPhotoPath, which was set in showPickerDialog
            // and passed as EXTRA_OUTPUT.
            case 100:
                startCropActivity(currentPhotoPath);
                break;
            case 101:
                Intent intent = new Intent();
                // The crop activity's output path is forwarded unchanged to this activity's
                // caller.
                String save_path = data.getStringExtra("save_path");
                intent.putExtra("save_path", save_path);
                setResult(Activity.RESULT_OK, intent);
                if (pickerDialog != null && pickerDialog.isShowing()) {
                    pickerDialog.dismiss();
                }
                finish();
                break;
            case 102:
                if (data == null) {
                    return;
                }

                String imagePath;

                // Google Photos URIs are first copied into MediaStore so a file path can be
                // resolved for them.
                if (isGooglePhotosUri(data.getData())) {
                    Uri fileUri = copyToLocalUri(AddAvatarActivity.this, data.getData());
                    imagePath = FilePathUtils.getPathFromUri(this, fileUri);
                } else {
                    imagePath = FilePathUtils.getPathFromUri(this, data.getData());
                }

                // If a path was resolved it is the only attempt: a failed crop start shows the
                // read-failure toast and finishes.
                if (!TextUtils.isEmpty(imagePath)) {
                    if (!startCropActivity(imagePath)) {
                        Toast.makeText(this, StringIds2.mta_picture_read_fail, Toast.LENGTH_SHORT).show();
                        if (pickerDialog != null && pickerDialog.isShowing()) {
                            pickerDialog.dismiss();
                        }
                        finish();
                    }
                    return;
                }

                // Fallback when no path was resolved: the URI's own path component is tried as a
                // file path.
                Uri uri = data.getData();
                String path = null;
                if (uri != null) {
                    System.gc();
                    path = uri.getPath();
                } else {
                    return;
                }
                if (!startCropActivity(path)) {
                    // From API 19 a document URI carries an id such as "image:42"; splitting on
                    // ":" gives "42", which is then looked up as a MediaStore image _ID.
                    if (Build.VERSION.SDK_INT >= 19) {
                        String wholeID = DocumentsContract.getDocumentId(data.getData());
                        String id;
                        if (wholeID.contains(":")) {
                            id = wholeID.split(":")[1];
                        } else if (wholeID.contains(";")) {
                            id = wholeID.split(";")[1];
                        } else {
                            id = wholeID;
                        }
                        String[] column = {MediaStore.Images.Media.DATA};

                        // where id is equal to
                        String sel = MediaStore.Images.Media._ID + "=?";
                        // The query asks only for the DATA column of the external image whose _ID
                        // matches, so moveToFirst is true only if that image exists.
                        Cursor cursor1 = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel, new String[]{id}, null);
                        int columnIndex1 = cursor1.getColumnIndex(column[0]);
                        if (cursor1.moveToFirst()) {
                            path = cursor1.getString(columnIndex1);
                            // Third and last attempt; if it fails too, the user sees the
                            // read-failure toast and the activity finishes.
                            if (!startCropActivity(path)) {
                                Toast.makeText(this, StringIds2.mta_picture_read_fail, Toast.LENGTH_SHORT).show();
                                if (pickerDialog != null && pickerDialog.isShowing()) {
                                    pickerDialog.dismiss();
                                }
                                finish();
                            }
                        }
                        // The cursor is closed whether or not a row was found.
                        cursor1.close();
                    } else {
                        Toast.makeText(this, StringIds2.mta_picture_read_fail, Toast.LENGTH_SHORT).show();
                        if (pickerDialog != null && pickerDialog.isShowing()) {
                            pickerDialog.dismiss();
                        }
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * Returns false without starting anything unless external storage is available, the path is
     * non-empty and the file exists. The crop output always goes to appDir/avatar.png, so each
     * crop overwrites the previous one.
     */
    private boolean startCropActivity(String imagePath) {
        if (StorageUtils.isExternalStorageAvailable() && !TextUtils.isEmpty(imagePath)) {
            File f = new File(imagePath);
            if (f.exists()) {
                // Records the chosen source so the "ori_path" extra and later steps use the same
                // file.
                currentPhotoPath = imagePath;
                FileUtils2.ensureDirectory(StoragePaths.appDir);
                String save_path = StoragePaths.appDir + "/avatar.png";
                Intent intent_crop = new Intent(AddAvatarActivity.this, PhotoCropActivity.class);
                // Passes the caller's EXTRA_FROM_USER_INFO flag through to the crop screen,
                // defaulting to false.
                intent_crop.putExtra("EXTRA_FROM_USER_INFO", getIntent().getBooleanExtra("EXTRA_FROM_USER_INFO", false));
                intent_crop.putExtra("ori_path", currentPhotoPath);
                intent_crop.putExtra("save_path", save_path);
                startActivityForResult(intent_crop, 101);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Request 0 asked for two permissions, so both grantResults entries must be
                // granted before the camera starts.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
                        // The camera writes its output to currentPhotoPath, which result 100 then
                        // reads back.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentPhotoPath)));
                        startActivityForResult(intent, 100);
                    }
                }
                break;
            case 1:
                // Request 1 is the gallery picker, started with request code 102 and any image
                // MIME type.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // 获取成功就调用startActivity
                    startActivityForResult(intent, 102);
                }
                break;
            case 2:
                // Request 2 is the storage permission asked for in onCreate; refusing it ends the
                // activity.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPickerDialog();
                }else {
                    if (pickerDialog != null && pickerDialog.isShowing()) {
                        pickerDialog.dismiss();
                    }
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void showPickerDialog() {
        // Each dialog gets its own directory named by the current millisecond time. If the
        // directory cannot be created, currentPhotoPath keeps its previous value.
        String format = StoragePaths.appDir + File.separator + System.currentTimeMillis();
        File options = new File(format);
        if (options.exists() || options.mkdirs()) {
            currentPhotoPath = format + File.separator + "cameraPhoto.avatar";
        }

        pickerDialog = BottomSheetHelper.createBottomSheetDialog(this);
        // The dismiss listener is set before the items are added, so it covers every way the sheet
        // closes.
        pickerDialog.setOnDismissListener(new AddAvatarDismissListener(this));

        BottomSheetHelper.addBottomSheetItem(this, pickerDialog, StringIds2.mta_select_from_album, new AvatarGalleryClickListener(this));
        BottomSheetHelper.addBottomSheetItem(this, pickerDialog, StringIds2.mta_take_photo, new AvatarCameraClickListener(this));
        pickerDialog.show();
    }
}
