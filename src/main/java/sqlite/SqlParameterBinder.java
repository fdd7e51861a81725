/*
 * Binds typed values to statement parameters by index, one method per type, and can be closed.
 */
package sqlite;

import java.io.Closeable;

public interface SqlParameterBinder extends Closeable {
    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindNull(int index);

    void bindLong(int index, long value);

    void bindBlob(int index, byte[] value);
}
