// Stand-in for the Qiniu upload SDK's com.qiniu.android.http.ResponseInfo, passed to the upload's
// completion handler; the app reads nothing from it (it reads the response JSON instead).
package com.qiniu.android.http;

/**
 * Empty here; Qiniu's ResponseInfo carries the status code.
 */
public final class ResponseInfo {
}
