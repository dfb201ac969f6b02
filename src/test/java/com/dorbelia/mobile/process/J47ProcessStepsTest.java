package com.dorbelia.mobile.process;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J47: the processing-steps screen lists the held steps and adds a new one through its input dialog. */
@RunWith(RobolectricTestRunner.class)
public class J47ProcessStepsTest extends ProcessTestBase {

    @Test
    public void stepsAreListedAndAdded() throws Exception {
        login();
        // A step saved earlier, in the shape the screen's own save posts.
        post("/sys/processStep/save", "{\"insertList\":[{\"name\":\"Cutting\"}],\"delList\":[],\"updateList\":[]}");
        // The way the processing detail opens it: the order's step id as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessingProcedureActivity.class);
        intent.putExtra("stepId", "1");
        ProcessingProcedureActivity screen = open(ProcessingProcedureActivity.class, intent);
        waitFor("step Cutting", screen, () -> showsText(screen.getWindow().getDecorView(), "Cutting"));

        click(screen, R.id.ll_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_info)).setText("Sewing");
        dialog.findViewById(R.id.positiveButton).performClick();
        waitFor("step Sewing saved and shown", screen, () -> serverHolds("sys/processStep", "Sewing")
                && showsText(screen.getWindow().getDecorView(), "Sewing"));
    }
}
