/*
 * Holds a bed, its amount and a type id, all as strings; all three can be set, but only the bed
 * can be read back.
 */
package com.torritor.qlj.bean;

public class BedTypeInfoModel {
    private String bed;
    private String amount;
    private String typeId;

    public String getBed() {
        return bed;
    }

    public void setBed(String bed) {
        this.bed = bed;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
