/*
 * Loads text chunks from files named prefix + index + suffix and decodes them as UTF-16LE. Each
 * chunk is cached through a WeakReference, so the garbage collector may drop it and loadChunk
 * reads the file again on the next request. The number of chunks is fixed at construction.
 */
package app.reader.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

public final class FileCharStorage implements CharStorage {
	public final String pathPrefix;
	public final String pathSuffix;
	private static final String encoding = "UTF-16LE";
	public final ArrayList<WeakReference<char[]>> chunks = new ArrayList<WeakReference<char[]>>();

	public FileCharStorage(String directoryName, String fileExtension, int num) {
		pathPrefix = directoryName + "/";
		pathSuffix = "." + fileExtension;
		// Every slot starts with the same empty WeakReference, and loadChunk replaces a slot with
		// set instead of filling it.
		chunks.addAll(Collections.nCopies(num, new WeakReference<char[]>(null)));
	}

	/**
	 * An index past the count throws. A file's byte size is halved into chars, since UTF-16LE uses
	 * two bytes per char here, so a 2048-byte file gives 1024 chars. A short read throws.
	 */
	public char[] loadChunk(int index) {
		if (index >= getChunkCount()) {
			throw new CachedCharStorageException("Error during reading "
					+ getChunkPath(index));
		}
		char[] block = chunks.get(index).get();
		if (block == null) {
			try {
				final File file = new File(getChunkPath(index));
				final int size = (int) file.length();
				if (size < 0) {
					throw new CachedCharStorageException("Error during reading "
							+ getChunkPath(index));
				}
				block = new char[size / 2];
				InputStreamReader reader = new InputStreamReader(new FileInputStream(file),
						encoding);
				try {
					if (reader.read(block) != block.length) {
						throw new CachedCharStorageException("Error during reading "
								+ getChunkPath(index));
					}
				} finally {
					reader.close();
				}
			} catch (IOException e) {
				throw new CachedCharStorageException(new StringBuilder().append(
						"Error during reading ").append(getChunkPath(index)).toString());
			}
			chunks.set(index, new WeakReference<char[]>(block));
		}
		return block;
	}

	public String getChunkPath(int index) {
		// For example, directory "dir", extension "txt" and index 3 give "dir/3.txt".
		return pathPrefix + index + pathSuffix;
	}

	public int getChunkCount() {
		return chunks.size();
	}

}
