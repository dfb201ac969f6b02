/*
 * Tests drive a returns cart and the parts screen of one of its lines. cartWithLine turns on the
 * company's returns and combined-processing settings and seeds a barcoded product. It hands the
 * scan result to the cart's visible fragment, commits the line editor and passes the editor's
 * result back to the cart. twoPartsPicked builds on it. It seeds two priced parts, opens the
 * line's parts screen, and picks both parts in the product picker before feeding the picker's
 * result back. Each result is handed over explicitly with receiveResult on the receiving
 * activity's shadow.
 */
package com.dorbelia.mobile.products;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MainActivity2;
import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.refund.OrderSpecColorMoreActivity;
import com.dorbelia.mobile.activity.refund.ReturnBillActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.cache.TransDataStore;
import com.dorbelia.mobile.fragment.base.BaseSalesReturnBillFragment;
import com.dorbelia.mobile.process.activity.ProcessProductCombinationActivity2;
import com.dorbelia.mobile.product.ui.activity.ProductSubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J38: a returns cart line's sub-product button opens its parts; "+" picks two other products (the line's own product is
 * not offered), which come back as parts with their units and prices and go back to the line on back.
 */
@RunWith(RobolectricTestRunner.class)
public class J38BomPartsTest extends ProductsTestBase {

    /**
     * The same barcode is stored on the Cotton product and sent as the scan result, which is how
     * the scan resolves to Cotton.
     */
    private static final String BARCODE = "6901234567892";

    /** A product held with one unit and a sale price for it. */
    private static void part(String name, String price) throws Exception {
        // Each part gets exactly one unit, pcs at rate 1 and marked as the main unit, with one
        // sale price. The test later expects pcs as the part's unit name and the price it was
        // given, such as 2.5.
        post("/prod/create", "{\"name\":\"" + name + "\",\"available\":true,\"mainContainerName\":\"pcs\",\"prodDimList\":[{\"prodDimUnitList\":"
                + "[{\"unitId\":11,\"name\":\"pcs\",\"rate\":1,\"mainUnitFlag\":true,\"prodSalePriceVOList\":[{\"price\":" + price + "}]}]}]}");
    }

