// Stand-in for LitePal's org.litepal.crud.ClusterQuery (LitePal is not served here): the query
// that DataSupport.where starts; order and limit narrow it, find runs it.
package org.litepal.crud;

import java.util.List;

public class ClusterQuery {

    private final String[] conditions;
    private String orderBy;
    private String limit;

    ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public ClusterQuery order(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public ClusterQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions, orderBy, limit);
    }
}
