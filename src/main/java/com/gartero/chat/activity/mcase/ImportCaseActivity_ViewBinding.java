/*
 * Connects iv_back and tv_all_add of an ImportCaseActivity layout to the activity's onClick(View),
 * and undoes the link in unbind. The two-argument constructor does the work, and the one-argument
 * form supplies the window's decor view as the root.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ImportCaseActivity_ViewBinding implements Unbinder {

   /**
    * Holds the activity while bound. unbind nulls it but leaves the activity's own fields
    * untouched, because none of them are bound here.
    */
   public ImportCaseActivity target;

   public View clickableView1;

   public View clickableView2;

   @UiThread
   public ImportCaseActivity_ViewBinding(ImportCaseActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      ImportCaseActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      this.clickableView1.setOnClickListener(null);
      this.clickableView1 = null;
      this.clickableView2.setOnClickListener(null);
      this.clickableView2 = null;
   }

   @UiThread
   public ImportCaseActivity_ViewBinding(final ImportCaseActivity target, View view) {
      this.target = target;

      View clickableView1;
      View clickableView2;
      // findRequiredView returns a plain View, and no cast is needed because only the click is
      // used.
      clickableView1 = Utils.findRequiredView((View) view, (int) R.id.iv_back, (String) "method \'onClick\'");
      (this.clickableView1 = clickableView1).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // Both listeners call the same onClick, so a change to one id's behaviour belongs in the
      // activity's id check, not here.
      clickableView2 = Utils.findRequiredView((View) view, (int) R.id.tv_all_add, (String) "method \'onClick\'");
      (this.clickableView2 = clickableView2).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
   }
}
