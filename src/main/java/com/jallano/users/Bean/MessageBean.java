/*
 * Typed reply of the message centre. BaseBean supplies code, info and data, and DataBean splits
 * data into three parts. The parser fills every field and leaves it null when the reply omits it,
 * so userMap and each list need a null check before use.
 */
package com.jallano.users.Bean;

import com.jallano.users.common.bean.BannerBean;
import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Reply of userIndex_getUser_notice.do, the message centre: {code, info, data:{userMap,
 * noticeList, carouselList}}.
 */
public class MessageBean extends BaseBean<MessageBean.DataBean> {

    public static class DataBean {

        /**
         * The user block of the reply; null when the reply has none.
         */
        private UserMapBean userMap;
        /**
         * Notices in the order the server sent them, each holding its content text and lrzh.
         */
        private List<NoticeListBean> noticeList;
        /**
         * Its entries are CarouselListBean, so they carry exactly BannerBean's fields and fit
         * anywhere a BannerBean is expected.
         */
        private List<CarouselListBean> carouselList;

        public UserMapBean getUserMap() {
            return userMap;
        }

        public void setUserMap(UserMapBean userMap) {
            this.userMap = userMap;
        }

        public List<NoticeListBean> getNoticeList() {
            return noticeList;
        }

        public void setNoticeList(List<NoticeListBean> noticeList) {
            this.noticeList = noticeList;
        }

        public List<CarouselListBean> getCarouselList() {
            return carouselList;
        }

        public void setCarouselList(List<CarouselListBean> carouselList) {
            this.carouselList = carouselList;
        }

        /**
         * Three text fields about the user; any of them may be null.
         */
        public static class UserMapBean {

            private String user_nickname;
            private String user_img;
            private String user_autograph;

            public String getUser_nickname() {
                return user_nickname;
            }

            public void setUser_nickname(String user_nickname) {
                this.user_nickname = user_nickname;
            }

            public String getUser_img() {
                return user_img;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            /**
             * Returns the user_autograph text as sent, or null.
             */
            public String getUser_autograph() {
                return user_autograph;
            }

            public void setUser_autograph(String user_autograph) {
                this.user_autograph = user_autograph;
            }
        }

        /**
         * A single notice as shown in the list; both fields are null when absent.
         */
        public static class NoticeListBean {

            private String notice_content;
            /**
             * The notice's author account, shown under the content.
             */
            private String lrzh;

            public String getNotice_content() {
                return notice_content;
            }

            public void setNotice_content(String notice_content) {
                this.notice_content = notice_content;
            }

            public String getLrzh() {
                return lrzh;
            }

            public void setLrzh(String lrzh) {
                this.lrzh = lrzh;
            }
        }

        /**
         * A carousel entry, the same record as the other banners.
         */
        public static class CarouselListBean extends BannerBean {
        }
    }
}
