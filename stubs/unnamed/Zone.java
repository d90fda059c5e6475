// Stand-in for the upload SDK's zone: the host an upload token says files are sent to. Read by Gson
// from the token answer ("zone":{"up_host":"..."}); QiniuUploader keeps one upload manager per zone.
package unnamed;

public class Zone {
    String up_host;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Zone)) {
            return false;
        }
        String other = ((Zone) o).up_host;
        return up_host == null ? other == null : up_host.equals(other);
    }

    @Override
    public int hashCode() {
        return up_host == null ? 0 : up_host.hashCode();
    }
}
