/*
 * Parse-backed store message stored as OPStoreMessage, exposing a title, the content, a read flag
 * and a creation time formatted through AppUtil.
 */
package com.dorsatra.manager.model;

import com.dorsatra.manager.util.AppUtil;
import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("OPStoreMessage")
public class StoreMessage extends ParseObject {

    public StoreMessage() {
    }

    public static ParseQuery<StoreMessage> query() {
        return new ParseQuery<>("OPStoreMessage");
    }

    public boolean isRead() {
        return getBoolean("isRead");
    }

    public String getTitle() {
        return getString("title");
    }

    public String getContent() {
        return getString("content");
    }

    public String getFormattedTime() {
        // The server sets the creation time, so an unsaved message passes null to the formatter.
        return AppUtil.formatTime(getCreatedAt());
    }

    public void setRead(boolean read) {
        // This marks only the local object; it must be saved for the read flag to persist.
        put("isRead", read);
    }
}
