/*
 * Routes data-bound clicks from many screens through one listener class: each instance pairs a
 * target screen object with an integer kind, and onViewClick switches on kind, casts the target to
 * the matching fragment or dialog type, then usually switches again on the clicked view's id. Most
 * branches only open a screen, popup or dialog, or log an analytics event. A few do real work: the
 * add-commute branch builds a CommuteCreateData and sends it through the repository on a
 * background scheduler, and the settings branch toggles location tracking or emails stored
 * tracking logs as JSON. The kind and the target type must match, or the cast fails at click time.
 */
package app.connect.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.ViewClickListener;

import app.callbacks.ResultDispatcher;

import com.melraria.astro.R;
import com.melraria.astro.infra.locationtracking.LocationManager;
import com.melraria.astro.infra.model.Config;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.infra.model.commute.CommuteCreateData;
import com.melraria.astro.infra.model.commute.TripLogConfig;
import com.melraria.astro.infra.model.location.GeoJson;
import com.melraria.astro.infra.model.location.Heartbeat;
import com.melraria.astro.infra.model.location.Trace;
import com.melraria.astro.infra.model.reward.Leaderboard;
import com.melraria.astro.infra.util.PermissionUtils;
import com.melraria.astro.ui.connect.site.ConnectChooseSiteFragment;
import com.melraria.astro.ui.main.rewards.MainRewardsFragment;
import com.melraria.astro.ui.main.rewards.detail.challenge.LeaderboardFragment;
import com.melraria.astro.ui.main.settings.SettingsActivity;
import com.melraria.astro.ui.shared.SharedSearchAddressFragment;
import com.melraria.astro.ui.shared.SharedStatsViewModel;
import com.squareup.moshi.Moshi;

import app.commute.ui.AddCommuteFragment;

import app.commutes.listeners.ActionClickListener;
import app.commutes.listeners.StatFactory;

import util.AppInjector;

import dialog.ClaimDialog;

import profile.EditProfileFragment;

import geofence.GeofenceRadiusFragment;

import app.homework.HomeWorkSelectFragment;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import com.squareup.moshi.Types;

import logging.Logger;

import app.navigation.Navigator;

import app.onboarding.DialogActionListener;
import app.onboarding.GetStartedFragment;

import app.popup.CommutePopup;

import app.profile2.ProfileStatsFragment;

import androidx.lifecycle.MediatorLiveData;

import app.remote.Resource;

import app.loader2.CommuteRepository;
import app.loader2.ConfigLoader;
import app.loader2.ErrorConsumer;
import app.loader2.ResultConsumer;

import tour.commute.CommuteDaysFragment;
import tour.commute.CommuteScheduleFragment;
import tour.commute.CommuteTimesFragment;

import settings.SettingsFragment;
import settings.TrackingLogsListFragment;
import settings.TrackingLogsMapFragment;

import app.injection.PreferencesStore;

import app.ui.profile.BackgroundLocationViewModel;

import app.util.DeviceUtils;
import app.util.DialogUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * Dispatches view clicks to the screen selected by {@code kind}.
 */
public final class ViewClickDispatcher implements ViewClickListener {
   /**
    * Selects the branch in onViewClick; values 0 to 11 have their own case and any other value
    * falls to the CommuteTimesFragment branch.
    */
   public final int kind;
   /**
    * Typed only as a context-menu listener so that one field can hold any of the fragment or
    * dialog types; each branch casts it back.
    */
   public final View.OnCreateContextMenuListener target;

   public ViewClickDispatcher(View.OnCreateContextMenuListener listener, int kind) {
      this.kind = kind;
      this.target = listener;
   }

