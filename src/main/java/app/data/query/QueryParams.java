/*
 * Bundles the column list, selection, grouping, ordering and limit of one database query into
 * final fields set once by the constructor; a limit of -1 means none.
 */
package app.data.query;

/** The parts of a query; a limit of -1 means no limit. */
public final class QueryParams {

    public final String[] columns;

    public final WhereClause where;

    public final String groupBy;

    public final String having;

    public final String orderBy;

    public final int limit;

    public QueryParams(String[] columns, WhereClause where, String groupBy, String having, String orderBy, int limit) {
        this.columns = columns;
        this.where = where;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.limit = limit;
    }
}
