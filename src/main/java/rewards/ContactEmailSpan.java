/*
 * Clickable text span for a program's contact address. A tap logs the click and hands the address
 * and the program name to DeviceUtils.sendEmail, using the context of the fragment that created
 * the span.
 */
package rewards;

import android.text.style.ClickableSpan;
import android.view.View;

import com.melraria.astro.infra.model.reward.PointProgram;

import logging.Logger;

import app.util.DeviceUtils;

public final class ContactEmailSpan extends ClickableSpan {
   public final PointProgramDetailFragment fragment;
   public final PointProgram program;

   public ContactEmailSpan(PointProgramDetailFragment fragment, PointProgram program) {
      this.fragment = fragment;
      this.program = program;
   }

   public void onClick(View widget) {
      Logger.info("Contact email link clicked");
      PointProgramDetailFragment host = this.fragment;
      host.getClass();
      Logger.info("Email point of contact");
      // The recipient is the program's contact email and the second argument is the program's
      // name.
      DeviceUtils.sendEmail(host.getContext(), this.program.getContactEmail(), this.program.getName());
   }
}
