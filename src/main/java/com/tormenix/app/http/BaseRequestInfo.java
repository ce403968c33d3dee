/*
 * Reply of the API server for a single object: {"ret":200,"msg":"…","data":…}. ret 200 means the
 * request was done; any other ret comes with a message for the user.
 */
package com.tormenix.app.http;

public class BaseRequestInfo<T> {
    private int ret;
    private String msg;
    private T data;

    public BaseRequestInfo() {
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
