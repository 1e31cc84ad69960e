package app.common;

import android.os.Bundle;

import java.util.Calendar;
import java.util.List;

import util.AppInjector;

/**
 * The commute screens' helpers, kept under the names those screens call; each is the AppInjector
 * helper of the same kind.
 */
public final class CommonUtils {

    public static boolean isEmptyList(List<?> list) {
        return AppInjector.isNullOrEmpty(list);
    }

    public static boolean isNullOrEmpty(Bundle bundle) {
        return AppInjector.isNullOrEmpty(bundle);
    }

    /** The number, or null when the text is none. */
    public static Double parseDoubleOrNull(String text) {
        return AppInjector.parseDouble(text);
    }

    /** The calendar's field in words in the given style, e.g. (MONTH, LONG) "March". */
    public static String formatMonth(int field, int style, Calendar calendar) {
        return AppInjector.formatCalendarField(field, style, calendar);
    }
}
