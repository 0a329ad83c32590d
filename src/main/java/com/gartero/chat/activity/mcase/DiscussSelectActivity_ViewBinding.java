/*
 * Binds back, tvAdd and btn_confirm in a DiscussSelectActivity layout to the activity's
 * onClick(View), naming the ids through the full com.gartero.chat.R. Each listener forwards the
 * tapped view after debouncing, and unbind removes all three listeners and drops the stored views.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussSelectActivity_ViewBinding implements Unbinder {

   public DiscussSelectActivity target;

   /**
    * One field per bound view, held only so unbind can reach that view.
    */
   public View clickableView1;

   public View clickableView2;

   public View clickableView3;

   @UiThread
   public DiscussSelectActivity_ViewBinding(DiscussSelectActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      // Reads target into a local first, so the check and the clear act on one value.
      DiscussSelectActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      this.clickableView1.setOnClickListener(null);
      this.clickableView1 = null;
      this.clickableView2.setOnClickListener(null);
      this.clickableView2 = null;
      this.clickableView3.setOnClickListener(null);
      this.clickableView3 = null;
   }

   @UiThread
   public DiscussSelectActivity_ViewBinding(final DiscussSelectActivity target, View view) {
      this.target = target;

      View clickableView1;
      View clickableView2;
      View clickableView3;
      clickableView1 = Utils.findRequiredView((View) view, (int) com.gartero.chat.R.id.back, (String) "method \'onClick\'");
      (this.clickableView1 = clickableView1).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // DebouncingOnClickListener filters rapid repeat taps on tvAdd, so a quick burst of taps
      // reaches onClick once.
      clickableView2 = Utils.findRequiredView((View) view, (int) com.gartero.chat.R.id.tvAdd, (String) "method \'onClick\'");
      (this.clickableView2 = clickableView2).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // A missing btn_confirm throws here, after back and tvAdd already have listeners.
      clickableView3 = Utils.findRequiredView((View) view, (int) com.gartero.chat.R.id.btn_confirm, (String) "method \'onClick\'");
      (this.clickableView3 = clickableView3).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
   }
}
