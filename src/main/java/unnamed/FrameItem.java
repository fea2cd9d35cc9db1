/*
 * Immutable pair of a frame's index and its snapshot file name, both fixed when constructed.
 */
package unnamed;

/** One second of the video editor's frame strip: its index and the snapshot file's name. */
public class FrameItem {
    public final int id;
    public final String name;

    public FrameItem(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
