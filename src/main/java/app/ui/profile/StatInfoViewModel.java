/*
 * Shows an explanatory dialog for a tapped stat. The title and message are built from the stat's
 * name and from the units of the stored unit system.
 */
package app.ui.profile;

import android.content.Context;
import android.text.TextUtils;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.stat.Stat;

import app.loader2.ConfigLoader;
import app.util.DialogUtils;

import androidx.lifecycle.ViewModel;

public final class StatInfoViewModel extends ViewModel {
  public final ConfigLoader repository;

  public StatInfoViewModel(ConfigLoader repository) {
    this.repository = repository;
  }

  @SuppressWarnings("ConstantConditions")
  public final void showStatInfo(Context context, Stat stat) {
    String title = null;
    String message = null;
    Config.UnitSystem unit = repository.getStoredConfig();
    // A stat name matching no case leaves title and message null, so no dialog is shown.
    switch (stat.getName()) {
      case "co2Savings":
        title = context.getString(R.string.stat_info_co2_title);
        message = context.getString(R.string.stat_info_co2_message, unit.getWeightUnit(context));
        break;
      case "miles":
        final String mode = stat.getCommuteMode();
        final String distance = unit.getDistanceUnit(context);
        title = context.getString(R.string.stat_info_miles_title, mode, distance);
        // "total" and empty modes are passed through as they are; any other mode is capitalised
        // word by word. For example, "walk" becomes "Walk".
        String commuteMode = "total".equalsIgnoreCase(mode) || TextUtils.isEmpty(mode) ? mode : toCamelCase(mode);
        message = context.getString(R.string.stat_info_miles_message, commuteMode, distance);
        break;
      case "dollarsSavings":
        title = context.getString(R.string.stat_info_money_title);
        message = context.getString(R.string.stat_info_money_message);
        break;
      case "calories":
        title = context.getString(R.string.calories);
        message = context.getString(R.string.stat_info_calories_message);
        break;
    }
    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
      String positiveLabel = context.getString(R.string.ok);
      // The title is uppercased and only an OK button is given.
      DialogUtils.showDialog(context, title.toUpperCase(), message, true, positiveLabel, null, null, null,
          null, null);
    }
  }

  /**
   * Splits on runs of whitespace, capitalises the first letter of each word and joins the words
   * with single spaces. For example, "car  pool" becomes "Car Pool".
   */
  private static String toCamelCase(String mode) {
    String regex = "\\s+";
    String[] split = mode.split(regex);
    if (split.length < 1) split = new String[]{mode};
    StringBuilder sb = new StringBuilder();
    for (String s : split) {
      sb.append(s.substring(0, 1).toUpperCase());
      sb.append(s.substring(1));
      sb.append(" ");
    }
    return sb.toString().trim();
  }
}
