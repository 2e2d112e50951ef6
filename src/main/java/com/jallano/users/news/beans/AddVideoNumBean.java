/*
 * Holds a response made of a code, an info message and a nested DataBean record. Every method is a
 * plain getter or setter, with no checks and no defaults beyond Java's nulls and zeros.
 */
package com.jallano.users.news.beans;

public class AddVideoNumBean {

    private String code;
    private String info;
    private DataBean data;

    /**
     * code is a String, so compare it with equals, not ==, against any expected value.
     */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The counters and takes_id are primitive ints, so a missing value reads as 0 rather than
     * null. follow_target and user_id are strings and stay null when absent.
     */
    public static class DataBean {

        private String follow_target;
        private int takes_looks;
        private String user_id;
        private int takes_shares;
        private int takes_id;

        public String getFollow_target() {
            return follow_target;
        }

        public void setFollow_target(String follow_target) {
            this.follow_target = follow_target;
        }

        public int getTakes_looks() {
            return takes_looks;
        }

        public void setTakes_looks(int takes_looks) {
            this.takes_looks = takes_looks;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public int getTakes_shares() {
            return takes_shares;
        }

        public void setTakes_shares(int takes_shares) {
            this.takes_shares = takes_shares;
        }

        public int getTakes_id() {
            return takes_id;
        }

        public void setTakes_id(int takes_id) {
            this.takes_id = takes_id;
        }
    }
}
