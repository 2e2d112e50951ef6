/*
 * Declares a render target that exposes its View and reports surface creation, size changes and
 * destruction to callbacks.
 */
package com.library.aliplayer.widget;

import android.view.Surface;
import android.view.View;

public interface IRenderView {

    interface IRenderCallback {

        void onSurfaceCreate(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();
    }

    View getView();

    /**
     * 添加视频渲染回调
     * @param callback 回调对象
     */
    void addRenderCallback(IRenderCallback callback);
}
