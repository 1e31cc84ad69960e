/*
 * Clickable text span on the incentive detail screen. When tapped, it logs the click and asks
 * DeviceUtils to send an email to the incentive's contact address, passing the incentive name
 * along.
 */
package app.incentive;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import logging.Logger;
import app.util.DeviceUtils;

import com.melraria.astro.infra.model.reward.Incentive;

public final class ContactEmailSpan extends ClickableSpan {

   public final IncentiveDetailFragment fragment;
   public final Incentive incentive;

   public ContactEmailSpan(IncentiveDetailFragment fragment, Incentive incentive) {
      this.fragment = fragment;
      this.incentive = incentive;
   }

   @Override
   public void onClick (View view) {
      Logger.debug ("Contact email link clicked");
      Logger.debug ("Email point of contact");
      // The Context is fetched at tap time rather than stored, so it comes from the fragment's
      // current host.
      Context context = fragment.getContext();
      DeviceUtils.sendEmail (context, incentive.getContactEmail(), incentive.getName());
   }
}
