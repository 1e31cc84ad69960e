/*
 * Detail screen for one point program. onCreateView inflates the binding and sets up the inventory
 * list with its adapter and number format. onActivityCreated then calls bindProgram, which finds
 * the program whose uuid matches rewardId and pushes its balance, inventory and contact email into
 * the adapter and the binding. bindProgram uses both the adapter and the binding, so it only works
 * after onCreateView has run. onDismiss runs bindProgram again when a dialog closes and reacts
 * when the balance has changed.
 */
package rewards;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding2.PointProgramDetailBinding;

import com.melraria.astro.R;
import com.melraria.astro.infra.model.reward.PointProgram;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

import app.commutes.listeners.ItemClickDispatcher;

import logging.Logger;

import app.ui.rewards.RewardsPresenter;

import dialog.ClaimDialog;
import rewarddetail.BaseRewardDetailFragment;

import app.util.ViewUtils;

public final class PointProgramDetailFragment extends BaseRewardDetailFragment implements DialogInterface.OnDismissListener {
   public PointProgramInventoryAdapter adapter;
   public PointProgramDetailBinding binding;

   public String getScreenName() {
      return "point program detail";
   }

   /**
    * The linear search stops at the first uuid match. If the list is null or no program matches,
    * the hosting activity is finished and the method returns before touching the adapter or the
    * binding.
    */
   public void bindProgram() {
      RewardsPresenter rewardsPresenter = (RewardsPresenter)this.rewardsPresenter;
      String searchId = (String)this.rewardId;
      List programList = rewardsPresenter.getPointPrograms();
      PointProgram program = null;
      if(programList != null) {
         Iterator iterator = programList.iterator();

         while(iterator.hasNext()) {
            PointProgram candidate = (PointProgram)iterator.next();
            if(candidate.getUuid().equals(searchId)) {
               program = candidate;
               break;
            }
         }
      }

      if(program == null) {
         Logger.error("Error create point program details fragment, id %s not found", this.rewardId);
         this.getActivity().finish();
         return;
      }

      Logger.info("Update inventory adapter");
      // The adapter reads userPoints when each row binds, so it is set before the new inventory
      // list is submitted.
      this.adapter.userPoints = program.getUserPoints();
      this.adapter.submitList(program.getInventoryList(), false);
      this.binding.contactEmailText.setText(program.getContactEmail());
      ViewUtils.setClickableSpan(this.binding.contactEmailText, new ContactEmailSpan(this, program));
      this.binding.setProgram(program);
   }

   public void onActivityCreated(Bundle in) {
      super.onActivityCreated(in);
      this.bindProgram();
      // The note is the name of the site that the reward repository loads from its store.
      this.binding.setNote(rewardsPresenter.rewardRepository.loadSiteFromStore().getName());
   }

   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedData) {
      PointProgramDetailBinding inflated = (PointProgramDetailBinding)DataBindingUtil.inflate(inflater, R.layout.main_fragment_point_program_details, container, false, null);
      this.binding = inflated;
      Context context = this.getContext();
      ItemClickDispatcher dispatcher = new ItemClickDispatcher(this, 1);
      this.adapter = new PointProgramInventoryAdapter(context, dispatcher);
      RecyclerView inventoryList = this.binding.inventoryList;
      this.getContext();
      inventoryList.setLayoutManager(new LinearLayoutManager(this.getContext()));
      inventoryList.setHasFixedSize(false);
      inventoryList.setAdapter(this.adapter);
      // "#.#" shows at most one decimal digit, so 12.0 becomes "12" and 12.34 becomes "12.3".
      DecimalFormat format = new DecimalFormat("#.#");
      PointProgramDetailBinding detailBinding = this.binding;
      detailBinding.setFormat(format);
      return this.binding.getRoot();
   }

   public void onDismiss(DialogInterface dialog) {
      // The old balance is captured first because bindProgram replaces binding.program with the
      // presenter's current object. For example, 50 before and 30 after shows a ClaimDialog with
      // the contact email. If no program is found, binding.program is left unchanged, so the
      // values compare equal and no dialog appears.
      float userPoints = this.binding.program.getUserPoints();
      this.bindProgram();
      PointProgram program = this.binding.program;
      // a changed balance means a redemption went through
      if(Float.compare(program.getUserPoints(), userPoints) != 0) {
         (new ClaimDialog(this.getActivity(), null, program.getContactEmail(), null, true, null)).show();
      }

   }
}
