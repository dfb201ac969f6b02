/*
 * Exercises the product list reached from the main grid: listing, searching by name, the row's
 * operate button that deletes or disables, and touch handling once a row has been swiped open.
 * openList seeds product 7001 "Blue mug", logs in, taps the product cell and waits for a row, and
 * each test builds on the screen it returns. Delete and disable results are checked both on the
 * server, through serverHolds, and in the list's adapter.
 */
package com.dorbelia.mobile.products;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.bean.prod.ProdListVO;
import com.dorbelia.mobile.product.ui.activity.AbsProductDetailActivity;
import com.dorbelia.mobile.product.ui.activity.ProductListActivity;
import com.dorbelia.mobile.testsupport.Views;
import com.dorbelia.mobile.view.TitleSimpleSelectView;
import com.dorbelia.mobile.view.dialog.TipDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: the "products" grid cell lists the company's products, searched by name; "+" opens the product editor; an unused product is deleted after a confirm, one an order uses is disabled instead. */
@RunWith(RobolectricTestRunner.class)
public class J34ProductListTest extends ProductsTestBase {

    private ProductListActivity openList() throws Exception {
        // The fixed id 7001 lets the disable test point a sales order line at this product.
        post("/prod/create", "{\"id\":7001,\"name\":\"Blue mug\",\"available\":true}");
        MainActivity2 main = loginToMain();
        Intent toList = openCell(main, R.mipmap.v26_icon_main_business_product, ProductListActivity.class);
        ProductListActivity list = open(ProductListActivity.class, toList);
        ListView rows = list.findViewById(R.id.lv_data);
        // A row proves the list's first load has answered; the tests then read the adapter
        // directly.
        waitFor("the product row", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void productCellListsProductsAndPlusOpensTheEditor() throws Exception {
        ProductListActivity list = openList();
        assertTrue(serverHolds("prod", "Blue mug"));

        // ll_submit is the "+" button here; only the editor's start intent is checked, the editor
        // itself is never opened.
        click(list, R.id.ll_submit);
        waitForStart(list, AbsProductDetailActivity.class);
    }

    @Test
    public void searchKeepsTheProductsWhoseNameHoldsTheText() throws Exception {
        post("/prod/create", "{\"name\":\"Red cup\",\"available\":true}");
        ProductListActivity list = openList();
        ListView rows = list.findViewById(R.id.lv_data);
        // Both seeds must be listed before searching, so the drop to one row below comes from the
        // search.
        waitFor("both products", () -> rows.getAdapter().getCount() == 2);

        click(list, R.id.ll_print);
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TitleSimpleSelectView) search).searchEditText.setText("mug");
        search.findViewById(R.id.tv_search).performClick();

        // "mug" is in "Blue mug" but not in "Red cup", so exactly one row must remain.
        waitFor("only the mug", () -> rows.getAdapter().getCount() == 1);
        assertTrue(((ProdListVO) rows.getAdapter().getItem(0)).getName().contains("Blue mug"));
    }

