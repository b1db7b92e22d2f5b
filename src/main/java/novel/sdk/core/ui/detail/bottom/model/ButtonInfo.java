package novel.sdk.core.ui.detail.bottom.model;

/**
 * One button of the book detail page's bottom bar, as the page's script describes it: the button
 * text, whether its tag is shown and, for the shelf and read buttons, the book it acts on.
 */
public class ButtonInfo {
    public String content;
    public boolean showTip;
    public String clickType;
    public String ruleDoc;
    public String scheme;
    public String bookName;
    public String author;
    public String coverImage;
    public boolean inShelf;
    public String lastChapterName;
    public String gid;
    public String cid;
    public boolean isLastChapter;
    public String chapter;
    public int free;
    public String from;
    public String query;
    public String slog;
    public String updateTime;
}
