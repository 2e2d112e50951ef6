/*
 * Watches an activity's visible window height after each global layout pass and reports large
 * jumps to a listener as the soft keyboard's height. The first nonzero measurement becomes the
 * baseline. After that, a change of more than 200 px either way is reported with its size and
 * becomes the new baseline. attach builds the watcher, registers its layout callback on the decor
 * view and then sets the listener.
 */
package com.jallano.users.common.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyBoardWatcher {
    private View decorView;
    private SoftKeyBoardChangeListener listener;
    /**
     * Baseline height in px; 0 means not yet measured, so a layout pass that measures a height of
     * 0 leaves it unset and the next pass sets the baseline.
     */
    int previousHeight;

    public SoftKeyBoardWatcher(Activity activity) {
        decorView=activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                Rect r =new Rect();
                decorView.getWindowVisibleDisplayFrame(r);

                int height = r.height();
                System.out. println(height+"");
                if(previousHeight ==0){
                    //第一次显示不需要做变化的监听，初始化当前值
                    previousHeight =height;
                    return;
                }
                if(previousHeight == height){
                    //高度没变化直接返回
                    return;
                }
                // Changes of 200 px or less are ignored and do not move the baseline, so small
                // steps add up against the old value: from 1800, a pass at 1900 is ignored, and a
                // later pass at 2050 reports 250.
                if(previousHeight - height>200){//这里的高度必须要根据机型测量
                    //测量值比之前的值小很多，判定为弹出软键盘
                    //通知软键盘高度变化
                    if(listener !=null){
                        listener.onKeyBoardHide(previousHeight - height);
                        //刷新当前高度
                    }
                    // The baseline moves even when no listener is set, so a later listener only
                    // sees changes measured from the latest big jump. Example: 1800 to 1000
                    // reports 800 and leaves 1000 as the baseline.
                    previousHeight =height;
                    return;

                }
                if(height - previousHeight>200){//这里的高度必须要根据机型测量
                    //测量值比之前的值大很多，判定为收起软键盘
                    //通知软键盘高度变化
                    if(listener !=null){
                        listener.onKeyBoardShow(height -previousHeight);
                        //刷新当前高度
                    }
                    previousHeight =height;
                    return;

                }

            }
        });
    }
    /**
     * Private, so attach is the only way a listener gets set.
     */
    private void setOnSoftKeyBoardChangeListener(SoftKeyBoardChangeListener listener){
        this.listener=listener;
    }
    /**
     * attach returns nothing; the watcher stays alive only through the layout callback it
     * registered on the decor view.
     */
    public static void attach(Activity activity, SoftKeyBoardChangeListener listener){
        SoftKeyBoardWatcher softKeyBoardWatcher=new SoftKeyBoardWatcher(activity);
        softKeyBoardWatcher.setOnSoftKeyBoardChangeListener(listener);
    }


    public interface SoftKeyBoardChangeListener {
        void onKeyBoardShow(int height);

        void onKeyBoardHide(int height);
    }
}
