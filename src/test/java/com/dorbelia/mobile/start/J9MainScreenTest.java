/*
 * Logs into the main screen and checks its business grid, the reference data it stores through
 * SpUtil, and the header toggling as the tabs change. It also checks that an event posted on the
 * default EventBus raises a prompt whose positive button closes it.
 */
package com.dorbelia.mobile.start;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.sales.SaleActivity;
import com.dorbelia.mobile.bean.comm.BusinessModel;
import com.dorbelia.mobile.utility.SpUtil;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.http.focus.bean.CacheVersionVO;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J9: the main screen shows the business grid the role allows, caches reference data and switches tabs. */
@RunWith(RobolectricTestRunner.class)
public class J9MainScreenTest extends StartTestBase {

    /**
     * Finds a grid cell by the icon resource of its BusinessModel, scanning the adapter from the
     * start; returns the first matching position, or -1 when no cell has that icon.
     */
    private static int cellOf(GridView grid, int icon) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((BusinessModel) grid.getAdapter().getItem(i)).getModelIcon() == icon) return i;
        }
        return -1;
    }

    @Test
    public void gridOpensSalesAndLeavesOutTheCellsTheMainScreenDrops() {
        MainActivity2 main = loginToMain();
        GridView grid = main.findViewById(R.id.gridView);

        // The grid may fill after the screen opens, so it is polled until the sales cell appears.
        waitFor("sales cell for the administrator", () -> cellOf(grid, R.mipmap.v26_icon_main_business_sales) >= 0);
        int sales = cellOf(grid, R.mipmap.v26_icon_main_business_sales);
        assertTrue(cellOf(grid, R.mipmap.v26_icon_main_business_customer) >= 0);
        // Cost and logistics cells must be absent for this account, which cellOf reports as -1.
        assertEquals(-1, cellOf(grid, R.mipmap.v26_icon_main_business_cost));
        assertEquals(-1, cellOf(grid, R.mipmap.v26_icon_main_business_logistics));

        // performItemClick with no view, passing the sales position as both position and id, runs
        // the grid's item-click listener as a tap would.
        grid.performItemClick(null, sales, sales);

        waitForStart(main, SaleActivity.class);
    }

    @Test
    public void referenceDataIsCachedAndTheMeTabHidesTheHeader() {
        MainActivity2 main = loginToMain();

        // Each wait polls the stored string until the stub server's seed data shows up in it.
        waitFor("pay ways cached", () -> SpUtil.getString(main, "PayWayVoList").contains("Cash"));
        // the areas and country codes downloaded to the device's storage
        waitFor("areas cached", () -> SpUtil.getString(main, "SP_AREA_ADDRESS").contains("Harbor City"));
        waitFor("country codes cached", () -> SpUtil.getString(main, "SP_NATION_CODE").contains("Australia"));

        click(main, R.id.id_tab_user);
        assertEquals(View.GONE, main.findViewById(R.id.client_header).getVisibility());
        click(main, R.id.id_tab_home);
        assertEquals(View.VISIBLE, main.findViewById(R.id.client_header).getVisibility());
        assertFalse(main.isFinishing());
    }

    /** The company-settings prompt raised while another screen was on top: "refresh now" on the main screen reloads the cached lists and closes it. */
    @Test
    public void refreshNowOnTheMainScreenClosesTheCachePrompt() {
        MainActivity2 main = loginToMain();
        // Posted on the default bus with an empty CacheVersionVO; the prompt is then taken as the
        // latest dialog.
        EventBus.getDefault().post(new EventObject("REFRESH_COMPANY_INFO", new CacheVersionVO()));
        Dialog prompt = ShadowDialog.getLatestDialog();
        waitFor("the prompt", prompt::isShowing);
        prompt.findViewById(R.id.positiveButton).performClick();
        // The positive button must dismiss the prompt while the main screen stays open.
        waitFor("the prompt to close", () -> !prompt.isShowing());
        assertFalse(main.isFinishing());
    }
}
