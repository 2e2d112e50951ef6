package com.jallano.users.news.beans.result;

import com.jallano.users.common.dao.BaseResponse;

/**
 * Reply of NewsApiService's order/users/count/summary (WorkNumberBean), a call left from the bus
 * app. Nothing calls it, so only the envelope (code, info) is declared.
 */
public class WorkNumberBeanResult extends BaseResponse {
}
