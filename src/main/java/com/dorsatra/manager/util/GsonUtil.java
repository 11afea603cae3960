/*
 * Builds Gson instances with or without lenient parsing; fromJson always parses with the lenient
 * one, so relaxed JSON such as unquoted names is accepted.
 */
package com.dorsatra.manager.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public class GsonUtil {

	private static final String tag = GsonUtil.class.getName();
	private static final Gson lenientGson = createGson(true);
	private static final Gson strictGson = createGson(false);

	public static final Gson createGson(boolean lenient) {
		GsonBuilder builder = new GsonBuilder();
		if(lenient)builder.setLenient();
		return builder.create();
	}
	
	private static Gson defaultGson = null ;
	
	static{
		if(defaultGson == null){
			defaultGson = new Gson();
		}
	}

	/**
	 * The result type is inferred at the call site, so a mismatch with typeOfT shows up as a
	 * ClassCastException in the caller.
	 */
	public static final <V> V fromJson(String json, Type typeOfT) {
		return lenientGson.fromJson(json, typeOfT);
	}

}
