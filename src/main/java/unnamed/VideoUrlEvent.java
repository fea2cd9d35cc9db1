/*
 * Event object that carries one video address string to EventBus subscribers.
 */
package unnamed;

/**
 * EventBus event: a video in an image preview was tapped; url is its address.
 */
public class VideoUrlEvent {

    public String url;

    public VideoUrlEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
