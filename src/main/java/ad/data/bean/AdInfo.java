/*
 * Builds an AdInfo in one of two ways. The JSON constructor reads an "extra" parameter and wraps
 * each "material" element in an AdMaterialItem. fromAdGroup converts an already parsed AdDetail:
 * for each material it takes the first MaterialInfo and copies app data, tracking URLs, video
 * orientation, a layout style derived from the template name, an AdExtra bundle, a data holder and
 * base texts into a new AdItem. In the group path, adItems gets one entry per material, and the
 * entry is null where a material has no usable first info or content.
 */
package ad.data.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.app.ad.AdUtils;
import novel.reader.app.ad.remote.model.AdAppData;
import ad.model.AdContent;
import ad.model.MaterialInfo;
import ad.model.AdDetail;
import novel.reader.app.ad.remote.model.AdDownloadInfo;
import novel.reader.app.ad.remote.model.AdImage;
import ad.model.AdMaterial;
import app.novel.detail.NovelLog;
import novel.reader.app.common.util.data.AdData;
import novel.reader.app.common.util.data.AdLayout;
import novel.reader.app.lib.download.model.bean.AppDetail;

public class AdInfo {

	/**
	 * The raw "material" array, kept beside the parsed items. Only the JSON constructor sets it.
	 */
	public JSONArray materials;

	/**
	 * The "v" of the first "extra" entry whose "k" is "extraParam". It stays null when no entry
	 * matches.
	 */
	public String extraValue;

	/**
	 * One entry per material. In the group path an entry can be null, which keeps the positions
	 * aligned with group.materials.
	 */
	public List<AdMaterialItem> adItems;

	public AdInfo() {
	}

	/**
	 * A JSONException stops parsing. extraValue may already be set by then. adItems stays null if
	 * "material" is missing, and holds only the items built so far if a later element is not an
	 * object.
	 */
	public AdInfo(JSONObject config) {
		if (config == null) {
			return;
		}

		try {

			// The "id" is read, but its value is discarded.
			config.optString("id");

			//extra
			JSONArray outArray = config.optJSONArray("extra");

			// "extra" is optional, and entries that are not objects are skipped.
			if (outArray != null) {
				for (int i = 0; i < outArray.length(); i++) {
					JSONObject jsonObject = outArray.optJSONObject(i);
					if (jsonObject != null) {
						// The entry whose key "k" is "extraParam" gives the value.
						if ("extraParam".equals(jsonObject.optString("k"))) {
							extraValue = jsonObject.optString("v");
							break;
						}
					}
				}
			}

			// Unlike "extra", "material" is required: getJSONArray throws when it is absent, which
			// leaves both materials and adItems null.
			materials = config.getJSONArray("material");

			adItems = new ArrayList<>();
			for (int i = 0; i < materials.length(); ++i) {
				JSONObject material = materials.getJSONObject(i);
				AdMaterialItem adItem = new AdMaterialItem(material);
				adItems.add(adItem);
			}
		} catch (JSONException ignored) {
		}
	}

