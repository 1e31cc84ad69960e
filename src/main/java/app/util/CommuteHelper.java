package app.util;

import util.AppInjector;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.widget.AdapterView;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.adapter.Time;
import com.melraria.astro.infra.model.commute.CommuteMode;
import com.melraria.astro.infra.model.commute.CommuteSource;
import com.melraria.astro.infra.model.commute.CommuteTime;
import com.melraria.astro.infra.ui.button.IconButton;

import app.popup.CommutePopup;
import m7.ModeSelection;
import logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for commute modes, sources, custom times, compact numbers, icons and unit labels.
 */
public final class CommuteHelper {
  /**
   * Builds a popup with the modes that are shown in the app
   *
   * @param buttonView anchor view to use for showing this popup
   * @param modes all modes available
   * @param selectedMode the mode value to match to preselect an item
   * @param itemClickListener listener
   * @return popup window together with the label of the matched mode
   */
  public static ModeSelection buildModePopup(IconButton buttonView,
      List<CommuteMode> modes,
      String selectedMode,
      AdapterView.OnItemClickListener itemClickListener) {
    // Only shown modes go into this list, so a popup item position indexes this filtered list, not
    // the positions in modes.
    ArrayList<String> names = new ArrayList<>(modes.size());
    String matchedSelection = null;
    for (CommuteMode cm : modes) {
      String name = cm != null ? cm.getLabel() : null;
      boolean selected;
      // Null entries and hidden modes are left out of the popup and can never be preselected.
      if (cm == null || !cm.getShowInApp()) {
        selected = false;
        Logger.debug("Do not show commute mode '%s'", name);
      } else {
        names.add(name);
        // Matching is on the mode value, ignoring case, but the label is returned. The loop does
        // not stop on a match, so the last shown match wins.
        selected = (selectedMode != null && selectedMode.equalsIgnoreCase(cm.getValue()));
      }
      if (selected) {
        matchedSelection = cm.getLabel();
      }
    }
    CommutePopup popup = ViewUtils.createModePopup(buttonView.getContext(),
        buttonView,
        names,
        itemClickListener);
    // The label is null when selectedMode is null or no shown mode matches it.
    return new ModeSelection(popup, matchedSelection);
  }

  /**
   * Finds a source in given list by uuid
   * @param selectedUuid uuid
   * @param knownSources list
   * @return item
   */
  public static CommuteSource findSourceByUuid(
      String selectedUuid,
      List<CommuteSource> knownSources) {
    // Returns null for an empty uuid or a null list. Entries and their uuids must be non-null; the
    // first case-insensitive match wins.
    if (!TextUtils.isEmpty(selectedUuid) && knownSources != null) {
      for (CommuteSource cs : knownSources) {
        if (cs.getUuid().equalsIgnoreCase(selectedUuid)) {
          return cs;
        }
      }
    }
    return null;
  }

  /**
   * Returns custom commute time that includes moment passed as selected
   * @param selectedTime moment
   * @param ctList custom times
   * @return time object
   */
  public static CommuteTime findActiveTime(Date selectedTime,
      List<CommuteTime> ctList) {
    CommuteTime result = null;
    // ctList must be non-null. The first range in list order that holds the moment wins.
    for (CommuteTime rgCt : ctList) {
      Time ctBeg = rgCt.getStart();
      Date ctEnd = rgCt.getEnd();
      long begms = AppInjector.timeOfDayMillis(ctBeg);
      long endms = AppInjector.timeOfDayMillis(ctEnd);
      // An end before its start is taken as a range that wraps past midnight, so one day
      // (86,400,000 ms) is added to the end value.
      if (ctEnd.before(ctBeg)) {
        endms += DateUtils.DAY_IN_MILLIS;
      }
      long curms = AppInjector.timeOfDayMillis(selectedTime);
      // Both bounds are inclusive.
      if (begms <= curms && curms <= endms) {
        result = rgCt;
        break;
      }
    }
    return result;
  }
  
