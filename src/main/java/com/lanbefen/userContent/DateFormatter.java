/*
 * Static date helpers. Each call makes its own SimpleDateFormat in the default locale and time
 * zone, so no formatter is shared between calls or threads.
 */
package com.lanbefen.userContent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date texts for the report screens: today as a request date (dd/MM/yyyy) or a display date
 * (dd MMMM yyyy), and a date text converted from one pattern to another.
 */
public class DateFormatter {

    public static String getCurrentDate() {
        // dd and MM are zero-padded, so day 5 of month 3 begins "05/03/", followed by the
        // four-digit year.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    public static String getCurrentDisplayDate() {
        // MMMM writes the full month name in the default locale's language.
        return new SimpleDateFormat("dd MMMM yyyy").format(new Date());
    }

    /** Each call above reads the clock afresh, so no state is kept between calls to clear here. */
    public static void reset() {
    }

    /** Returns date, read with fromPattern, written with toPattern; a date that does not parse is returned as it is. */
    public static String changeFormat(String date, String fromPattern, String toPattern) {
        try {
            // parse reads from the start of the text and may stop before its end; only a
            // ParseException leads to the fallback below.
            return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }
}
