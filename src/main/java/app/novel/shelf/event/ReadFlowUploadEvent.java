package app.novel.shelf.event;

/**
 * Posted when the reading-time flow has been uploaded; the shelf then reloads its books.
 */
public class ReadFlowUploadEvent {
}
