/*
 * Request object built from an item id, reward info and an ad response.
 */
package app.shelf.model;

import ad.data.bean.RewardInfo;
import novel.sdk.core.ad.video.reward.AdResponse;

public class ShelfRequest {
    public ShelfRequest(String itemId, RewardInfo info, AdResponse response) {
        super();
    }
}
