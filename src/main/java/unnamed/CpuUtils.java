/*
 * Estimates the CPU core count by counting the entries under /sys/devices/system/cpu/ that
 * CpuDirFilter accepts, then raises small counts.
 */
package unnamed;

import java.io.File;

public class CpuUtils {

    public static int getCpuCoreCount() {
        int num = countCpuCores();
        if (num <= 1) { // always at least 2
            return 2;
        } else if (num <= 2) {
            // A count of 2 is reported as 3.
            return 3;
        } else {
            return num;
        }
    }

    private static int countCpuCores() {
        int cores;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            CpuDirFilter filter = new CpuDirFilter();

            File[] listFiles = dir.listFiles(filter);
            // listFiles returns null when the directory cannot be read. The resulting
            // NullPointerException is caught and counted as one core, which getCpuCoreCount turns
            // into 2.
            cores = listFiles.length;
        } catch (Exception e) {
            cores = 1;
        }
        return cores;
    }
}
