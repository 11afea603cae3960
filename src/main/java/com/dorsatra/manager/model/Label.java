/*
 * LitePal-persisted record holding a code and a text; flag defaults to "1" and time to the
 * creation moment in milliseconds, and only the text has a getter.
 */
package com.dorsatra.manager.model;

import org.litepal.crud.DataSupport;

public class Label extends DataSupport {

    private String flag = "1";
    private int code;
    private String text;
    private long time = System.currentTimeMillis();

    /**
     * Leaves code at 0 and text null, while flag and time still take their field defaults.
     */
    public Label() {
    }

    public Label(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
