/*
 * Binds BaseBean's type parameter to ShopDetailBean and adds no members of its own.
 */
package com.example.user.shop.beans.result;

import com.example.user.shop.beans.ShopDetailBean;
import com.jallano.users.common.bean.BaseBean;

public class ShopDetailResult extends BaseBean<ShopDetailBean>{

}
