package ad.bookshelf.hypertext;

public enum AdState {
  AD_PREPARE, //准备
  AD_SHOW,  //可见
  AD_FREEZE, //屏蔽
  AD_REMOVE, //去广告
  AD_VIP_REMOVE; //去广告
}
