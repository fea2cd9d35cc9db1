/*
 * Names the app's storage folders, one constant per kind of file. getStoragePath returns only the
 * folder name, so the caller must build the full path.
 */
package unnamed;

/** The app's own storage folders: each type is a folder under the app's external files. */
public enum StorageType {
    TYPE_VIDEO("video"),
    TYPE_THUMB_IMAGE("thumb");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    /** The folder name, e.g. "video". */
    public String getStoragePath() {
        return storageDirectoryName;
    }
}
