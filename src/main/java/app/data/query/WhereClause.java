/*
 * Pairs a selection string with its "?" arguments.
 */
package app.data.query;

/** A selection with its "?" arguments. */
public final class WhereClause {

    public final String selection;

    public final String[] selectionArgs;

    public WhereClause(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }
}
