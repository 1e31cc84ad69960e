/*
 * Checks, under Robolectric on SDK 35, that each layout in the LAYOUTS table inflates through
 * DataBindingUtil to a binding that is an instance of the class paired with it. The single test
 * first builds a themed inflater whose factory turns fragment tags into plain FrameLayouts. It
 * then checks that the table has as many rows as AppDataBinderMapper.layoutIds and inflates the
 * rows in turn. A new mapper layout therefore needs a new row here, and a row whose class no
 * longer matches fails with the layout's resource name and the binding class it actually got.
 */
package app.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.melraria.astro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.databinding2.*;

/**
 * Every layout of AppDataBinderMapper inflates through DataBindingUtil into the binding type the
 * screen's code casts it to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class BindingLayoutsTest {
    /**
     * Each row is {layout resource id, expected binding class}, and the test casts element 0 to
     * Integer and element 1 to Class, so every row must keep that order. The expected class may be
     * a base type, because the check is isInstance and a generated subclass of it passes.
     */
    private static final Object[][] LAYOUTS = {
        {R.layout.connect_fragment_account, LoginBinding.class},
        {R.layout.connect_fragment_choose_site, ListBindingBase.class},
        {R.layout.connect_fragment_get_started, ButtonTextBinding.class},
        {R.layout.connect_fragment_sent_pin, ButtonBinding.class},
        {R.layout.dialog_commutes_confirm_override_mode, IconButtonBinding.class},
        {R.layout.dialog_reward_incentive_claimed, ContactInfoBinding.class},
        {R.layout.dialog_reward_point_program_redeem, FormBinding.class},
        {R.layout.fragment_debug_traces_list, RecyclerBaseBinding.class},
        {R.layout.fragment_debug_traces_map, ActionButtonBinding.class},
        {R.layout.list_item_debug_trace, TitleBinding.class},
        {R.layout.main_fragment_challenge_details, ChallengeDetailBinding.class},
        {R.layout.main_fragment_commute_add, ProfileBindingBase.class},
        {R.layout.main_fragment_commute_details, StatsSummaryBinding.class},
        {R.layout.main_fragment_commutes, RefreshableListBinding.class},
        {R.layout.main_fragment_commutes_tab, ViewPagerTabsBindingBase.class},
        {R.layout.main_fragment_dashboard, DashboardBinding.class},
        {R.layout.main_fragment_incentive_details, IncentiveBinding.class},
        {R.layout.main_fragment_leaderboard, LeaderboardBinding.class},
        {R.layout.main_fragment_point_program_details, PointProgramDetailBinding.class},
        {R.layout.main_fragment_profile, StatsFragmentBinding.class},
        {R.layout.main_fragment_programs_tab, TabsBaseBinding.class},
        {R.layout.main_fragment_rewards, ListScreenBinding.class},
        {R.layout.main_fragment_settings, ToggleDetailBinding.class},
        {R.layout.main_fragment_settings_change_geofence_radius, SeekBarPairBinding.class},
        {R.layout.main_fragment_settings_edit_profile, MainFragmentSettingsEditProfileBinding.class},
        {R.layout.main_fragment_tab, ViewPagerNavBinding.class},
        {R.layout.main_include_card_summary_empty, CardItemBinding.class},
        {R.layout.main_include_card_summary_review_confirm, IncentiveCardBindingBase.class},
        {R.layout.main_include_card_summary_review_show, CardButtonBinding.class},
        {R.layout.main_include_commute_confirmable_details, NumericFieldBinding.class},
        {R.layout.main_include_commute_confirmed_details, CommuteBinding.class},
        {R.layout.main_include_commute_edit, TripSummaryBinding.class},
        {R.layout.main_include_inventory_button, RewardItemBinding.class},
        {R.layout.main_include_location_direction, LocationPairBaseBinding.class},
        {R.layout.main_include_reward_card, RewardTicketBinding.class},
        {R.layout.main_item_commute, CommuteCardBinding.class},
        {R.layout.main_item_leaderboardentry, LeaderboardEntryBinding.class},
        {R.layout.main_item_location, LocationBindingBase.class},
        {R.layout.shared_activity_progress, OfflineBannerBinding.class},
        {R.layout.shared_activity_single_pane, ToolbarExpandableBinding.class},
        {R.layout.shared_fragment_personal_info, ConnectFormBindingBase.class},
        {R.layout.shared_fragment_search_address, SearchBinding.class},
        {R.layout.shared_fragment_stats_group, StatsGroupBinding.class},
        {R.layout.shared_fragment_web, WebViewBinding.class},
        {R.layout.shared_include_card, CardViewBinding.class},
        {R.layout.shared_include_content_region_button, ButtonsBinding2.class},
        {R.layout.shared_include_empty, LinkTextBaseBinding.class},
        {R.layout.shared_include_image_view, IconBinding.class},
        {R.layout.shared_include_markdown_view, SingleTextBinding.class},
        {R.layout.shared_include_progress_bar, ProgressBinding.class},
        {R.layout.shared_include_progress_button, ButtonBindingBase.class},
        {R.layout.shared_include_progress_button_destructive, ActionButtonBinding2.class},
        {R.layout.shared_include_progress_spinner, StatefulBinding.class},
        {R.layout.shared_include_progress_view, RewardProgressBindingBase.class},
        {R.layout.shared_include_stats_element, StatBinding.class},
        {R.layout.shared_include_text_button, ToggleTextBinding.class},
        {R.layout.shared_include_toolbar, ToolbarBinding.class},
        {R.layout.shared_include_tracking_toggle_animated, LocationTrackingBinding.class},
        {R.layout.shared_item_address, GeoJsonBaseBinding.class},
        {R.layout.shared_item_address_autocomplete, LocationBinding.class},
        {R.layout.shared_item_site, SiteBinding.class},
        {R.layout.tour_fragment_address, IconButtonsBinding.class},
        {R.layout.tour_fragment_commute_days, ToggleGroupBinding.class},
        {R.layout.tour_fragment_commute_mode, IconButtonBindingBase.class},
        {R.layout.tour_fragment_commute_schedule, CardBinding2.class},
        {R.layout.tour_fragment_commute_times, ButtonsBinding.class},
        {R.layout.tour_fragment_lets_go, ButtonsBindingBase.class},
    };

    @Test
    public void everyMapperLayoutInflatesIntoTheBindingItsScreenExpects() {
        // Wrapping the application in AppTheme lets the attributes that layouts resolve from the
        // theme be found while they inflate.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // cloneInContext gives a separate inflater, so the Factory2 set below stays off the
        // inflater that LayoutInflater.from returns for this context. An inflater accepts a
        // factory only once.
        LayoutInflater inflater = LayoutInflater.from(context).cloneInContext(context);
        // A <fragment> tag needs its activity's fragment manager; the screens' tests show those fragments.
        inflater.setFactory2(new LayoutInflater.Factory2() {
            // Returning null for any other tag lets the inflater create that view itself; only a
            // fragment tag becomes an empty FrameLayout carrying the tag's attributes.
            public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                return "fragment".equals(name) ? new FrameLayout(c, attrs) : null;
            }

            // The older three-argument callback delegates with a null parent, so both entry points
            // treat tags alike.
            public View onCreateView(String name, Context c, AttributeSet attrs) {
                return onCreateView(null, name, c, attrs);
            }
        });
        // Only the counts are compared, not the ids themselves. For example, the table holds 67
        // rows, so a mapper with a 68th layout fails here before anything inflates.
        assertTrue(LAYOUTS.length == AppDataBinderMapper.layoutIds.size());
        for (Object[] layout : LAYOUTS) {
            // The resource entry name (the layout file's name) labels both failure messages below.
            String name = context.getResources().getResourceEntryName((Integer) layout[0]);
            // The fresh FrameLayout parent supplies layout params for the root, and attachToRoot
            // false keeps the root out of it.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], new FrameLayout(context), false);
            assertNotNull(name, binding);
            // isInstance accepts the listed class or any subclass of it; the message names the
            // layout and the class actually produced.
            assertTrue(name + " gave " + binding.getClass().getSimpleName(), ((Class<?>) layout[1]).isInstance(binding));
        }
    }
}
