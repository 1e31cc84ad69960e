/*
 * Binds a PointProgram, a number format and a note onto the title, description, date, points,
 * contact and inventory views of a program detail screen. The setters and the id dispatch in l
 * each set one dirty bit (0x1 format, 0x2 program, 0x4 note) and call k(), and g sets 0x8 for a
 * full bind. b snapshots and clears the bits, derives text and visibility flags, and writes each
 * view only when a mask covering its inputs is hit, so a change to the note alone does not
 * reformat dates or points.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.PointProgram;
import com.melraria.astro.infra.model.reward.PointProgramInventory;

import formatting.AddressAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import util.AppInjector;
import ui.adapter.ViewBindings;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

public final class PointProgramDetailBinding extends PointProgramDetailBindingBase  {

  /**
   * These views have no binding expressions but still get slots 12 to 18, so mapBindings can
   * locate them by id. The constructor keeps them only in locals.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.yourPointsText, 12);
    sViewsWithIds.put(R.id.availableRewardsText, 13);
    sViewsWithIds.put(R.id.programDetailsSeparator, 14);
    sViewsWithIds.put(R.id.programDetailsText, 15);
    sViewsWithIds.put(R.id.startDateText, 16);
    sViewsWithIds.put(R.id.dateSeparator, 17);
    sViewsWithIds.put(R.id.endDateText, 18);
  }
  // dirty flag
  public long dirtyFlags = -1L;
  public final Group inventoryGroup;
  public final Group detailsGroup;


  public PointProgramDetailBinding(View root, DataBindingComponent bindingComponent) {
    // There are nineteen slots: 0 is the root FrameLayout, 1 to 11 are the views with expressions,
    // and 12 to 18 come from sViewsWithIds.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
  }
  private PointProgramDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[5]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[7]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        );
    TextView yourPointsText = (TextView) bindings[12];
    TextView availableRewardsText = (TextView) bindings[13];
    Group group_inventoryGroup = (Group) bindings[4];
    View programDetailsSeparator = (View) bindings[14];
    TextView programDetailsText = (TextView) bindings[15];
    TextView startDateText = (TextView) bindings[16];
    View dateSeparator = (View) bindings[17];
    TextView endDateText = (TextView) bindings[18];
    this.inventoryList.setTag(null);
    this.contactEmailText.setTag(null);
    this.contactLabel.setTag(null);
    this.contactNameText.setTag(null);
    this.descriptionText.setTag(null);
    this.endDateValueText.setTag(null);
    FrameLayout root_frameLayout = (FrameLayout) bindings[0];
    root_frameLayout.setTag(null);
    // The two Groups are fields of this class, not the base, and come from slots 4 and 8.
    this.inventoryGroup =group_inventoryGroup;
    this.inventoryGroup.setTag(null);
    this.detailsGroup = (Group) bindings[8];
    this.detailsGroup.setTag(null);
    this.startDateValueText.setTag(null);
    this.titleText.setTag(null);
    this.userPointsText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }
  @Override
  public final void g() {
    synchronized(this) {
        // 0x8 is inside every mask b tests (0xf, 0xa, 0xb, 0xe), so this forces a full bind. It is
        // also the only bit that triggers the nested-scrolling call.
        dirtyFlags = 0x8L;
    }
    k();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean l(int variableId, Object variable)  {
    boolean variableSet = true;
      if (89 == variableId) {
        setFormat((DecimalFormat) variable);
      }
      else if (90 == variableId) {
        setProgram((PointProgram) variable);
      }
      else if (113 == variableId) {
        setNote((String) variable);
      }
      else {
        variableSet = false;
        }
    return variableSet;
    }

  @Override
  public final void setFormat(DecimalFormat format) {
    this.pointsFormat = format;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(89);
    k();
  }
  @Override
  public final void setProgram(PointProgram program) {
    this.program = program;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(90);
    k();
  }
  @Override
  public final void setNote(String note) {
    this.note = note;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
    k();
  }

  @Override
  public final boolean j(int localFieldId, int index, Object object) {
    return false;
  }

  @Override
  public final void b() {
    // The flags are read and zeroed under the lock, so setter calls during this pass set bits for
    // the next one.
    long dirtyFlags;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    NumberFormat format = this.pointsFormat;
    PointProgram program = this.program;
    String note = this.note;
    String contactName = null;
    String startDateString;
    boolean hasInventory;
    boolean hasContactEmail;
    String pointsText;
    boolean isContactNameEmpty;
    boolean hasContactName;
    String name;
    String endDateString;
    String description;

    // If no input bit is set, every derived value stays null or false and no view is written.
    if ((dirtyFlags & 0xfL) != 0) {
        // Program values are computed only when the program or full-bind bit is set. A null
        // program leaves them all null, so both dates are formatted from null and the inventory
        // check receives null.
        if ((dirtyFlags & 0xaL) != 0) {
            String contactEmail;
            Date startDate;
            List<PointProgramInventory> inventory;
            Date endDate;
            if (program != null) {
                contactEmail = program.getContactEmail();
                startDate = program.getStartDate();
                endDate = program.getEndDate();
                name = program.getName();
                description = program.getDescription();
                inventory = program.getInventoryList();
            } else {
                endDate = null;
                name = null;
                contactEmail = null;
                startDate = null;
                description = null;
                inventory = null;
            }
            boolean isContactEmailEmpty = TextUtils.isEmpty(contactEmail);
            startDateString = AppInjector.formatDate(e.getContext(), startDate);
            endDateString = AppInjector.formatDate(e.getContext(), endDate);
            hasInventory = AppInjector.hasInventory(inventory);
            hasContactEmail = !isContactEmailEmpty;
        } else {
            endDateString = null;
            name = null;
            startDateString = null;
            description = null;
            hasContactEmail = false;
            hasInventory = false;
        }
        // Points depend on both format and program. A null program formats 0.0, and a null format
        // yields null text. For example, a DecimalFormat "#,##0" with 1500.0 points gives "1,500".
        if ((dirtyFlags & 0xbL) != 0) {
            float userPoints = program != null ? program.getUserPoints() : 0.0F;
            if (format != null) {
                pointsText = format.format(userPoints);
            } else {
                pointsText = null;
            }
        } else {
            pointsText = null;
        }
        // The contact name is read again under 0xe, so a change to the note alone still sees the
        // current name. In the local copy, 0x10 means non-empty and 0x20 empty.
        if ((dirtyFlags & 0xeL) != 0) {
            if (program != null) {
                contactName = program.getContactName();
            }
            isContactNameEmpty = TextUtils.isEmpty(contactName);
            if ((dirtyFlags & 0xeL) != 0) {
                if (isContactNameEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // hasContactName is computed only under 0xa, the mask whose views use it, and 0x80 or
            // 0x40 records its value.
            if ((dirtyFlags & 0xaL) != 0) {
                hasContactName = !isContactNameEmpty;
                if ((dirtyFlags & 0xaL) != 0) {
                    dirtyFlags |= hasContactName ? 0x80L : 0x40L;
                }
            } else {
                hasContactName = false;
            }
        } else {
            isContactNameEmpty = false;
            hasContactName = false;
        }
    } else {
        pointsText = null;
        contactName = null;
        description = null;
        endDateString = null;
        startDateString = null;
        name = null;
        isContactNameEmpty = false;
        hasContactName = false;
        hasContactEmail = false;
        hasInventory = false;
    }
    // The note is checked only when the contact name is non-empty, because an empty name already
    // makes hideContactDetails true. For example, a present name with an empty note gives true,
    // and a present name with a present note gives false.
    boolean isNoteEmpty = (dirtyFlags & 0x10L) != 0 ? TextUtils.isEmpty(note) : false;
    // The contact label flag is true when either a contact name or a contact email exists.
    boolean showContactLabel = (dirtyFlags & 0xaL) != 0 ? hasContactName ? true : hasContactEmail : false;
    boolean hideContactDetails = (dirtyFlags & 0xeL) != 0 ? isContactNameEmpty ? true : isNoteEmpty : false;
    // This runs only on a full bind, and only when getBuildSdkInt reports API level 21 or later.
    if ((dirtyFlags & 0x8L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
        this.inventoryList.setNestedScrollingEnabled(false);
    }
    if ((dirtyFlags & 0xaL) != 0) {
        ViewBindings.setVisible(this.contactEmailText, hasContactEmail);
        ViewBindings.setVisible(this.contactLabel, showContactLabel);
        ViewBindings.setVisible(this.contactNameText, hasContactName);
        // contactName comes from the 0xe branch, which 0xa always enters, so it is current here.
        TextViewBindingAdapter.setText(this.contactNameText, contactName);
        AddressAdapter.setFormattedText(this.descriptionText, description);
        TextViewBindingAdapter.setText(this.endDateValueText, endDateString);
        ViewBindings.setGone(this.inventoryGroup, hasInventory);
        TextViewBindingAdapter.setText(this.startDateValueText, startDateString);
        TextViewBindingAdapter.setText(this.titleText, name);
    }
    if ((dirtyFlags & 0xeL) != 0) {
        // The details group is written on program or note changes, since hideContactDetails
        // depends on both.
        ViewBindings.setGone(this.detailsGroup, hideContactDetails);
    }
    if ((dirtyFlags & 0xbL) != 0) {
        TextViewBindingAdapter.setText(this.userPointsText, pointsText);
    }
  }
}
