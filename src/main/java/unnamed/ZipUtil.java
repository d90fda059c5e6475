/*
 * Extracts a zip file into a folder named outPutFolderName next to the zip, writing each entry in
 * 8 KB chunks. It returns true after every entry has been read, and false when the zip is missing
 * or any I/O step fails. isInsideFolder keeps entries whose paths resolve outside the output
 * folder from being written.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    /**
     * Read once when the class loads, so later changes to DebugConfig.debug do not affect logging
     * here.
     */
    private static final boolean debug = DebugConfig.debug;

    public static boolean unzip(String inZipFileName, String outPutFolderName) {
        boolean isZipExist = false;
        ZipInputStream zipInputStream;
        String outPutFolder;
        try {
            File zipFile = new File(inZipFileName);
            if (!zipFile.exists()) {
                if (debug) LogUtil.debug("ZipUtil:unzip", "啊哦，zip不存在（" + inZipFileName + "）");
                return isZipExist;
            }
            if (debug) LogUtil.debug("ZipUtil:unzip", "zip存在（" + inZipFileName + "）");
            zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)));
            // Example: a zip at /data/pack.zip with outPutFolderName "out" extracts to /data/out.
            outPutFolder = zipFile.getParent() + File.separator + outPutFolderName;
            File outPutDir = new File(outPutFolder);
            if (outPutDir.exists()) {
                // File.delete removes a directory only when it is empty, so files from an earlier
                // extraction can remain; entries of the same name overwrite them.
                outPutDir.delete();
            }
            outPutDir = new File(outPutFolder);
            // mkdirs returns false instead of throwing when the directory cannot be made; the
            // failure then surfaces as an IOException when a file is opened inside it.
            outPutDir.mkdirs();
        } catch (IOException ex) {
            ex.printStackTrace();
            return isZipExist;
        }
        try {
            try {
                int pos = 0;
                ZipEntry mZipEntry = null;
                while ((mZipEntry = zipInputStream.getNextEntry()) != null) {
                    String mPath = outPutFolder + File.separator + mZipEntry.getName();
                    File file = new File(mPath);
                    // Example: an entry named ../x resolves to /data/x, which is outside
                    // /data/out, so it is skipped rather than written.
                    if (!isInsideFolder(file, outPutFolder)) {
                        zipInputStream.closeEntry();
                        continue;
                    }
                    if (mZipEntry.isDirectory()) {
                        if (!file.isDirectory()) file.mkdirs();
                    } else {
                        File parentFile = file.getParentFile();
                        if (parentFile != null && !parentFile.isDirectory())
                            parentFile.mkdirs();//不存在则创建管道文件夹
                        // The false argument truncates any existing file of the same name before
                        // the entry is written.
                        BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file, false), 8 * 1024);//写文件
                        try {
                            byte[] buffer = new byte[8 * 1024];
                            while ((pos = zipInputStream.read(buffer, 0, buffer.length)) != -1) {// 缓冲区写入文件
                                outputStream.write(buffer, 0, pos);
                            }
                            // Closing the entry leaves the stream ready for getNextEntry;
                            // directory entries are closed by the next getNextEntry call.
                            zipInputStream.closeEntry();
                        } finally {
                            outputStream.flush();
                            outputStream.close();
                        }
                    }
                }
            } finally {
                // The stream is closed on success and on failure, before the outer catch sees any
                // exception.
                zipInputStream.close();
            }
            return true;
        } catch (IOException ex) {
            ex.printStackTrace();
            return isZipExist;
        }
    }

    /**
     * Canonical paths resolve .. and symbolic links, so the check compares real locations. The
     * separator suffix stops a sibling such as /data/out2 from passing as inside /data/out.
     */
    private static boolean isInsideFolder(File file, String folder) throws IOException {
        String base = new File(folder).getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.equals(base) || target.startsWith(base + File.separator);
    }
}
