package com.dorbelia.mobile.products;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.MoreUnitManageActivity;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J37: a multi-unit group needs unit names; its name is built from the units and returned to the unit manager. */
@RunWith(RobolectricTestRunner.class)
public class J37UnitGroupTest extends ProductsTestBase {

    private static EditText cell(LinearLayout rows, int row, int column) {
        return (EditText) ((ViewGroup) rows.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void groupNeedsNamesAndIsNamedFromItsUnits() {
        // What UnitTypeManageActivity.openMoreUnitEditor sends for a new group.
        Intent intent = new Intent(app(), MoreUnitManageActivity.class).putExtra("unitsType", 2);
        MoreUnitManageActivity editor = open(MoreUnitManageActivity.class, intent);

        click(editor, R.id.more_unit_save);
        waitForToast(editor.getString(R.string.products_unit_name_empty));
        assertNull(shadowOf(editor).getResultIntent());

        LinearLayout rows = editor.findViewById(R.id.ll_more_unit_container);
        cell(rows, 0, 0).setText("pcs");
        cell(rows, 1, 0).setText("box");
        cell(rows, 1, 1).setText("12");
        click(editor, R.id.more_unit_save);

        assertEquals(0, shadowOf(editor).getResultCode());
        ProdUnitGroupVO group = (ProdUnitGroupVO) shadowOf(editor).getResultIntent().getSerializableExtra("OwnerUnitTypeVO");
        assertEquals("pcs,box=12pcs", group.getUnitGroupName());
        assertEquals(2, group.getUnitGroup().size());
        assertEquals(12.0, group.getUnitGroup().get(1).getRate(), 0.0);
    }
}
