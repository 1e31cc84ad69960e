package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.IconButton;

import util.AppInjector;
import app.popup.CommutePopup;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.ArrayList;

/**
 * Static view helpers for visibility, clickable text, the mode popup and menu tinting.
 */
public final class ViewUtils {

  /**
   * Passing true hides the view with GONE, and passing false shows it.
   */
  public static void setVisibleOrGone(View v, boolean gone) {
    v.setVisibility(gone ? View.GONE : View.VISIBLE);
  }

  /**
   * Makes the text of a text view clickable with the given span
   */
  public static void setClickableSpan(TextView textView, ClickableSpan clickableSpan) {
    CharSequence text = textView.getText();
    // The span goes on a copy, which then replaces the view's text.
    SpannableStringBuilder textBuilder = new SpannableStringBuilder(text);
    String fullString = text.toString();
    AppInjector.applySpan(textBuilder, fullString, clickableSpan);
    textView.setText(textBuilder, TextView.BufferType.SPANNABLE);
    // ClickableSpan only receives clicks when a LinkMovementMethod is set.
    textView.setMovementMethod(LinkMovementMethod.getInstance());
  }

  /**
   * Constructs a popup with given list of commute modes and allows to select one mode
   */
  public static CommutePopup createModePopup(Context ctx,
      IconButton anchor,
      ArrayList<String> choices,
      AdapterView.OnItemClickListener itemClickListener) {
    CommutePopup popup = new CommutePopup(ctx, null, R.attr.listPopupWindowStyle, 0);
    ArrayAdapter adapter = new ArrayAdapter(ctx, R.layout.shared_item_popup, choices);
    int hardMargin = ctx.getResources().getDimensionPixelSize(R.dimen.space_small);
    // The anchor must already be measured. An 400px anchor with an 8px margin gives a 384px popup
    // offset by 8px, which is inset equally on both sides.
    int width = anchor.getMeasuredWidth() - (hardMargin * 2);
    popup.setAdapter(adapter);
    // A focusable popup receives key events such as back.
    popup.setModal(true);
    popup.setAnchorView(anchor);
    popup.setWidth(width);
    popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    popup.setHorizontalOffset(hardMargin);
    popup.setOnItemClickListener(itemClickListener);
    return popup;
  }

  /**
   * Enables or disables a menu item and tints its icon accordingly
   * @param ctx context, used for color resources
   * @param mi item to update
   * @param enable changes icon color to reflect these changes
   */
  public static void tintMenuItem(Context ctx, MenuItem mi, boolean enable) {
    // A null item is ignored. A null context still toggles enabled state but skips the tint.
    if (mi == null) {
      return;
    }
    mi.setEnabled(enable);
    if (ctx == null) {
      return;
    }
    int tintId = enable ? R.color.icon_default : R.color.icon_disabled;
    // From here on tintId holds a resolved color value, not a resource id.
    tintId = ContextCompat.getColor(ctx, tintId);
    Drawable icon = mi.getIcon();
    if (icon != null) {
      icon = DrawableCompat.wrap(icon);
      // mutate() keeps the tint from spreading to other users of the same drawable state.
      icon.mutate().setTint(tintId);
      mi.setIcon(icon);
    }
  }
}
