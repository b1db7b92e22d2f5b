package app.reader.model;

/**
 * Walks the entries of one paragraph of a PlainTextModel in its character storage. An entry starts
 * with its type char; a text entry (type 1) goes on with its length in two chars (low, high) and
 * the text; any other entry is the type char and one data char. A type 0 char ends a chunk: the
 * entries go on at the start of the next one.
 */
public class Cursor {
    public final PlainTextModel model;
    public int entryIndex;
    public int entryCount;
    public int startEntryIndex;
    public int startEntryOffset;
    public byte entryType;
    public char[] textData;
    public int textOffset;
    public int textLength;
    /** Where the next entry is read: chunk and char offset in it. */
    public int chunkIndex = -1;
    public int chunkOffset;

    public Cursor(PlainTextModel model, int paragraphIndex) {
        this.model = model;
        this.entryCount = model.readIntAt(model.paragraphLengths, paragraphIndex);
        this.startEntryIndex = model.readIntAt(model.startEntryIndices, paragraphIndex);
        this.startEntryOffset = model.readIntAt(model.startEntryOffsets, paragraphIndex);
    }

    /** Reads the next entry of the paragraph into entryType and, for text, textData/textOffset/textLength. */
    public void advance() {
        if (entryIndex == 0 || chunkIndex < 0) {
            chunkIndex = startEntryIndex;
            chunkOffset = startEntryOffset;
        }
        char[] data = ((FileCharStorage) model.storage).loadChunk(chunkIndex);
        if (chunkOffset >= data.length || (byte) data[chunkOffset] == 0) {
            data = ((FileCharStorage) model.storage).loadChunk(++chunkIndex);
            chunkOffset = 0;
        }
        entryType = (byte) data[chunkOffset++];
        if (entryType == 1) {
            int length = data[chunkOffset] | (data[chunkOffset + 1] << 16);
            chunkOffset += 2;
            textData = data;
            textOffset = chunkOffset;
            textLength = length;
            chunkOffset += length;
        } else {
            textData = null;
            textLength = 0;
            chunkOffset++;
        }
        entryIndex++;
    }
}
