/*
 * Reply of the API server for a list: {"ret":200,"msg":"…","data":[…],"count":"…"}, where count
 * is the list's total as text.
 */
package com.tormenix.app.http;

import java.util.List;

public class BaseRequestListInfo<T> {
    private int ret;
    private String msg;
    private List<T> data;
    private String count;

    public BaseRequestListInfo() {
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
