// Stand-in for ARouter runtime arouter-api (not usable under Robolectric): implemented by the
// generated <Target>$$ARouter$$Autowired classes that fill @Autowired fields.
package com.alibaba.android.arouter.facade.template;

public interface ISyringe {

    void inject(Object target);
}
