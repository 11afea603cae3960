/*
 * Republishes AppUrls.incomeUrl under the name INCOME_FAQ_URL for other classes.
 */
package com.dorsatra.manager.app;

public class AppSettings {

    public static final String INCOME_FAQ_URL = AppUrls.incomeUrl;
}
