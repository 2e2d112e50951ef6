package com.jallano.users.common.http3;

import com.jallano.users.common.bean.BaseBean;

/**
 * Envelope of the wallet replies read by HttpClient.post2: {code, info, data}, the same fields as
 * BaseBean.
 */
public class SubmitResultBean<T> extends BaseBean<T> {
}
