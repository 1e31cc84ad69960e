/*
 * Holds the nine views and three variables of the point program details screen for a concrete
 * subclass. The constructor only stores the views it is given. The three abstract setters are
 * where the subclass stores the format, the program and the note and requests a rebind.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melraria.astro.infra.model.reward.PointProgram;

import java.text.DecimalFormat;

/**
 * Base of the point program details binding: the program, the format of its points and a note,
 * with the views that show them.
 */
public abstract class PointProgramDetailBindingBase extends BindingBase {
    public final RecyclerView inventoryList;
    public final TextView contactEmailText;
    public final TextView contactLabel;
    public final TextView contactNameText;
    public final TextView descriptionText;
    public final TextView endDateValueText;
    public final TextView startDateValueText;
    public final TextView titleText;
    public final TextView userPointsText;
    /**
     * These variables stay null until the setters run, so the subclass's binding pass must accept
     * null for each.
     */
    public DecimalFormat pointsFormat;
    public PointProgram program;
    public String note;

    public PointProgramDetailBindingBase(Object bindingComponent, View root, RecyclerView inventoryList,
            TextView contactEmailText, TextView contactLabel, TextView contactNameText, TextView descriptionText,
            TextView endDateValueText, TextView startDateValueText, TextView titleText, TextView userPointsText) {
        // Zero local fields: no observable is watched, so only the setters lead to rebinds.
        super(bindingComponent, root, 0);
        this.inventoryList = inventoryList;
        this.contactEmailText = contactEmailText;
        this.contactLabel = contactLabel;
        this.contactNameText = contactNameText;
        this.descriptionText = descriptionText;
        this.endDateValueText = endDateValueText;
        this.startDateValueText = startDateValueText;
        this.titleText = titleText;
        this.userPointsText = userPointsText;
    }

    /**
     * Each setter is expected to store its value and schedule a rebind, as the other bindings'
     * setters do.
     */
    public abstract void setFormat(DecimalFormat format);

    public abstract void setProgram(PointProgram program);

    public abstract void setNote(String note);
}