	/**
	 * Returns null for a null group or one with no materials. Only infos.get(0) of each material
	 * is ever read.
	 */
	public static AdInfo fromAdGroup(AdDetail group) {
		if (group == null || group.materials == null || group.materials.size() == 0) {
			return null;
		}
		AdInfo adInfo = new AdInfo();

		adInfo.extraValue = group.getExtraParam();

		adInfo.adItems = new ArrayList<>();
		for (AdMaterial adMaterial : group.materials) {
			AdItem item = null;
			// A null material, an empty or null info list, a null first info, or null content each
			// leave item null.
			if (adMaterial != null && adMaterial.infos != null && adMaterial.infos.size() != 0
					&& adMaterial.infos.get(0) != null) {
				MaterialInfo creative = adMaterial.infos.get(0);
				AdContent content = creative.content;
				if (content != null) {
					item = new AdItem();

					AdAppData appData = content.appData;
					if (appData != null) {
						AdItem.AppData itemAppData = new AdItem.AppData();
						itemAppData.appId = appData.appId;
						// itemAppData was just created, so its appDetail is always null here. The
						// check therefore depends only on the source. The copy gives the item its
						// own AppDetail, Permission and Privacy objects, and copies only the
						// listed fields.
						if (appData.appDetail != null && itemAppData.appDetail == null) {
							itemAppData.appDetail = new AppDetail();
							AppDetail target = itemAppData.appDetail;
							AppDetail source = appData.appDetail;
							target.packageName = source.packageName;
							target.appName = source.appName;
							target.appSize = source.appSize;
							target.versionName = source.versionName;
							target.developer = source.developer;
							target.updateTime = source.updateTime;
							if (source.permission != null) {
								target.permission = new AppDetail.Permission();
								AppDetail.Permission targetPermission = itemAppData.appDetail.permission;
								AppDetail.Permission sourcePermission = appData.appDetail.permission;
								targetPermission.url = sourcePermission.url;
								targetPermission.title = sourcePermission.title;
							}
							if (appData.appDetail.privacy != null) {
								itemAppData.appDetail.privacy = new AppDetail.Privacy();
								AppDetail.Privacy targetPrivacy = itemAppData.appDetail.privacy;
								AppDetail.Privacy sourcePrivacy = appData.appDetail.privacy;
								targetPrivacy.url = sourcePrivacy.url;
								targetPrivacy.title = sourcePrivacy.title;
							}
						}
						item.appData = itemAppData;
						item.appVersion = content.appData.appVersion;
						// Sets item.appDetail only while it is still null. It then points at the
						// same copy that item.appData holds.
						if (item.appDetail == null) {
							AppDetail detail = item.appData.appDetail;
							if (detail != null) {
								item.appDetail = detail;
							}
						}
					}

					// trackUrls is always a JSON array, empty when content has none. Each entry
					// pairs "show_url" with "click_url", and a null URL leaves its key out of the
					// object. A failing put is logged, and the loop moves on to the next URL.
					item.trackUrls = new JSONArray();
					List<AdData.TrackUrl> trackUrls = content.trackUrls;
					if (trackUrls != null && trackUrls.size() > 0) {
						for (AdData.TrackUrl trackUrl : content.trackUrls) {
							String showUrl = trackUrl.showUrl;
							String clickUrl = trackUrl.clickUrl;
							JSONObject object = new JSONObject();
							try {
								object.put("show_url", showUrl);
								object.put("click_url", clickUrl);
								item.trackUrls.put(object);
							} catch (JSONException e) {
								NovelLog.logException(e);
							}
						}
					}

					AdData.VideoInfo videoInfo = content.video;
					// With no video, orientation is 0.
					int orientation;
					if (videoInfo != null) {
						orientation = videoInfo.orientation;
					} else {
						orientation = 0;
					}

					// map the server template type to the local layout style
					String style = creative.tplName;
					if (!TextUtils.isEmpty(style)) {
						int templateId = 0;
						switch (style) {
							case "banner":
								break;
							case "ad_small_image_download":
								templateId = 4;
								break;
							case "ad_big_image_download":
								templateId = 6;
								break;
							case "ad_three_image":
								templateId = 2;
								break;
							case "ad_video_check":
								templateId = 7;
								break;
							case "ad_video_download":
								templateId = 8;
								break;
							case "ad_big_image":
								templateId = 3;
								break;
							case "ad_three_image_download":
								templateId = 5;
								break;
							case "ad_small_image":
								templateId = 1;
								break;
							default:
								templateId = -1;
								break;
						}
						switch (templateId) {
							case 0:
								break;
							case 1:
							case 4:
								style = "small";
								break;
							case 2:
								style = "three";
								break;
							case 3:
								style = "large";
								break;
							case 5:
								style = "threeDownload";
								break;
							case 6:
								style = "largeDownload";
								break;
							case 7:
								// Only orientation 2 picks the vertical variant. Example: 2 gives
								// "largeVideoVertical", while 0 or 3 give "largeVideo".
								style = orientation == 3 || orientation != 2 ? "largeVideo" : "largeVideoVertical";
								break;
							case 8:
								// Same rule as the non-download case: only orientation 2 gives
								// "largeVideoDownloadVertical".
								style = orientation == 3 || orientation != 2 ? "largeVideoDownload"
										: "largeVideoDownloadVertical";
								break;
							default:
								style = null;
								break;
						}
					} else {
						style = null;
					}
					item.style = style;
					item.videoOrientation = orientation;

					// The extra holds a second, separate copy of the app data and detail,
					// independent of the copy in item.appData, along with video, texts, download
					// info and layout.
					AdExtra extra = new AdExtra();
					AdAppData extraAppSource = content.appData;
					AdExtra.AppData extraAppData;
					if (extraAppSource == null) {
						extraAppData = null;
					} else {
						extraAppData = new AdExtra.AppData();
						extraAppData.appId = extraAppSource.appId;
						extraAppData.appName = extraAppSource.appName;
						// As above, extraAppData is new, so only the source decides whether the
						// detail is copied.
						if (extraAppSource.appDetail != null && extraAppData.appDetail == null) {
							extraAppData.appDetail = new AppDetail();
							AppDetail target = extraAppData.appDetail;
							AppDetail source = extraAppSource.appDetail;
							target.packageName = source.packageName;
							target.appName = source.appName;
							target.appSize = source.appSize;
							target.versionName = source.versionName;
							target.developer = source.developer;
							target.updateTime = source.updateTime;
							if (source.permission != null) {
								target.permission = new AppDetail.Permission();
								AppDetail.Permission targetPermission = extraAppData.appDetail.permission;
								AppDetail.Permission sourcePermission = extraAppSource.appDetail.permission;
								targetPermission.url = sourcePermission.url;
								targetPermission.title = sourcePermission.title;
							}
							if (extraAppSource.appDetail.privacy != null) {
								extraAppData.appDetail.privacy = new AppDetail.Privacy();
								AppDetail.Privacy targetPrivacy = extraAppData.appDetail.privacy;
								AppDetail.Privacy sourcePrivacy = extraAppSource.appDetail.privacy;
								targetPrivacy.url = sourcePrivacy.url;
								targetPrivacy.title = sourcePrivacy.title;
							}
						}
					}
					extra.appData = extraAppData;

					AdData.VideoInfo extraVideoInfo = content.video;
					if (extraVideoInfo != null) {
						// extra.video comes from AdUtils.parseVideo applied to the video URL
						// alone.
						extra.video = AdUtils.parseVideo(extraVideoInfo.url);
					}

					AdData.BaseInfo baseInfo = content.baseInfo;
					if (baseInfo != null) {
						extra.title = baseInfo.title;
						extra.buttonText = baseInfo.buttonText;
						extra.label = baseInfo.label;
						extra.labelColor = baseInfo.labelColor;
					}

					AdDownloadInfo downloadInfo = content.downloadInfo;
					if (downloadInfo != null) {
						AdExtra.DownloadInfo extraDownload = new AdExtra.DownloadInfo();
						extraDownload.appName = downloadInfo.appName;
						extraDownload.packageName = downloadInfo.packageName;
						extraDownload.versionName = downloadInfo.versionName;
						extraDownload.versionCode = downloadInfo.versionCode;
						extraDownload.iconUrl = downloadInfo.iconUrl;
						extraDownload.downloadUrl = downloadInfo.downloadUrl;
						extraDownload.developer = downloadInfo.developer;
						extraDownload.appSize = downloadInfo.appSize;
						// fileSize is stored as the text produced by String.valueOf.
						extraDownload.fileSize = String.valueOf(downloadInfo.fileSize);
						extraDownload.privacyUrl = downloadInfo.privacyUrl;
						extraDownload.permissionUrl = downloadInfo.permissionUrl;
						extraDownload.introduceUrl = downloadInfo.introduceUrl;
						extraDownload.md5 = downloadInfo.md5;
						extraDownload.updateTime = downloadInfo.updateTime;
						extra.downloadInfo = extraDownload;
						// appKey and channel are set only when downloadInfo exists. linkUrl also
						// needs extra.appData to have a link.
						extra.appKey = content.downloadInfo.appKey;
						AdExtra.AppData linkSource = extra.appData;
						if (linkSource != null) {
							AdExtra.AppData.Link link = linkSource.link;
							if (link != null) {
								extra.linkUrl = link.url;
							}
						}
						extra.channel = content.downloadInfo.channel;
					}

					if (content.layout != null) {
						extra.layout = new AdExtra.Layout();
						AdExtra.Layout layout = extra.layout;
						AdLayout adLayout = content.layout;
						layout.width = adLayout.width;
						layout.height = adLayout.height;
						layout.ratio = adLayout.ratio;
					}

					AdExtra.AppData extraApp = extra.appData;
					if (extraApp != null) {
						AppDetail detail = extraApp.appDetail;
						if (detail != null) {
							// extra.appDetail is the same object as extra.appData.appDetail, not
							// the one on item.appData.
							extra.appDetail = detail;
						}
					}
					item.extra = extra;

					// The holder keeps references to the content's own baseInfo, trackUrls, layout
					// and video rather than copies.
					AdData.Holder holder = new AdData.Holder();
					holder.baseInfo = content.baseInfo;
					holder.trackUrls = content.trackUrls;
					holder.layout = content.layout;
					holder.videoInfo = content.video;
					item.dataHolder = holder;

					AdExtra itemExtra = item.extra;
					if (itemExtra != null) {
						// item.extra was assigned just above, so this null check always passes.
						itemExtra.extraData = creative.extraData;
					}
					item.extraData = creative.extraData;

					AdData.BaseInfo itemBaseInfo = content.baseInfo;
					if (itemBaseInfo != null) {
						// description and summary both take the base info's description.
						String description = item.description = itemBaseInfo.description;
						item.title = itemBaseInfo.title;
						item.buttonText = itemBaseInfo.buttonText;
						item.source = itemBaseInfo.source;
						item.summary = description;
						List<AdImage> images = itemBaseInfo.images;
						if (images != null && images.size() > 0) {
							item.imageUrls = new ArrayList<>();
							// Image URLs keep their order. imageUrls stays unset when there are no
							// images.
							for (AdImage image : content.baseInfo.images) {
								item.imageUrls.add(image.url);
							}
						}
						AdData.BaseInfo labelSource = content.baseInfo;
						item.label = labelSource.label;
						item.labelColor = labelSource.labelColor;
					}
				}
			}
			// Runs for every material, adding null when no item was built.
			adInfo.adItems.add(item);
		}

		return adInfo;
	}
}
