// Stand-in for ARouter runtime arouter-api (not usable under Robolectric): the provider that the
// generated Autowired classes ask for to decode object extras. No implementation is registered
// in the project, so ARouter.navigation(SerializationService.class) returns null.
package com.alibaba.android.arouter.facade.service;

import java.lang.reflect.Type;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface SerializationService extends IProvider {

    <T> T json2Object(String input, Class<T> clazz);

    String object2Json(Object instance);

    <T> T parseObject(String input, Type clazz);
}
