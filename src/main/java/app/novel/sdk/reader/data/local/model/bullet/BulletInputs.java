package app.novel.sdk.reader.data.local.model.bullet;

import java.util.List;

/**
 * The suggested texts of the danmu input button.
 */
public class BulletInputs {
    public List<String> texts;
}
