/*
 * Contract for opening a SupportDatabase. A Factory builds a helper from a Configuration holding a
 * context, an optional name, a lifecycle Callback and a backup flag, and the helper hands out a
 * writable database until it is closed. Callback carries the schema version and receives create,
 * upgrade, downgrade, configure and open events. It also offers a helper to delete a database
 * file.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.io.File;

public interface SqliteOpenHelper extends Closeable {
    @Nullable
    String getDatabaseName();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    void setWriteAheadLoggingEnabled(boolean enabled);

    SupportDatabase getWritableDatabase();

    @Override
    void close();

    abstract class Callback {
        public abstract void onCreate(@NonNull SupportDatabase db);

        public abstract void onUpgrade(@NonNull SupportDatabase db, int oldVersion, int newVersion);

        /**
         * Target schema version, fixed when the callback is built.
         */
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onDowngrade(@NonNull SupportDatabase db, int oldVersion, int newVersion);

        public abstract void onConfigure(@NonNull SupportDatabase db);

        public abstract void onOpen(@NonNull SupportDatabase db);

        public final void deleteDatabase(String databaseFilePath) {
            // Skips ":memory:" in any letter case, and blank paths: for example "   " trims to
            // length zero, so nothing is deleted.
            if (!databaseFilePath.equalsIgnoreCase(":memory:") && databaseFilePath.trim().length() != 0) {
                try {
                    // Deletes the database file along with its journal and related files; any
                    // failure is ignored.
                    SQLiteDatabase.deleteDatabase(new File(databaseFilePath));
                } catch (Exception e) {
                }
            }
        }
    }

    interface Factory {
        @NonNull
        SqliteOpenHelper create(@NonNull Configuration configuration);
    }

    class Configuration {
        @NonNull
        public final Context context;
        @Nullable
        public final String name;
        @NonNull
        public final SqliteOpenHelper.Callback callback;
        public final boolean noBackupDirectory;

        public Configuration(@NonNull Context context, @Nullable String name,
                      @NonNull SqliteOpenHelper.Callback callback,
                      boolean noBackupDirectory) {
            this.context = context;
            this.name = name;
            this.callback = callback;
            this.noBackupDirectory = noBackupDirectory;
        }
    }
}
