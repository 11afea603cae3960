package com.dorsatra.manager.util;

import com.b.a.as;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypedCallback<T> {

    Type type;

    public TypedCallback() {
        this.type = getTypeArgument(getClass());
    }

    static Type getTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterizedType = (ParameterizedType) type;
        return com.google.a.b.b_2.d(parameterizedType.getActualTypeArguments()[0]);
    }

    public abstract void onSuccess(T t);

    public void onError(as request, Exception error) {
        Logger.logWithTag("dev",error.getMessage());
    }

}
