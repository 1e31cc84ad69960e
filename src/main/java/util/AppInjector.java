package util;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.Bearer;
import com.melraria.astro.infra.model.connect.LoginResponseData;
import com.melraria.astro.infra.model.reward.PointProgramInventory;

import app.injection.PreferencesStore;
import dagger.android.AndroidInjection;
import dagger.android.support.AndroidSupportInjection;
import okhttp3.HttpUrl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Shared helpers: injection of framework-created classes (through the application, which is a
 * {@link dagger.android.HasAndroidInjector}), activity and fragment navigation, dates, text and
 * null/empty checks.
 */
public final class AppInjector {

    private AppInjector() {
    }

    // ---- injection ----

    public static void inject(Fragment fragment) {
        AndroidSupportInjection.inject(fragment);
    }

    public static void inject(Service service) {
        AndroidInjection.inject(service);
    }

    public static void injectService(Service service) {
        AndroidInjection.inject(service);
    }

    public static void injectReceiver(BroadcastReceiver receiver, Context context) {
        AndroidInjection.inject(receiver, context);
    }

    // ---- navigation ----

    /**
     * Starts the intent from the activity. clearTask starts it as the root of a new task, finish
     * closes the calling activity, animate keeps the default transition (false: none).
     */
    public static void startActivity(Activity activity, Intent intent, boolean clearTask, boolean finish,
                                     boolean animate) {
        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        activity.startActivity(intent);
        if (!animate) {
            activity.overridePendingTransition(0, 0);
        }
        if (finish) {
            activity.finish();
        }
    }

    /** Replaces the content of R.id.fragmentContainer; the back stack entry is named by the class. */
    public static void showFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack,
                                    String tag) {
        commit(fragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment, tag), fragment,
                addToBackStack);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack,
                                       String tag) {
        showFragment(fragmentManager, fragment, addToBackStack, tag);
    }

    /** Adds the fragment on top of R.id.fragmentContainer's content. */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, boolean addToBackStack,
                                   String tag) {
        commit(fragmentManager.beginTransaction().add(R.id.fragmentContainer, fragment, tag), fragment,
                addToBackStack);
    }

    private static void commit(FragmentTransaction transaction, Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commit();
    }

    public static boolean isScreen(Class screen, Class current) {
        return screen == current;
    }

    public static boolean isSameClass(Class screen, Class current) {
        return screen == current;
    }

    // ---- session ----

    /** Stores the bearer of a login response, and its user when it has one. */
    public static void saveLoginResponse(LoginResponseData data, PreferencesStore store) {
        store.putObject(new Bearer(data.getBearerToken(), data.getBearerTokenExpiration()), "DataStore.bearer");
        if (data.getUser() != null) {
            store.putObject(data.getUser(), "DataStore.user");
        }
    }

    /** The path resolved against the base URL, with the bearer token as "token" query value. */
    public static String buildUrl(String baseUrl, String token, String path) {
        HttpUrl url = HttpUrl.get(baseUrl).resolve(path);
        return url == null ? null : url.newBuilder().addQueryParameter("token", token).build().toString();
    }

    // ---- dates ----

    /** The date as the API takes it, yyyy-MM-dd. */
    public static String formatDate(Date date) {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** The date as the device's locale writes it. */
    public static String formatDate(Context context, Date date) {
        return date == null ? null : android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    public static String formatLocalizedDate(Context context, Date date) {
        return date == null ? null : android.text.format.DateFormat.getLongDateFormat(context).format(date);
    }

    public static String formatEndDate(Date date) {
        return date == null ? null : DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /** The calendar's field in words, e.g. (DAY_OF_WEEK, LONG) "Monday", (MONTH, SHORT) "Mar". */
    public static String formatCalendarField(int field, int style, Calendar calendar) {
        return calendar.getDisplayName(field, style, Locale.getDefault());
    }

    public static String formatPeriod(int field, int style, Calendar calendar) {
        return formatCalendarField(field, style, calendar);
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** Milliseconds since midnight of the date's time of day. */
    public static long timeOfDayMillis(Date date) {
        Calendar calendar = toCalendar(date);
        return TimeUnit.HOURS.toMillis(calendar.get(Calendar.HOUR_OF_DAY))
                + TimeUnit.MINUTES.toMillis(calendar.get(Calendar.MINUTE))
                + TimeUnit.SECONDS.toMillis(calendar.get(Calendar.SECOND)) + calendar.get(Calendar.MILLISECOND);
    }

    /** value units of type ("minutes", "hours", "days", "weeks", "months", "years") in ms; 0 if unknown. */
    public static long toMilliseconds(int value, String type) {
        long day = TimeUnit.DAYS.toMillis(1);
        switch (type == null ? "" : type.toLowerCase(Locale.US)) {
            case "minutes": return value * TimeUnit.MINUTES.toMillis(1);
            case "hours": return value * TimeUnit.HOURS.toMillis(1);
            case "days": return value * day;
            case "weeks": return value * 7 * day;
            case "months": return value * 30 * day;
            case "years": return value * 365 * day;
            default: return 0L;
        }
    }

    // ---- text ----

    public static String describeError(String defaultMessage, Throwable throwable) {
        return messageOrDefault(defaultMessage, throwable != null ? throwable.getMessage() : null);
    }

    public static String messageOrDefault(String defaultMessage, String message) {
        return TextUtils.isEmpty(message) ? defaultMessage : message;
    }

    /** Sets the span over the first place where part stands in the text. */
    public static void applySpan(SpannableStringBuilder text, String part, Object span) {
        int start = text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void setClickableSpan(SpannableStringBuilder text, String part, Object span) {
        applySpan(text, part, span);
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValid(CharSequence email) {
        return isValidEmail(email);
    }

    /** The number, or null when the text is none. */
    public static Double parseDouble(String text) {
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    public static void loadImage(String url, ImageView view, BaseRequestOptions<?> options) {
        Glide.with(view).load(url).apply(options).into(view);
    }

    // ---- null and empty ----

    public static int orZero(Integer value) {
        return value != null ? value : 0;
    }

    public static boolean hasInventory(List<PointProgramInventory> inventory) {
        return !isNullOrEmpty(inventory);
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNullOrEmpty(Bundle bundle) {
        return bundle == null || bundle.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return isNullOrEmpty(collection);
    }

    public static boolean isEmpty(Bundle bundle) {
        return isNullOrEmpty(bundle);
    }

    public static boolean isNull(Bundle bundle) {
        return isNullOrEmpty(bundle);
    }
}
