/*
 * A compiled statement with bound parameters, run either as an update/delete or as a query
 * returning a single number.
 */
package sqlite;

public interface SqliteStatement extends SqlParameterBinder {
    int executeUpdateDelete();

    long simpleQueryForLong();
}
