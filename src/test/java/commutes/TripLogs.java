package commutes;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.commutes.listeners.CommutesTabFragment;
import app.databinding2.CommuteCardBinding;
import app.injection.PreferencesStore;
import app.remote.AstroApi;
import app.viewholder.BindingViewHolder;

import com.melraria.astro.BackendTest;
import com.melraria.astro.MelrariaApplication;
import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.ui.main.MainActivity;
import com.melraria.astro.ui.main.MainTabFragment;
import com.melraria.astro.ui.main.commutes.MainCommutesFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.AstroBackend;

import static com.melraria.astro.BackendTest.await;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh backend stand-in, sam@example.com signed in through the app's own API as
 * the connect flow stores it, and the main screen opened on the commutes tab.
 */
final class TripLogs {
    final AstroBackend backend;
    final PreferencesStore store;
    final AstroApi api;
    final String userId;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    private static int port;

    /** Points the app's base URL at a stand-in port; call before the application starts (@BeforeClass). */
    static void startBackend() throws Exception {
        AstroBackend probe = AstroBackend.start(0);
        System.setProperty("astro.baseUrl", probe.baseUrl());
        port = java.net.URI.create(probe.baseUrl()).getPort();
        probe.stop();
    }

    /** Starts a freshly seeded stand-in at that address, then signs sam in. */
    TripLogs() throws Exception {
        backend = AstroBackend.start(port);
        MelrariaApplication app = (MelrariaApplication) RuntimeEnvironment.getApplication();
        store = app.component().preferencesStoreProvider.get();
        api = app.component().astroApiProvider.get();
        store.putObject(api.getSites("RIVER42").blockingGet(), "DataStore.site");
        userId = BackendTest.signIn("sam@example.com");
    }

    /** Opens the main screen and selects the commutes tab; both lists have loaded when it returns. */
    TripLogs openCommutes() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        await(() -> store.getList("DataStore.commuteModes", Object.class) != null
                && store.getList("DataStore.commuteTimes", Object.class) != null);
        MainTabFragment tabs = (MainTabFragment) activity.getSupportFragmentManager().getFragments().get(0);
        tabs.binding.navigationView.setSelectedItemId(R.id.commutes);
        await(() -> list(null) != null && list(com.melraria.astro.infra.model.commute.CommuteStatus.ToReview) != null
                && !list(null).adapter.items.isEmpty());
        return this;
    }

    /** The list of the given status (null for all), once its page exists. */
    MainCommutesFragment list(Object status) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                if (!(tab instanceof CommutesTabFragment)) continue;
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (page instanceof MainCommutesFragment && ((MainCommutesFragment) page).status == status
                            && ((MainCommutesFragment) page).adapter.items != null) {
                        return (MainCommutesFragment) page;
                    }
                }
            }
        }
        return null;
    }

    static List<String> ids(MainCommutesFragment list) {
        List<String> ids = new ArrayList<>();
        if (list.adapter.items == null) return ids;
        for (int i = 0; i < list.adapter.items.size(); i++) {
            ids.add(((Commute) list.adapter.items.get(i).model).getUuid());
        }
        return ids;
    }

    /** The card binding of the row at the position, laid out on the list's recycler view. */
    static CommuteCardBinding card(MainCommutesFragment list, int position) {
        RecyclerView recycler = list.binding.recyclerView;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return (CommuteCardBinding) ((BindingViewHolder) recycler.findViewHolderForAdapterPosition(position)).binding;
    }

    List<String> serverIds(String status) {
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> c : backend.commutes(userId)) {
            if (status == null || status.equals(c.get("status"))) ids.add((String) c.get("_id"));
        }
        return ids;
    }

    Map<String, Object> serverCommute(String id) {
        for (Map<String, Object> c : backend.commutes(userId)) {
            if (id.equals(c.get("_id"))) return c;
        }
        return null;
    }

    /** Opens the popup and taps the row at the position once the rows are laid out. */
    static void pick(androidx.appcompat.widget.ListPopupWindow popup, int position) throws Exception {
        popup.show();
        await(() -> popup.getListView() != null && popup.getListView().getChildCount() > position);
        popup.performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last; its listener runs from the main looper. */
    static void press(int which) {
        dialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void stop() {
        if (controller != null) controller.pause().stop().destroy();
        backend.stop();
    }
}
