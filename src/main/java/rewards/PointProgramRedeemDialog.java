/*
 * Dialog for choosing how many units of one inventory item to redeem. onCreate inflates the form,
 * seeds a quantity of 1 and registers the dialog as the field's text watcher, so every edit calls
 * updateTotals. updateTotals parses the field and checks the request against stock, the purchase
 * limit and the points balance. It then either shows the total cost and the remaining points, or
 * writes a clamped quantity through setQuantity, which re-enters updateTotals. The binding must
 * exist before setQuantity runs, so onCreate inflates first.
 */
package rewards;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding2.FormBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.PointProgramInventory;
import com.melraria.astro.ui.main.rewards.detail.MainRewardDetailsActivity;

import app.connect.account.ClickHandler;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import app.ui.rewards.RewardsPresenter;

public final class PointProgramRedeemDialog extends AlertDialog implements TextWatcher {
   public final MainRewardDetailsActivity activity;
   public final PointProgramInventory inventory;
   public final RewardsPresenter store;
   public final AnalyticsTracker analytics;
   public FormBinding binding;
   public final float userPoints;
   public final String inventoryUuid;

   /**
    * userProgress is the user's points balance, fixed for the dialog's lifetime, and every total
    * is checked against it.
    */
   public PointProgramRedeemDialog(MainRewardDetailsActivity activity, PointProgramInventory pgInventory, float userProgress, String userUuid, RewardsPresenter pointProgramStore, AnalyticsTracker analyticsTracker) {
      super(activity, 0);
      this.activity = activity;
      this.inventory = pgInventory;
      this.userPoints = userProgress;
      this.inventoryUuid = userUuid;
      this.store = pointProgramStore;
      this.analytics = analyticsTracker;
   }

   public void afterTextChanged(Editable s) {
      this.updateTotals();
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   public void onCreate(Bundle savedInstanceState) {
      FormBinding binding = (FormBinding)DataBindingUtil.inflate(LayoutInflater.from(this.getContext()), R.layout.dialog_reward_point_program_redeem, null, false, null);
      this.binding = binding;
      PointProgramInventory pgInventory = this.inventory;
      String pgInventoryName = pgInventory.getName();
      binding.resetInput();
      // The quantity is seeded before the watcher is attached, so this setText reaches
      // updateTotals only through setQuantity's own call.
      this.setQuantity(1);
      this.binding.inputField.addTextChangedListener(this);
      this.binding.setListener(new ClickHandler(this, 7));
      this.setTitle(pgInventoryName);
      String cancel = this.getContext().getString(R.string.cancel);
      // The neutral button has a null listener, so pressing it only closes the dialog.
      this.setButton(DialogInterface.BUTTON_NEUTRAL, cancel, (DialogInterface.OnClickListener) null);
      this.setView(this.binding.getRoot());
      // The title, button and view are all set before super.onCreate, where AlertDialog lays out
      // its content from them.
      super.onCreate(savedInstanceState);
      Window window = this.getWindow();
      if(window != null) {
         window.setSoftInputMode(4);
      }

   }

   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }

   /**
    * Once the watcher is attached, setText fires afterTextChanged, so updateTotals can run twice
    * for one call. The selection puts the cursor after the last digit.
    */
   public void setQuantity(int quantity) {
      String quantityStr = String.valueOf(quantity);
      this.binding.inputField.setText(quantityStr, TextView.BufferType.EDITABLE);
      this.binding.inputField.setSelection(quantityStr.length());
      this.updateTotals();
   }

   public void updateTotals() {
      PointProgramInventory pgInventory = this.inventory;
      int costComparison = Float.compare(pgInventory.getCost() * 1.0F, this.userPoints);
      // not even a single item is affordable
      if(costComparison > 0) {
         this.binding.inputField.removeTextChangedListener(this);
         this.dismiss();
      }

      // An empty field counts as 0, which passes every check and shows a zero total with the full
      // balance remaining.
      String quantityStr = this.binding.inputField.getText().toString();
      int requested;
      if(!TextUtils.isEmpty(quantityStr)) {
         requested = Integer.parseInt(quantityStr);
      } else {
         requested = 0;
      }

      int quantity = pgInventory.getQuantity();
      int available = pgInventory.getAvailableToPurchaseQuantity();
      float total = pgInventory.getCost() * (float)requested;
      float remaining = this.userPoints - total;
      // A request must not exceed the stock or the purchase limit, and it must leave a
      // non-negative balance.
      if(requested <= quantity && requested <= available && Float.compare(remaining, 0.0F) >= 0) {
         Resources resources = this.getContext().getResources();
         int totalCount;
         // A total of exactly 1 picks the singular wording and any other total passes 2; the
         // remaining balance is handled the same way below.
         if(Float.compare(total, 1.0F) == 0) {
            totalCount = 1;
         } else {
            totalCount = 2;
         }

         int remainingCount;
         if(Float.compare(remaining, 1.0F) == 0) {
            remainingCount = 1;
         } else {
            remainingCount = 2;
         }

         NumberFormat format = new DecimalFormat("#.#");
         String totalText = resources.getQuantityString(R.plurals.equal_X_points, totalCount, new Object[]{format.format((double)total)});
         String remainingText = resources.getQuantityString(R.plurals.X_points_remaining, remainingCount, new Object[]{format.format((double)remaining)});
         this.binding.resetError();
         // The progress value is the balance left after this purchase, not the starting balance.
         this.binding.setProgress(remaining);
         this.binding.setTitle(totalText);
         this.binding.setHint(remainingText);
      } else {
         // clamp to the largest quantity that is in stock and affordable
         float points = this.userPoints;
         // The limit is the smaller of the stock quantity and the quantity available to purchase.
         int limit = quantity;
         if(available < quantity) {
            limit = available;
         }

         float cost = pgInventory.getCost();
         // Take a cost of 10, a balance of 35, stock of 5 and 3 available. A request of 4 exceeds
         // the 3 available, so this writes min(floor(35 / 10), 3) = 3. Writing it re-enters
         // updateTotals, which now passes and shows the totals.
         this.setQuantity(Math.min((int)Math.floor((double)(points / cost)), limit));
      }
   }
}
