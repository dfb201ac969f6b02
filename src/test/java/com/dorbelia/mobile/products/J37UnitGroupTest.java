/*
 * Robolectric tests for the unit manager reached from the company's product settings. Units are
 * switched on and the dialog that follows is confirmed; then unified units are switched on, which
 * starts UnitTypeManageActivity. One test adds two single units through one repeated input dialog.
 * The other builds a two-unit group in MoreUnitManageActivity, passes its result back to the
 * manager by hand, and saves. Both check what lands in StubServer's prod/unit store.
 */
package com.dorbelia.mobile.products;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.me.CompanyProductSettingActivity;
import com.dorbelia.mobile.activity.me.MoreUnitManageActivity;
import com.dorbelia.mobile.activity.me.UnitTypeManageActivity;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.utility.CompanySettingText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J37: in the product settings (Me → company → industry → product), switching units on and then unified units opens
 * the unit manager, which saves new single units and a multi-unit group (named from its units, names required).
 */
@RunWith(RobolectricTestRunner.class)
public class J37UnitGroupTest extends ProductsTestBase {

    /**
     * Returns the EditText in the given column of the given row of the container. The cast fails
     * if that child is not an EditText.
     */
    private static EditText cell(LinearLayout rows, int row, int column) {
        return (EditText) ((ViewGroup) rows.getChildAt(row)).getChildAt(column);
    }

    /** Taps the product settings grid's cell of the given setting (bound the way the grid binds it). */
    private static void tapSetting(CompanyProductSettingActivity settings, String name) {
        // Rather than rely on the grid's laid-out children, it asks the adapter to create and bind
        // a holder for each position and compares the bound text with the setting's label. The
        // last match wins, and its item view is clicked, so the click runs whatever the bind
        // attached to that view.
        RecyclerView grid = settings.findViewById(R.id.rv_container);
        String label = CompanySettingText.getSettingLabel(settings, name, "item");
        // A one-element array lets the polling lambda record the match for use after the wait.
        final View[] found = new View[1];
        waitFor("the setting " + label, () -> {
            RecyclerView.Adapter adapter = grid.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(grid, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
                TextView text = holder.itemView.findViewById(R.id.tv_company_industry_setting_attr);
                if (label.equals(String.valueOf(text.getText()))) found[0] = holder.itemView;
            }
            return found[0] != null;
        });
        found[0].performClick();
        settle();
    }

    /** The unit manager as the product settings open it: units switched on (shown as chosen), then unified units. */
    private UnitTypeManageActivity openUnitManager() {
        MainActivity2 main = loginToMain();
        click(main, R.id.id_tab_user);
        CompanyInfoActivity company = open(CompanyInfoActivity.class, clickUntilStarts(main, R.id.rl_company, CompanyInfoActivity.class));
        CompanyProductSettingActivity settings = open(CompanyProductSettingActivity.class,
                clickUntilStarts(company, R.id.inventory_property, CompanyProductSettingActivity.class));
        tapSetting(settings, "unitFlag");
        // Switching units on shows a dialog. It is confirmed here before unified units are tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        tapSetting(settings, "unitUnifyFlag");
        UnitTypeManageActivity units = open(UnitTypeManageActivity.class, waitForStart(settings, UnitTypeManageActivity.class));
        settle();
        return units;
    }

    @Test
    public void twoNewUnitsAreSaved() throws Exception {
        UnitTypeManageActivity units = openUnitManager();
        click(units, R.id.tv_add_unit);
        // The same dialog stays open across both names, so one lookup serves both confirmations.
        // The negative button closes it after the second.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String name : new String[]{"pcs", "box"}) {
            ((EditText) dialog.findViewById(R.id.edit_info)).setText(name);
            dialog.findViewById(R.id.positiveButton).performClick();
        }
        dialog.findViewById(R.id.negativeButton).performClick();
        click(units, R.id.ll_submit);
        waitFor("the unit manager to close", units::isFinishing);
        // Each name must be stored exactly once, so adding through the open dialog produced no
        // duplicates.
        assertEquals(1, StubServer.stored("prod/unit").stream().filter(u -> u.contains("\"unitGroupName\":\"pcs\"")).count());
        assertEquals(1, StubServer.stored("prod/unit").stream().filter(u -> u.contains("\"unitGroupName\":\"box\"")).count());
    }

    @Test
    public void multiUnitGroupIsBuiltAndSaved() throws Exception {
        UnitTypeManageActivity units = openUnitManager();
        click(units, R.id.tv_add_more_unit);
        Intent toEditor = waitForStart(units, MoreUnitManageActivity.class);
        MoreUnitManageActivity editor = open(MoreUnitManageActivity.class, toEditor);

        click(editor, R.id.more_unit_save);
        waitForToast(editor.getString(R.string.products_unit_name_empty));
        // With empty unit names the save only shows the toast and sets no result.
        assertNull(shadowOf(editor).getResultIntent());

        LinearLayout rows = editor.findViewById(R.id.ll_more_unit_container);
        // Row 0 is the base unit pcs. Row 1 is box, with 12 in its second column as its rate
        // against the base unit.
        cell(rows, 0, 0).setText("pcs");
        cell(rows, 1, 0).setText("box");
        cell(rows, 1, 1).setText("12");
        click(editor, R.id.more_unit_save);
        Intent result = shadowOf(editor).getResultIntent();
        ProdUnitGroupVO group = (ProdUnitGroupVO) result.getSerializableExtra("OwnerUnitTypeVO");
        // The group name is built from the units: the base name, then the second unit as name=rate
        // plus base name, joined by a comma. For pcs and box at 12 this gives "pcs,box=12pcs".
        assertEquals("pcs,box=12pcs", group.getUnitGroupName());
        assertEquals(12.0, group.getUnitGroup().get(1).getRate(), 0.0);

        // The editor's start intent is passed as the request, so the manager handles the group as
        // if the editor had closed normally.
        shadowOf(units).receiveResult(toEditor, shadowOf(editor).getResultCode(), result);
        click(units, R.id.ll_submit);
        waitFor("the unit group on the server", () -> serverHolds("prod/unit", "pcs,box=12pcs"));
        waitFor("the unit manager to close", units::isFinishing);
    }
}
