/*
 * Concrete binding for a mode-selection panel that maps eleven views, one an included
 * progress-button binding, and turns nine variables into view state. Each setter stores its value,
 * ORs one dirty bit (title 1, label 2, groupVisible 4, status 8, subtitle 16, description 32,
 * amount 64, secondary action 128, primary action 256), notifies its property id and calls k();
 * g() sets 512 instead, which every mask in b() includes, so that pass refreshes every view. b()
 * swaps the bits out under the lock, derives branch bits above 512, writes only views whose inputs
 * changed and ends by calling c() on the included binding.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.button.IconButton;

import text.TextBindingAdapter;
import app.ui.base.ViewClickListener;
import app.remote.Resource;
import ui.adapter.ViewBindings;

import java.util.Locale;

public final class SelectModeBinding extends TripSummaryBinding {
  /**
   * Included shared_include_progress_button binding from slot 7; this binding's g() and e() also
   * call its g() and e().
   */
  public final ButtonBindingBase progressButton;

  public long mDirtyFlags = -1L;

  public SelectModeBinding(@NonNull View root, @Nullable DataBindingComponent component) {
    this(root, component, mapBindings(component, root, 11, sIncludes, sViewsWithIds));
  }

  private SelectModeBinding(View root, DataBindingComponent component, Object[] bindings) {
    // Slots 1 to 6 go to the superclass views; slot 0, a ConstraintLayout, only has its tag
    // cleared, 7 is the include, and slots 8 to 10 are mapped but kept in no field.
    super(component, root, (Space) bindings[6], (IconButton) bindings[1], (Group) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
    this.spacer.setTag(null);
    this.iconButton.setTag(null);
    this.group.setTag(null);
    this.valueText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.progressButton = (ButtonBindingBase) bindings[7];
    if (this.progressButton != null) {
      // the included layout reports back to this binding
      setContainedBinding(this.progressButton);
    }
    this.subtitleText.setTag(null);
    this.labelText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }

  @Override
  public final void g() {
    synchronized (this) {
        this.mDirtyFlags = 512L;
    }
    this.progressButton.g();
    k();
  }

  @Override
  public final boolean e() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    if (this.progressButton.e()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Maps layout variable ids to setters, and any other id returns false; id 28 has no setter
    // here, so its bit, notification and k() call are done inline.
    if (5 == variableId) {
      setTitle((String) variable);
    } else if (12 == variableId) {
      setLabel((String) variable);
    } else if (28 == variableId) {
      this.groupVisible = (Boolean) variable;
      synchronized(this) {
          this.mDirtyFlags |= 4L;
      }
      notifyPropertyChanged(28);
      k();
    } else if (98 == variableId) {
      setStatus((Resource) variable);
    } else if (31 == variableId) {
      setSubtitle((String) variable);
    } else if (14 == variableId) {
      setDescription((String) variable);
    } else if (29 == variableId) {
      setAmount((Double) variable);
    } else if (1 == variableId) {
      setSecondaryAction((ViewClickListener) variable);
    } else if (83 == variableId) {
      setPrimaryAction((ViewClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLabel(@Nullable String Label) {
    // Every setter follows this pattern: store the value, OR its bit under the lock, notify with
    // its variable id, then call k(); the bit decides which views b() touches.
    this.label = Label;
      synchronized (this) {
          this.mDirtyFlags |= 2L;
      }
      notifyPropertyChanged(12);
    k();
  }

  @Override
  public final void setDescription(@Nullable String Description) {
    this.description = Description;
      synchronized (this) {
          this.mDirtyFlags |= 32L;
      }
      notifyPropertyChanged(14);
    k();
  }

  @Override
  public final boolean j(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void setTitle(@Nullable String Title) {
    this.title = Title;
      synchronized (this) {
          this.mDirtyFlags |= 1L;
      }
      notifyPropertyChanged(5);
    k();
  }

  @Override
  public final void setPrimaryAction(@Nullable ViewClickListener PrimaryAction) {
    this.primaryAction = PrimaryAction;
      synchronized (this) {
          this.mDirtyFlags |= 256L;
      }
      notifyPropertyChanged(83);
    k();
  }

  @Override
  public final void setSecondaryAction(@Nullable ViewClickListener SecondaryAction) {
    this.secondaryAction = SecondaryAction;
      synchronized (this) {
          this.mDirtyFlags |= 128L;
      }
      notifyPropertyChanged(1);
    k();
  }

  @Override
  public final void setStatus(@Nullable Resource Status) {
    this.status = Status;
      synchronized (this) {
          this.mDirtyFlags |= 8L;
      }
      notifyPropertyChanged(98);
    k();
  }

  @Override
  public final void setSubtitle(@Nullable String Code) {
    this.subtitle = Code;
      synchronized (this) {
          this.mDirtyFlags |= 16L;
      }
      notifyPropertyChanged(31);
    k();
  }

  @Override
  public final void setAmount(@Nullable Double Amount) {
    this.amount = Amount;
      synchronized (this) {
          this.mDirtyFlags |= 64L;
      }
      notifyPropertyChanged(29);
    k();
  }

  @Override
  public final void b() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing the bits in one locked step means a setter running during this pass
      // sets fresh bits for the next pass rather than having them wiped.
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    String title1 = this.title;
    String label1 = this.label;
    boolean enabled1 = this.groupVisible;
    Resource status1 = this.status;
    String code1 = this.subtitle;
    String description1 = this.description;
    Double amount1 = this.amount;
    ViewClickListener secondaryAction1 = this.secondaryAction;
    ViewClickListener primaryAction1 = this.primaryAction;

    // 0x201 is the title bit or the full-rebind bit; every mask below pairs its inputs with 0x200
    // the same way.
    long titleFlags = dirtyFlags & 0x201L;
    boolean titleIsEmpty;
    int titleVisibility;
    if (titleFlags != 0L) {
      titleIsEmpty = TextUtils.isEmpty(title1);
      if (titleFlags != 0L) {
        dirtyFlags |= titleIsEmpty ? 0x20000L : 0x10000L;
      }
      // For example an empty or null title gives GONE for the spacer and setLoading(true) on the
      // progress button.
      titleVisibility = titleIsEmpty ? View.GONE : View.VISIBLE;
    } else {
      titleIsEmpty = false;
      titleVisibility = View.VISIBLE;
    }

    long labelFlags = dirtyFlags & 0x202L;
    boolean labelIsEmpty;
    boolean labelIsNotEmpty;
    if (labelFlags != 0L) {
      labelIsEmpty = TextUtils.isEmpty(label1);
      labelIsNotEmpty = !labelIsEmpty;
      if (labelFlags != 0L) {
        dirtyFlags |= labelIsNotEmpty ? 0x2000000L : 0x1000000L;
      }
    } else {
      labelIsEmpty = false;
      labelIsNotEmpty = false;
    }

    // 0x246 covers groupVisible, label and amount, the inputs to the disabled value computed
    // further down; 0x800000 means groupVisible is true, 0x400000 false.
    long enabledFlags = dirtyFlags & 0x246L;
    if (enabledFlags != 0L && enabledFlags != 0L) {
      if (enabled1) {
        dirtyFlags |= 0x800000L;
      } else {
        dirtyFlags |= 0x400000L;
      }
    }

    long statusFlags = dirtyFlags & 0x208L;
    boolean statusIsNull;
    if (statusFlags != 0L) {
      // A null status selects 0x2000 and a non-null one 0x1000, which gates the isLoading() call
      // below.
      statusIsNull = status1 == null;
      if (statusFlags != 0L) {
        if (statusIsNull) {
          dirtyFlags |= 0x2000L;
        } else {
          dirtyFlags |= 0x1000L;
        }
      }
    } else {
      statusIsNull = false;
    }

    long descriptionFlags = dirtyFlags & 0x220L;
    boolean descriptionIsNotEmpty;
    if (descriptionFlags != 0L) {
      descriptionIsNotEmpty = !TextUtils.isEmpty(description1);
      if (descriptionFlags != 0L) {
        dirtyFlags |= descriptionIsNotEmpty ? 0x8000L : 0x4000L;
      }
    } else {
      descriptionIsNotEmpty = false;
    }

    boolean amountIsNull;
    boolean amountIsNotNull;
    // This amount block runs again further down because 0x400 is set later, after the label and
    // groupVisible check, so the second copy repeats the null test once that bit exists.
    if ((dirtyFlags & 0x240L) != 0L) {
      amountIsNull = amount1 == null;
      amountIsNotNull = amount1 != null;
      if ((dirtyFlags & 0x400L) != 0L) {
        if (amountIsNotNull) {
          dirtyFlags |= 0x80000L;
        } else {
          dirtyFlags |= 0x40000L;
        }
      }
      if ((dirtyFlags & 0x240L) != 0L) {
        if (amountIsNotNull) {
          dirtyFlags |= 0x200000L;
        } else {
          dirtyFlags |= 0x100000L;
        }
      }
    } else {
      amountIsNull = false;
      amountIsNotNull = false;
    }

    SelectModeClickListener primaryActionListener;
    // One SelectModeClickListener is created on first use and reused, with its value swapped on
    // each pass; a null primaryAction gives a null listener, which removes the icon button's click
    // listener.
    if ((dirtyFlags & 0x300L) != 0L && primaryAction1 != null) {
      primaryActionListener = this.clickListener;
      if (primaryActionListener == null) {
        primaryActionListener = new SelectModeClickListener();
        this.clickListener = primaryActionListener;
      }
      primaryActionListener.value = primaryAction1;
    } else {
      primaryActionListener = null;
    }

    if ((dirtyFlags & 0x220L) != 0L) {
      if (!descriptionIsNotEmpty) {
        // An empty or null description is replaced by R.string.unknown; when 0x220 is not set the
        // value is nulled and not used.
        description1 = subtitleText.getResources().getString(R.string.unknown);
      }
    } else {
      description1 = null;
    }

    if ((dirtyFlags & 0x2400000L) != 0L && (dirtyFlags & 0x400000L) != 0L) {
      // 0x400000 means groupVisible is false; labelIsEmpty is recomputed here because it stayed
      // false above when only groupVisible or amount changed.
      labelIsEmpty = TextUtils.isEmpty(label1);
    }

    // isLoading() is only asked of a non-null status, and a null status gives true on the next
    // line, so the icon button is disabled only while a status is loading.
    boolean statusNotLoading = (dirtyFlags & 0x1000L) != 0L ? !(status1 != null ? status1.isLoading() : false) : false;
    boolean buttonEnabled = (dirtyFlags & 0x208L) != 0L ? statusIsNull ? true : statusNotLoading : false;

    // from here on labelIsEmpty also covers the enabled flag
    long actionFlags = dirtyFlags & 0x246L;
    // After this block labelIsEmpty is groupVisible or label empty; for example groupVisible false
    // with label "Go" sets 0x400, which asks for the amount check.
    if (actionFlags != 0L) {
      if (enabled1) {
        labelIsEmpty = true;
      }
      if (actionFlags != 0L) {
        if (labelIsEmpty) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }
      }
    } else {
      labelIsEmpty = false;
    }

    if ((dirtyFlags & 0x202L) != 0L) {
      if (!labelIsNotEmpty) {
        label1 = iconButton.getResources().getString(R.string.select_mode);
      }
    } else {
      label1 = null;
    }

    long amountCheckFlags = dirtyFlags & 0x400L;
    if (amountCheckFlags != 0L) {
      amountIsNotNull = amount1 != null;
      if (amountCheckFlags != 0L) {
        if (amountIsNotNull) {
          dirtyFlags |= 0x80000L;
        } else {
          dirtyFlags |= 0x40000L;
        }
      }
      if ((dirtyFlags & 0x240L) != 0L) {
        if (amountIsNotNull) {
          dirtyFlags |= 0x200000L;
        } else {
          dirtyFlags |= 0x100000L;
        }
      }
    }

    // Locale.US keeps the decimal point a dot; for example 2.46 becomes "2.5" and 0.0 becomes
    // "0.0".
    String amountString = (dirtyFlags & 0x200000L) != 0L ? String.format(Locale.US, "%.1f", amount1) : null;
    boolean amountNotPositive = (dirtyFlags & 0x80000L) != 0L && (amount1 == null ? 0.0 : amount1.doubleValue()) <= 0.0;
    boolean amountIsNotNullAndNotPositive = (dirtyFlags & 0x400L) == 0L || !amountIsNotNull ? false : amountNotPositive;
    long amountFlags = dirtyFlags & 0x240L;
    String amountText = amountFlags != 0L ? !amountIsNotNull ? valueText.getResources().getString(R.string.unknown) : amountString : null;
    long disabledFlags = dirtyFlags & 0x246L;
    // For example groupVisible false, label "Go" and amount 0.0 give true; amount 2.5 or a null
    // amount gives false; groupVisible true gives true whatever the amount.
    boolean disabled = disabledFlags != 0L ? labelIsEmpty ? true : amountIsNotNullAndNotPositive : false;

    if ((dirtyFlags & 0x201L) != 0L) {
        this.spacer.setVisibility(titleVisibility);
        this.progressButton.setLoading(titleIsEmpty);
        this.progressButton.setText(title1);
    }
    if ((dirtyFlags & 0x208L) != 0L) {
        this.iconButton.setEnabled(buttonEnabled);
        this.progressButton.setState(status1);
    }
    if ((dirtyFlags & 0x300L) != 0L) {
        this.iconButton.setOnClickListener(primaryActionListener);
    }
    if ((dirtyFlags & 0x202L) != 0L) {
        TextBindingAdapter.setText(this.iconButton, label1);
    }
    if (amountFlags != 0L) {
        ViewBindings.setGone(this.group, amountIsNull);
        TextBindingAdapter.setText(this.valueText, amountText);
    }
    if ((0x280L & dirtyFlags) != 0L) {
        this.progressButton.setHandler(secondaryAction1);
    }
    if (disabledFlags != 0L) {
        this.progressButton.setEnabled(disabled);
    }
    if ((dirtyFlags & 0x220L) != 0L) {
        // subtitleText shows the description with its unknown fallback, and labelText on the next
        // branch shows the subtitle value.
        TextBindingAdapter.setText(this.subtitleText, description1);
    }
    if ((dirtyFlags & 0x210L) != 0L) {
        TextBindingAdapter.setText(this.labelText, code1);
    }
    this.progressButton.c();
  }

  /**
   * The include table records that the view in slot 0 includes shared_include_progress_button,
   * which lands in slot 7 of the eleven.
   */
  public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
  public static final SparseIntArray sViewsWithIds;
  static {
    String[] layouts = new String[] {"shared_include_progress_button"};
    int[] indexes = new int[] {7};
    int[] layoutIds = new int[] {R.layout.shared_include_progress_button};
    sIncludes.setIncludes(0, layouts, indexes, layoutIds);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleSelectMode, 8);
    sViewsWithIds.put(R.id.buttonSelectModeSpaceBottom, 9);
    sViewsWithIds.put(R.id.titleTime, 10);
  }

  /**
   * Adapts a ViewClickListener to View.OnClickListener; b() sets value before installing the
   * instance and installs it only when the primary action is non-null.
   */
  public static final class SelectModeClickListener implements View.OnClickListener {
      public ViewClickListener value;

      @Override
      public final void onClick(View view) {
          this.value.onViewClick(view);
      }
  }

  public SelectModeClickListener clickListener;
}
