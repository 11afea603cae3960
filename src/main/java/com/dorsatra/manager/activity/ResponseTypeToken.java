/*
 * Gives Gson the Catalog type for parsing the logistics answer, read back with getType().
 */
package com.dorsatra.manager.activity;

import com.google.gson.reflect.TypeToken;
import com.dorsatra.manager.model.Catalog;

class ResponseTypeToken extends TypeToken<Catalog> {
    final LogisticsQueryTask task;

    ResponseTypeToken(LogisticsQueryTask task) {
        this.task = task;
    }
}
