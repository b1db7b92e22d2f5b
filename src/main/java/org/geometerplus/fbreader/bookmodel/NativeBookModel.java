// Stand-in for the reading engine's natively parsed book model (NativeBookModel); no native parser here, so it holds no text.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class NativeBookModel {
    public boolean mInit;
    public int analyzeChapterThreshold;
    public ZLTextModel textModel;

    public ZLTextModel getTextModel() {
        return textModel;
    }

    public void setAnalyzeChapterThreshold(int threshold) {
        this.analyzeChapterThreshold = threshold;
    }
}
