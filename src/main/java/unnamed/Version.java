package unnamed;

/**
 * Entity mapped to table "VERSION": the version code of the stored codec-adaptation list.
 */
public class Version {

    private Long id;
    private int versionCode;

    public Version() {
    }

    public Version(Long id, int versionCode) {
        this.id = id;
        this.versionCode = versionCode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

}
