package com.tormenix.app.bean;

import java.io.Serializable;

/**
 * Reply data of api/article/get_version: is_new "0" means a newer version exists, described by
 * version_info.
 */
public class VersionBean implements Serializable {

    private String is_new;//是否最新版本 0=否
    private Version_info version_info;//新版本信息

    public String getIs_new() {
        return is_new;
    }

    public void setIs_new(String is_new) {
        this.is_new = is_new;
    }

    public Version_info getVersion_info() {
        return version_info;
    }

    public void setVersion_info(Version_info version_info) {
        this.version_info = version_info;
    }

    /**
     * The newer version: where to download it and whether the update is forced ("1").
     */
    public static class Version_info implements Serializable {

        private String update_url;//下载地址
        private String is_forced;//是否强制更新 1=是

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public String getIs_forced() {
            return is_forced;
        }

        public void setIs_forced(String is_forced) {
            this.is_forced = is_forced;
        }
    }
}
