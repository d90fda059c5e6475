/*
 * Holds the title and description shown in a download's notification.
 */
package unnamed;

class DownloadTaskInfo {

    final String title;
    final String description;

    public DownloadTaskInfo(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
