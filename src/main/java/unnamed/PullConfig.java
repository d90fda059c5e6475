/*
 * Loads two sets of strings once, when the class is first used, from text files at the external
 * storage root, one entry per line. Both sets start empty. They stay empty when storage is neither
 * mounted nor mounted read-only, and a set also stays empty when its file is missing.
 */
package unnamed;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PullConfig {

    /**
     * A HashSet, so duplicate lines collapse into one entry.
     */
    public static final Set<String> delayedRequests = new HashSet<>(Arrays.asList());

    public static final Set<String> networkErrorRequests = new HashSet<>(Arrays.asList());

    static {
        String state = Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)
                || state.equals(android.os.Environment.MEDIA_MOUNTED_READ_ONLY)) {
            String delayedStorePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DelayRequest_MTZHI.txt";
            String networkStorePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/NetworkErrorRequest_MTZHI.txt";
            loadRequests(delayedRequests, delayedStorePath);
            loadRequests(networkErrorRequests, networkStorePath);
        }
    }

    /**
     * Each line is trimmed before it is added, so "  abc " and "abc" become one entry and a blank
     * line adds the empty string. Read errors are printed, and lines read before the error stay in
     * the set.
     */
    private static void loadRequests(Set<String> set, String path) {
        try {
            File delayedStore = new File(path);
            if (delayedStore.exists()) {
                BufferedReader reader = new BufferedReader(new FileReader(path));
                String line;
                while ((line = reader.readLine()) != null) {
                    set.add(line.trim());
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
