/*
 * Typed reply whose data holds one int count. NoticeInformActivity shows its red dot only when the
 * count is above 0, and a missing count reads as 0.
 */
package com.jallano.users.Bean;

import com.jallano.users.common.bean.BaseBean;

/**
 * Reply of get_userNotice.do: {code, info, data:{notice_num}}, the number of unread notices.
 */
public class UnReadNoticeNumBean extends BaseBean<UnReadNoticeNumBean.DataBean> {

    public static class DataBean {

        private int notice_num;

        public int getNotice_num() {
            return notice_num;
        }

        public void setNotice_num(int notice_num) {
            this.notice_num = notice_num;
        }
    }
}
