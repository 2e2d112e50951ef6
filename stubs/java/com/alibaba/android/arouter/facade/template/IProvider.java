// Stand-in for ARouter runtime arouter-api (not usable under Robolectric): a service that
// ARouter creates once and initialises with the application context.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {

    /** Called once, right after ARouter creates the provider. */
    void init(Context context);
}
