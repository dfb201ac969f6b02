package com.dorbelia.mobile.products;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.MoreUnitManageActivity;
import com.dorbelia.mobile.activity.me.UnitTypeManageActivity;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J37: the unit manager adds a multi-unit group (named from its units, names required) and saves it on the server. */
@RunWith(RobolectricTestRunner.class)
public class J37UnitGroupTest extends ProductsTestBase {

    private static EditText cell(LinearLayout rows, int row, int column) {
        return (EditText) ((ViewGroup) rows.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void multiUnitGroupIsBuiltAndSaved() throws Exception {
        loginToMain();
        // As the product settings screen opens it when units are unified.
        UnitTypeManageActivity units = open(UnitTypeManageActivity.class,
                new Intent(app(), UnitTypeManageActivity.class).putExtra("nultiUnitFlag", true));
        settle();
        click(units, R.id.tv_add_more_unit);
        Intent toEditor = waitForStart(units, MoreUnitManageActivity.class);
        MoreUnitManageActivity editor = open(MoreUnitManageActivity.class, toEditor);

        click(editor, R.id.more_unit_save);
        waitForToast(editor.getString(R.string.products_unit_name_empty));
        assertNull(shadowOf(editor).getResultIntent());

        LinearLayout rows = editor.findViewById(R.id.ll_more_unit_container);
        cell(rows, 0, 0).setText("pcs");
        cell(rows, 1, 0).setText("box");
        cell(rows, 1, 1).setText("12");
        click(editor, R.id.more_unit_save);
        Intent result = shadowOf(editor).getResultIntent();
        ProdUnitGroupVO group = (ProdUnitGroupVO) result.getSerializableExtra("OwnerUnitTypeVO");
        assertEquals("pcs,box=12pcs", group.getUnitGroupName());
        assertEquals(12.0, group.getUnitGroup().get(1).getRate(), 0.0);

        shadowOf(units).receiveResult(toEditor, shadowOf(editor).getResultCode(), result);
        click(units, R.id.ll_submit);
        waitFor("the unit group on the server", () -> serverHolds("prod/unit", "pcs,box=12pcs"));
        waitFor("the unit manager to close", units::isFinishing);
    }
}
