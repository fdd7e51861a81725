/*
 * Keeps each inserted row's values in memory under a URI made by appending a counter id, and keeps
 * the row's bytes in a cache file named from that URI. getType and openFile succeed only for rows
 * that exist and carry a mime_type. Delete removes both the file and the row. Queries return no
 * cursor.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's MediaStore under Robolectric (the device's part, not the app's): rows with their
 * files, so that inserts, writes, updates, types and deletes act as on a device.
 */
public final class MediaStoreProvider extends ContentProvider {
    /**
     * The map is keyed by the full row URI that insert returns, so update, delete and getType must
     * be given that exact URI; selection arguments are ignored.
     */
    private final Map<Uri, ContentValues> rows = new HashMap<>();
    /**
     * One counter serves every collection, so ids start at 1 and are never reused within a
     * provider instance.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, nextId++);
        // The values are copied so that later changes to the caller's object leave the stored row
        // as inserted.
        rows.put(row, new ContentValues(values));
        return row;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        ContentValues row = rows.get(uri);
        if (row == null) {
            return 0;
        }
        // putAll merges, so keys absent from values keep their old entries.
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        // The file is deleted whether or not a row exists; the count is 1 only when a row was
        // removed.
        file(uri).delete();
        return rows.remove(uri) == null ? 0 : 1;
    }

    @Override
    public synchronized String getType(Uri uri) {
        ContentValues row = rows.get(uri);
        return row == null ? null : row.getAsString("mime_type");
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (getType(uri) == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return null;
    }

    /** The bytes of a row's file. */
    public File file(Uri uri) {
        return new File(getContext().getCacheDir(), "media-" + uri.getLastPathSegment() + "-" + uri.getPathSegments().get(1));
    }
}
