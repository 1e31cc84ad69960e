package formatting;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding adapters for address lines and formatted (HTML) texts.
 */
public final class AddressAdapter {
    private AddressAdapter() {
    }

    /**
     * Shows "city, state postalCode", leaving out the parts that are empty.
     */
    public static void setAddress(TextView view, String postalCode, String city, String state) {
        List<String> parts = new ArrayList<>();
        if (!TextUtils.isEmpty(city)) {
            parts.add(city);
        }
        String region = TextUtils.isEmpty(state) ? postalCode
                : TextUtils.isEmpty(postalCode) ? state : state + " " + postalCode;
        if (!TextUtils.isEmpty(region)) {
            parts.add(region);
        }
        view.setText(TextUtils.join(", ", parts));
    }

    /**
     * Shows an HTML text with its links clickable; null clears the view.
     */
    public static void setFormattedText(TextView view, String html) {
        if (html == null) {
            view.setText(null);
            return;
        }
        view.setText(Build.VERSION.SDK_INT >= 24 ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT) : Html.fromHtml(html));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
