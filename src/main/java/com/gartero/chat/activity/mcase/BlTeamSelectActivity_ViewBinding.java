/*
 * Routes taps on four views, tv_team, tv_community, tv_submit and iv_left, to
 * BlTeamSelectActivity.onClick(View). The constructor looks up each id under a root view, stores
 * the view and installs a debouncing listener that forwards the clicked view. unbind reverses this
 * by dropping the activity reference first and then each listener. An instance binds once and
 * unbinds once, because the target field doubles as the still-bound flag.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BlTeamSelectActivity_ViewBinding implements Unbinder {

   public BlTeamSelectActivity target;

   public View clickableView1;

   public View clickableView2;

   public View clickableView3;

   public View clickableView4;

   @UiThread
   public BlTeamSelectActivity_ViewBinding(BlTeamSelectActivity target) {
      // Uses the decor view as the root, so the activity's content must already be in place or the
      // lookups below throw.
      this(target, target.getWindow().getDecorView());
   }

   @Override
   public void unbind() {
      BlTeamSelectActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      // Target is cleared before the views are touched, so any later call stops at the null check
      // above.
      this.target = null;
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
   public BlTeamSelectActivity_ViewBinding(final BlTeamSelectActivity target, View view) {
      this.target = target;

      View clickableView1;
      View clickableView2;
      View clickableView3;
      View clickableView4;
      // A missing id throws here, so the layout must contain all four ids.
      clickableView1 = Utils.findRequiredView((View) view, (int) R.id.tv_team, (String) "method \'onClick\'");
      (this.clickableView1 = clickableView1).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView2 = Utils.findRequiredView((View) view, (int) R.id.tv_community, (String) "method \'onClick\'");
      (this.clickableView2 = clickableView2).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      clickableView3 = Utils.findRequiredView((View) view, (int) R.id.tv_submit, (String) "method \'onClick\'");
      (this.clickableView3 = clickableView3).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
      // iv_left is bound last but goes to the same onClick, and the activity tells it from the
      // others by v.getId().
      clickableView4 = Utils.findRequiredView((View) view, (int) R.id.iv_left, (String) "method \'onClick\'");
      (this.clickableView4 = clickableView4).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
   }
}
