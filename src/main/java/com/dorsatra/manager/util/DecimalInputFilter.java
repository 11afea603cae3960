/*
 * Android InputFilter that limits typed text to digits and a single decimal point, blocks digits
 * more than two places after the point, and caps the value at Integer.MAX_VALUE. Returning empty
 * text rejects a keystroke, and returning the source text accepts it.
 */
package com.dorsatra.manager.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * InputFilter for EditText, you can use this filter just like this:
 * <p/>
 * <pre>
 * <code>
 * EditText priceEditText = (EditText) findViewById(R.id.price);
 * priceEditText.setFilters(new InputFilter[]{new DecimalInputFilter()});
 * </code>
 * </pre>
 */
public class DecimalInputFilter implements InputFilter {

    /**
     * Matches only strings of digits and dots, including the empty string, and is tested against
     * the whole inserted text.
     */
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();

        // A deletion arrives as an empty source, and returning empty text lets it through.
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        Matcher matcher = pattern.matcher(source);

        // 已经输入小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (".".equals(sourceText)) {
                    return "";
                }

                // 验证小数位精度是否正确
                if (dend - destText.indexOf(".") > 2) {
                    // The insertion point is more than two places past the point: with dest 12.34
                    // and the cursor at the end, 5 minus 2 is 3, and returning the empty replaced
                    // range drops the keystroke; at 12.3 the difference is 2, so the digit passes.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                // On an empty field, a first character of . or 0 is refused.
                if (("." .equals(sourceText) || "0".equals(sourceText)) && TextUtils.isEmpty(destText)) {
                    return "";
                }
            }
        }

        // 验证输入金额的大小
        double amount = Double.parseDouble(destText + sourceText);
        if (amount > Integer.MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // For a plain insertion, dstart equals dend, so this is just the source text.
        return dest.subSequence(dstart, dend) + sourceText;
    }
}
