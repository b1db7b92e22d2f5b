package novel.sdk.lib.support.log.ad;

/**
 * What an ad's charge report carries: the charge URL and the text it reports (the ad's detail, or
 * its monitor URL when it has none).
 */
public class AdDetailModel {
    public String chargeUrl;
    public String detail;
    public String monitorUrl;
}
