/*
 * Turns an inflated Android layout root into its data binding object, and maps layout tag strings
 * back to layout resource ids. A caller passes a layout resource id and a root view to
 * getDataBinder. The id is looked up in layoutIds to get an index from 1 to 67. The view's tag is
 * then checked against the one tag string expected for that layout, and a matching binding class
 * is built from the view and the component. getLayoutId runs the reverse path, from tag string to
 * resource id, through the map held in InnerBrLookup. Both static tables are filled once, when
 * their class is first initialized.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding2.ButtonBinding2;
import app.databinding2.ButtonPairBinding;
import app.databinding2.ButtonsBindingImpl;
import app.databinding2.ButtonGroupBinding;
import app.databinding2.ActionButtonBindingImpl;
import app.databinding2.ActionPanelBinding;
import app.databinding2.AddressBindingImpl;
import app.databinding2.CardBinding;
import app.databinding2.CardItemBindingImpl;
import app.databinding2.CardTextBinding;
import app.databinding2.CommuteEditBinding;
import app.databinding2.CommuteItemBinding;
import app.databinding2.CommuteItemBindingImpl;
import app.databinding2.ConnectBinding;
import app.databinding2.ListWithStatesBinding;
import app.databinding2.DashboardContentBinding;
import app.databinding2.DualProgressButtonBinding;
import app.databinding2.EmailFormBinding;
import app.databinding2.EmptyStateBindingImpl;
import app.databinding2.GeoJsonItemBinding;
import app.databinding2.GeofenceRadiusBindingImpl;
import app.databinding2.IconButtonBinding2;
import app.databinding2.ImageButtonBinding;
import app.databinding2.IncentiveCardBinding;
import app.databinding2.IncentiveProgressBinding;
import app.databinding2.IncentiveTicketBinding;
import app.databinding2.LeaderboardItemBindingImpl;
import app.databinding2.LeaderboardEntryBindingImpl;
import app.databinding2.MainFragmentCommuteDetailsBinding;
import app.databinding2.MainFragmentSettingsEditProfileBinding;
import app.databinding2.MainItemLocationBinding;
import app.databinding2.MainLocationBinding;
import app.databinding2.MainTabsBinding;
import app.databinding2.MarkdownBinding;
import app.databinding2.NavigationBarBinding;
import app.databinding2.OfflineBannerLayoutBinding;
import app.databinding2.OverwriteTripsBinding;
import app.databinding2.PendingTripsBinding;
import app.databinding2.PointProgramDetailBinding;
import app.databinding2.PointProgramInventoryBinding;
import app.databinding2.ProfileFragmentBinding;
import app.databinding2.ProgressBindingImpl;
import app.databinding2.ProgressButtonBinding;
import app.databinding2.ProgressIndicatorBindingImpl;
import app.databinding2.ProgressSpinnerBinding;
import app.databinding2.RedeemPointsFormBinding;
import app.databinding2.RedemptionBinding;
import app.databinding2.RefreshableListBindingImpl;
import app.databinding2.ScreenBinding;
import app.databinding2.SearchListBinding;
import app.databinding2.SelectModeBinding;
import app.databinding2.SettingsBinding;
import app.databinding2.SiteItemBinding;
import app.databinding2.StatTileBinding;
import app.databinding2.StatsGroupBinding2;
import app.databinding2.ToggleCardBinding;
import app.databinding2.ToolbarBindingImpl;
import app.databinding2.ToolbarExpandableBindingImpl;
import app.databinding2.TrackingIndicatorBinding;
import app.databinding2.TraceBinding;
import app.databinding2.TracesBindingImpl;
import app.databinding2.TripFormBinding;
import app.databinding2.TermsBinding;
import app.databinding2.ChallengeDetailBinding2;
import app.databinding2.ViewPagerTabsBinding;
import app.databinding2.WebViewBindingImpl;
import app.databinding2.WeekdaySelectorBindingImpl;

/**
 * Holds no instance state, only the two static tables, so one instance can answer for every layout
 * listed here; collectDependencies names one further mapper from the data binding library that
 * this one depends on.
 */
public final class AppDataBinderMapper extends DataBinderMapper {
  // Maps layout resource ids to the 1-based indexes used by getDataBinder.
  public static final SparseIntArray layoutIds;

