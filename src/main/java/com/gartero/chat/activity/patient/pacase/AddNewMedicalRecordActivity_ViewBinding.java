/*
 * Wires six views of AddNewMedicalRecordActivity's layout to the activity's one onClick(View)
 * using ButterKnife: view4, ivApplyBack, btn_submit, tv_types, imge_voice and tv_yunyingxiang.
 * Each lookup must find its id in the given root, or construction throws at that point. Each click
 * goes through a DebouncingOnClickListener that hands the tapped view over. The one-argument
 * constructor uses the window's decor view as root. unbind, allowed once, removes the six
 * listeners and nulls each field in binding order.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddNewMedicalRecordActivity_ViewBinding implements Unbinder {
    public AddNewMedicalRecordActivity target;
    public View view4Button;
    public View backButton;
    public View submitButton;
    public View button4;
    public View button5;
    public View button6;

    /**
     * Precondition: setContentView has run, because the decor view is searched for all six ids.
     */
    @UiThread
    public AddNewMedicalRecordActivity_ViewBinding(AddNewMedicalRecordActivity addNewMedicalRecordActivity) {
        this(addNewMedicalRecordActivity, addNewMedicalRecordActivity.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first is what lets the check above reject a second unbind.
        this.target = null;
        this.view4Button.setOnClickListener(null);
        this.view4Button = null;
        this.backButton.setOnClickListener(null);
        this.backButton = null;
        this.submitButton.setOnClickListener(null);
        this.submitButton = null;
        this.button4.setOnClickListener(null);
        this.button4 = null;
        this.button5.setOnClickListener(null);
        this.button5 = null;
        this.button6.setOnClickListener(null);
        this.button6 = null;
    }

    @UiThread
    public AddNewMedicalRecordActivity_ViewBinding(final AddNewMedicalRecordActivity addNewMedicalRecordActivity, View view) {
        this.target = addNewMedicalRecordActivity;
        // view4 comes from the app's own R, while btn_submit below comes from
        // com.gartero.chat.R. Both ids must be present in this one layout.
        this.view4Button = Utils.findRequiredView(view, R.id.view4, "method 'onClick'");
        this.view4Button.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNewMedicalRecordActivity.onClick(view2);
            }
        });
        // The back control here has the id ivApplyBack, and its clicks reach the same onClick as
        // the rest.
        this.backButton = Utils.findRequiredView(view, R.id.ivApplyBack, "method 'onClick'");
        this.backButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNewMedicalRecordActivity.onClick(view2);
            }
        });
        // This is written fully qualified, but it is the same com.gartero.chat.R the file imports,
        // so it names the same btn_submit id as an unqualified R.id.btn_submit would.
        this.submitButton = Utils.findRequiredView(view, com.gartero.chat.R.id.btn_submit, "method 'onClick'");
        this.submitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNewMedicalRecordActivity.onClick(view2);
            }
        });
        this.button4 = Utils.findRequiredView(view, R.id.tv_types, "method 'onClick'");
        this.button4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNewMedicalRecordActivity.onClick(view2);
            }
        });
        // For example, a tap on imge_voice calls onClick with this view, whose getId() returns
        // R.id.imge_voice.
        this.button5 = Utils.findRequiredView(view, R.id.imge_voice, "method 'onClick'");
        this.button5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNewMedicalRecordActivity.onClick(view2);
            }
        });
        this.button6 = Utils.findRequiredView(view, R.id.tv_yunyingxiang, "method 'onClick'");
        this.button6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addNewMedicalRecordActivity.onClick(view2);
            }
        });
    }
}
