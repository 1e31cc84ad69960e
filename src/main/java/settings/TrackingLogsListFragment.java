/*
 * Lists the stored location traces as titled rows. onCreateView inflates the layout and attaches a
 * vertical list backed by TracesAdapter. onActivityCreated runs after it: it takes the
 * activity-scoped BackgroundLocationViewModel, reads the traces from its settings and hands them
 * to the adapter, then asks for a full redraw. The adapter holds a plain list with no diffing, so
 * each new list replaces the old one.
 */
package settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.RecyclerBaseBinding;
import app.databinding2.TraceBinding;
import app.ui.BaseFragment;
import app.ui.profile.BackgroundLocationViewModel;
import app.viewholder.BindingViewHolder;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.location.Trace;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Debug setting: the stored location traces ("DataStore.traces"), one row each.
 */
public class TrackingLogsListFragment extends BaseFragment {

    /**
     * Must be set before onActivityCreated, which builds the view model with it.
     */
    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    public RecyclerBaseBinding binding;
    /**
     * Created with the fragment, so a recreated view is given the same adapter instance.
     */
    public final TracesAdapter adapter = new TracesAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_traces_list, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity, so fragments of that activity share one view model instance.
        BackgroundLocationViewModel viewModel = ViewModelProviders.of(getActivity(), viewModelFactory).get(BackgroundLocationViewModel.class);
        List traces = viewModel.settings.getList("DataStore.traces", Trace.class);
        // Null becomes an empty list, so getItemCount never calls size on null.
        adapter.traces = traces != null ? traces : new ArrayList<Trace>();
        // The list was swapped whole, so every row is redrawn.
        adapter.notifyDataSetChanged();
    }

    public static final class TracesAdapter extends RecyclerView.Adapter<BindingViewHolder<TraceBinding>> {
        /**
         * Starts empty, so the list can be shown before onActivityCreated supplies the traces.
         */
        public List<Trace> traces = new ArrayList<>();

        @Override
        public BindingViewHolder<TraceBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
            TraceBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.list_item_debug_trace, parent, false);
            return new BindingViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(BindingViewHolder<TraceBinding> holder, int position) {
            // A row shows only the trace's title.
            holder.binding.setTitle(traces.get(position).getTitle());
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return traces.size();
        }
    }
}
