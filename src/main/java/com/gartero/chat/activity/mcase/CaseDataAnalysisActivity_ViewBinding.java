/*
 * Fills CaseDataAnalysisActivity's seven @BindView fields with views found under a root, and wires
 * iv_back to the activity's onClick(View). unbind later nulls those fields and removes the
 * listener. The class is open to subclassing and unbind is @CallSuper, so a subclass that binds
 * extra views must call super.unbind().
 */
package com.gartero.chat.activity.mcase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CaseDataAnalysisActivity_ViewBinding implements Unbinder {

   public CaseDataAnalysisActivity target;

   public View clickableView1;

   @UiThread
   public CaseDataAnalysisActivity_ViewBinding(CaseDataAnalysisActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @Override
   @CallSuper
   public void unbind() {
      // Once the activity's fields are nulled below, any later dereference of tvTitle, the lists
      // or the charts in the activity throws NullPointerException.
      CaseDataAnalysisActivity target = this.target;
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;
      target.tvTitle = null;
      target.rvLabel = null;
      target.rvJob = null;
      target.rvTitle = null;
      target.chartItem = null;
      target.chartGender = null;
      target.chartAge = null;
      this.clickableView1.setOnClickListener(null);
      this.clickableView1 = null;
   }

   @UiThread
   public CaseDataAnalysisActivity_ViewBinding(final CaseDataAnalysisActivity target, View view) {
      this.target = target;

      // tvTitle uses the id from the app's R. The other fields name
      // the same com.gartero.chat.R in full.
      target.tvTitle = Utils.findRequiredViewAsType(view, (int) R.id.tv_title, (String) "field \'tvTitle\'", TextView.class);
      // findRequiredViewAsType throws if the id is missing or the view is not the requested class,
      // for example a RecyclerView field whose id points at a plain View.
      target.rvLabel = Utils.findRequiredViewAsType(view, (int) R.id.rv_label, (String) "field \'rvLabel\'", RecyclerView.class);
      target.rvJob = Utils.findRequiredViewAsType(view, (int) com.gartero.chat.R.id.rv_job, (String) "field \'rvJob\'", RecyclerView.class);
      target.rvTitle = Utils.findRequiredViewAsType(view, (int) com.gartero.chat.R.id.rv_title, (String) "field \'rvTitle\'", RecyclerView.class);
      target.chartItem = Utils.findRequiredViewAsType(view, (int) com.gartero.chat.R.id.chart_item, (String) "field \'chartItem\'", PieChart.class);
      target.chartGender = Utils.findRequiredViewAsType(view, (int) com.gartero.chat.R.id.chart_gender, (String) "field \'chartGender\'", PieChart.class);
      // chartAge must be a BarChart, while the other two charts must be PieChart.
      target.chartAge = Utils.findRequiredViewAsType(view, (int) com.gartero.chat.R.id.chart_age, (String) "field \'chartAge\'", BarChart.class);
      View clickableView1;
      // iv_back is bound as a plain View because only its click matters, and that click reaches
      // onClick, which finishes the activity.
      clickableView1 = Utils.findRequiredView((View) view, (int) R.id.iv_back, (String) "method \'onClick\'");
      (this.clickableView1 = clickableView1).setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick((View) v);
         }
      });
   }
}
