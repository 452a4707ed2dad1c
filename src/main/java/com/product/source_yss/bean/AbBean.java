/*
 * Read-only holder of three reply strings. With no setters or constructor arguments, its fields
 * stay null unless they are written directly.
 */
package com.product.source_yss.bean;

/**
 * 服务器通用返回：res 为 "0" 表示成功，msg 为提示信息，data 为文本内容
 */
public class AbBean {
    private String res;
    private String msg;
    private String data;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
