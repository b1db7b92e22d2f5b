/*
 * Backs a content provider's entry points with fixed behaviour: only code 1 queries return a
 * cursor, inserts return null and file opens always fail. Batches run each operation in order
 * against the provider field, so that field must be set before applyBatch is called.
 */
package app.ipc;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import app.util.text.builder.TextBuilder;
import app.runtime.ProviderCursor;
import app.runtime.ProviderFactory;

public class ContentProviderDelegate {
	public ContentProvider provider;
	public final int batchMin;
	public final int batchMax;

	public ContentProviderDelegate() {
		batchMin = 0;
		batchMax = 100;
	}

	// Only the service handler call is recognised
	public boolean handleCall(String method, String arg, Bundle extras) {
		return "_get_service_handler".equals(method);
	}

	public boolean onCreate() {
		// Returns false every time, and no setup is done here.
		return false;
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public Cursor query(int code, Uri uri, String[] projection,
			String selection, String[] selectionArgs, String sortOrder) {
		// Code 1 yields a new ProviderCursor over a fresh ProviderFactory result on each call; any
		// other code gives null, and the remaining arguments are not used.
		return (code == 1) ? new ProviderCursor(
				ProviderFactory.create()) : null;
	}

	public Uri insert(int code, Uri uri, ContentValues values) {
		return null;
	}

	public AssetFileDescriptor openAssetFile(int code, Uri uri, String mode)
			throws FileNotFoundException {
		// openFile always throws FileNotFoundException, so this method ends with that exception
		// and the line after it is not reached.
		openFile(code, uri, mode);
		throw null;
	}

	public ParcelFileDescriptor openFile(int code, Uri url, String mode)
			throws FileNotFoundException {
		throw new FileNotFoundException(TextBuilder.concat(
				"No files supported by provider at ", url));
	}

	public ContentProviderResult[] applyBatch(
			ArrayList<ContentProviderOperation> operations)
			throws OperationApplicationException {
		int opsCount = operations.size();
		ContentProviderResult[] results = new ContentProviderResult[opsCount];
		for (int i = 0; i < opsCount; i++) {
			// Passing results and i lets operation i use back-references to results 0 to i-1. A
			// thrown OperationApplicationException stops the loop with no undo here, and an empty
			// list yields an empty array.
			ContentProviderOperation operation = (ContentProviderOperation) operations
					.get(i);
			results[i] = operation.apply(provider, results, i);
		}
		return results;
	}

	// Code 3 is open to every caller, all other codes only to the own process
	public void enforceCaller(Uri uri, int code) {
		if (code == 3) {
			return;
		}
		if (Binder.getCallingUid() != android.os.Process.myUid()) {
			throw new SecurityException();
		}
	}
}
