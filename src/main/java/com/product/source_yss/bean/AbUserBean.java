/*
 * Reply with a status, a message and a nested UserBean holding the uid and dealerid strings. All
 * fields are read-only through getters and stay null unless written directly.
 */
package com.product.source_yss.bean;

/**
 * 登录返回：data 为用户编号和经销商编号
 */
public class AbUserBean {
    private String res;
    private String msg;
    private UserBean data;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }

    public UserBean getData() {
        return data;
    }

    public static class UserBean {
        private String uid;
        private String dealerid;

        public String getUid() {
            return uid;
        }

        public String getDealerid() {
            return dealerid;
        }
    }
}
