package com.jallano.users.common.bean;

/**
 * "data" of util_getUtilInitData.do (UserApi.getInitData). No caller reads a field of it yet.
 */
public class ShareBean {
}
