/*
 * Builds the stock detail screen from a layout with a back button, two tab labels and a commit
 * icon over one content container. The edit fragment is attached while onCreate runs, and the log
 * fragment only on the first switch to its tab. Switching hides one fragment and shows the other
 * instead of replacing it, so each keeps its views and state, and fragments the fragment manager
 * restores are found by their "edit" and "log" tags and reused. The activity accepts no event code
 * and handles no HTTP result itself.
 */
package com.dorbelia.mobile.activity.stock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.BaseHttpActivity;
import com.dorbelia.mobile.bean.HttpResult;
import com.dorbelia.mobile.bean.prod.InventoryListVO;
import com.dorbelia.mobile.fragment.stock.EditStockFragment;
import com.dorbelia.mobile.fragment.stock.InventoryLogFragment;

/**
 * 库存详情：库存盘点（EditStockFragment）与库存流水（InventoryLogFragment）两个页签。
 * Opened from StockListActivity with the row under "stockModel", "name" and "openYards"; the
 * edit fragment reads "stockModel" from this intent and finds the commit button here.
 */
public class StockDetailsActivity extends BaseHttpActivity implements View.OnClickListener {

    private TextView tabEdit;
    private TextView tabLog;
    private ImageView commitImage;

    private EditStockFragment editFragment;
    private InventoryLogFragment logFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        flavor = StockDetailsActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_details);

        // Falling back to an empty Bundle lets the reads below return their defaults: with no
        // extras the title becomes the stock_detail string and openYards is false.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        TextView title = (TextView) findViewById(R.id.stockdetails_title);
        title.setText(extras.getString("name", getString(R.string.stock_detail)));
        findViewById(R.id.stockdetails_back).setOnClickListener(this);
        commitImage = (ImageView) findViewById(R.id.stockdetails_commit_img);
        tabEdit = (TextView) findViewById(R.id.stockdetails_tab_edit);
        tabLog = (TextView) findViewById(R.id.stockdetails_tab_log);
        tabEdit.setOnClickListener(this);
        tabLog.setOnClickListener(this);

        Bundle editArgs = new Bundle();
        editArgs.putBoolean("openYards", extras.getBoolean("openYards"));
        editArgs.putString("prodName", extras.getString("name"));
        // After recreation the fragment manager has already re-added the fragment under this tag;
        // reusing it avoids a duplicate, and the freshly built arguments are applied only to a new
        // instance.
        Fragment restoredEdit = getSupportFragmentManager().findFragmentByTag("edit");
        if (restoredEdit instanceof EditStockFragment) {
            editFragment = (EditStockFragment) restoredEdit;
        } else {
            editFragment = new EditStockFragment();
            editFragment.setArguments(editArgs);
        }

        Bundle logArgs = new Bundle();
        InventoryListVO stock = (InventoryListVO) extras.getSerializable("stockModel");
        // Without a "stockModel" extra the log fragment's arguments carry no "id" key at all.
        if (stock != null) {
            logArgs.putLong("id", stock.getId());
        }
        Fragment restoredLog = getSupportFragmentManager().findFragmentByTag("log");
        if (restoredLog instanceof InventoryLogFragment) {
            logFragment = (InventoryLogFragment) restoredLog;
        } else {
            logFragment = new InventoryLogFragment();
            logFragment.setArguments(logArgs);
        }

        // commitNow attaches the fragment synchronously, so showTab below sees isAdded as true and
        // shows it; a pending commit would leave isAdded false and make showTab add the same
        // fragment a second time.
        if (!editFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.stockdetails_content, editFragment, "edit")
                    .commitNow();
        }
        showTab(true);
    }

    private void showTab(boolean edit) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment show = edit ? editFragment : logFragment;
        Fragment hide = edit ? logFragment : editFragment;
        // A fragment not yet added is added under its tag, so a later recreation can find it by
        // that tag; one already added is only shown.
        if (!show.isAdded()) {
            transaction.add(R.id.stockdetails_content, show, edit ? "edit" : "log");
        } else {
            transaction.show(show);
        }
        if (hide.isAdded()) {
            transaction.hide(hide);
        }
        // Allows the commit even after state has been saved, so a late tab switch does not throw,
        // though that change may be lost on recreation.
        transaction.commitAllowingStateLoss();
        tabEdit.setSelected(edit);
        tabLog.setSelected(!edit);
        // 只有盘点页签可以提交
        commitImage.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.stockdetails_back) {
            finish();
        } else if (id == R.id.stockdetails_tab_edit) {
            showTab(true);
        } else if (id == R.id.stockdetails_tab_log) {
            showTab(false);
        }
    }

    @Override
    protected boolean acceptsEventCode(String eventCode) {
        return false;
    }

    @Override
    protected void handleResult(HttpResult httpResult) {
    }
}
