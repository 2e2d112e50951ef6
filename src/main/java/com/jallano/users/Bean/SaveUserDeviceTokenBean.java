package com.jallano.users.Bean;

import com.jallano.users.common.bean.BaseBean;

/**
 * Reply of save_UserDeviceToken.do: {code, info, data}. The caller only logs that it arrived.
 */
public class SaveUserDeviceTokenBean extends BaseBean<Object> {
}
