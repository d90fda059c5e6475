package unnamed;

import java.io.File;
import java.util.ArrayList;

public class FileUtil {

    /**
     * Paths of the plain files directly inside dir; null when dir is not a readable folder.
     */
    public static ArrayList<String> listFiles(String dir) {
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }
}
