/*
 * Wraps a fixed SQL string as an SqlQuery with no parameters, so bindTo binds nothing.
 */
package sqlite;

public final class SimpleSqlQuery implements SqlQuery {
    public final String sql;

    public SimpleSqlQuery(String sql) {

        this.sql = sql;
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bindTo(SqlParameterBinder sqlParameterBinder) {
    }
}
