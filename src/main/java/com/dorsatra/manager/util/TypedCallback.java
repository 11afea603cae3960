/*
 * Base for request callbacks. It records its type argument T at construction, so ParseCallback
 * knows whether to pass the raw body or decode it with Gson.
 */
package com.dorsatra.manager.util;

import com.google.gson.internal.$Gson$Types;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedCallback<T> {

    Type type;

    public TypedCallback() {
        this.type = getTypeArgument(getClass());
    }

    static Type getTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        // Thrown when the subclass gives no type argument; use an anonymous subclass such as new
        // TypedCallback<String>() {...}.
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
    }

    public abstract void onSuccess(T t);

    public void onError(Request request, Exception error) {
        Logger.logWithTag("dev",error.getMessage());
    }

}
