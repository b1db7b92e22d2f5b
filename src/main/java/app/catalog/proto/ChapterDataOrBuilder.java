package app.catalog.proto;


// begin interface ChapterDataOrBuilder
public interface ChapterDataOrBuilder extends u141d.u141d.u37a.u2d1.u640.p {
}
// end interface ChapterDataOrBuilder
