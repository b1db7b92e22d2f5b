package app.action;

/** What a clicked menu entry asks for; type is the item's id. */
public class ActionInfo {
    public final int type;

    public ActionInfo(int type) {
        this.type = type;
    }
}
