/*
 * Groups top or banner ads, bottom ads, icon URLs, an ad title and reward popup info.
 */
package ad.data.bean;

import java.util.List;

public class AdPayload {
	public List<OnlineBookInfo> bannerOrTopAds;
	public List<OnlineBookInfo> bottomAds;
	public List<String> iconUrls;
	public String adTitle;

	public app.shelf.model.PayPopupInfo rewardInfo;
}
