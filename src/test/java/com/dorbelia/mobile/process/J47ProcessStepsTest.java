package com.dorbelia.mobile.process;

import android.content.Intent;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47: the processing-steps screen lists the steps the server holds, with the order's step marked. */
@RunWith(RobolectricTestRunner.class)
public class J47ProcessStepsTest extends ProcessTestBase {

    @Test
    public void stepsAreListed() throws Exception {
        loginToMain();
        post("/sys/processStep/save", "{\"list\":[{\"id\":5,\"name\":\"Cutting\"},{\"id\":6,\"name\":\"Sewing\"}],\"total\":2}");
        // The way the processing detail opens it: the order's step id as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessingProcedureActivity.class);
        intent.putExtra("stepId", "6");
        ProcessingProcedureActivity screen = open(ProcessingProcedureActivity.class, intent);
        waitFor("step Sewing", () -> showsText(screen.getWindow().getDecorView(), "Sewing"));
    }
}
