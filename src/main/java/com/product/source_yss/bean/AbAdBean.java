/*
 * Wraps a list of AbImageBean.ImageBean entries, so ad images share the image entry type. getData
 * hands out the live list.
 */
package com.product.source_yss.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告列表，data 初始为空列表
 */
public class AbAdBean {
    private List<AbImageBean.ImageBean> data = new ArrayList<AbImageBean.ImageBean>();

    public List<AbImageBean.ImageBean> getData() {
        return data;
    }
}
