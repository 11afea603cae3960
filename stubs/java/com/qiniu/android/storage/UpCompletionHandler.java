// Stand-in for the Qiniu upload SDK's com.qiniu.android.storage.UpCompletionHandler: called on the
// main thread when an upload ends, with the key, the response info and the response JSON (null
// when the upload got no JSON answer).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