   /**
    * Reads both fields into locals once, then returns from the matching case; nested switches
    * ignore ids they do not know.
    */
   @Override
   public final void onViewClick(View view) {
      int kind = this.kind;
      View.OnCreateContextMenuListener target = this.target;
      switch (kind) {
      case 0:
         ((SentPinFragment) target).presenter.showConnectAccount(null, false);
         return;
      case 1:
         ConnectChooseSiteFragment.handleClick((ConnectChooseSiteFragment) target, view);
         return;
      // Adds the choose-site fragment through the navigator's fragment manager with the flag set
      // to true, the same call used for the settings screens below.
      case 2: {
         Navigator navigator = ((GetStartedFragment) target).navigator;
         Logger.info("Show connect choose site");
         ConnectChooseSiteFragment fragment = new ConnectChooseSiteFragment();
         AppInjector.addFragment(navigator.fragmentManager, fragment, true, null);
         return;
      }
      // Add-commute form: date, time, mode and location buttons open pickers, and progressButton
      // submits the new commute.
      case 3: {
         AddCommuteFragment addCommute = (AddCommuteFragment) target;
         int id = view.getId();
         Logger.debug("On click '%d'", id);
         switch (id) {
            case R.id.buttonDate: {
               Context context = view.getContext();
               Logger.debug("Show date picker dialog");
               ConfigLoader configLoader = addCommute.addCommuteViewModel.totalsRepository;
               Logger.debug("Get config from store");
               // A config read from the store by key overrides the built-in default limits below.
               Config config = (Config) configLoader.store.getObject("DataStore.config", Config.class);
               // Without a stored config, the past limit is 4 weeks and the future limit 0 weeks
               TripLogConfig tripLogConfig = (config == null
                     ? new Config(new TripLogConfig(new Object[]{Integer.valueOf(4), "weeks"},
                     new Object[]{Integer.valueOf(0), "weeks"}), Config.UnitSystem.US) : config)
                     .getTripLogConfig();
               long pastLimitMilliseconds = tripLogConfig.getPastLimitMilliseconds();
               // A past limit of zero or less becomes null, so the picker then gets no minimum
               // date at all.
               Long pastLimit = pastLimitMilliseconds > 0L ? Long.valueOf(pastLimitMilliseconds) : null;
               Long futureLimit = tripLogConfig.getFutureLimitMilliseconds();
               Calendar calendar = Calendar.getInstance();
               Logger.debug("Show date picker dialog with start date: %s", calendar);
               // The add-commute fragment is the date-set listener, and the picker opens on
               // today's year, month and day.
               DatePickerDialog dialog = new DatePickerDialog(context, addCommute, calendar.get(Calendar.YEAR),
                     calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
               DatePicker datePicker = dialog.getDatePicker();
               // Example: a past limit of 2,419,200,000 ms (four weeks) sets the earliest
               // selectable day four weeks before now; the 1000 ms fallback cannot be reached,
               // because null already covers limits of zero or less.
               if (pastLimit != null) {
                  datePicker.setMinDate(calendar.getTimeInMillis()
                        - (pastLimit.longValue() > 0L ? pastLimit.longValue() : 1000L));
               }

               // The future limit is not filtered first, so a zero or negative value takes the
               // 1000 ms fallback; with a future limit of 0 the latest selectable moment is one
               // second after now, which in practice means today.
               if (futureLimit != null) {
                  datePicker.setMaxDate(calendar.getTimeInMillis()
                        + (futureLimit.longValue() > 0L ? futureLimit.longValue() : 1000L));
               }

               dialog.show();
               // Kept on the fragment so that it can reach the open dialog later.
               addCommute.datePickerDialog = dialog;
               break;
            }
            case R.id.buttonFromLocation:
               addCommute.showSearchAddress(SharedSearchAddressFragment.SearchType.From);
               break;
            case R.id.buttonMode: {
               CommutePopup modePopup = addCommute.modePopup;
               Logger.debug("Show commute mode popup");
               modePopup.show();
               break;
            }
            case R.id.buttonTime: {
               CommutePopup timePopup = addCommute.timePopup;
               Logger.debug("Show commute mode popup");
               timePopup.show();
               break;
            }
            case R.id.buttonToLocation:
               addCommute.showSearchAddress(SharedSearchAddressFragment.SearchType.To);
               break;
            // Submit: collects the form values, creates the commute remotely when connected, and
            // reports the result back to the fragment.
            case R.id.progressButton: {
               Logger.debug("Add commute");
               boolean usesLocations = addCommute.usesLocations;
               // When the form does not use locations, both entries are null, and the list passed
               // below still holds two null elements.
               GeoJson fromLocation = usesLocations ? addCommute.addressViewModel.homeAddress : null;
               GeoJson toLocation = usesLocations ? addCommute.addressViewModel.workAddress : null;
               Calendar selectedTime = AppInjector.toCalendar(addCommute.selectedTime);
               // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND. The time of day
               // is copied from the chosen time onto the chosen date, with seconds zeroed, so
               // 14:35 on a picked day gives that day at 14:35:00.
               int hour = selectedTime.get(11);
               int minute = selectedTime.get(12);
               Calendar selectedDate = addCommute.selectedDate;
               // This changes the fragment's selectedDate object in place, not a copy.
               selectedDate.set(11, hour);
               selectedDate.set(12, minute);
               selectedDate.set(13, 0);
               Date time = selectedDate.getTime();
               String distanceText = addCommute.binding.inputField.getText().toString();
               // Distance is parsed from the input field only when the form uses distance;
               // otherwise it is sent as null.
               Double distance = addCommute.usesDistance ? AppInjector.parseDouble(distanceText) : null;
               StatFactory viewModel = addCommute.addCommuteViewModel;
               String mode = addCommute.selectedMode.getValue();
               String uuid = viewModel.settings.loadUserFromStore().getUuid();
               Logger.debug("Create commute for user '%s'", uuid);
               CommuteCreateData data = new CommuteCreateData(uuid, mode, time,
                     Arrays.asList(new GeoJson[]{fromLocation, toLocation}), distance);
               CommuteRepository repository = viewModel.commuteRepository;
               Logger.debug("Create commute for user '%s': %s", uuid, data);
               MediatorLiveData result = new MediatorLiveData<>();
               // When the repository config is not connected, no request is made and the result
               // goes straight to idle.
               if (!repository.config.connected) {
                  result.setValue(Resource.idle());
               } else {
                  // The result goes to loading before the request, so the observer sees loading
                  // first and then the outcome.
                  result.setValue(Resource.loading(null));
                  Single<Commute> single = repository.api.createCommute(uuid, data);
                  // The create call is wrapped by the session transformer and subscribed on the IO
                  // scheduler. The emission then moves to the Android main thread, so the
                  // consumers can safely set LiveData values.
                  Single subscribeOn = repository.transformer.ensureValidSession(single).subscribeOn(Schedulers.io());
                  Scheduler scheduler = AndroidSchedulers.mainThread();
                  Single observeOn = new SingleObserveOn<>(subscribeOn, scheduler);
                  // Both consumers write into the same MediatorLiveData; the second constructor
                  // argument picks their mode.
                  ErrorConsumer onSuccess = new ErrorConsumer(result, 0);
                  ResultConsumer onError = new ResultConsumer(result, 1);
                  observeOn.subscribe(new ConsumerSingleObserver<>(onSuccess, onError));
               }

               // Observation is tied to the fragment's lifecycle, and ResultDispatcher kind 7
               // handles the Resource states on the fragment.
               result.observe(addCommute, new ResultDispatcher(7, addCommute));
               // This event is tracked on every submit, including when no request was sent because
               // the app was offline.
               addCommute.session.trackEvent("commutes", "single manual add");
               break;
            }
            default:
               break;
         }

         return;
      }
      case 4: {
         // Profile stats: the three period tabs change the stats period and each logs its own
         // event, the program image opens the site's profile URL, and the settings button starts
         // SettingsActivity.
         ProfileStatsFragment profile = (ProfileStatsFragment) target;
         switch (view.getId()) {
            case R.id.allTimeTab:
               profile.updatePeriodTabs(SharedStatsViewModel.Period.All);
               profile.session.trackEvent("stats", "profile all");
               break;
            case R.id.programImage: {
               String url = profile.siteViewModel.getProfileUrl();
               DeviceUtils.openUrl(profile.getContext(), url);
               profile.session.trackEvent("site logo", "open profile");
               break;
            }
            case R.id.settingsButton: {
               Activity activity = profile.getActivity();
               activity.startActivity(new Intent(activity, SettingsActivity.class));
               break;
            }
            case R.id.thisMonthTab:
               profile.updatePeriodTabs(SharedStatsViewModel.Period.Month);
               profile.session.trackEvent("stats", "profile month");
               break;
            case R.id.thisWeekTab:
               profile.updatePeriodTabs(SharedStatsViewModel.Period.Week);
               profile.session.trackEvent("stats", "profile week");
               break;
            default:
               break;
         }

         return;
      }
      // Every click on a rewards view goes to onTicketClick with a null second argument.
      case 5:
         ((MainRewardsFragment) target).onTicketClick(view, null);
         return;
      case 6: {
         ClaimDialog claimDialog = (ClaimDialog) target;
         View.OnClickListener clickListener = claimDialog.clickListener;
         // When the dialog has an external click listener, every click is forwarded to it and the
         // dialog closes. Only without one does the email link open a mail composer to the
         // dialog's address; other views then do nothing.
         if (clickListener != null) {
            clickListener.onClick(view);
            claimDialog.dismiss();
         } else if (view.getId() == R.id.emailLink) {
            Logger.debug("Contact email link clicked");
            DeviceUtils.sendEmail(claimDialog.getContext(), claimDialog.email, null);
         }

         return;
      }
      case 7: {
         LeaderboardFragment leaderboard = (LeaderboardFragment) target;
         int id = view.getId();
         // Each tab id maps to a leaderboard type; clicks on any other view are ignored.
         if (id != R.id.individualTab) {
            if (id != R.id.networkTab) {
               if (id == R.id.teamsTab) {
                  leaderboard.showLeaderboard(Leaderboard.Type.Teams);
               }
            } else {
               leaderboard.showLeaderboard(Leaderboard.Type.Network);
            }
         } else {
            leaderboard.showLeaderboard(Leaderboard.Type.Individual);
         }

         return;
      }
      // Settings screen: web pages and sub-screens open through the navigator, account actions ask
      // for confirmation in a three-button dialog, and the tracking rows change persistent state.
      case 8: {
         SettingsFragment settingsFragment = (SettingsFragment) target;
         switch (view.getId()) {
            case R.id.aboutThisApp: {
               Navigator navigator = settingsFragment.navigator;
               FragmentActivity activity = settingsFragment.getActivity();
               Logger.info("Show about this app");
               Navigator.startSharedWebActivity(activity, R.string.about_this_app,
                     activity.getString(R.string.url_about_this_app), true);
               navigator.analytics.trackScreenView(activity, "web/about");
               break;
            }
            case R.id.changeGeofenceRadius: {
               Navigator navigator = settingsFragment.navigator;
               Logger.info("Show change geofence radius");
               GeofenceRadiusFragment fragment = new GeofenceRadiusFragment();
               AppInjector.addFragment(navigator.fragmentManager, fragment, true, null);
               break;
            }
            case R.id.connectedApps: {
               String url = settingsFragment.webViewModel.fetchHelper.buildAuthorizedUrl("/mobile/connected-apps?callback=openExternalUrl");
               DeviceUtils.openUrl(settingsFragment.getContext(), url);
               break;
            }
            case R.id.locationTracking:
            // The row and its switch share one handler, so tapping either one toggles tracking.
            case R.id.locationTrackingSwitch: {
               boolean trackingEnabled = settingsFragment.binding.enabled;
               // The current state comes from the binding, not from the location manager. Turning
               // tracking off stops tracking and stores false under DataStore.trackLocation.
               if (trackingEnabled) {
                  BackgroundLocationViewModel trackingViewModel = settingsFragment.trackingViewModel;
                  trackingViewModel.locationManager.stopTracking();
                  trackingViewModel.settings.putBoolean("DataStore.trackLocation", false);
                  settingsFragment.session.trackEvent("tracking", "pause settings");
               } else {
                  BackgroundLocationViewModel trackingViewModel = settingsFragment.trackingViewModel;
                  Context context = settingsFragment.getContext();
                  // Tracking starts right away only with fine-location permission and device
                  // location both on. The stored flag becomes true either way, so it records the
                  // user's choice even when tracking cannot start yet.
                  if (PermissionUtils.hasFineLocation(context)
                        && DeviceUtils.isLocationEnabled(context)) {
                     trackingViewModel.locationManager.startTracking();
                  }

                  trackingViewModel.settings.putBoolean("DataStore.trackLocation", true);
                  settingsFragment.session.trackEvent("tracking", "enable settings");
               }

               // The switch is flipped after the work above, to the opposite of the state read at
               // the start.
               settingsFragment.binding.setEnabled(!trackingEnabled);
               break;
            }
            case R.id.deleteAccountButton:
               // Delete needs confirmation; the confirm button goes to DialogActionListener kind 2
               // on the settings fragment.
               DialogUtils.showThreeButtonDialog(settingsFragment.getContext(), R.string.delete_account, R.string.question_delete_account, true,
                     R.string.cancel, null, 0, null, R.string.delete_my_account, new DialogActionListener(2, settingsFragment));
               break;
            case R.id.editProfile: {
               Navigator navigator = settingsFragment.navigator;
               Logger.info("Show settings edit profile settings");
               EditProfileFragment fragment = new EditProfileFragment();
               AppInjector.addFragment(navigator.fragmentManager, fragment, true, null);
               break;
            }
            case R.id.helpAndSupport: {
               Navigator navigator = settingsFragment.navigator;
               FragmentActivity activity = settingsFragment.getActivity();
               Logger.info("Show help and support");
               Navigator.startSharedWebActivity(activity, R.string.help_and_support,
                     activity.getString(R.string.url_help_and_support), true);
               navigator.analytics.trackScreenView(activity, "web/help");
               break;
            }
            case R.id.logoutButton:
               DialogUtils.showThreeButtonDialog(settingsFragment.getContext(), R.string.logout, R.string.question_logout, true, R.string.cancel,
                     null, 0, null, R.string.logout, new ActionClickListener(settingsFragment, 1));
               break;
            // Emails the stored location traces, and the stored heartbeats when there are any, as
            // JSON text in one send intent.
            case R.id.sendTrackingLogs: {
               BackgroundLocationViewModel trackingViewModel = settingsFragment.trackingViewModel;
               FragmentActivity activity = settingsFragment.getActivity();
               String email = settingsFragment.trackingLogsEmail;
               // Stops quietly when the fragment has no activity, no user is stored, or no trace
               // list is stored.
               if (activity == null) {
                  break;
               }

               LocationManager locationManager = trackingViewModel.locationManager;
               if (locationManager.userStore.loadUserFromStore() == null) {
                  break;
               }

               PreferencesStore dataStore = locationManager.dataStore;
               List traces = dataStore.getList("DataStore.traces", Trace.class);
               if (traces == null) {
                  break;
               }

               Class<List> listClass = List.class;
               Type[] traceTypes = {Trace.class};
               // Moshi needs the full List<Trace> type to serialize the list, so it is built with
               // Types.newParameterizedType.
               Type traceListType = Types.newParameterizedType(listClass, traceTypes);
               Moshi moshi = locationManager.moshi;
               String tracesJson = moshi.adapter(traceListType).toJson(traces);
               Intent intent = new Intent("android.intent.action.SEND");
               intent.setType("message/rfc822");
               intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
               intent.putExtra("android.intent.extra.SUBJECT", "Tracking log");
               intent.putExtra("android.intent.extra.TEXT", tracesJson);
               List heartbeats = dataStore.getList("DataStore.heartbeats", Heartbeat.class);
               if (heartbeats != null) {
                  Class heartbeatListClass = List.class;
                  Type[] heartbeatTypes = {Heartbeat.class};
                  // The TEXT extra is replaced with traces JSON, a blank line, then heartbeats
                  // JSON, so the email holds both lists in that order.
                  intent.putExtra("android.intent.extra.TEXT", tracesJson + "\n\n"
                        + moshi.adapter(Types.newParameterizedType(heartbeatListClass, heartbeatTypes)).toJson(heartbeats));
               }

               // The intent starts only when some installed app can handle it; otherwise nothing
               // happens and no error is shown.
               if (intent.resolveActivity(activity.getPackageManager()) != null) {
                  activity.startActivity(intent);
               }
               break;
            }
            // The getActivity result is discarded; the logs fragment is added through the
            // navigator's fragment manager.
            case R.id.showTrackingLogsList: {
               Navigator navigator = settingsFragment.navigator;
               settingsFragment.getActivity();
               TrackingLogsListFragment fragment = new TrackingLogsListFragment();
               AppInjector.addFragment(navigator.fragmentManager, fragment, true, null);
               break;
            }
            case R.id.showTrackingLogsMap: {
               Navigator navigator = settingsFragment.navigator;
               settingsFragment.getActivity();
               TrackingLogsMapFragment fragment = new TrackingLogsMapFragment();
               AppInjector.addFragment(navigator.fragmentManager, fragment, true, null);
               break;
            }
            case R.id.termsAndConditions:
               settingsFragment.navigator.showTermsOfService(settingsFragment.getActivity());
               break;
            default:
               break;
         }

         return;
      }
      case 9: {
         // Home and work buttons open address search in the matching mode; other ids are ignored.
         HomeWorkSelectFragment homeWork = (HomeWorkSelectFragment) target;
         int id = view.getId();
         if (id != R.id.buttonSelectHome) {
            if (id == R.id.buttonSelectWork) {
               Logger.debug("Work button clicked");
               homeWork.showSearchAddress(SharedSearchAddressFragment.SearchType.Work);
            }
         } else {
            Logger.debug("Home button clicked");
            homeWork.showSearchAddress(SharedSearchAddressFragment.SearchType.Home);
         }

         return;
      }
      case 10: {
         int id = view.getId();
         Logger.debug("Clicked '%d'", id);
         // Uses only the clicked id in a static call; the target is never read in this branch.
         CommuteDaysFragment.toggleById(id);
         return;
      }
      // Saves the schedule with the flag set to true.
      case 11:
         ((CommuteScheduleFragment) target).saveRegularity(true);
         return;
      // Catch-all for any kind not listed above: the target is assumed to be a
      // CommuteTimesFragment.
      default: {
         CommuteTimesFragment commuteTimes = (CommuteTimesFragment) target;
         switch (view.getId()) {
            // Both buttons share one popup and only change which binding button it is anchored to
            // before it is shown.
            case R.id.buttonSelectToHome: {
               CommutePopup dialog = commuteTimes.dialog;
               dialog.setAnchorView(commuteTimes.binding.primaryButton);
               dialog.show();
               break;
            }
            case R.id.buttonSelectToWork: {
               CommutePopup dialog = commuteTimes.dialog;
               dialog.setAnchorView(commuteTimes.binding.secondaryButton);
               dialog.show();
               break;
            }
            default:
               break;
         }

         return;
      }
      }
   }
}
