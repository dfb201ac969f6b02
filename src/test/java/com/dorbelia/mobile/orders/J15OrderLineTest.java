/*
 * Exercises the two order line editors. NewSalesPurchaseOrderProductActivity is reached by
 * scanning Cotton into the cart, and SalesPurchaseOrderProductActivity by tapping a row of a saved
 * sales order. Server state is set up first by posting JSON to StubServer endpoints (settings,
 * warehouses, units, products), so each post must come before the log-in or before the order is
 * opened that should see it. Results are read back from the editor's views, from its activity
 * result, or from the order held in AppDataCache after the editor's commit. The two reopenedLine
 * overloads share the post, open and tap sequence; the shorter one uses COTTON_LINE as the order's
 * lines.
 */
package com.dorbelia.mobile.orders;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.contrarywind.view.WheelView;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.me.CompanyInfoActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.activity.sales.SalesDetailActivity;
import com.dorbelia.mobile.activity.sales.SalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.cache2.AppDataCache;
import com.dorbelia.mobile.testsupport.StubServer;
import com.dorbelia.mobile.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15: the line editor the cart opens for a product loads it (qty 1) and its confirm hands the line back; with separate warehouses its picker offers the company's warehouses, one added after the log-in too once the company screen has read the owner again; a saved order's line reopened shows its product's spec choices, and tapping a colour and a spec chooses them for the line; a reopened line shows its own warehouse and unit. */
@RunWith(RobolectricTestRunner.class)
public class J15OrderLineTest extends OrdersTestBase {

    @Test
    public void loadsTheProductAndConfirmsTheLine() throws Exception {
        NewSalesPurchaseOrderProductActivity editor = scanCottonIntoTheCart(loginToMain());
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        // After commit the editor has finished with RESULT_OK. The "1" searched for in its decor
        // view is the quantity the editor loads for a new line.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(showsText(editor.getWindow().getDecorView(), "1"));
    }

