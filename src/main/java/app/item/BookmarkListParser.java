package app.item;


public final class BookmarkListParser extends u141d.u141d.u37a.u2d1.u640.c {
    @Override
    public Object a(u141d.u141d.u37a.u2d1.u640.e input, u141d.u141d.u37a.u2d1.u640.h er) throws u141d.u141d.u37a.u2d1.u640.l {
        // Builds an ItemList straight from the input stream; ItemList.PARSER is cast to
        // u141d.u141d.u37a.u2d1.u640.c and used by LoadBookmarkTask.
        return new ItemList(input, er, null);
    }

    public BookmarkListParser() {
    }
}
