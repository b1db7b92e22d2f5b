/*
 * Holds the chapter-load thread and the ListenerOperation it waits on; each new instance replaces
 * the static instance.
 */
package app.reader.load;

import app.task.queue.ListenerOperation;

public class ReaderLoader {
	public static ReaderLoader instance = null;

	public ChapterLoadThread loadThread = null;
	public ListenerOperation handler;

	public ReaderLoader(ListenerOperation handler) {
		this.handler = handler;
		instance = this;
	}
}