  static {
    // The capacity of 67 matches the number of put calls below, so filling the array needs no
    // resize. Indexes start at 1 because SparseIntArray.get returns 0 for a key that was never
    // put, and getDataBinder treats 0 as a layout it does not handle.
    layoutIds = new SparseIntArray(67);
    // Each entry pairs a resource id with a case label in getDataBinder: here
    // R.layout.connect_fragment_account gives 1, and case 1 then expects the tag
    // "layout/connect_fragment_account_0". Changing a number here without changing the matching
    // case label sends the layout to a different binding class or to an exception.
    layoutIds.put(R.layout.connect_fragment_account, 1);
    layoutIds.put(R.layout.connect_fragment_choose_site, 2);
    layoutIds.put(R.layout.connect_fragment_get_started, 3);
    layoutIds.put(R.layout.connect_fragment_sent_pin, 4);
    layoutIds.put(R.layout.dialog_commutes_confirm_override_mode, 5);
    layoutIds.put(R.layout.dialog_reward_incentive_claimed, 6);
    layoutIds.put(R.layout.dialog_reward_point_program_redeem, 7);
    layoutIds.put(R.layout.fragment_debug_traces_list, 8);
    layoutIds.put(R.layout.fragment_debug_traces_map, 9);
    layoutIds.put(R.layout.list_item_debug_trace, 10);
    layoutIds.put(R.layout.main_fragment_challenge_details, 11);
    layoutIds.put(R.layout.main_fragment_commute_add, 12);
    layoutIds.put(R.layout.main_fragment_commute_details, 13);
    layoutIds.put(R.layout.main_fragment_commutes, 14);
    layoutIds.put(R.layout.main_fragment_commutes_tab, 15);
    layoutIds.put(R.layout.main_fragment_dashboard, 16);
    layoutIds.put(R.layout.main_fragment_incentive_details, 17);
    layoutIds.put(R.layout.main_fragment_leaderboard, 18);
    layoutIds.put(R.layout.main_fragment_point_program_details, 19);
    layoutIds.put(R.layout.main_fragment_profile, 20);
    layoutIds.put(R.layout.main_fragment_programs_tab, 21);
    layoutIds.put(R.layout.main_fragment_rewards, 22);
    layoutIds.put(R.layout.main_fragment_settings, 23);
    layoutIds.put(R.layout.main_fragment_settings_change_geofence_radius, 24);
    layoutIds.put(R.layout.main_fragment_settings_edit_profile, 25);
    // Indexes follow the alphabetical order of the layout names, but nothing depends on that
    // order; what matters is that each number is unique and matches its case label in
    // getDataBinder.
    layoutIds.put(R.layout.main_fragment_tab, 26);
    layoutIds.put(R.layout.main_include_card_summary_empty, 27);
    layoutIds.put(R.layout.main_include_card_summary_review_confirm, 28);
    layoutIds.put(R.layout.main_include_card_summary_review_show, 29);
    layoutIds.put(R.layout.main_include_commute_confirmable_details, 30);
    layoutIds.put(R.layout.main_include_commute_confirmed_details, 31);
    layoutIds.put(R.layout.main_include_commute_edit, 32);
    layoutIds.put(R.layout.main_include_inventory_button, 33);
    layoutIds.put(R.layout.main_include_location_direction, 34);
    layoutIds.put(R.layout.main_include_reward_card, 35);
    layoutIds.put(R.layout.main_item_commute, 36);
    layoutIds.put(R.layout.main_item_leaderboardentry, 37);
    layoutIds.put(R.layout.main_item_location, 38);
    layoutIds.put(R.layout.shared_activity_progress, 39);
    layoutIds.put(R.layout.shared_activity_single_pane, 40);
    layoutIds.put(R.layout.shared_fragment_personal_info, 41);
    layoutIds.put(R.layout.shared_fragment_search_address, 42);
    layoutIds.put(R.layout.shared_fragment_stats_group, 43);
    layoutIds.put(R.layout.shared_fragment_web, 44);
    layoutIds.put(R.layout.shared_include_card, 45);
    layoutIds.put(R.layout.shared_include_content_region_button, 46);
    layoutIds.put(R.layout.shared_include_empty, 47);
    layoutIds.put(R.layout.shared_include_image_view, 48);
    layoutIds.put(R.layout.shared_include_markdown_view, 49);
    layoutIds.put(R.layout.shared_include_progress_bar, 50);
    layoutIds.put(R.layout.shared_include_progress_button, 51);
    layoutIds.put(R.layout.shared_include_progress_button_destructive, 52);
    layoutIds.put(R.layout.shared_include_progress_spinner, 53);
    layoutIds.put(R.layout.shared_include_progress_view, 54);
    layoutIds.put(R.layout.shared_include_stats_element, 55);
    layoutIds.put(R.layout.shared_include_text_button, 56);
    layoutIds.put(R.layout.shared_include_toolbar, 57);
    layoutIds.put(R.layout.shared_include_tracking_toggle_animated, 58);
    layoutIds.put(R.layout.shared_item_address, 59);
    layoutIds.put(R.layout.shared_item_address_autocomplete, 60);
    layoutIds.put(R.layout.shared_item_site, 61);
    layoutIds.put(R.layout.tour_fragment_address, 62);
    layoutIds.put(R.layout.tour_fragment_commute_days, 63);
    layoutIds.put(R.layout.tour_fragment_commute_mode, 64);
    layoutIds.put(R.layout.tour_fragment_commute_schedule, 65);
    layoutIds.put(R.layout.tour_fragment_commute_times, 66);
    // 67 is the highest index. Values above 50 are handled by the second switch in getDataBinder,
    // so a new entry numbered 68 needs a case there and a key in InnerBrLookup as well.
    layoutIds.put(R.layout.tour_fragment_lets_go, 67);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, sized for its single element; the base adapters mapper
    // from the data binding library is the only dependency this mapper declares.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for one root view in three steps: resource id to index through layoutIds,
   * a tag check on the view, then the constructor chosen by the index. Each known index either
   * returns a new binding or throws, so null comes back only for a layout id that is absent from
   * layoutIds.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put, including 0, yields 0 here and skips straight to the final return
    // without touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views from layouts this mapper does not
      // handle may carry any tag or none.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a case, so this fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Indexes are split across two switch statements, 1 to 50 here and 51 to 67 below; an index
      // above 50 matches no case here and falls through to the second switch.
      switch(localizedLayoutId) {
        case 1: {
          // The literal is the receiver of equals, so a tag that is not a String fails the test
          // and reaches the throw below instead of causing a cast error. Every expected tag is
          // "layout/" plus the layout name plus "_0".
          if ("layout/connect_fragment_account_0".equals(tag)) {
            // A new binding object is constructed on every successful call; the method keeps no
            // cache, so two calls for the same view give two distinct bindings.
            return new ConnectBinding(view, component);
          }
          // The message carries the received tag, which for a tag that is not a String is whatever
          // its toString gives.
          throw new IllegalArgumentException("The tag for connect_fragment_account is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/connect_fragment_choose_site_0".equals(tag)) {
            return new ListWithStatesBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for connect_fragment_choose_site is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/connect_fragment_get_started_0".equals(tag)) {
            return new TermsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for connect_fragment_get_started is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/connect_fragment_sent_pin_0".equals(tag)) {
            // The index comes from layoutId and not from the tag. If this view carried the tag of
            // another layout, for example "layout/main_item_commute_0", the call throws here and
            // does not build that layout's binding at case 36.
            return new ButtonBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for connect_fragment_sent_pin is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/dialog_commutes_confirm_override_mode_0".equals(tag)) {
            return new OverwriteTripsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_commutes_confirm_override_mode is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/dialog_reward_incentive_claimed_0".equals(tag)) {
            // Trace: getDataBinder(component, view, R.layout.dialog_reward_incentive_claimed)
            // finds 6 in layoutIds, the tag "layout/dialog_reward_incentive_claimed_0" passes, and
            // a RedemptionBinding is built from the view and the component.
            return new RedemptionBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_incentive_claimed is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/dialog_reward_point_program_redeem_0".equals(tag)) {
            return new RedeemPointsFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for dialog_reward_point_program_redeem is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/fragment_debug_traces_list_0".equals(tag)) {
            return new TracesBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_traces_list is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/fragment_debug_traces_map_0".equals(tag)) {
            return new ActionButtonBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_debug_traces_map is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/list_item_debug_trace_0".equals(tag)) {
            return new TraceBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for list_item_debug_trace is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/main_fragment_challenge_details_0".equals(tag)) {
            return new ChallengeDetailBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_challenge_details is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/main_fragment_commute_add_0".equals(tag)) {
            return new TripFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_commute_add is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/main_fragment_commute_details_0".equals(tag)) {
            // Each binding constructor receives the same two arguments, the root view and the
            // component passed by the caller; this method adds nothing else to what the binding
            // sees.
            return new MainFragmentCommuteDetailsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_commute_details is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/main_fragment_commutes_0".equals(tag)) {
            // Trace: R.layout.main_fragment_commutes maps to 14, and a root tagged
            // "layout/main_fragment_commutes_0" yields a RefreshableListBindingImpl. A root tagged
            // for main_fragment_commutes_tab fails here, because that tag belongs to index 15.
            return new RefreshableListBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_commutes is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/main_fragment_commutes_tab_0".equals(tag)) {
            return new ViewPagerTabsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_commutes_tab is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/main_fragment_dashboard_0".equals(tag)) {
            // Worked case: R.layout.main_fragment_dashboard maps to 16, and the root tagged
            // "layout/main_fragment_dashboard_0" yields a DashboardContentBinding. The same root
            // tagged "layout/main_fragment_dashboard_1" throws, because the comparison is exact
            // and only the "_0" form is accepted.
            return new DashboardContentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_dashboard is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/main_fragment_incentive_details_0".equals(tag)) {
            return new IncentiveCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_incentive_details is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/main_fragment_leaderboard_0".equals(tag)) {
            return new LeaderboardEntryBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_leaderboard is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/main_fragment_point_program_details_0".equals(tag)) {
            return new PointProgramDetailBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_point_program_details is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/main_fragment_profile_0".equals(tag)) {
            return new ProfileFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_profile is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/main_fragment_programs_tab_0".equals(tag)) {
            return new MainTabsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_programs_tab is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/main_fragment_rewards_0".equals(tag)) {
            return new ScreenBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_rewards is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/main_fragment_settings_0".equals(tag)) {
            return new SettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_settings is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/main_fragment_settings_change_geofence_radius_0".equals(tag)) {
            return new GeofenceRadiusBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_settings_change_geofence_radius is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/main_fragment_settings_edit_profile_0".equals(tag)) {
            return new MainFragmentSettingsEditProfileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_settings_edit_profile is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/main_fragment_tab_0".equals(tag)) {
            return new NavigationBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_fragment_tab is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/main_include_card_summary_empty_0".equals(tag)) {
            // Layouts for included parts, numbered 27 to 35 and 45 to 58, follow the same pattern
            // as full screens here: one resource id, one accepted tag, one binding class.
            return new CardItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_card_summary_empty is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/main_include_card_summary_review_confirm_0".equals(tag)) {
            return new PendingTripsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_card_summary_review_confirm is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/main_include_card_summary_review_show_0".equals(tag)) {
            return new CardTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_card_summary_review_show is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/main_include_commute_confirmable_details_0".equals(tag)) {
            return new CommuteEditBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_commute_confirmable_details is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/main_include_commute_confirmed_details_0".equals(tag)) {
            return new CommuteItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_commute_confirmed_details is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/main_include_commute_edit_0".equals(tag)) {
            return new SelectModeBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_commute_edit is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/main_include_inventory_button_0".equals(tag)) {
            return new PointProgramInventoryBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_inventory_button is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/main_include_location_direction_0".equals(tag)) {
            return new MainLocationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_location_direction is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/main_include_reward_card_0".equals(tag)) {
            return new IncentiveTicketBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_include_reward_card is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/main_item_commute_0".equals(tag)) {
            // R.layout.main_item_commute maps to 36, so "layout/main_item_commute_0" is accepted
            // only when the caller passes this layout's id, never through another layout's case.
            return new CommuteItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_item_commute is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/main_item_leaderboardentry_0".equals(tag)) {
            return new LeaderboardItemBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for main_item_leaderboardentry is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/main_item_location_0".equals(tag)) {
            return new MainItemLocationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for main_item_location is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/shared_activity_progress_0".equals(tag)) {
            return new OfflineBannerLayoutBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_activity_progress is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/shared_activity_single_pane_0".equals(tag)) {
            return new ToolbarExpandableBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_activity_single_pane is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/shared_fragment_personal_info_0".equals(tag)) {
            return new EmailFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_fragment_personal_info is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/shared_fragment_search_address_0".equals(tag)) {
            return new SearchListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_fragment_search_address is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/shared_fragment_stats_group_0".equals(tag)) {
            return new StatsGroupBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_fragment_stats_group is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/shared_fragment_web_0".equals(tag)) {
            return new WebViewBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_fragment_web is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/shared_include_card_0".equals(tag)) {
            return new CardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_card is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/shared_include_content_region_button_0".equals(tag)) {
            return new ButtonGroupBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_content_region_button is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/shared_include_empty_0".equals(tag)) {
            // String.equals is case-sensitive, so a root tagged "LAYOUT/shared_include_empty_0"
            // does not match and throws here.
            return new EmptyStateBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_empty is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/shared_include_image_view_0".equals(tag)) {
            return new ImageButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_image_view is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/shared_include_markdown_view_0".equals(tag)) {
            return new MarkdownBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_markdown_view is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/shared_include_progress_bar_0".equals(tag)) {
            return new ProgressIndicatorBindingImpl(view, component);
          }
          // This is the last case of the first switch. A new layout given an index of 50 or below
          // belongs in this switch, and one above 50 belongs in the next.
          throw new IllegalArgumentException("The tag for shared_include_progress_bar is invalid. Received: " + tag);
        }
      }
      // Reached only when the index was not matched above, since every case in the first switch
      // returns or throws.
      switch(localizedLayoutId) {
        case 51: {
          if ("layout/shared_include_progress_button_0".equals(tag)) {
            // Trace: R.layout.shared_include_progress_button maps to 51, matches nothing in the
            // first switch, and here the tag "layout/shared_include_progress_button_0" yields a
            // ProgressButtonBinding.
            return new ProgressButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_progress_button is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/shared_include_progress_button_destructive_0".equals(tag)) {
            return new ProgressSpinnerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_progress_button_destructive is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/shared_include_progress_spinner_0".equals(tag)) {
            return new ProgressBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_progress_spinner is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/shared_include_progress_view_0".equals(tag)) {
            return new IncentiveProgressBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_progress_view is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/shared_include_stats_element_0".equals(tag)) {
            return new StatTileBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_stats_element is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/shared_include_text_button_0".equals(tag)) {
            return new ToggleCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_text_button is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/shared_include_toolbar_0".equals(tag)) {
            return new ToolbarBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_toolbar is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/shared_include_tracking_toggle_animated_0".equals(tag)) {
            return new TrackingIndicatorBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_include_tracking_toggle_animated is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/shared_item_address_0".equals(tag)) {
            // shared_item_address and shared_item_address_autocomplete share a prefix, but exact
            // equality keeps "layout/shared_item_address_autocomplete_0" from matching here; that
            // tag on a view passed with index 59 throws.
            return new AddressBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_item_address is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/shared_item_address_autocomplete_0".equals(tag)) {
            return new GeoJsonItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_item_address_autocomplete is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/shared_item_site_0".equals(tag)) {
            return new SiteItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for shared_item_site is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/tour_fragment_address_0".equals(tag)) {
            return new ButtonPairBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for tour_fragment_address is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/tour_fragment_commute_days_0".equals(tag)) {
            // Trace: R.layout.tour_fragment_commute_days maps to 63, and a root tagged
            // "layout/tour_fragment_commute_days_0" yields a WeekdaySelectorBindingImpl.
            return new WeekdaySelectorBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for tour_fragment_commute_days is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/tour_fragment_commute_mode_0".equals(tag)) {
            return new IconButtonBinding2(view, component);
          }
          throw new IllegalArgumentException("The tag for tour_fragment_commute_mode is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/tour_fragment_commute_schedule_0".equals(tag)) {
            return new DualProgressButtonBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for tour_fragment_commute_schedule is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/tour_fragment_commute_times_0".equals(tag)) {
            return new ButtonsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for tour_fragment_commute_times is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/tour_fragment_lets_go_0".equals(tag)) {
            // Index 67 is the highest value in layoutIds, so this case closes the set of indexes
            // that can reach a constructor.
            return new ActionPanelBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for tour_fragment_lets_go is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0, since layoutIds holds only 1 to 67 and each of
    // those has a case that returns or throws. Null tells the caller that this mapper has no
    // binding for that layout.
    return null;
  }

  /**
   * Multi-root variant. It shares the layout lookup and tag check with the single-view method but
   * has no switch, so for any input it returns null or throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an unknown layout id gives 0 and goes straight to the
    // final return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Example: a known layout id with an untagged first view throws here, while the same call
        // with a tagged first view returns null below.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0 before the lookup, so sKeys is never queried with null. 0 is also the
    // answer for any tag not in the map, and Android does not use 0 as a valid resource id, so
    // callers can read 0 as not found.
    if(tag == null) {
      return 0;
    }
    // Example: "layout/shared_include_toolbar_0" gives R.layout.shared_include_toolbar, which
    // layoutIds then maps to 57, while "layout/shared_include_toolbar_1" is not a key and gives 0.
    // The first access to InnerBrLookup, from here or elsewhere, runs its static block and fills
    // the map.
    Integer tmpVal = InnerBrLookup.sKeys.get(tag);
    // The null check is needed because unboxing the null returned for a missing key would throw a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The app keeps no table of variable names, so no id has a name here.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // Every id, known or not, yields null, since there is nothing to look up.
    return null;
  }

  /**
   * Holds the inverse of the tag checks in getDataBinder. Each tag string tested there is a key
   * here, mapped to the resource id that layoutIds turns into that case's index. As a nested class
   * it is initialized on first use, so the map is built only when InnerBrLookup is first touched.
   */
  public static final class InnerBrLookup {
    /**
     * With HashMap's default load factor of 0.75, an initial capacity of 67 rounds up to a table
     * of 128 slots with a resize threshold of 96, so the 67 entries are stored without rehashing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // A layout added to this mapper needs three matching edits: an entry in layoutIds, a case
      // with this same tag string in getDataBinder, and a key here. Missing the last one makes
      // getLayoutId return 0 for that tag.
      sKeys.put("layout/connect_fragment_account_0", R.layout.connect_fragment_account);
      sKeys.put("layout/connect_fragment_choose_site_0", R.layout.connect_fragment_choose_site);
      sKeys.put("layout/connect_fragment_get_started_0", R.layout.connect_fragment_get_started);
      sKeys.put("layout/connect_fragment_sent_pin_0", R.layout.connect_fragment_sent_pin);
      sKeys.put("layout/dialog_commutes_confirm_override_mode_0", R.layout.dialog_commutes_confirm_override_mode);
      sKeys.put("layout/dialog_reward_incentive_claimed_0", R.layout.dialog_reward_incentive_claimed);
      sKeys.put("layout/dialog_reward_point_program_redeem_0", R.layout.dialog_reward_point_program_redeem);
      sKeys.put("layout/fragment_debug_traces_list_0", R.layout.fragment_debug_traces_list);
      sKeys.put("layout/fragment_debug_traces_map_0", R.layout.fragment_debug_traces_map);
      sKeys.put("layout/list_item_debug_trace_0", R.layout.list_item_debug_trace);
      sKeys.put("layout/main_fragment_challenge_details_0", R.layout.main_fragment_challenge_details);
      sKeys.put("layout/main_fragment_commute_add_0", R.layout.main_fragment_commute_add);
      sKeys.put("layout/main_fragment_commute_details_0", R.layout.main_fragment_commute_details);
      sKeys.put("layout/main_fragment_commutes_0", R.layout.main_fragment_commutes);
      sKeys.put("layout/main_fragment_commutes_tab_0", R.layout.main_fragment_commutes_tab);
      sKeys.put("layout/main_fragment_dashboard_0", R.layout.main_fragment_dashboard);
      sKeys.put("layout/main_fragment_incentive_details_0", R.layout.main_fragment_incentive_details);
      sKeys.put("layout/main_fragment_leaderboard_0", R.layout.main_fragment_leaderboard);
      sKeys.put("layout/main_fragment_point_program_details_0", R.layout.main_fragment_point_program_details);
      sKeys.put("layout/main_fragment_profile_0", R.layout.main_fragment_profile);
      sKeys.put("layout/main_fragment_programs_tab_0", R.layout.main_fragment_programs_tab);
      sKeys.put("layout/main_fragment_rewards_0", R.layout.main_fragment_rewards);
      sKeys.put("layout/main_fragment_settings_0", R.layout.main_fragment_settings);
      sKeys.put("layout/main_fragment_settings_change_geofence_radius_0", R.layout.main_fragment_settings_change_geofence_radius);
      sKeys.put("layout/main_fragment_settings_edit_profile_0", R.layout.main_fragment_settings_edit_profile);
      sKeys.put("layout/main_fragment_tab_0", R.layout.main_fragment_tab);
      sKeys.put("layout/main_include_card_summary_empty_0", R.layout.main_include_card_summary_empty);
      sKeys.put("layout/main_include_card_summary_review_confirm_0", R.layout.main_include_card_summary_review_confirm);
      sKeys.put("layout/main_include_card_summary_review_show_0", R.layout.main_include_card_summary_review_show);
      sKeys.put("layout/main_include_commute_confirmable_details_0", R.layout.main_include_commute_confirmable_details);
      sKeys.put("layout/main_include_commute_confirmed_details_0", R.layout.main_include_commute_confirmed_details);
      sKeys.put("layout/main_include_commute_edit_0", R.layout.main_include_commute_edit);
      sKeys.put("layout/main_include_inventory_button_0", R.layout.main_include_inventory_button);
      sKeys.put("layout/main_include_location_direction_0", R.layout.main_include_location_direction);
      // Each key appears once, so no put replaces an earlier entry, and the map ends with 67
      // entries, the same count as layoutIds.
      sKeys.put("layout/main_include_reward_card_0", R.layout.main_include_reward_card);
      sKeys.put("layout/main_item_commute_0", R.layout.main_item_commute);
      sKeys.put("layout/main_item_leaderboardentry_0", R.layout.main_item_leaderboardentry);
      sKeys.put("layout/main_item_location_0", R.layout.main_item_location);
      sKeys.put("layout/shared_activity_progress_0", R.layout.shared_activity_progress);
      sKeys.put("layout/shared_activity_single_pane_0", R.layout.shared_activity_single_pane);
      sKeys.put("layout/shared_fragment_personal_info_0", R.layout.shared_fragment_personal_info);
      sKeys.put("layout/shared_fragment_search_address_0", R.layout.shared_fragment_search_address);
      sKeys.put("layout/shared_fragment_stats_group_0", R.layout.shared_fragment_stats_group);
      sKeys.put("layout/shared_fragment_web_0", R.layout.shared_fragment_web);
      sKeys.put("layout/shared_include_card_0", R.layout.shared_include_card);
      sKeys.put("layout/shared_include_content_region_button_0", R.layout.shared_include_content_region_button);
      sKeys.put("layout/shared_include_empty_0", R.layout.shared_include_empty);
      sKeys.put("layout/shared_include_image_view_0", R.layout.shared_include_image_view);
      sKeys.put("layout/shared_include_markdown_view_0", R.layout.shared_include_markdown_view);
      sKeys.put("layout/shared_include_progress_bar_0", R.layout.shared_include_progress_bar);
      sKeys.put("layout/shared_include_progress_button_0", R.layout.shared_include_progress_button);
      sKeys.put("layout/shared_include_progress_button_destructive_0", R.layout.shared_include_progress_button_destructive);
      sKeys.put("layout/shared_include_progress_spinner_0", R.layout.shared_include_progress_spinner);
      sKeys.put("layout/shared_include_progress_view_0", R.layout.shared_include_progress_view);
      sKeys.put("layout/shared_include_stats_element_0", R.layout.shared_include_stats_element);
      sKeys.put("layout/shared_include_text_button_0", R.layout.shared_include_text_button);
      sKeys.put("layout/shared_include_toolbar_0", R.layout.shared_include_toolbar);
      sKeys.put("layout/shared_include_tracking_toggle_animated_0", R.layout.shared_include_tracking_toggle_animated);
      sKeys.put("layout/shared_item_address_0", R.layout.shared_item_address);
      sKeys.put("layout/shared_item_address_autocomplete_0", R.layout.shared_item_address_autocomplete);
      sKeys.put("layout/shared_item_site_0", R.layout.shared_item_site);
      sKeys.put("layout/tour_fragment_address_0", R.layout.tour_fragment_address);
      sKeys.put("layout/tour_fragment_commute_days_0", R.layout.tour_fragment_commute_days);
      sKeys.put("layout/tour_fragment_commute_mode_0", R.layout.tour_fragment_commute_mode);
      sKeys.put("layout/tour_fragment_commute_schedule_0", R.layout.tour_fragment_commute_schedule);
      sKeys.put("layout/tour_fragment_commute_times_0", R.layout.tour_fragment_commute_times);
      // The last entry pairs with index 67 in layoutIds; after this line the map holds one key for
      // each case in getDataBinder.
      sKeys.put("layout/tour_fragment_lets_go_0", R.layout.tour_fragment_lets_go);
    }
  }
}
