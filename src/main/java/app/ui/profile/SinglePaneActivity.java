/*
 * Gives activities a single-pane content layout whose toolbar binding starts expanded. It exposes
 * the Navigator as the component and the toolbar binding for the toolbar base class.
 */
package app.ui.profile;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;

import app.databinding2.ToolbarBinding;
import app.databinding2.ToolbarExpandableBinding;
import app.navigation.Navigator;
import app.settings.BaseToolbarActivity;

/**
 * Base activity that shows the single-pane layout with an expanded toolbar.
 */
public abstract class SinglePaneActivity extends BaseToolbarActivity {
  public Navigator navigator;
  public ToolbarExpandableBinding binding;

  @Override public void onCreate(Bundle state) {
    super.onCreate(state);
    // The layout is inflated through data binding, and subclasses rely on binding being set once
    // super.onCreate returns.
    binding = (ToolbarExpandableBinding) DataBindingUtil.setContentView(this, R.layout.shared_activity_single_pane);
    binding.setExpanded(true);
  }

  @Override public final Navigator getComponent() {
    return navigator;
  }

  @Override public final ToolbarBinding getToolbarBinding() {
    // This is valid only after onCreate has assigned binding; an earlier call throws
    // NullPointerException.
    return binding.toolbar;
  }
}
