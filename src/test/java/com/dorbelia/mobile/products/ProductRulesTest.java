/*
 * Robolectric tests of rules below the product screens, run without login. spec and color build
 * submit objects for ProdDimHelper.buildDimList and for ProdCopyCleaner, whose output and
 * untouched input are both checked. The last test fills a unit-group editor with unit names but no
 * conversion rate and expects the save to be refused.
 */
package com.dorbelia.mobile.products;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.MoreUnitManageActivity;
import com.dorbelia.mobile.bean.crm.owner.OwnerBizVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerItemVO;
import com.dorbelia.mobile.bean.crm.owner.OwnerVO;
import com.dorbelia.mobile.bean.prod.ProdColorVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.prod.ProdVOSubmit;
import com.dorbelia.mobile.product.dimension.ProdDimHelper;
import com.dorbelia.mobile.product.dimension2.ProdCopyCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Rules the product jobs rest on: spec x colour attributes, copy-as-new, unit-group checks. */
@RunWith(RobolectricTestRunner.class)
public class ProductRulesTest extends ProductsTestBase {

    /**
     * The availability flag lets the copy test mix an available and an unavailable spec.
     */
    private static ProdSpecVOSubmit spec(String name, boolean available) {
        ProdSpecVOSubmit spec = new ProdSpecVOSubmit();
        spec.setName(name);
        spec.setAvailable(available);
        return spec;
    }

    private static ProdColorVOSubmit color(String name) {
        ProdColorVOSubmit color = new ProdColorVOSubmit();
        color.setName(name);
        color.setAvailable(true);
        return color;
    }

    @Test
    public void attributesAreTheSpecTimesColourCrossProductOrOneWithout() {
        ProdVOSubmit product = new ProdVOSubmit();
        product.getSpecList().add(spec("S", true));
        product.getSpecList().add(spec("M", true));
        product.getColorList().add(color("Red"));
        product.getColorList().add(color("Blue"));
        product.getColorList().add(color("Green"));

        // Two specs by three colours give 6 entries in spec-major order: index 0 is S with Red, 2
        // is S with Green and 3 is M with Red.
        ProdDimHelper.buildDimList(product);

        assertEquals(6, product.getProdDimList().size());
        assertEquals("S", product.getProdDimList().get(0).getSpec());
        assertEquals("Green", product.getProdDimList().get(2).getColor());
        assertEquals("M", product.getProdDimList().get(3).getSpec());
        // A product with no specs or colours still yields one entry; buildDimList returns the
        // product it filled, so the call can be chained.
        assertEquals(1, ProdDimHelper.buildDimList(new ProdVOSubmit()).getProdDimList().size());
    }

    @Test
    public void copyDropsIdentityAndUnavailableSpecsButLeavesTheOriginal() {
        // The cleaner is built from an owner; this one has unitFlag true and a default OwnerBizVO.
        OwnerVO owner = new OwnerVO();
        OwnerItemVO item = new OwnerItemVO();
        item.setUnitFlag(true);
        owner.setOwnerItemVO(item);
        owner.setOwnerBizVO(new OwnerBizVO());
        ProdVOSubmit product = new ProdVOSubmit();
        product.setId(41L);
        product.setCreateBy("demo");
        product.setName("Blue mug");
        product.getSpecList().add(spec("S", true));
        product.getSpecList().add(spec("XL", false));

        // The copy loses its id and creator and the unavailable XL spec, leaving 1 spec, but keeps
        // the name. The original keeps id 41 and both specs, so cleanForCopy does not change its
        // argument.
        ProdVOSubmit copy = ProdCopyCleaner.of(owner).cleanForCopy(product);

        assertNull(copy.getId());
        assertNull(copy.getCreateBy());
        assertEquals("Blue mug", copy.getName());
        assertEquals(1, copy.getSpecList().size());
        assertFalse(copy.getSubProdFlag());
        assertEquals(Long.valueOf(41L), product.getId());
        assertEquals(2, product.getSpecList().size());
    }

    @Test
    public void unitGroupRefusesAMissingConversionRate() {
        // Opened with unitsType 2; the container then has rows whose first child is an EditText
        // for the unit name.
        MoreUnitManageActivity editor = open(MoreUnitManageActivity.class,
                new Intent(app(), MoreUnitManageActivity.class).putExtra("unitsType", 2));
        LinearLayout rows = editor.findViewById(R.id.ll_more_unit_container);
        ((EditText) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).setText("pcs");
        ((EditText) ((ViewGroup) rows.getChildAt(1)).getChildAt(0)).setText("box");

        // Only names were entered and the rate is left empty.
        click(editor, R.id.more_unit_save);

        waitForToast(editor.getString(R.string.products_unit_rate_empty));
        // A null result intent shows the screen did not hand a unit group back.
        assertNull(shadowOf(editor).getResultIntent());
    }
}
