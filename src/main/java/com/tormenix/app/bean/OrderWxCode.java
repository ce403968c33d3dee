package com.tormenix.app.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Reply data of api/order/checkOrder for a WeChat payment: code holds the parameters of WeChat's
 * PayReq, under WeChat's own key names.
 */
public class OrderWxCode implements Serializable {

    private Code code;//微信支付参数

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    /**
     * The PayReq parameters. WeChat names one of them "package", a Java keyword, so it is held in
     * pack and mapped back to that key.
     */
    public static class Code implements Serializable {

        private String appid;
        private String partnerid;
        private String prepayid;
        @JSONField(name = "package")
        private String pack;//固定值 Sign=WXPay
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPack() {
            return pack;
        }

        public void setPack(String pack) {
            this.pack = pack;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
