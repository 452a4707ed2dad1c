/*
 * Reply with a status and a nested RuleBean whose single rule string is exposed read-only. data is
 * null if it was never set.
 */
package com.product.source_yss.bean;

/**
 * 条码规则返回：data 中的 rule 为正则表达式
 */
public class AbruleBean {
    private String res;
    private RuleBean data;

    public String getRes() {
        return res;
    }

    public RuleBean getData() {
        return data;
    }

    public static class RuleBean {
        private String rule;

        public String getRule() {
            return rule;
        }
    }
}
