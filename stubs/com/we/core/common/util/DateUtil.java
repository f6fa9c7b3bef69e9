// Stand-in for the platform's DateUtil.
package com.we.core.common.util;

import java.time.LocalDate;

public class DateUtil {

    /** Today as yyyy-MM-dd. */
    public static String nowDateString() {
        return LocalDate.now().toString();
    }
}
