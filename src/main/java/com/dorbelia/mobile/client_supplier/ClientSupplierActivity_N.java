/*
 * A concrete client/supplier screen whose behaviour all comes from its base class.
 */
package com.dorbelia.mobile.client_supplier;

import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierActivity;

public class ClientSupplierActivity_N extends BaseClientSupplierActivity {


}
