package app.main.novel.ad.banner.model;

import app.info.AppInfo;

/**
 * Who offers a banner ad: the source's name and id and the app it offers, if any.
 */
public class AdSourceInfo {
    public String sourceName;
    public String sourceId;
    public AppInfo infoData;
}
