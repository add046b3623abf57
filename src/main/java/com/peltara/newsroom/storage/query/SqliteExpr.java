package com.peltara.newsroom.storage.query;

import java.util.Collection;

/**
 * Expression for generating parameterized SQLite queries.
 */
public abstract class SqliteExpr<T> {

    /** @return the sql string in the appropriate and necessary sql patterns */
    public abstract String toSql();

    /** @return the args to match with the {@link #toSql()} output, in the same order */
    public abstract Collection<String> getArgs();
}
