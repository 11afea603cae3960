/*
 * Checks ErrorHandler's request signing under Robolectric: the sign is Base64 of the MD5 hex of
 * the data followed by the key, with the text read in the given charset, and urlEncode
 * percent-escapes that sign.
 */
package com.dorsatra.manager.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {

    @Test
    public void dataSignIsBase64OfMd5HexOfRequestAndKey() throws Exception {
        String requestData = "{'OrderCode':'','ShipperCode':'SF','LogisticCode':'118650888018'}";
        String key = "56da2cf8-c8a2-44b2-b6fa-476cd7d1ba17";
        // base64(md5hex(requestData + key)), computed with python and with md5sum | base64
        String expected = "MWFkYzYzY2I5MWVkZmFmNTYxYmQ5NzQ0ZTczYzlkZDA=";
        assertEquals(expected, ErrorHandler.sign(requestData, key, "UTF-8"));
        // Only the trailing '=' padding of the Base64 string needs escaping, and it becomes %3D.
        assertEquals("MWFkYzYzY2I5MWVkZmFmNTYxYmQ5NzQ0ZTczYzlkZDA%3D", ErrorHandler.urlEncode(expected, "UTF-8"));
        // non-ASCII content is digested as UTF-8
        assertEquals("YWMwMDFiNTRlY2VlNmEyZWRmODU2ZTliYTQ0MGFjZWY=",
                ErrorHandler.sign("{\"ShipperCode\":\"\u987a\u4e30\"}", "key", "UTF-8"));
    }
}
