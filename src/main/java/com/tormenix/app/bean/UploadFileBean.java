package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Reply of api/Ft/upload_one, parsed on its own rather than wrapped: status 1 means stored, and
 * pic is the URL of the stored file.
 */
public class UploadFileBean implements Serializable {

    private int status;//1=上传成功
    private String pic;//文件地址

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
