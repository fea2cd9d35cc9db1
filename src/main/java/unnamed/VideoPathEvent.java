/*
 * Event object that carries one media path string to EventBus subscribers.
 */
package unnamed;

/**
 * EventBus event naming a media path the user opened.
 */
public class VideoPathEvent {

    public String path;

    public VideoPathEvent(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
