/*
 * Hosts the traces map as a child fragment next to an action button. onCreateView inflates the
 * layout, wires the button to ClickHandler kind 8 and adds a DebugTracesMapFragment to the content
 * container on first creation only. showMessage shows text as a long toast.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import app.connect.account.ClickHandler;
import app.databinding2.ActionButtonBinding;
import app.loader2.UserLoader;
import app.ui.BaseFragment;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.commute.Commute;
import com.melraria.astro.ui.main.settings.DebugTracesMapFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * Debug setting: the geofences and stored traces on a map (DebugTracesMapFragment) and a button
 * that asks the server to generate commutes from the traces (ClickHandler kind 8).
 */
public class TrackingLogsMapFragment extends BaseFragment {

    @Inject
    public UserLoader userLoader;

    public ActionButtonBinding binding;
    /**
     * The commutes the last "generate trip" returned.
     */
    public List<Commute> commutes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_traces_map, container, false);
        binding.setHandler(new ClickHandler(this, 8));

        // On a restore the child fragment manager brings the map back itself, so adding it again
        // would stack a second map.
        if (savedInstanceState == null) {
            // add needs a container id, so a view without one gets a generated id first.
            if (binding.contentLayout.getId() == View.NO_ID) {
                binding.contentLayout.setId(View.generateViewId());
            }
            getChildFragmentManager().beginTransaction()
                    .add(binding.contentLayout.getId(), new DebugTracesMapFragment())
                    .commit();
        }
        return binding.getRoot();
    }

    public final void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
