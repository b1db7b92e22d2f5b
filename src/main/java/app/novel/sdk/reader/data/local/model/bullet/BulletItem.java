package app.novel.sdk.reader.data.local.model.bullet;

/**
 * One danmu (bullet) of a chapter page: its text and speed, where it came from and who sent it.
 */
public class BulletItem {
    /** 3 from the chapter's initial list, 4 from the operators' list; 0 a user's own. */
    public int type;
    public String text;
    public int speed;
    public String showType;
    public boolean self;
    public String tid;
    public String rid;
    public String time;
    public String uid;

    public BulletItem setShowType(String showType) {
        this.showType = showType;
        return this;
    }

    public BulletItem setTid(String tid) {
        this.tid = tid;
        return this;
    }

    public BulletItem setRid(String rid) {
        this.rid = rid;
        return this;
    }

    public BulletItem setTime(String time) {
        this.time = time;
        return this;
    }

    public BulletItem setUid(String uid) {
        this.uid = uid;
        return this;
    }
}
