/*
 * A full-width filter popup for orders. The constructor inflates popup_order_screen, attaches a
 * horizontal RecyclerView with TimeSelectAdapter, and fills it with four fixed time ranges. The
 * ids are "1"–"4", for all, one, two and three months. Window setup is in the setContentView
 * override, which always installs the inflated view and ignores its argument. That call also dims
 * the host window to half alpha. Releasing a touch above the inner layout, or dismissing the popup
 * any other way, restores full alpha.
 */
package com.jallano.users.common.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.R;
import com.jallano.users.common.adapter.TimeSelectAdapter;
import com.jallano.users.common.bean.ScreenInfoBean;
import com.jallano.users.common.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

public class OrderScreenPopup extends PopupWindow {

    private Context context;

    private View contentView;

    private GridView gridView;

    private RecyclerView recyclerView;

    private TimeSelectAdapter adapter;

    private ScreenListener listener;

    public OrderScreenPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    public void setContentView(View contentView) {
        // Uses the view inflated in initView, not the parameter, so any argument, even null, gives
        // the same content.
        super.setContentView(this.contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // With a null background, outside touches are handled by the content view's own touch
        // listener below.
        setBackgroundDrawable(null);
        // Dimming happens here, when setContentView is called, not when the popup is shown.
        AppUtils2.setWindowAlpha(context, 0.5f);
        // Dismiss when the touch is released above the popup layout
        this.contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The inner layout's top edge marks where the clear area ends. For example, with
                // the top at 300 px, a release at y = 120 dismisses and a release at y = 450 does
                // nothing. Returning true consumes every touch on the root view.
                int height = OrderScreenPopup.this.contentView.findViewById(R.id.id_pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        AppUtils2.setWindowAlpha(context, 1f);
                    }
                }
                return true;
            }
        });
        // Covers every way the popup closes, including dismiss() from elsewhere, so the host
        // window never stays dimmed.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AppUtils2.setWindowAlpha(context, 1f);
            }
        });
    }


    public void setListener(ScreenListener listener) {
        this.listener = listener;
    }


    /**
     * Labels and ids are fixed here. The adapter shows them in list order, with "all" first.
     */
    private void loadScreenData() {
        List<ScreenInfoBean> screenList = new ArrayList<>();
        ScreenInfoBean all = new ScreenInfoBean();
        all.setId("1");
        all.setContent("全部");
        screenList.add(all);
        ScreenInfoBean month = new ScreenInfoBean();
        month.setId("2");
        month.setContent("一个月");
        screenList.add(month);
        ScreenInfoBean month2 = new ScreenInfoBean();
        month2.setId("3");
        month2.setContent("二个月");
        screenList.add(month2);
        ScreenInfoBean month3 = new ScreenInfoBean();
        month3.setId("4");
        month3.setContent("三个月");
        screenList.add(month3);
        adapter.setData(screenList);
    }


    /**
     * The adapter must exist before loadScreenData, which passes the list straight to it.
     */
    private void initView() {
        adapter = new TimeSelectAdapter(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_order_screen, null);
        recyclerView = contentView.findViewById(R.id.rv_popup_order_time);
        gridView = contentView.findViewById(R.id.gv_popup_order_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        loadScreenData();
    }


    public interface ScreenListener {

        void onReset();

        void onSelect();

    }

}