  /**
   * Abbreviates a large number with a thousand/million/billion suffix
   * @param ctx local android context
   * @param value number to be formatted
   * @return formatted string with a scale suffix
   */
  public static String formatCompactNumber(Context ctx, double value) {
    // Values below 1000, negatives included, are cut toward zero with no suffix, e.g. 999.9 gives
    // "999".
    if (value < 1000) {
      return String.valueOf((int)value);
    }
    double roundedValue;
    String metricName;

    // For example, 1,234,567 becomes 1.234567 and then "1.2" plus the million suffix. 250,000
    // becomes 250 and then "250" plus the thousand suffix.
    if (value >= 1E9) {
      roundedValue = value / 1E9;
      metricName = ctx.getResources().getString(R.string.scale_factor_billion);
    } else if (value >= 1E6) {
      roundedValue = value / 1E6;
      metricName = ctx.getResources().getString(R.string.scale_factor_million);
    } else {
      roundedValue = value / 1000;
      metricName = ctx.getResources().getString(R.string.scale_factor_thousand);
    }

    String stringValue;
    if (roundedValue < 100) {
      // Locale.US keeps '.' as the decimal separator whatever the device locale is.
      stringValue = String.format(Locale.US,"%.1f", roundedValue);
    } else {
      stringValue = String.format(Locale.US,"%.0f", roundedValue);
    }

    return stringValue + metricName;
  }

  /**
   * Finds a mode in given list by label. Useful to find current mode obj
   * @param currentModeName value to look up
   * @param allModes list of modes to search
   * @return found mode or null if not present in the list
   */
  public static CommuteMode findModeByLabel(String currentModeName, List<CommuteMode> allModes) {
    // An empty name returns null without scanning. Labels match ignoring case, and allModes must
    // be non-null.
    if (TextUtils.isEmpty(currentModeName)) {
      return null;
    }
    for (CommuteMode cm : allModes) {
      if (currentModeName.equalsIgnoreCase(cm.getLabel())) {
        return cm;
      }
    }
    return null;
  }

  /**
   * Returns transport mode icon based on metric type and transport mode
   * @param ctx context
   * @param mn mode name
   * @param mt metric type
   * @return icon id
   */
  public static int getModeIconRes(Context ctx, String mn, String mt) {
    // Returns 0 for an empty name or "empty". It also returns 0 when no drawable has the built
    // name.
    if (TextUtils.isEmpty(mn)) {
      return 0;
    }
    // "total" picks a statistic icon only when a metric type is given.
    boolean isCommonMetricMode = !TextUtils.isEmpty(mt) && "total".equals(mn);
    boolean isEmptyMode = "empty".equals(mn);
    if (isCommonMetricMode) {
      // "miles" and unknown metric types share the dashboard icon.
      switch(mt) {
        case "calories":
          return R.drawable.icv_stat_calories;
        case "co2Savings":
          return R.drawable.icv_stat_co_2;
        case "dollarsSavings":
          return R.drawable.icv_stat_save;
        case "miles":
          return R.drawable.icv_dashboard;
        case "trips":
          return R.drawable.icv_commutes;
        default:
          return R.drawable.icv_dashboard;
      }
    } else  if (isEmptyMode) {
      return 0;
    } else {
      String iconModeName = null;
      if (mn != null && !"total".equals(mn) && !"empty".equals(mn)) {
        // Every name containing "telework" shares one icon. Dashes and spaces become underscores,
        // so "bike share" looks up icv_mode_bike_share.
        String transportMode = mn.contains("telework") ? "telework" : mn;
        iconModeName = "icv_mode_" + transportMode.replace("-", "_").replace(" ", "_");
      }
      return ctx.getResources().getIdentifier(
              iconModeName, "drawable", ctx.getPackageName());
    }
  }

  /**
   * Unlike buildModePopup, the value match here is case-sensitive. Returns null for an empty value
   * or no match.
   */
  public static String getModeLabelByValue(String modeValue, List<CommuteMode> modes) {
    if (TextUtils.isEmpty(modeValue)) {
      return null;
    }
    for (CommuteMode cm : modes) {
      if (modeValue.equals(cm.getValue())) {
        return cm.getLabel();
      }
    }
    return null;
  }

  public static String getUnitLabel(Context ctx, Config.UnitSystem units, String type) {
    int unitLabelId = 0;
    String unitLabel = null;
    // type must be non-null, because a switch on a null String throws NullPointerException.
    switch(type) {
      case "calories":
        unitLabelId = R.string.calories;
        break;
      case "trips":
        unitLabelId = R.string.trips;
        break;
      case "co2Savings":
        unitLabel = ctx.getString(R.string.unit_co2_reduced, units.getWeightUnitShort(ctx));
        break;
      case "dollarsSavings":
        unitLabelId = R.string.saved;
        break;
      case "participants":
        unitLabelId = R.string.participants;
        break;
      // "miles" and any other unlisted type fall back to the distance unit.
      default:
        unitLabel = units.getDistanceUnit(ctx);
        break;
    }
    // A resource id, when one was set, wins over the preformatted label.
    return unitLabelId != 0 ? ctx.getResources().getString(unitLabelId) : unitLabel;
  }
}
