package com.dorsatra.manager.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * getInstance creates the instance on its first call, without locking.
 */
public class AppUtil {

    private static AppUtil instance;
    private static Pattern phonePattern;

    public static AppUtil getInstance() {
        if (instance == null) {
            instance = new AppUtil();
        }
        return instance;
    }

    /**
     * Prepares the pattern that isPhoneNumber uses.
     */
    public static void init() {
        phonePattern = Pattern.compile("^1\\d{10}$");
    }

    /**
     * An 11 digit mobile number starting with 1. init must have been called first.
     */
    public static boolean isPhoneNumber(String phone) {
        return phonePattern.matcher(phone).matches();
    }

    /**
     * Compiles the pattern again on every call, so this works whether or not init was called
     * before.
     */
    public boolean isValidPhone(String phone) {
        init();
        return isPhoneNumber(phone);
    }

    /**
     * A password of 6 to 20 letters or digits.
     */
    public boolean isValidPassword(String password) {
        return isValidFormat(password);
    }

    /**
     * 6 to 20 letters or digits.
     */
    public boolean isValidFormat(String text) {
        // matches needs the whole string to fit. Strings of 5 or 21 characters fail, as does any
        // space or symbol.
        return text.matches("^[A-Za-z0-9]{6,20}$");
    }

    /**
     * The password digest of the old system's users: MD5 of the UTF-8 bytes, as 32 lower-case hex
     * digits.
     */
    public static String encodePassword(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0 to 255, so -1 prints as ff and not as a
                // negative number. %02x keeps the leading zero, so 5 prints as 05.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    public static String formatDate(Date date) {
        // Each call makes a new SimpleDateFormat because that class is not thread-safe. The
        // device's default time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    /**
     * @param time milliseconds since the epoch
     */
    public static String formatTime(long time) {
        return formatTime(new Date(time));
    }
}
