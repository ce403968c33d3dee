package com.tormenix.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The monthly invitation ranking from api/user/inviteList: the user's own place (userNo, "0" when
 * not ranked) and the ranked users in order.
 */
public class FansSortBean implements Serializable {

    private String userNo;//我的排名，0=未上榜
    private List<UserList> list;//排行榜

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public List<UserList> getList() {
        return list;
    }

    public void setList(List<UserList> list) {
        this.list = list;
    }

    /**
     * One ranked user and how many users they invited this month.
     */
    public static class UserList implements Serializable {

        private String username;//昵称
        private String invite_count;//本月邀请人数

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getInvite_count() {
            return invite_count;
        }

        public void setInvite_count(String invite_count) {
            this.invite_count = invite_count;
        }
    }
}
