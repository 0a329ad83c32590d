/*
 * Connects two views of an AllCompListActivity layout, ll_back and iv_right, to the activity's
 * single onClick(View) handler, and undoes that link in unbind. The one-argument constructor
 * searches the window's decor view, and the two-argument one accepts any root that holds both ids.
 * Each click passes through a debouncing listener and reaches onClick with the tapped view, so the
 * handler tells the two apart by id.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AllCompListActivity_ViewBinding implements Unbinder {

   public AllCompListActivity target;

   /**
    * Kept only so unbind can detach this view's listener, and set to null afterwards.
    */
   public View clickableView1;

   public View clickableView2;

   @UiThread
   public AllCompListActivity_ViewBinding(AllCompListActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      AllCompListActivity target = this.target;
      // A second unbind finds target already null and throws here instead of touching views that
      // were released.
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
   public AllCompListActivity_ViewBinding(final AllCompListActivity target, View view) {
      this.target = target;

      View clickableView1;
      View clickableView2;
      // findRequiredView throws if ll_back is absent from the tree, and the string names this
      // binding in that error message.
      clickableView1 = Utils.findRequiredView((View) view, (int) com.gartero.chat.R.id.ll_back, (String) "method \'onClick\'");
      (this.clickableView1 = clickableView1).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView2 = Utils.findRequiredView((View) view, (int) com.gartero.chat.R.id.iv_right, (String) "method \'onClick\'");
      (this.clickableView2 = clickableView2).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
   }
}
