package com.dorbelia.mobile.process;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.process.ProcessStepVO;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J47: the processing-steps screen lists the held steps and adds a new one through its input dialog, then shows the list the server answers. */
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
        // the save's answer makes the screen reload the list: the new row then carries the id the server gave it
        ListView list = screen.findViewById(R.id.lv_data);
        waitFor("step Sewing saved and reloaded", screen, () -> serverHolds("sys/processStep", "Sewing")
                && list.getAdapter().getCount() == 2 && reloaded(list, "Sewing"));
    }

    private static boolean reloaded(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ProcessStepVO step = (ProcessStepVO) list.getAdapter().getItem(i);
            if (name.equals(step.getName())) return step.getId() != null;
        }
        return false;
    }
}
