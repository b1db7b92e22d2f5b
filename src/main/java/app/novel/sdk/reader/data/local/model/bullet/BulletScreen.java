package app.novel.sdk.reader.data.local.model.bullet;

/**
 * A chapter's danmu as the comments request returns it.
 */
public class BulletScreen {
    public BulletInputs inputs;
    public BulletInitData initData;
    public BulletOperateData operateData;
    public BulletUserData userData;
}