    @Test
    public void picksTheLinesWarehouse() throws Exception {
        // separate warehouses switched on in the business settings, held by the server for the next log-in
        businessSettings("\"separateWareFlag\":true");
        NewSalesPurchaseOrderProductActivity editor = scanCottonIntoTheCart(loginToMain());
        // The warehouse row's et_count child opens the picker dialog. Pressing tv_finish without
        // turning the wheel keeps its first entry, Main warehouse.
        editor.findViewById(R.id.rl_warehouse).findViewById(R.id.et_count).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish).performClick();
        assertTrue(showsText(editor.findViewById(R.id.rl_warehouse), "Main warehouse"));
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        // The line committed last is the one at the end of the cached order's details, so the last
        // element is read rather than the first.
        List<OrderDetailVO> lines = AppDataCache.getInstance().getOrder().getDetails();
        // The id 1 checked here belongs to Main warehouse, the entry the picker kept.
        assertEquals(1L, lines.get(lines.size() - 1).getProdWHId());
    }

    @Test
    public void offersAWarehouseAddedOnceTheCompanyScreenIsShown() throws Exception {
        businessSettings("\"separateWareFlag\":true");
        MainActivity2 main = loginToMain();
        // a warehouse added after the log-in, as the warehouse screen posts it; the company screen reads the owner again
        post("/prod/warehouse/create", "{\"name\":\"Annex store\",\"available\":true,\"sysUserIdList\":[1]}");
        click(main, R.id.id_tab_user);
        // The company row must be both found and shown after switching to the user tab; clicking
        // it earlier would hit a view not yet laid out.
        waitFor("the company row", () -> main.findViewById(R.id.rl_company) != null && main.findViewById(R.id.rl_company).isShown());
        click(main, R.id.rl_company);
        CompanyInfoActivity company = open(CompanyInfoActivity.class, waitForStart(main, CompanyInfoActivity.class));
        waitFor("the company name", () -> "Demo Trading Co".equals(text(company, R.id.companyName)));
        // Pending stub-server calls are awaited before leaving the company screen, so that its
        // read of the owner has landed when the editor opens.
        StubServer.awaitCalls();
        company.onBackPressed();
        click(main, R.id.id_tab_home);
        NewSalesPurchaseOrderProductActivity editor = scanCottonIntoTheCart(main);
        editor.findViewById(R.id.rl_warehouse).findViewById(R.id.et_count).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The wheel has no id in the test, so it is found by type inside the dialog's decor view.
        WheelView wheel = (WheelView) Views.find(picker.getWindow().getDecorView(), v -> v instanceof WheelView);
        // The seeded warehouse comes first and the one posted in this test second, which is why
        // index 1 below selects Annex store.
        assertEquals("[Main warehouse, Annex store]", Arrays.toString(wheel.getDisplayedValues()));
        wheel.setValue(1);   // the wheel turned to the added warehouse
        picker.findViewById(R.id.tv_finish).performClick();
        assertTrue(showsText(editor.findViewById(R.id.rl_warehouse), "Annex store"));
    }

    @Test
    public void reopenedLineOfAProductWithoutColoursShowsItsSpecs() throws Exception {
        // specs switched on in the product settings; Cotton saved with one spec and no colours
        SalesPurchaseOrderProductActivity editor = reopenedLine("{\"specFlag\":true}",
                "{\"id\":7,\"name\":\"Cotton\",\"available\":true,\"specList\":[{\"id\":71,\"name\":\"Wide\",\"available\":true}]}", "XS00005");
        // the spec choices come from the product the editor reads
        waitFor("the spec Wide", () -> showsText(editor.findViewById(R.id.gv_spec), "Wide"));
    }

    @Test
    public void tapsAColourAndASpecOfTheLine() throws Exception {
        // specs and colours switched on; Cotton saved with one spec and two colours
        SalesPurchaseOrderProductActivity editor = reopenedLine("{\"specFlag\":true,\"colorFlag\":true}",
                "{\"id\":7,\"name\":\"Cotton\",\"available\":true,\"specList\":[{\"id\":71,\"name\":\"Wide\",\"available\":true}],"
                + "\"colorList\":[{\"id\":81,\"name\":\"Red\",\"available\":true},{\"id\":82,\"name\":\"Blue\",\"available\":true}]}", "XS00006");
        GridView colors = editor.findViewById(R.id.gv_color);
        GridView specs = editor.findViewById(R.id.gv_spec);
        waitFor("the colour Red", () -> showsText(colors, "Red") && showsText(specs, "Wide"));
        // Position 1 is Blue, the second entry of colorList. The spec grid holds only Wide, at
        // position 0.
        colors.performItemClick(colors.getChildAt(1), 1, 1);
        specs.performItemClick(specs.getChildAt(0), 0, 0);
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        OrderDetailVO line = AppDataCache.getInstance().getOrder().getDetails().get(0);
        // The choices are checked on the first cached line's dimension attributes after commit,
        // not on the grids, so this proves the taps reached the line itself.
        assertEquals("Blue", line.getProdDimUnitVO().getProdDimAttrVO().getColorName());
        assertEquals("Wide", line.getProdDimUnitVO().getProdDimAttrVO().getSpecName());
    }

    @Test
    public void reopenedLineShowsItsSpecAndColour() throws Exception {
        // the line saved as the app posts it: the ids of Cotton's spec and colour, not their names
        SalesPurchaseOrderProductActivity editor = reopenedLine("{\"specFlag\":true,\"colorFlag\":true}",
                "{\"id\":7,\"name\":\"Cotton\",\"available\":true,\"specList\":[{\"id\":71,\"name\":\"Wide\",\"available\":true}],"
                + "\"colorList\":[{\"id\":81,\"name\":\"Red\",\"available\":true}]}", "XS00007",
                "[{\"id\":21,\"prodId\":7,\"specId\":71,\"colorId\":81,\"displayQty\":5,\"unitPrice\":2}]");
        // The posted line carries only specId 71 and colorId 81, so seeing Wide means the editor
        // matched the id against Cotton's specList.
        waitFor("the line's spec Wide", () -> showsText(editor.findViewById(R.id.gv_spec), "Wide"));
        click(editor, R.id.tv_commit);
        waitFor("the editor to close", editor::isFinishing);
        // the name its row shows: the product's, its spec's and its colour's
        assertEquals("Cotton-Wide-Red", AppDataCache.getInstance().getOrder().getDetails().get(0).getProduct().getChenName());
    }

    @Test
    public void longPressOnAColourTellsWhetherItCanBeDeleted() throws Exception {
        // Cotton's colour Red is used by the saved line, Blue by none
        SalesPurchaseOrderProductActivity editor = reopenedLine("{\"specFlag\":true,\"colorFlag\":true}",
                "{\"id\":7,\"name\":\"Cotton\",\"available\":true,\"specList\":[{\"id\":71,\"name\":\"Wide\",\"available\":true}],"
                + "\"colorList\":[{\"id\":81,\"name\":\"Red\",\"available\":true},{\"id\":82,\"name\":\"Blue\",\"available\":true}]}", "XS00009",
                "[{\"id\":21,\"prodId\":7,\"specId\":71,\"colorId\":81,\"displayQty\":5,\"unitPrice\":2}]");
        GridView colors = editor.findViewById(R.id.gv_color);
        waitFor("the colour Red", () -> showsText(colors, "Red"));
        // The long-click listener is called directly rather than through a gesture. Position 0 is
        // Red, id 81, which the saved line uses.
        colors.getOnItemLongClickListener().onItemLongClick(colors, colors.getChildAt(0), 0, 0);   // a long press on "Red"
        StubServer.awaitCalls();
        // The dialog is matched by its text, which separates the in-use tip from the delete
        // question that the later long press raises.
        waitFor("the tip that Red is in use", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Order color unavailable tip"));
        // The tip is dismissed with negativeButton so that the next check reads the dialog raised
        // by the second long press.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // Blue, id 82, is on no line, so here the app asks whether to delete it rather than
        // refusing.
        colors.getOnItemLongClickListener().onItemLongClick(colors, colors.getChildAt(1), 1, 1);   // a long press on "Blue"
        StubServer.awaitCalls();
        waitFor("the question whether to delete Blue", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && showsText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Is delete thisColorQuestion"));
    }

    @Test
    public void reopenedLineShowsItsWarehouseAndUnit() throws Exception {
        // separate warehouses and units switched on; Cotton's line saved in Annex store with the unit Roll, as the app posts it (their ids)
        businessSettings("\"separateWareFlag\":true");
        // Units, the warehouse with id 7705, the unit with id 882 and Cotton with id 7 are all
        // posted before the order. This lets the line's prodWHId and unitId be matched to names
        // when it opens.
        post("/crm/owner/settings/prod/update", "{\"unitFlag\":true}");
        post("/prod/warehouse/create", "{\"id\":7705,\"name\":\"Annex store\",\"available\":true}");
        post("/prod/unit/save", "{\"create\":[{\"id\":882,\"unitGroupName\":\"Roll\"}]}");
        post("/prod/create", "{\"id\":7,\"name\":\"Cotton\",\"available\":true}");
        SalesDetailActivity order = openSalesOrder("XS00008", "[{\"id\":21,\"prodId\":7,\"prodWHId\":7705,\"unitId\":882,\"displayQty\":11,\"unitPrice\":2,\"originalPrice\":2}]");
        RecyclerView rows = order.findViewById(R.id.recycler_product);
        // "Sale:11Roll" joins displayQty 11 with the unit's unitGroupName, which shows that unitId
        // 882 was resolved.
        waitFor("the line's quantity in its unit", () -> showsText(rows, "Sale:11Roll"));
        rows.getChildAt(0).performClick();
        SalesPurchaseOrderProductActivity editor = open(SalesPurchaseOrderProductActivity.class, waitForStart(order, SalesPurchaseOrderProductActivity.class));
        // The editor must show Annex store, the name behind prodWHId 7705, rather than the default
        // warehouse.
        waitFor("the line's warehouse", () -> showsText(editor.findViewById(R.id.rl_warehouse), "Annex store"));
    }

    /** The line editor of a saved sales order's one line (Cotton as posted), opened by tapping its row, with these product settings. */
    private SalesPurchaseOrderProductActivity reopenedLine(String productSettings, String cotton, String number) throws Exception {
        // COTTON_LINE supplies the single line, so the caller needs only settings, product and
        // number.
        return reopenedLine(productSettings, cotton, number, COTTON_LINE);
    }

    private SalesPurchaseOrderProductActivity reopenedLine(String productSettings, String cotton, String number, String lines) throws Exception {
        // A token is requested with the demo credentials before the settings and product posts,
        // rather than going through the log-in screen.
        post("/direct/sys/user/token/get", "{\"username\":\"demo\",\"password\":\"demo123\"}");
        post("/crm/owner/settings/prod/update", productSettings);
        post("/prod/create", cotton);
        SalesDetailActivity order = openSalesOrder(number, lines);
        RecyclerView rows = order.findViewById(R.id.recycler_product);
        // Exactly one bound row is required before the tap, because getChildAt(0) must be that
        // line.
        waitFor("the line", () -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // The row tap starts the editor for a result; the test waits for that start and opens the
        // activity from its intent itself.
        return open(SalesPurchaseOrderProductActivity.class, waitForStart(order, SalesPurchaseOrderProductActivity.class));
    }
}
