/*
 * Declares no members; carries only what BaseResponse carries, under its own type.
 */
package com.jallano.users.person.beans;

import com.jallano.users.common.dao.BaseResponse;

public class BindWxResultBean extends BaseResponse {
}
