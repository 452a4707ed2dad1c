/*
 * Read-only record of one dealer's ID, name and phone. It is Serializable so it can travel in an
 * Intent or Bundle extra.
 */
package com.product.source_yss.bean;

import java.io.Serializable;

/**
 * 收货人：编号、名称和添加时填写的手机号码
 */
public class DealerBean implements Serializable {
    private String ID;
    private String DealerName;
    private String Phone;

    public String getID() {
        return ID;
    }

    public String getDealerName() {
        return DealerName;
    }

    public String getPhone() {
        return Phone;
    }
}
