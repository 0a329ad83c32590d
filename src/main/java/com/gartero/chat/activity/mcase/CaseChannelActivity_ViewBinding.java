/*
 * Hooks the iv_left and iv_right views of a CaseChannelActivity layout to the activity's
 * onClick(View), then unhooks them in unbind. Both listeners forward the tapped view unchanged, so
 * one handler serves both ids.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CaseChannelActivity_ViewBinding implements Unbinder {

   /**
    * Non-null while bound; unbind sets it to null and uses that as its already-cleared test.
    */
   public CaseChannelActivity target;

   public View clickableView1;

   public View clickableView2;

   @UiThread
   public CaseChannelActivity_ViewBinding(CaseChannelActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      CaseChannelActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      // Removing the listener drops the anonymous class that holds the final target parameter, so
      // the view no longer keeps the activity reachable.
      this.clickableView1.setOnClickListener(null);
      this.clickableView1 = null;
      this.clickableView2.setOnClickListener(null);
      this.clickableView2 = null;
   }

   @UiThread
   public CaseChannelActivity_ViewBinding(final CaseChannelActivity target, View view) {
      this.target = target;

      View clickableView1;
      View clickableView2;
      // Throws with "method 'onClick'" in its message if iv_left is missing from the tree.
      clickableView1 = Utils.findRequiredView((View) view, (int) com.gartero.chat.R.id.iv_left, (String) "method \'onClick\'");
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
