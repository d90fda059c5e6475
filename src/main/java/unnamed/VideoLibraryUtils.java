/*
 * Builds the list of video albums from the MediaStore external video table. getVideoBuckets reads
 * each distinct bucket id, and getBucket fills an album with its count, name, cover file and
 * folder. getVideosInBucket supplies the count: the bucket's mp4 rows, minus names containing
 * .3gp. Buckets with no such videos, in hidden folders or under Android/data/ are dropped.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.renvozo.album.entity.VideoEntity;

import java.io.File;
import java.util.ArrayList;

public class VideoLibraryUtils {
    private static final String TAG = VideoLibraryUtils.class.getSimpleName();
    /**
     * Fallback folder returned by getParentDirectory; it ends in a separator.
     */
    public static String rootPath = Environment.getExternalStorageDirectory().getPath() + File.separator;

    private VideoLibraryUtils() {
    }

    /**
     * Returns null, not an empty list, when the query fails or finds no rows.
     */
    public static ArrayList<AlbumInfo> getVideoBuckets() {
        ArrayList<AlbumInfo> buckets = null;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The DISTINCT prefix inside the projection makes the query return one row per bucket id.
        String[] projection = new String[]{
                "DISTINCT " + MediaStore.Video.VideoColumns.BUCKET_ID
        };
        String[] selectionArgs = null;
        String BUCKET_ORDER_BY = MediaStore.Video.VideoColumns.BUCKET_ID + " ASC";
        Cursor c = null;
        try {
            ContentResolver cr = AppContext.getApp().getContentResolver();
            // Query errors are printed and leave c null, which the check below turns into a null
            // result.
            c = cr.query(uri, projection, null, selectionArgs, BUCKET_ORDER_BY);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (null == c || !c.moveToFirst()) {
            buckets = null;
        } else {
            buckets = new ArrayList<AlbumInfo>();
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int columnIndex = c.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_ID);
                String bucket_id = c.getString(columnIndex);
                // Each bucket costs two more queries inside getBucket, so this loop grows with the
                // number of buckets.
                AlbumInfo bucket = getBucket(AppContext.getApp(), bucket_id);
                // The hidden and Android/data checks run on the bucket's folder, and
                // getImageCount holds the video count set by getBucket.
                if (bucket != null && !isHiddenPath(bucket.getDirPath())&& bucket.getImageCount() > 0 && !isAndroidDataPath(bucket.getDirPath())) {
                    buckets.add(bucket);
                }
                c.moveToNext();
            }
            c.close();
        }
        return buckets;
    }

    /**
     * 判断路径是否为隐藏文件
     */
    private static boolean isHiddenPath(String filePath) {
        // Null or empty paths count as not hidden. Otherwise File.isHidden decides, which on
        // Android means the last name starts with a dot, for example /sdcard/.thumbs/.
        boolean isHiddenPath = false;
        if(!TextUtils.isEmpty(filePath)){
            isHiddenPath = new File(filePath).isHidden();
        }
        return isHiddenPath;
    }

    private static boolean isAndroidDataPath(String filePath) {
        boolean isAndroidDataPath = false;
        if(!TextUtils.isEmpty(filePath)){
            // A plain substring test: /storage/emulated/0/Android/data/pkg/files/ matches. Null or
            // empty gives false.
            isAndroidDataPath = filePath.contains("Android/data/");
        }
        return isAndroidDataPath;
    }


    public static AlbumInfo getBucket(Context context, String bucketId) {
        // A null id gives null; otherwise an AlbumInfo is returned even when the query below
        // fails.
        if (bucketId == null) {
            return null;
        }
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        AlbumInfo bucket = new AlbumInfo();
        // The same filter as getVideosInBucket: this bucket, the mp4 or ext-mp4 MIME type, and a
        // duration of at least 0.
        String selection = MediaStore.Video.VideoColumns.BUCKET_ID + "=?" + " and " + MediaStore.Video.VideoColumns.MIME_TYPE + " in ('video/mp4', 'video/ext-mp4')" + " and " + "(duration >= '" + 0 + "')";
        ArrayList<VideoEntity> videoInBucket = getVideosInBucket(context, bucketId);
        if (videoInBucket != null) {
            bucket.setImageCount(videoInBucket.size());
        } else {
            bucket.setImageCount(0);
        }
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            // Sorting by _ID descending makes the first row the one with the highest id; that row
            // supplies the name, cover and folder.
            cursor = contentResolver.query(uri, null, selection, new String[]{bucketId}, MediaStore.Video.VideoColumns._ID + " DESC");
            bucket.setBucketId(bucketId);
            // A null cursor throws here and is logged; the bucket then keeps only its id and
            // count, with no name, cover or folder.
            if (cursor.moveToFirst()) {
                bucket.setBucketName(cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME)));
                bucket.setCoverPath(cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)));
                // getParentDirectory gets the cover file path, so the dir is the folder that holds
                // the bucket's videos.
                bucket.setDirPath(getParentDirectory(cursor.getString(cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA))));
            }
        } catch (Throwable t) {
            Log.d(TAG, t.toString());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return bucket;
    }

    /**
     * Returns null for a null id. A failed query or no matching rows gives an empty list, and an
     * error part-way through keeps the rows read so far.
     */
    public static ArrayList<VideoEntity> getVideosInBucket(Context context, String bucketId) {
        if (bucketId == null) {
            return null;
        }
        Cursor c = null;
        ArrayList<VideoEntity> imageValues = null;
        try {
            imageValues = new ArrayList<VideoEntity>();
            Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String selection = MediaStore.Video.VideoColumns.BUCKET_ID + "=?" +
                    " and " + MediaStore.Video.VideoColumns.MIME_TYPE + " in ('video/mp4', 'video/ext-mp4')" +
                    " and " + "(duration >= '" + 0 + "')";
            c = context.getContentResolver().query(uri, null, selection, new String[]{bucketId}, MediaStore.Video.VideoColumns._ID + " DESC");
            // On an empty cursor, moveToFirst leaves it after the last row, so the loop body never
            // runs.
            c.moveToFirst();
            while (!c.isAfterLast()) {
                int i = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                String ti = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.TITLE));
                String al = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ALBUM));
                String ar = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.ARTIST));
                String di = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DISPLAY_NAME));
                String mt = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.MIME_TYPE));
                String dt = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                // Duration is read with getInt and widened to long.
                long du = c.getInt(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION));
                long sz = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                long wi = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.WIDTH));
                long he = c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.HEIGHT));

                VideoEntity info = new VideoEntity(i, ti, al, ar, di, mt, dt, sz, du, wi, he);
                // Rows whose display name contains .3gp are left out of the list, and so out of
                // the bucket's count.
                if (!di.contains(".3gp")) {
                    imageValues.add(info);
                }
                c.moveToNext();
            }
        } catch (Throwable t) {
            Log.w(TAG, t);
        } finally {
            if (c != null) c.close();
        }
        return imageValues;
    }

    /**
     * Returns the existing file's folder with a trailing slash. It returns rootPath when the name
     * is null, the file or its folder is missing, the folder is the filesystem root, or anything
     * throws.
     */
    public static String getParentDirectory(String fileName) {
        String dir = rootPath;
        try {
            if (fileName != null) {
                File file = new File(fileName);
                if (file != null && file.exists()) {
                    // Example: /sdcard/DCIM/a.mp4 gives /sdcard/DCIM/. For /a.mp4 the parent is /,
                    // so dir becomes //; File normalizes that to /, and the check below falls back
                    // to rootPath.
                    dir = file.getParent() + "/";
                    File dirFile = new File(dir);
                    if (dirFile == null || !dirFile.exists() || dirFile.getPath().equals("") || dirFile.getPath().equals("/")) {
                        dir = rootPath;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            dir = rootPath;
        }
        return dir;
    }

}
