/*
 * Extends SubSelectItemModel with two extra text inputs and a bound-item string, all held as plain
 * fields.
 */
package com.dorbelia.mobile.bean.data2;

public class NumSubSelectItemModel extends SubSelectItemModel {

    private String inputValueQ = "";
    private String inputValueZ = "";

    private String bindItem = "";

    /**
     * Passes label as both of the first two parent arguments. The "" initializers run first and
     * are then replaced by the given inputs, so passing null leaves a field null, while bindItem
     * stays "" until setBindItem is called.
     */
    public NumSubSelectItemModel(String label, String value,
                                 String inputValueQ,
                                 String inputValueZ){
        super(label, label, value);
        this.inputValueQ = inputValueQ;
        this.inputValueZ = inputValueZ;
    }

    public String getInputValueQ() {
        return inputValueQ;
    }

    public void setInputValueQ(String inputValueQ) {
        this.inputValueQ = inputValueQ;
    }

    public String getInputValueZ() {
        return inputValueZ;
    }

    public void setInputValueZ(String inputValueZ) {
        this.inputValueZ = inputValueZ;
    }

    public String getBindItem() {
        return bindItem;
    }

    public void setBindItem(String bindItem) {
        this.bindItem = bindItem;
    }
}
