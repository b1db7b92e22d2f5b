/*
 * Groups a catalog's id and name with its list of chapters.
 */
package app.reader.model;

import java.util.List;

public class ChapterCatalog {
	public String id;
	public String name;
	public List<ChapterInfo> chapters;

	public void setChapters(List<ChapterInfo> chapters) {
		this.chapters = chapters;
	}
}
