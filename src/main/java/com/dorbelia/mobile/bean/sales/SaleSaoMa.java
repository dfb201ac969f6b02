/*
 * Wraps one SaoMa object passed to the constructor and exposes it only through a getter.
 */
package com.dorbelia.mobile.bean.sales;

public class SaleSaoMa {

    private SaoMa saoMa;

    public SaleSaoMa(SaoMa saoMa) {
        this.saoMa = saoMa;
    }

    public SaoMa getSaoMa() {
        return saoMa;
    }
}
