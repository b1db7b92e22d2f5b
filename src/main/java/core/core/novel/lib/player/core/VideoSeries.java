package core.core.novel.lib.player.core;

/**
 * What a player is to play: built from an ad's video info.
 */
public class VideoSeries {
    public final String videoUrl;

    public VideoSeries(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
