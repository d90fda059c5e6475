/*
 * Singleton that answers album queries against the MediaStore images table through a
 * ContentResolver. loadAlbums first resolves a fixed list of folders under external storage and
 * sends those buckets as one batch. It then walks every distinct bucket id, skips the ones already
 * sent, and delivers the rest in batches of ten. queryBucket builds each AlbumInfo,
 * findBucketIdForFolder maps a directory to its bucket id, and getImagesInBucket lists ImageItems.
 * Those three methods are synchronized on the instance, so calls from different threads run one at
 * a time.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreAlbumProvider implements AlbumProvider {
    private static MediaStoreAlbumProvider instance;

    /**
     * Created on the first call and reused afterwards.
     */
    public static AlbumProvider getInstance() {
        if (instance == null) {
            instance = new MediaStoreAlbumProvider();
        }
        return instance;
    }

    @Override
    public void loadAlbums(Context context, AlbumLoadCallback2 callback) {
        // Set to 0 below when no priority folder had images; together with the last partial batch
        // it decides whether onNoAlbums is sent.
        int i = 1;
        List<AlbumInfo> waitLoad = new ArrayList();
        // Bucket ids already delivered in the priority batch, so the full scan below skips them.
        List list = new ArrayList();
        // Well-known camera and app folders are reported first
        AlbumInfo primaryBucket = getBucketByFolder("POMELO", context);
        if (primaryBucket != null) {
            waitLoad.add(primaryBucket);
            list.add(primaryBucket.getBucketId());
        }
        AlbumInfo secondaryBucket = getBucketByFolder("BeautyPlus", context);
        if (secondaryBucket != null) {
            waitLoad.add(secondaryBucket);
            list.add(secondaryBucket.getBucketId());
        }
        AlbumInfo cameraBucket = getBucketByFolder("DCIM/Camera", context);
        if (cameraBucket != null) {
            waitLoad.add(cameraBucket);
            list.add(cameraBucket.getBucketId());
        }
        cameraBucket = getBucketByFolder("Camera", context);
        if (cameraBucket != null) {
            waitLoad.add(cameraBucket);
            list.add(cameraBucket.getBucketId());
        }
        cameraBucket = getBucketByFolder("DCIM", context);
        if (cameraBucket != null) {
            waitLoad.add(cameraBucket);
            list.add(cameraBucket.getBucketId());
        }
        cameraBucket = getBucketByFolder("MTXX", context);
        if (cameraBucket != null) {
            waitLoad.add(cameraBucket);
            list.add(cameraBucket.getBucketId());
        }
        cameraBucket = getBucketByFolder("MYXJ", context);
        if (cameraBucket != null) {
            waitLoad.add(cameraBucket);
            list.add(cameraBucket.getBucketId());
        }
        cameraBucket = getBucketByFolder("MTGIF", context);
        if (cameraBucket != null) {
            waitLoad.add(cameraBucket);
            list.add(cameraBucket.getBucketId());
        }
        cameraBucket = getBucketByFolder("MTTT", context);
        if (cameraBucket != null) {
            waitLoad.add(cameraBucket);
            list.add(cameraBucket.getBucketId());
        }
        if (waitLoad.isEmpty()) {
            i = 0;
        } else {
            // The priority albums go out first as one batch, in the order the folders are checked
            // above.
            callback.onAlbumsBatch(waitLoad);
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Putting DISTINCT in the projection makes the provider's SELECT return each bucket id
        // once, sorted ascending.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"DISTINCT bucket_id"}, null, null, "bucket_id ASC");
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst();
            // Remaining buckets are delivered in batches of ten
            int batchSize = 10;
            List waitLoadCopy = null;
            // Cancellation is checked before each row; once cancelled, the loop stops, but the
            // partial batch is still delivered and the cursor closed.
            while (!cursor.isAfterLast() && !callback.isCancelled()) {
                if (list == null || !list.contains(cursor.getString(cursor.getColumnIndex("bucket_id")))) {
                    AlbumInfo info = queryBucket(context, cursor.getString(cursor.getColumnIndex("bucket_id")));
                    // Buckets with no non-WBMP images, or whose query failed, are skipped.
                    if (info != null && info.getImageCount() > 0) {
                        if (waitLoadCopy == null) {
                            waitLoadCopy = new ArrayList(10);
                        }
                        waitLoadCopy.add(info);
                        batchSize--;
                        // Example: 23 further buckets with images arrive as 10, 10 and a final
                        // call with 3; exactly 20 arrive as 10, 10 and a final call with null.
                        if (batchSize == 0) {
                            callback.onAlbumsBatch(waitLoadCopy);
                            batchSize = 10;
                            waitLoadCopy = null;
                        }
                    }
                }
                cursor.moveToNext();
            }
            // onNoAlbums here depends only on the priority flag and the final partial batch; the
            // trailing onAlbumsBatch call follows either way and may pass null.
            if ((waitLoadCopy == null || waitLoadCopy.isEmpty()) && i == 0) {
                callback.onNoAlbums();
            }
            callback.onAlbumsBatch(waitLoadCopy);
            cursor.close();
        } else if (i == 0) {
            callback.onNoAlbums();
        }
    }

    private MediaStoreAlbumProvider() {
    }

    /**
     * Counts a bucket's images excluding WBMP, takes the name and cover from the newest row by
     * date_added, and takes lastImagePath from the oldest. A null cursor or any query error yields
     * null. A bucket with no rows returns an AlbumInfo with count 0 and no name or cover.
     */
    public synchronized AlbumInfo queryBucket(Context context, String bucketId) {
        if (bucketId == null) {
            return null;
        }
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"bucket_display_name", "_data"};
        String orderBy = "date_added DESC";
        String selection = "bucket_id =? and mime_type!=?";
        String[] selectionArgs = new String[]{bucketId, "image/vnd.wap.wbmp"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, orderBy);
            AlbumInfo info = new AlbumInfo();
            info.setBucketId(bucketId);
            info.setImageCount(cursor.getCount());
            if (cursor.moveToFirst()) {
                info.setBucketName(cursor.getString(cursor.getColumnIndex("bucket_display_name")));
                info.setCoverPath(cursor.getString(cursor.getColumnIndex("_data")));
                info.setLastModified(-1);
            }
            if (cursor.moveToLast()) {
                info.setLastImagePath(cursor.getString(cursor.getColumnIndex("_data")));
            }
            if (cursor != null) {
                cursor.close();
            }
            return info;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Builds the absolute path under the external storage root (folder DCIM becomes root/DCIM),
     * then resolves and summarises that bucket; the result is null when the folder has no indexed
     * images.
     */
    public AlbumInfo getBucketByFolder(String folder, Context context) {
        return queryBucket(context, findBucketIdForFolder(Environment.getExternalStorageDirectory().toString() + File.separator + folder, context));
    }

    @Override
    public synchronized String findBucketIdForFolder(String dirPath, Context context) {
        Cursor cursor = null;
        ContentResolver cr = context.getContentResolver();
        String[] cols = new String[]{"bucket_id"};
        // Only files directly inside dirPath, not in its subfolders
        String selection = "_data like ? and _data not like ?";
        // Example: for /sdcard/DCIM, the file /sdcard/DCIM/a.jpg matches only the first pattern
        // and is kept, while /sdcard/DCIM/Camera/b.jpg also matches the second and is excluded. A
        // % or _ in dirPath acts as a LIKE wildcard.
        String[] selectionArgs = new String[]{dirPath + "/%", dirPath + "/%/%"};
        try {
            cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cols, selection, selectionArgs, "bucket_display_name");
            if (cursor == null) {
                return null;
            }
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                if (!TextUtils.isEmpty(bucketId)) {
                    cursor.close();
                    return bucketId;
                }
                cursor.moveToNext();
            }
            cursor.close();
            return null;
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    /**
     * Lists a bucket's images newest first by date_added, excluding WBMP, each with a content URI
     * built from its _id and its file path. It returns null only for a null bucket id. A failed or
     * null-cursor query is logged and yields the rows read so far, possibly none.
     */
    @Override
    public synchronized List<ImageItem> getImagesInBucket(String bucketId) {
        Cursor cursor = null;
        if (bucketId == null) {
            return null;
        }
        List<ImageItem> list = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{"_id", "_data"};
        String selection = "bucket_id =? and mime_type!=?";
        String[] selectionArgs = new String[]{bucketId, "image/vnd.wap.wbmp"};
        String orderBy = "date_added DESC";
        try {
            // Uses the application context from AppContext, since this method is given no context.
            cursor = AppContext.getApp().getContentResolver().query(uri, projection, selection, selectionArgs, orderBy);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                ImageItem item = new ImageItem();
                item.setUri(ContentUris.withAppendedId(uri, id));
                item.setPath(cursor.getString(cursor.getColumnIndex("_data")));
                list.add(item);
                Log.d("ALBUM", "addview=" + item);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            Log.d("ALBUM", "exception=" + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }
}
