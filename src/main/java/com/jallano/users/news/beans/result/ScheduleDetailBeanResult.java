package com.jallano.users.news.beans.result;

import com.jallano.users.common.dao.BaseResponse;

/**
 * Reply of NewsApiService's bus/users/schedule/details (ScheduleDetailBean), a call left from the
 * bus app. Nothing calls it, so only the envelope (code, info) is declared.
 */
public class ScheduleDetailBeanResult extends BaseResponse {
}
