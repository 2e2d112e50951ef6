/*
 * Copies the launching Intent's "index" int extra into OrderListActivity.initialIndex when inject
 * runs, and keeps the field's current value when the extra is absent.
 */
package com.jallano.users.person.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity) target;
    substitute.initialIndex = substitute.getIntent().getIntExtra("index", substitute.initialIndex);
  }
}