    /** The returns cart with one line (the scanner's answer, then the line editor's commit). */
    private ReturnBillActivity cartWithLine() throws Exception {
        // Returns and combined processing are company features switched on in the company settings.
        post("/direct/sys/user/token/get", "{\"username\":\"demo\",\"password\":\"demo123\"}");
        post("/crm/owner/settings/biz/update", "{\"id\":1,\"orderCancelFlag\":true,\"compositeProcessingFlag\":true}");
        post("/prod/create", "{\"name\":\"Cotton\",\"barcode\":\"" + BARCODE + "\",\"available\":true}");
        MainActivity2 main = loginToMain();
        ReturnBillActivity cart = open(ReturnBillActivity.class, openCell(main, R.mipmap.v26_icon_main_business_refund, ReturnBillActivity.class));
        // The scan is delivered to a fragment, so at least one fragment must be attached before
        // the loop can find a page.
        waitFor("the cart", () -> cart.findViewById(R.id.tv_commit) != null && !cart.getSupportFragmentManager().getFragments().isEmpty());
        Intent scanned = new Intent().putExtra("result", BARCODE);
        // Only a visible BaseSalesReturnBillFragment receives the scan intent, passed with the
        // request and result codes 2 and 21 as given.
        for (Fragment page : cart.getSupportFragmentManager().getFragments())
            if (page instanceof BaseSalesReturnBillFragment && page.getUserVisibleHint()) page.onActivityResult(2, 21, scanned);
        // The editor's start intent is kept so its result can be paired with it in receiveResult
        // below.
        Intent lineIntent = waitForStart(cart, NewReturnsOrderProductActivity.class);
        NewReturnsOrderProductActivity editor = open(NewReturnsOrderProductActivity.class, lineIntent);
        settle();
        click(editor, R.id.tv_commit);
        waitFor("the line editor to close", editor::isFinishing);
        // The cart receives the editor's result code and data as if the editor had returned
        // normally.
        shadowOf(cart).receiveResult(lineIntent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        return cart;
    }

    /** The line's parts screen with the two held parts picked into it. */
    private ProcessProductCombinationActivity2 twoPartsPicked() throws Exception {
        part("Button", "2.5");
        part("Zip", "4");
        ReturnBillActivity cart = cartWithLine();
        RecyclerView lines = cart.findViewById(R.id.rv_product_data);
        // A lambda cannot assign a local variable, so a one-element array carries the view holder
        // found by the poll out to the click.
        final RecyclerView.ViewHolder[] line = new RecyclerView.ViewHolder[1];
        // the user scrolls down to the line
        lines.scrollToPosition(lines.getAdapter().getItemCount() - 1);
        // findViewHolderForAdapterPosition returns null until the scrolled row is laid out. The
        // sub-product button must also be shown before the click.
        waitFor("the cart line", () -> (line[0] = lines.findViewHolderForAdapterPosition(lines.getAdapter().getItemCount() - 1)) != null
                && line[0].itemView.findViewById(R.id.child_product_menu).isShown());
        line[0].itemView.findViewById(R.id.child_product_menu).performClick();
        ProcessProductCombinationActivity2 parts = open(ProcessProductCombinationActivity2.class,
                waitForStart(cart, ProcessProductCombinationActivity2.class));

        click(parts, R.id.ll_submit);
        Intent pickIntent = waitForStart(parts, ProductSubActivity.class);
        ProductSubActivity picker = open(ProductSubActivity.class, pickIntent);
        ListView products = picker.findViewById(R.id.lv_data);
        waitFor("the other products", () -> products.getAdapter() != null
                && products.getAdapter().getCount() - products.getHeaderViewsCount() - products.getFooterViewsCount() == 2);
        for (int i = 0; i < 2; i++) {
            // Each product row is rebuilt at the header offset plus i, and its ll_lay area is
            // clicked to pick it.
            products.getAdapter().getView(products.getHeaderViewsCount() + i, null, products).findViewById(R.id.ll_lay).performClick();
            settle();
        }
        click(picker, R.id.productSubmit);
        waitFor("the picker to close", picker::isFinishing);
        // The picker's result reaches the parts screen through its shadow, using the pickIntent
        // saved above.
        shadowOf(parts).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ListView rows = parts.findViewById(R.id.list_view);
        waitFor("the two parts", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        return parts;
    }

    @Test
    public void twoPartsAreAddedToTheLine() throws Exception {
        ProcessProductCombinationActivity2 parts = twoPartsPicked();
        // Going back is what returns the parts, as shown by the RESULT_OK check and the line read
        // from TransDataStore.
        parts.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(parts).getResultCode());
        OrderDetailVO back = TransDataStore.getInstance(false).getData(OrderDetailVO.class);
        assertEquals(2, back.getDecompdDetail().size());
        OrderDetailVO button = back.getDecompdDetail().get(0);
        assertEquals("Button", button.getProdDimUnitVO().getProdDimAttrVO().getProdName());
        assertEquals("pcs", button.getProdDimUnitVO().getUnitName());
        // compareTo is used instead of equals because BigDecimal.equals also compares scale, so
        // 2.5 and 2.50 would count as different.
        assertEquals(0, new BigDecimal("2.5").compareTo(button.getUnitPrice()));
    }

    @Test
    public void aPartsSpecListedWithoutItsProductOpensTheSpecPicker() throws Exception {
        // ownerSetting switches the company's product spec flag on before the parts are picked,
        // which is what gives the part rows a spec cell to click.
        ownerSetting("prod", "{\"specFlag\":true}");
        // the product's spec list answers a spec that names no product
        post("/prod/specColor/create", "{\"type\":\"spec\",\"name\":\"XL\",\"available\":true}");
        ProcessProductCombinationActivity2 parts = twoPartsPicked();
        ListView rows = parts.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_spec).performClick();
        // The test passes only if the click starts the spec picker, OrderSpecColorMoreActivity.
        waitForStart(parts, OrderSpecColorMoreActivity.class);
    }
}
