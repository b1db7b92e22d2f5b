package app.novel.reader;

import ad.data.bean.AdAuthConfig;
import app.novel.ad.NovelAdRepository;
import app.novel.freeread.VipInfo;

public class ReaderState {
    public boolean loaded = false;
    public int currentIndex;
    public int chapterCount;
    public AdAuthConfig catalogInfo;
    public String bookId;
    public VipInfo vipInfo;
    /** Membership data of the current book's reply, as the server sent it. */
    public String membership;
    /** 1 when the user is a member (VIP). */
    public int isVip;
    /** Kind of the user's membership. */
    public int curVipSource;

    public ReaderState(ReaderHookBase marker) {
    }

    public void setLoaded(boolean isLoad) {
        loaded = isLoad;
    }

    public void setCatalogInfo(AdAuthConfig config) {
        catalogInfo = config;
        if (catalogInfo != null) {
            // showToast values 1 and 3 clear all stored ads.
            boolean needClearAll = catalogInfo.showToast == 1
                    || catalogInfo.showToast == 3;
            if (needClearAll) {
                NovelAdRepository.INSTANCE.clearAll();
            }
        }
    }

    public boolean isReady() {
        // Ready only when VIP info is present and marks the user as VIP.
        return null != vipInfo && vipInfo.isVip;
    }
}