    @Test
    public void unusedProductIsDeletedAfterAConfirm() throws Exception {
        ProductListActivity list = openList();
        ListView rows = list.findViewById(R.id.lv_data);
        // before is taken ahead of the delete so the last wait can expect exactly one row fewer.
        int before = rows.getAdapter().getCount();

        // The row's swipe button ("operate") asks the server whether the product is used.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deletBtn).performClick();
        waitFor("the delete question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        // The question's text shows which branch was chosen: str_tip_delete_product for a product
        // no order uses.
        assertEquals(list.getString(R.string.str_tip_delete_product),
                ((TextView) question.findViewById(R.id.tv_dialog_content)).getText().toString());

        question.findViewById(R.id.positiveButton).performClick();
        // The server store and the adapter are each checked with their own wait.
        waitFor("the product to leave the server", () -> !serverHolds("prod", "Blue mug"));
        waitFor("the row to go", () -> rows.getAdapter().getCount() == before - 1);
    }

    @Test
    public void productUsedByAnOrderIsDisabledInsteadOfDeleted() throws Exception {
        ProductListActivity list = openList();
        // This sales line names prodId 7001, the mug seeded by openList, so the product now counts
        // as used and the question becomes str_tip_available.
        post("/order/sales/create", "{\"orderNumber\":\"XS00001\",\"details\":[{\"prodId\":7001,\"qty\":1}]}");
        ListView rows = list.findViewById(R.id.lv_data);

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.deletBtn).performClick();
        waitFor("the disable question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals(list.getString(R.string.str_tip_available),
                ((TextView) question.findViewById(R.id.tv_dialog_content)).getText().toString());

        question.findViewById(R.id.positiveButton).performClick();
        // After the noes_ok toast, the server copy must read "available":false yet still hold Blue
        // mug, showing nothing was deleted.
        waitForToast(list.getString(R.string.noes_ok));
        waitFor("the product disabled on the server", () -> serverHolds("prod", "\"available\":false"));
        assertTrue(serverHolds("prod", "Blue mug"));

        // the drawer's State "Noes" lists the disabled mug alone, not an enabled product held beside it
        post("/prod/create", "{\"name\":\"Red cup\",\"available\":true}");
        View drawer = list.findViewById(R.id.slide_view);
        // slide_view is the filter drawer; the wait is for its Noes choice to appear before it is
        // tapped.
        waitFor("the state choices", () -> Views.withText(drawer, list.getString(R.string.noes)) != null);
        Views.withText(drawer, list.getString(R.string.noes)).performClick();
        drawer.findViewById(R.id.bt_confirm).performClick();
        // An unavailable first row shows the Noes filter has been applied.
        waitFor("the disabled mug listed", () -> rows.getAdapter().getCount() > 0 && !((ProdListVO) rows.getAdapter().getItem(0)).isAvailable());
        // settle() runs before the exact count, which must be the mug alone and not the enabled
        // Red cup seeded beside it.
        settle();
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals("Blue mug", ((ProdListVO) rows.getAdapter().getItem(0)).getName());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void oneTapOpensAProductAfterARowShutByItsOperate() throws Exception {
        post("/prod/create", "{\"name\":\"Red cup\",\"available\":true}");
        ProductListActivity list = openList();
        ListView rows = list.findViewById(R.id.lv_data);
        waitFor("both rows", () -> rows.getChildCount() == 2);
        // the first row dragged open, its "operate" used and the question cancelled: the row scrolls shut
        View row = rows.getChildAt(0);
        // Views.dragLeft swipes the first row open so its operate button scrolls into view.
        Views.dragLeft(rows, row);
        View operate = row.findViewById(R.id.deletBtn);
        // The tap x converts the button's centre from the row's scrolled content to list
        // coordinates, e.g. left 900, width 180 and scrollX 180 give 900 + 90 − 180 = 810.
        Views.tap(rows, operate.getLeft() + operate.getWidth() / 2f - row.getScrollX(), row.getTop() + row.getHeight() / 2f);
        waitFor("the delete question", () -> ShadowDialog.getLatestDialog() instanceof TipDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        // Cancelling must leave the row scrolled shut at once, so this is asserted without a wait.
        assertEquals(0, row.getScrollX());
        // one tap on the other row opens that product
        View other = rows.getChildAt(1);
        // A single tap in the middle of the second row must open it, with no extra tap used up by
        // the row shut earlier.
        Views.tap(rows, rows.getWidth() / 2f, other.getTop() + other.getHeight() / 2f);
        Intent opened = waitForStart(list, AbsProductDetailActivity.class);
        // The editor's id extra must be the second row's product id as a string.
        assertEquals(String.valueOf(((ProdListVO) rows.getItemAtPosition(1)).getId()), opened.getStringExtra("id"));
    }
}
