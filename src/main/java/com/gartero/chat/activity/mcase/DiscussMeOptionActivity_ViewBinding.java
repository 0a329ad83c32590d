/*
 * Wires four views of a DiscussMeOptionActivity layout, back, btn_submit, record and tv_record, to
 * the activity's onClick(View) through debouncing listeners, and detaches them in unbind.
 * Construction and unbind pair up one to one, and a second unbind throws IllegalStateException.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussMeOptionActivity_ViewBinding implements Unbinder {

   /**
    * Set by the constructor and nulled by unbind; the null value is what the guard in unbind
    * checks.
    */
   public DiscussMeOptionActivity target;

   public View clickableView1;

   public View clickableView2;

   public View clickableView3;

   public View clickableView4;

   @UiThread
   public DiscussMeOptionActivity_ViewBinding(DiscussMeOptionActivity target) {
      // Needs an activity whose window exists, since the decor view is taken from it as the lookup
      // root.
      this(target, target.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      DiscussMeOptionActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      // The listener is removed before the field is nulled, because the reverse order would lose
      // the reference needed to remove it.
      this.clickableView1.setOnClickListener(null);
      this.clickableView1 = null;
      this.clickableView2.setOnClickListener(null);
      this.clickableView2 = null;
      this.clickableView3.setOnClickListener(null);
      this.clickableView3 = null;
      this.clickableView4.setOnClickListener(null);
      this.clickableView4 = null;
   }

   @UiThread
   public DiscussMeOptionActivity_ViewBinding(final DiscussMeOptionActivity target, View view) {
      this.target = target;

      View clickableView1;
      View clickableView2;
      View clickableView3;
      View clickableView4;
      clickableView1 = Utils.findRequiredView((View) view, (int) R.id.back, (String) "method \'onClick\'");
      (this.clickableView1 = clickableView1).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // btn_submit is resolved through the app's R class.
      clickableView2 = Utils.findRequiredView((View) view, (int) R.id.btn_submit, (String) "method \'onClick\'");
      (this.clickableView2 = clickableView2).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // record and tv_record are separate views that both land in onClick, so tapping either one
      // runs whatever branch the activity has for its id.
      clickableView3 = Utils.findRequiredView((View) view, (int) R.id.record, (String) "method \'onClick\'");
      (this.clickableView3 = clickableView3).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView4 = Utils.findRequiredView((View) view, (int) R.id.tv_record, (String) "method \'onClick\'");
      (this.clickableView4 = clickableView4).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
   }
}
