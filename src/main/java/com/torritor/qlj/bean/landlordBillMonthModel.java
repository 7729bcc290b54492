package com.torritor.qlj.bean;

import java.util.List;

/**
 * The months (yyyy-MM) that hold bills of the landlord.
 */
public class landlordBillMonthModel {
    private int rescode;
    private String resmsg;
    private List<String> resdata;

    public int getRescode() {
        return rescode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public List<String> getResdata() {
        return resdata;
    }
}
