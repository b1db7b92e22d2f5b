/*
 * Links a span of a chapter, given as an offset inside the chapter and a length, to the
 * ZLTextModel that holds it. It also carries the span's read type and its model and source site
 * strings.
 */
package app.reader.model;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

public class ChapterSlice {

	public int chapterOffset; // 章节内偏移
	public int chapterLength; // 章节长度
	public ZLTextModel model;
	public ReadType readType;
	public String modelSite;
	public String sourceSite;

	public ChapterSlice(int chapterOffset, int chapterLength, ZLTextModel model, ReadType readType, String modelSite, String sourceSite) {
		this.chapterOffset = chapterOffset;
		this.chapterLength = chapterLength;
		this.model = model;
		this.readType = readType;
		this.modelSite = modelSite;
		this.sourceSite = sourceSite;
	}

	@Override
	public String toString() {
		// The output is comma-separated key:value pairs in braces, such as
		// {ChapterOffset:0,ChapterLength:120,...}.
		final StringBuilder builder = new StringBuilder();
		builder.append("{ChapterOffset:").append(chapterOffset);
		builder.append(",ChapterLength:" + chapterLength);
		builder.append(",ModelSite:" + modelSite);
		builder.append(",SourceSite:" + sourceSite);
		// The read type is written as its code from ChapterCache, and null is shown as the word
		// null.
		builder.append(readType != null ? (",ReadType:" + ChapterCache.readTypeCode(readType)) : ",ReadType:null");
		builder.append("}");
		return builder.toString();
	}

}
