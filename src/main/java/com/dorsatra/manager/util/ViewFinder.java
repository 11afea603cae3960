/*
 * Looks up child views by id and caches them in a SparseArray kept as the parent's tag, so that
 * tag must hold nothing else.
 */
package com.dorsatra.manager.util;

import android.util.SparseArray;
import android.view.View;

/**
 * 缓存findviewById结果
 */
public class ViewFinder {


    /**
     * 在SparseArray中找到id对应的view，并缓存到SparseArray中，返回有对应类型的view
     */
    public static <T extends View> T findView(View view,int id) {
        SparseArray<View> sparseArray = (SparseArray<View>) view.getTag();
        if (sparseArray == null) {
            sparseArray = new SparseArray<View>();
            view.setTag(sparseArray);
        }
        View resView = sparseArray.get(id);
        // A missing view is cached as null, so the search repeats on later calls.
        if(resView == null){
            resView = view.findViewById(id);
            sparseArray.put(id, resView);
        }
        return (T) resView;
    }
}
