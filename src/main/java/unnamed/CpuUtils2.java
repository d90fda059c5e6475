/*
 * Reports a processor count by counting entries under the kernel's cpu directory that
 * CpuDirFilter2 accepts, and never returns less than 2.
 */
package unnamed;

import java.io.File;

public class CpuUtils2 {

    public static int getCpuCount() {
        int count = countCpuCores();
        // Small counts are raised: 0 or 1 gives 2, 2 gives 3, and 8 stays 8.
        if (count <= 1) {
            return 2;
        } else {
            if (count <= 2) {
                return 3;
            } else {
                return count;
            }
        }
    }

    private static int countCpuCores() {
        int count = 1;
        try {
            File dir = new File("/sys/devices/system/cpu/");
            // If the listing is null or anything else throws, the count stays at 1.
            count = dir.listFiles(new CpuDirFilter2()).length;
        } catch (Exception e) {

        }
        return count;
    }

}
