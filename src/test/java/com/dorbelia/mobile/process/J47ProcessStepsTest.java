/*
 * Walks from the main screen through the cart, the list and an order's detail to the
 * processing-steps screen. It checks that the step seeded on the stub is listed. It then adds
 * "Sewing" through the input dialog and waits until the stub stores it and the reloaded list holds
 * both steps, the new one with an id.
 */
package com.dorbelia.mobile.process;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.bean.process.ProcessStepVO;
import com.dorbelia.mobile.process.activity.ProcessActivity;
import com.dorbelia.mobile.process.activity.ProcessListActivity;
import com.dorbelia.mobile.process.activity.ProcessingProcedureActivity;
import com.dorbelia.mobile.process.reconsitution.ProcessDetailActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J47: a processing order's steps row opens the processing-steps screen, which lists the held steps and adds a new one through its input dialog, then shows the list the server answers. */
@RunWith(RobolectricTestRunner.class)
public class J47ProcessStepsTest extends ProcessTestBase {

    @Test
    public void stepsAreListedAndAdded() throws Exception {
        enableProcessing();
        // A step saved earlier, in the shape the screen's own save posts, and an order to open.
        post("/sys/processStep/save", "{\"insertList\":[{\"name\":\"Cutting\"}],\"delList\":[],\"updateList\":[]}");
        post("/order/process/create", processOrderJson("JG00007"));
        MainActivity2 main = loginToMain();
        ProcessActivity cart = open(ProcessActivity.class, openCell(main, R.mipmap.v26_icon_main_business_process, ProcessActivity.class));
        click(cart, R.id.ll_bill_list);
        ProcessListActivity orders = open(ProcessListActivity.class, waitForStart(cart, ProcessListActivity.class));
        waitFor("a processing order row", orders, () -> showsRows(orders.findViewById(R.id.lv_data)));
        clickRow(orders.findViewById(R.id.lv_data), 0);
        ProcessDetailActivity2 detail = open(ProcessDetailActivity2.class, waitForStart(orders, ProcessDetailActivity2.class));
        waitFor("order JG00007", detail, () -> showsText(detail.getWindow().getDecorView(), "JG00007"));
        click(detail, R.id.rl_process_steps);
        ProcessingProcedureActivity screen = open(ProcessingProcedureActivity.class, waitForStart(detail, ProcessingProcedureActivity.class));
        waitFor("step Cutting", screen, () -> showsText(screen.getWindow().getDecorView(), "Cutting"));

        // The submit button opens the dialog that asks for the new step's name.
        click(screen, R.id.ll_submit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_info)).setText("Sewing");
        dialog.findViewById(R.id.positiveButton).performClick();
        // the save's answer makes the screen reload the list: the new row then carries the id the server gave it
        ListView list = screen.findViewById(R.id.lv_data);
        // Three conditions must all hold: the stub stored Sewing, the list has two rows (Cutting
        // and Sewing), and the Sewing row carries an id. The id only comes back with the reload.
        waitFor("step Sewing saved and reloaded", screen, () -> serverHolds("sys/processStep", "Sewing")
                && list.getAdapter().getCount() == 2 && reloaded(list, "Sewing"));
    }

    /**
     * Only the first item with the given name is checked, and its result is whether it has an id.
     * If no item has that name, the answer is false.
     */
    private static boolean reloaded(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ProcessStepVO step = (ProcessStepVO) list.getAdapter().getItem(i);
            if (name.equals(step.getName())) return step.getId() != null;
        }
        return false;
    }
}
