/*
 * Subclassing TypeToken keeps the Catalog type at runtime, which GsonUtil.fromJson needs to parse
 * the trace response.
 */
package com.dorsatra.manager.activity;

import com.google.gson.reflect.TypeToken;
import com.dorsatra.manager.model.Catalog;

class ExpressResultTypeToken extends TypeToken<Catalog> {
   final ExpressQueryTask task;

   ExpressResultTypeToken(ExpressQueryTask expressQueryTask) {
      this.task = expressQueryTask;
   }
}
