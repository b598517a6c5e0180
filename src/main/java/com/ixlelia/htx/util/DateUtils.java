/*
 * Tells whether a "yyyy-MM-dd HH:mm:ss" time string lies in the past, reading it in the device's
 * default time zone.
 */
package com.ixlelia.htx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

    public static boolean isExpired(String time) {
        try {
            return System.currentTimeMillis() > new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            // Text that cannot be parsed counts as not expired.
            return false;
        }
    }
}
