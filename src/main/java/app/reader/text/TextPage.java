/*
 * Loads one paragraph of a text model into a list of its elements and steps to the paragraphs
 * before and after it. create is the only way in, and it gives null for a null model or for an
 * index outside 0 to the paragraph count minus one; next and previous copy chapterOffset and
 * chapterLength onto the page they make.
 */
package app.reader.text;

import java.util.ArrayList;

import org.geometerplus.zlibrary.text.model.ZLTextModel;


/**
 * One paragraph of a text model broken into its elements, with steps to the paragraphs around it.
 * chapterOffset/chapterLength say which chapters of the book the model holds.
 */
public class TextPage {
    public final ZLTextModel model;
    public final int index;
    public final ArrayList<ParagraphElement> elements = new ArrayList<>();
    public int chapterOffset;
    public int chapterLength;

    private TextPage(ZLTextModel model, int index) {
        this.model = model;
        this.index = index;
        fill();
    }

    public static TextPage create(ZLTextModel model, int index) {
        if (model == null || index < 0 || index >= model.getParagraphsNumber()) {
            return null;
        }
        return new TextPage(model, index);
    }

    /**
     * The elements are copied once, when the page is made.
     */
    private void fill() {
        elements.addAll(model.getElements(index));
    }

    /**
     * An index below zero or past the last element gives null rather than throwing.
     */
    public ParagraphElement getElement(int elementIndex) {
        return elementIndex >= 0 && elementIndex < elements.size() ? elements.get(elementIndex) : null;
    }

    public int getParagraphLength() {
        return elements.size();
    }

    public boolean isFirst() {
        return index == 0;
    }

    public boolean isLast() {
        return index + 1 >= model.getParagraphsNumber();
    }

    public TextPage next() {
        // With 5 paragraphs, index 4 is the last, so next gives null.
        TextPage page = isLast() ? null : create(model, index + 1);
        if (page != null) {
            page.chapterOffset = chapterOffset;
            page.chapterLength = chapterLength;
        }
        return page;
    }

    public TextPage previous() {
        TextPage page = isFirst() ? null : create(model, index - 1);
        if (page != null) {
            page.chapterOffset = chapterOffset;
            page.chapterLength = chapterLength;
        }
        return page;
    }
}
