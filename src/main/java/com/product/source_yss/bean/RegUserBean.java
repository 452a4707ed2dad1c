/*
 * Mutable holder of usercode, password and telephone, each with a plain getter and setter. Being
 * Serializable, it can be carried as an Intent extra and read back with getSerializableExtra.
 */
package com.product.source_yss.bean;

import java.io.Serializable;

/**
 * 注册用户信息，在注册的三个界面之间传递
 */
public class RegUserBean implements Serializable {
    private String usercode;
    private String password;
    private String telephone;

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
