package ad.data.bean;

import novel.reader.app.common.util.data.AdData;
import novel.reader.app.lib.download.model.bean.AppDetail;

/**
 * What a rendered ad item needs besides its texts: the promoted app, the download, the video and
 * the layout, in the item's own types.
 */
public class AdExtra {
    public AppData appData;
    public AdData.VideoInfo video;
    public String title;
    public String buttonText;
    public String label;
    public String labelColor;
    public DownloadInfo downloadInfo;
    public String appKey;
    public String linkUrl;
    public String channel;
    public Layout layout;
    public AppDetail appDetail;
    public String extraData;

    /** The promoted app. */
    public static class AppData {
        public String appId;
        public String appName;
        public AppDetail appDetail;
        public Link link;

        /** A page of the app (its deep link or landing page). */
        public static class Link {
            public String url;
        }
    }

    /** The package to download; fileSize is the size in bytes as text. */
    public static class DownloadInfo {
        public String appName;
        public String packageName;
        public String versionName;
        public int versionCode;
        public String iconUrl;
        public String downloadUrl;
        public String developer;
        public String appSize;
        public String fileSize;
        public String privacyUrl;
        public String permissionUrl;
        public String introduceUrl;
        public String md5;
        public String updateTime;
    }

    /** The size the item is laid out at. */
    public static class Layout {
        public int width;
        public int height;
        public float ratio;
    }
}
