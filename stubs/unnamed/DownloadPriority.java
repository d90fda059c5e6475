// Stand-in for ThinDownloadManager's request priority (the library is not served by a registry).
package unnamed;

public enum DownloadPriority {
    HIGH
}
