package unnamed;

/**
 * One QQ photo album as parsed by TencentPrefs.parseAlbumInfo. rawJson is the whole album-list
 * reply, the same for every album of one list.
 */
public class AlbumInfo2 {
    public String albumId;
    public int classId;
    public String coverUrl;
    public String createTime;
    public String desc;
    public String name;
    public int picNum;
    public int priv;
    public String rawJson;
}
