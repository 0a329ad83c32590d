/*
 * Binds seven views of a CaseInLabelActivity layout, iv_back, tv_manager, tv_manager_cancel,
 * tv_edit_label, tv_delete_label, tv_import_note and tv_all_del, to the activity's single
 * onClick(View). Each view is found under a root view and stored in its own field so unbind can
 * remove its listener. Each gets a debouncing listener that passes the tapped view through
 * unchanged. unbind works once: it clears target first, then removes the listener from each of the
 * seven views and nulls its field.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CaseInLabelActivity_ViewBinding implements Unbinder {

   public CaseInLabelActivity target;

   /**
    * The seven clickableView fields map in order to the seven ids bound in the two-argument
    * constructor. Adding a binding needs a field, a lookup and a matching pair of lines in unbind.
    */
   public View clickableView1;

   public View clickableView2;

   public View clickableView3;

   public View clickableView4;

   public View clickableView5;

   public View clickableView6;

   public View clickableView7;

   @UiThread
   public CaseInLabelActivity_ViewBinding(CaseInLabelActivity target) {
      // Delegates with the window's decor view as the root, so lookups cover the whole window and
      // not only the content area.
      this(target, target.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      CaseInLabelActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Setting target to null here is what the guard above relies on to reject a second call.
      this.target = null;
      this.clickableView1.setOnClickListener(null);
      this.clickableView1 = null;
      this.clickableView2.setOnClickListener(null);
      this.clickableView2 = null;
      this.clickableView3.setOnClickListener(null);
      this.clickableView3 = null;
      this.clickableView4.setOnClickListener(null);
      this.clickableView4 = null;
      this.clickableView5.setOnClickListener(null);
      this.clickableView5 = null;
      this.clickableView6.setOnClickListener(null);
      this.clickableView6 = null;
      this.clickableView7.setOnClickListener(null);
      this.clickableView7 = null;
   }

   @UiThread
   public CaseInLabelActivity_ViewBinding(final CaseInLabelActivity target, View view) {
      this.target = target;

      View clickableView1;
      View clickableView2;
      View clickableView3;
      View clickableView4;
      View clickableView5;
      View clickableView6;
      View clickableView7;
      // The first lookup that fails throws, so every one of the seven ids must be present under
      // this root.
      clickableView1 = Utils.findRequiredView((View) view, (int) R.id.iv_back, (String) "method \'onClick\'");
      (this.clickableView1 = clickableView1).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // tv_manager and tv_manager_cancel both reach the same handler, and the activity's onClick
      // decides what each does from v.getId().
      clickableView2 = Utils.findRequiredView((View) view, (int) R.id.tv_manager, (String) "method \'onClick\'");
      (this.clickableView2 = clickableView2).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView3 = Utils.findRequiredView((View) view, (int) R.id.tv_manager_cancel, (String) "method \'onClick\'");
      (this.clickableView3 = clickableView3).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView4 = Utils.findRequiredView((View) view, (int) R.id.tv_edit_label, (String) "method \'onClick\'");
      (this.clickableView4 = clickableView4).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView5 = Utils.findRequiredView((View) view, (int) R.id.tv_delete_label, (String) "method \'onClick\'");
      (this.clickableView5 = clickableView5).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView6 = Utils.findRequiredView((View) view, (int) R.id.tv_import_note, (String) "method \'onClick\'");
      (this.clickableView6 = clickableView6).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // Like the others, this listener captures the final target parameter, not the field.
      // Clearing this.target in unbind does not stop it; only removing the listener does.
      clickableView7 = Utils.findRequiredView((View) view, (int) R.id.tv_all_del, (String) "method \'onClick\'");
      (this.clickableView7 = clickableView7).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
   }
}
