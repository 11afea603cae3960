/*
 * Checks AppUtil's phone and password validators, its password digest and its date formatters
 * against fixed inputs; each test stands alone and shares no state.
 */
package com.dorsatra.manager.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AppUtilTest {

    @Test
    public void phoneNumbersAreElevenDigitsStartingWithOne() {
        // Only this test calls init(). The other tests use the static methods, or getInstance(),
        // without calling it.
        AppUtil.init();
        assertTrue(AppUtil.isPhoneNumber("13800138000"));
        // The four rejected numbers each break one rule: the first digit is 2, there are ten
        // digits, there are twelve digits, and the last character is a letter.
        assertFalse(AppUtil.isPhoneNumber("23800138000"));
        assertFalse(AppUtil.isPhoneNumber("1380013800"));
        assertFalse(AppUtil.isPhoneNumber("138001380001"));
        assertFalse(AppUtil.isPhoneNumber("1380013800a"));
        assertTrue(AppUtil.getInstance().isValidPhone("18912345678"));
        // A leading plus sign and country code make the string thirteen characters with a
        // non-digit, so the instance check refuses it just as the static one would.
        assertFalse(AppUtil.getInstance().isValidPhone("+8618912345678"));
    }

    @Test
    public void passwordsAreSixToTwentyLettersOrDigits() {
        AppUtil util = AppUtil.getInstance();
        // Five characters is one below the lower bound. The next line has six characters, but one
        // is not a letter or digit.
        assertFalse(util.isValidPassword("12345"));
        assertFalse(util.isValidPassword("12345!"));
        // Exactly twenty characters pass and twenty-one on the next line fail, so both bounds are
        // inclusive. A space counts as an invalid character.
        assertTrue(util.isValidPassword("abcdefghij0123456789"));
        assertFalse(util.isValidPassword("abcdefghij01234567890"));
        assertFalse(util.isValidPassword("abc 123"));
    }

    @Test
    public void oldUserPasswordIsMd5HexOfPasswordAndToken() {
        // md5("abc123tok9") from another tool
        assertEquals("bdee0ecaa0bc51d3a23baf095361a636", AppUtil.encodePassword("abc123" + "tok9"));
    }

    @Test
    public void datesAndTimesUseTheLocalZone() {
        // The calendar is built in the default zone, the same zone the formatters are expected to
        // use. That keeps the expected strings the same wherever the test runs.
        Calendar calendar = new GregorianCalendar(2016, Calendar.MARCH, 5, 9, 7, 30);
        Date date = calendar.getTime();
        assertEquals("2016-03-05", AppUtil.formatDate(date));
        assertEquals("2016-03-05 09:07", AppUtil.formatTime(date));
        // The millisecond overload must give the same text as the Date overload for the same
        // instant. Both drop the 30 seconds.
        assertEquals("2016-03-05 09:07", AppUtil.formatTime(calendar.getTimeInMillis()));
    }
}
