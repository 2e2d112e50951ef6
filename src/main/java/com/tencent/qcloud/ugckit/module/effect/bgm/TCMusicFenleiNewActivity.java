/*
 * Sets the category-directory layout and nothing more: the refresh and click callbacks it
 * implements have empty bodies, so no data is loaded and taps do nothing.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.qcloud.ugckit.R;

//音乐分类目录
public class TCMusicFenleiNewActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugckit_activity_bgm_select_fenlei_new);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {

    }
}
