package dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.melraria.astro.R;

import app.connect.account.ViewClickDispatcher;
import app.databinding2.ContactInfoBinding;

/**
 * Tells the user a claim or redemption went through, with whom to contact. When clickListener is
 * set it gets the click on the contact line; otherwise that line composes an email to email.
 */
public final class ClaimDialog extends AlertDialog {

    public final String email;
    public final View.OnClickListener clickListener;
    public final ContactInfoBinding binding;

    public ClaimDialog(Activity activity, String message, String email, String siteName, boolean enabled,
                       View.OnClickListener clickListener) {
        super(activity);
        this.email = email;
        this.clickListener = clickListener;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_reward_incentive_claimed, null, false);
        binding.setName(message);
        binding.setEmail(email);
        binding.setSender(siteName);
        binding.setEnabled(enabled);
        binding.setAction(new ViewClickDispatcher(this, 6));
        setView(binding.getRoot());
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.ok), (DialogInterface.OnClickListener) null);
    }
}
