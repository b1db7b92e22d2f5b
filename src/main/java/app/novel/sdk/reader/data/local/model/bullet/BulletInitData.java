package app.novel.sdk.reader.data.local.model.bullet;

import java.util.List;

/**
 * The danmu a chapter starts with.
 */
public class BulletInitData {
    public List<BulletItem> items;
}
