/*
 * Edits a unit group as a column of name and rate rows built in code. onCreate fills the rows from
 * the group picked out of TransDataStore, or adds two blank rows; the add button appends rows, and
 * save checks every row, builds a new ProdUnitGroupVO and returns it. Row 0 is always the base
 * unit with its rate fixed at 1, and rows always lists the row fields in screen order.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.BaseActivity;
import com.dorbelia.mobile.bean.prod.ProdUnitGroupVO;
import com.dorbelia.mobile.bean.prod.ProdUnitVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.utility.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 多单位（计量单位组）编辑：一个基本单位加若干换算单位。
 * Opened by UnitTypeManageActivity and ProdUnitActivity with the unit groups in TransDataStore,
 * "edit"/"position" to edit one of them and "unitsType". The edited group goes back under
 * "OwnerUnitTypeVO" with result code 0, which is what both callers test for. Its name is built
 * from the units ("pcs,box=12pcs"), so a change of units changes the name.
 */
public class MoreUnitManageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout unitContainer;
    private List<EditText[]> rows = new ArrayList<>();
    /**
     * Null for a new group; set only when edit is true and position lies inside the stored list.
     */
    private ProdUnitGroupVO editing;
    /**
     * Up to six decimals with trailing zeros dropped: 12.0 prints as 12, 0.25 as 0.25.
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.######");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_unit_manage);
        unitContainer = (LinearLayout) findViewById(R.id.ll_more_unit_container);
        findViewById(R.id.more_unit_back).setOnClickListener(this);
        findViewById(R.id.more_unit_save).setOnClickListener(this);
        findViewById(R.id.more_unit_add).setOnClickListener(this);

        List<ProdUnitGroupVO> groups = TransDataStore.getInstance(false).getDataList(ProdUnitGroupVO.class);
        // An absent position gives -1, which fails the range check, so the screen opens as a new
        // group.
        int position = getIntent().getIntExtra("position", -1);
        if (getIntent().getBooleanExtra("edit", false) && groups != null && position >= 0 && position < groups.size()) {
            editing = groups.get(position);
        }

        if (editing != null && editing.getUnitGroup() != null && !editing.getUnitGroup().isEmpty()) {
            for (ProdUnitVO unit : editing.getUnitGroup()) {
                // rows.isEmpty() is read before addRow adds the row, so the first unit gets an
                // empty rate text, which addRow replaces with 1.
                addRow(unit.getName(), rows.isEmpty() ? "" : rateFormat.format(unit.getRate()));
            }
        } else {
            // 基本单位 + 一个换算单位
            addRow("", "");
            addRow("", "");
        }
    }

    /**
     * The first row added gets a disabled rate field reading 1, whatever rate was passed; later
     * rows get the rate hint. Both fields share the width equally through weight 1 and width 0.
     */
    private void addRow(String name, String rate) {
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);
        EditText nameEdit = new EditText(this);
        nameEdit.setHint(R.string.unit);
        nameEdit.setText(name);
        nameEdit.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        row.addView(nameEdit);
        EditText rateEdit = new EditText(this);
        rateEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        rateEdit.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        rateEdit.setText(rate);
        if (rows.isEmpty()) {
            // 基本单位的换算率固定为 1
            rateEdit.setText("1");
            rateEdit.setEnabled(false);
        } else {
            rateEdit.setHint(R.string.products_unit_rate);
        }
        row.addView(rateEdit);
        unitContainer.addView(row);
        rows.add(new EditText[]{nameEdit, rateEdit});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.more_unit_back) {
            finish();
        } else if (id == R.id.more_unit_add) {
            addRow("", "");
        } else if (id == R.id.more_unit_save) {
            save();
        }
    }

    /**
     * Stops at the first bad row with a toast and returns nothing: an empty name, or after the
     * first row a rate that does not parse or is not above zero. Row 0's rate text is never
     * parsed.
     */
    private void save() {
        List<ProdUnitVO> units = new ArrayList<>();
        StringBuilder groupName = new StringBuilder();
        String baseName = "";
        for (int i = 0; i < rows.size(); i++) {
            String name = rows.get(i)[0].getText().toString().trim();
            String rateText = rows.get(i)[1].getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast(this, getString(R.string.products_unit_name_empty));
                return;
            }
            double rate;
            try {
                rate = i == 0 ? 1 : Double.parseDouble(rateText);
            } catch (NumberFormatException e) {
                // Unparseable or empty text becomes 0, so it fails the check below with the same
                // message as a zero rate.
                rate = 0;
            }
            if (rate <= 0) {
                ToastUtil.showToast(this, getString(R.string.products_unit_rate_empty));
                return;
            }
            ProdUnitVO unit = new ProdUnitVO();
            unit.setName(name);
            unit.setRate(rate);
            units.add(unit);
            if (i == 0) {
                baseName = name;
                groupName.append(name);
            } else {
                // Example: rows pcs, box at 12 and carton at 144 give pcs,box=12pcs,carton=144pcs;
                // each rate is written against the base name.
                groupName.append(",").append(name).append("=").append(rateFormat.format(rate)).append(baseName);
            }
        }

        ProdUnitGroupVO group = new ProdUnitGroupVO();
        // Only the id and parent id carry over from the edited group; everything else is rebuilt
        // from the rows.
        if (editing != null) {
            group.setId(editing.getId());
            group.setParentId(editing.getParentId());
        }
        group.setSingle(false);
        group.setUnitGroupName(groupName.toString());
        for (ProdUnitVO unit : units) {
            // Units get the group name only after the loop, since the name is complete only once
            // every row has been read.
            unit.setGroupName(group.getUnitGroupName());
        }
        group.setUnitGroup(units);

        Intent intent = new Intent();
        intent.putExtra("OwnerUnitTypeVO", group);
        intent.putExtra("unitsType", getIntent().getIntExtra("unitsType", 0));
        // Both callers read the group under result code 0.
        setResult(0, intent);
        finish();
    }
}
