package app.download.element;

/**
 * Identifies which element of an ad or landing page the user clicked. The Chinese comment on each
 * constant names the element.
 */
public enum ButtonAction {
    IMAGE("image"),// 点击图片
    BUTTON("button"),// 点击中间按钮
    OPEN_BUTTON("openbtn"),// 点击打开
    DOWNLOAD_BUTTON("downloadbtn"),// 点击下载
    CARD("card"),// 点击卡片区域
    AVATAR("avatar"),// 点击落地页头像
    USERNAME("username"),// 点击落地页用户名
    CLICK_ME_BTN("clickmebtn"),// 点击落地页立即查看
    TITTLE("title"),// 点击标题
    SUB_TITLE("sub_title"),// 点击副标题
    HOT_AREA("hotarea"),// 点击热区
    ICON("icon"),// 点击icon
    VIDEO("video"),// 点击视频播放器
    LANDING_PAGE("landing_page"),// 落地页点击非关注控件
    DETAIL("detail"),// 点击详情
    PLAYER("player"),// 视频或者图片点击
    POPUP("popup"),// 弹窗
    POPUP_OPEN("popup_open"),// 弹窗打开
    POPUP_CANCEL("popup_cancel"),// 取消
    POPUP_GUIDE("popup_guide");// 弹窗引导

    private ButtonAction(String str) {
    }
}
