package app.novel.detail.ad;

/**
 * A prepared reward-video material: the ad answer (JSON text) it was built from.
 */
public class AdDataHolder {
    public String adResponse;
}
