/*
 * Binds contact details onto a redemption message view: an email link text with a click listener,
 * and a message text. Five setters, called directly or through l by numeric id, each set one bit
 * (0x1 enabled, 0x2 sender, 0x4 name, 0x8 email, 0x10 action) and call k(), and g sets 0x20 for a
 * full bind. b snapshots and clears the bits, picks the message from name, sender and enabled, and
 * writes the email text, listener and message only when their masks are hit.
 */
package app.databinding2;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.base.ViewClickListener;

import com.melraria.astro.R;
import com.melraria.astro.infra.ui.text.LinkTextView;

public final class RedemptionBinding extends ContactInfoBinding  {

  /**
   * presentImage has no binding expressions. Slot 3 lets mapBindings find it, and the constructor
   * keeps it only in a local.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.presentImage, 3);
  }
  public ClickHandler viewModelActionClick;
  // dirty flag
  public long dirtyFlags = -1L;

  public RedemptionBinding(View root, DataBindingComponent bindingComponent) {
    // There are four slots: 0 is the root ConstraintLayout, 1 the message text, 2 the email link
    // text and 3 the image.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private RedemptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinkTextView) bindings[2]
        , (TextView) bindings[1]
        );
    ImageView presentImage = (ImageView) bindings[3];
    this.contactEmailText.setTag(null);
    this.messageText.setTag(null);
    ConstraintLayout root_constraintLayout = (ConstraintLayout) bindings[0];
    root_constraintLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    g();
  }
  @Override
  public final void g() {
    synchronized(this) {
        dirtyFlags = 0x20L;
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
      if (132 == variableId) {
        // setEnabled unboxes the Boolean, so a null value for id 132 throws NullPointerException.
        setEnabled((Boolean) variable);
      }
      else if (113 == variableId) {
        setSender((String) variable);
      }
      else if (21 == variableId) {
        setName((String) variable);
      }
      else if (20 == variableId) {
        setEmail((String) variable);
      }
      else if (9 == variableId) {
        setAction((ViewClickListener) variable);
      }
      else {
        variableSet = false;
        }
    return variableSet;
    }

  @Override
  public final void setSender(String sender) {
    this.sender = sender;
    synchronized(this) {
        dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    k();
  }
  @Override
  public final void setName(String name) {
    this.name = name;
    synchronized(this) {
        dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(21);
    k();
  }
  @Override
  public final void setEnabled(boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(132);
    k();
  }
  @Override
  public final void setEmail(String email) {
    this.email = email;
    synchronized(this) {
        dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(20);
    k();
  }
  @Override
  public final void setAction(ViewClickListener action) {
    this.action = action;
    synchronized(this) {
        dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(9);
    k();
  }

  @Override
  public final boolean j(int localFieldId, int index, Object object) {
    return false;
  }

  @Override
  public final void b() {
    long dirtyFlags;
    // The flags are read and zeroed under the lock, so later setter calls set bits for the next
    // pass.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0L;
    }
    boolean enabled = this.enabled;
    String sender = this.sender;
    String name = this.name;
    String email = this.email;
    ViewClickListener action = this.action;

    boolean isNameEmpty;
    // 0x27 covers enabled, sender, name and the full-bind bit, because all of them feed the
    // message. 0x400 marks a non-empty name and 0x800 an empty one.
    if ((dirtyFlags & 0x27L) != 0) {
        isNameEmpty = TextUtils.isEmpty(name);
        if ((dirtyFlags & 0x27L) != 0) {
            if (isNameEmpty) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
    } else {
        isNameEmpty = false;
    }
    ClickHandler clickHandler;
    // A null action installs a null listener on the email text.
    if (((dirtyFlags & 0x30L) != 0) && (action != null)) {
        clickHandler = this.viewModelActionClick;
        if (clickHandler == null) {
            clickHandler = new ClickHandler();
            this.viewModelActionClick = clickHandler;
        }
        clickHandler.actions = action;
    } else {
        clickHandler = null;
    }
    // Sender emptiness is tested only when the name is non-empty. Otherwise the empty name alone
    // decides.
    boolean isSenderEmpty = (dirtyFlags & 0x400L) != 0 ? TextUtils.isEmpty(sender) : false;
    // the contact line is shown only when both name and sender are present
    boolean showContact;
    if ((dirtyFlags & 0x27L) != 0) {
        showContact = !(isNameEmpty ? true : isSenderEmpty);
        if ((dirtyFlags & 0x27L) != 0) {
            if (showContact) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
    } else {
        showContact = false;
    }
    // 0x200 and 0x100 record enabled or disabled, and they are set only when the contact line is
    // shown.
    if ((dirtyFlags & 0x80L) != 0) {
        if (enabled) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
    }
    // Only 0x200 decides here, and the formatted string takes name and then sender as its
    // arguments.
    String contactMessage = (dirtyFlags & 0x300L) != 0 && (dirtyFlags & 0x200L) != 0
            ? messageText.getResources().getString(R.string.if_questions_contact_X_from_X, name, sender) : null;
    String contactText;
    if ((dirtyFlags & 0x80L) != 0) {
        contactText = enabled ? contactMessage : name;
    } else {
        contactText = null;
    }
    // For example, with name N and sender S both non-empty and enabled true, the message is the
    // if_questions_contact_X_from_X text filled with N and S. With enabled false it is just N. An
    // empty name or sender gives the your_redemption_has_been_received text.
    String message = (dirtyFlags & 0x27L) != 0
            ? showContact ? contactText : messageText.getResources().getString(R.string.your_redemption_has_been_received)
            : null;
    if ((dirtyFlags & 0x30L) != 0) {
        this.contactEmailText.setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        TextViewBindingAdapter.setText(this.contactEmailText, email);
    }
    if ((dirtyFlags & 0x27L) != 0) {
        TextViewBindingAdapter.setText(this.messageText, message);
    }
  }
  // Listener Stub Implementations
  public static final class ClickHandler implements View.OnClickListener {
    public ViewClickListener actions;
    @Override
    public final void onClick(View view) {
      // actions is non-null whenever this handler is installed, because b creates or reuses it
      // only for a non-null action.
      this.actions.onViewClick(view);
    }
  }
}
