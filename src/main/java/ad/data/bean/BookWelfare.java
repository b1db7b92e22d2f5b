/*
 * Holds one book welfare card: display text, jump command and type, plus the book's title, id and
 * cover image, filled by WelfareInfo.fromJson from the bookData object.
 */
package ad.data.bean;

import java.util.Objects;

/**
 * 书籍福利卡，数据类
 */
public class BookWelfare {

    public String userText;
    public String userCommand;
    public String userType;
    public String title;
    public String bookId;
    public String coverImage;

    /**
     * Value equality over all six fields, with null fields allowed. hashCode is consistent with it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BookWelfare.class != obj.getClass()) {
            return false;
        }

        BookWelfare that = (BookWelfare) obj;
        // Negated-or form of six Objects.equals checks joined with &&, so one differing field
        // gives false.
        return !(!Objects.equals(userText, that.userText) || !Objects.equals(userCommand, that.userCommand) || !Objects.equals(userType, that.userType) || !Objects.equals(title, that.title) || !Objects.equals(bookId, that.bookId) || !Objects.equals(coverImage, that.coverImage));
    }

    @Override
    public int hashCode() {
        // Null fields contribute 0 to Objects.hash.
        return Objects.hash(userText, userCommand, userType, title, bookId, coverImage);
    }
}
