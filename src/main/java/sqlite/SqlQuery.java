package sqlite;

/**
 * A query's SQL text and the arguments it binds to the statement compiled from that text.
 */
public interface SqlQuery {
    String getSql();

    void bindTo(SqlParameterBinder sqlParameterBinder);
}
