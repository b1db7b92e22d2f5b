package app.novel.sdk.reader.data.local.model.bullet;

import java.util.List;

/**
 * The operators' danmu of a chapter and how they are mixed in.
 */
public class BulletOperateData {
    public int strategy;
    public List<BulletItem> items;
}
