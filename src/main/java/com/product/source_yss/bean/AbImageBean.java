/*
 * Reply holding a status and a list of ImageBean entries, each wrapping one image address string.
 * Neither class has setters, so values come only from direct field writes.
 */
package com.product.source_yss.bean;

import java.util.List;

/**
 * 图片返回：data 为图片地址列表
 */
public class AbImageBean {
    private String res;
    private List<ImageBean> data;

    public String getRes() {
        return res;
    }

    public List<ImageBean> getData() {
        return data;
    }

    public static class ImageBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
