/*
 * Share targets; ShareHelper.share has a branch for each constant.
 */
package com.dorsatra.manager.util;

public enum SharePlatform {
    QQ,WECHAT,QZONE,MONMENT,SINA
}
