/*
 * Same shape as AbBean except that data is a list of DealerBean. getData returns null if the field
 * was never set.
 */
package com.product.source_yss.bean;

import java.util.List;

/**
 * 收货人列表返回：data 为收货人列表
 */
public class AbDealerBean {
    private String res;
    private String msg;
    private List<DealerBean> data;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public List<DealerBean> getData() {
        return data;
    }
}
