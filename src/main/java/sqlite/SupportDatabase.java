/*
 * Handle to an open database. It compiles statements and runs SqlQuery or raw queries, optionally
 * with a cancellation signal. It executes SQL with or without bound arguments and manages
 * transactions with beginTransaction, setTransactionSuccessful and endTransaction. It also reports
 * its path, its open and write-ahead logging state, and attached databases, and can be closed.
 */
package sqlite;

import android.database.Cursor;
import android.database.SQLException;
import android.os.Build;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.util.List;

public interface SupportDatabase extends Closeable {
    SqliteStatement compileStatement(String sql);

    Cursor query(SqlQuery query);

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    Cursor queryWithSignal(SqlQuery query, CancellationSignal signal);

    void beginTransaction();

    void beginTransactionNonExclusive();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();

    boolean isOpen();

    String getPath();

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    boolean isWriteAheadLoggingEnabled();

    Cursor rawQuery(String sql);

    void execSql(String sql) throws SQLException;

    void execSqlWithArgs(String sql, Object[] bindArgs) throws SQLException;

    List<Pair<String,String>> getAttachedDbs();
}
