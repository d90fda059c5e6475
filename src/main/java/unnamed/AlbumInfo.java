/*
 * Carries one media bucket's summary. queryBucket fills the id, name, image count, newest image as
 * cover and oldest image path, while AlbumFolderAdapter later completes dirPath and lastModified
 * from the cover file.
 */
package unnamed;

import android.text.TextUtils;

public class AlbumInfo {
    private int imageCount;
    private String coverPath;
    private String bucketName;
    private String bucketId;
    private String dirPath;
    /**
     * queryBucket sets -1 when the bucket has rows; AlbumFolderAdapter replaces it with the cover
     * file's timestamp.
     */
    private long lastModified;
    private String lastImagePath;

    public int getImageCount() {
        return imageCount;
    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketId() {
        return bucketId;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setLastImagePath(String path) {
        this.lastImagePath = path;
    }

    /**
     * False for both a null and an empty cover path.
     */
    public boolean hasCover() {
        return !TextUtils.isEmpty(coverPath);
    }
}
