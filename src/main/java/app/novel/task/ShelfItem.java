/*
 * One shelf entry to sync: book id, chapter id and progress text, each defaulting to empty.
 */
package app.novel.task;

public class ShelfItem {
	public String novelId = "";
	public String chapterId = "";
	public String progressText = "";
}
