/*
 * Shows a full-screen bottom popup for picking one product out of grouped products, with a
 * classification list beside a goods list whose rows match the classification list by index. Both
 * adapters and every handler work on the caller's own list, so the check flags set here are
 * written into the caller's beans. Tapping a classification scrolls the goods list to that row,
 * and scrolling the goods list moves the highlight to the classification of the first visible row.
 * Choosing a goods item clears every other product's check flag, reports the two positions to the
 * listener, then dismisses the popup.
 */
package com.tencent.qcloud.xiaoshipin.pop;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jallano.users.common.util.ResourceUtils;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.videopublish.ShopGoodsBean;
import com.tencent.qcloud.xiaoshipin.videopublish.shop_goods.ShopClassifyAdapter;
import com.tencent.qcloud.xiaoshipin.videopublish.shop_goods.ShopGoodsAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ChooseGoodsPopWin extends PopupWindow {

    private View view;
    private Context mContext;
    RecyclerView rvClassify, rvGoods;
    RelativeLayout rlClose;

    private List<ShopGoodsBean.DataBean.ClassListBean> mShopClassifyList;

    private ShopClassifyAdapter mClassicyAdapter;
    private ShopGoodsAdapter mShopGoodsAdapter;
    /**
     * Receives the final classification and goods positions, not the product id; it is called just
     * before the popup dismisses itself.
     */
    private final OnGoodsChooseListener mOnGoodsChooseListener;
    private int mChooseProID;
    /**
     * Positions of the last choice; they stay -1 until a goods item is chosen.
     */
    private int mChooseClassifyPosition = -1;
    private int mChooseGoodsPosition = -1;
    LinearLayout popLayout;

    public interface OnGoodsChooseListener {
        void onGoodsChoose(int mChooseClassifyPosition, int mChooseGoodsPosition);
    }

    /**
     * Inflates and wires everything at once, so the popup can be shown right after construction;
     * classList and every entry's product list must be non-null because the handlers iterate them
     * without checks.
     */
    public ChooseGoodsPopWin(final Context context, List<ShopGoodsBean.DataBean.ClassListBean> classList, OnGoodsChooseListener onGoodsChooseListener) {
        view = LayoutInflater.from(context).inflate(R.layout.pop_choose_goods,
                null);
        mShopClassifyList = classList;
        mOnGoodsChooseListener = onGoodsChooseListener;
        rvClassify = view.findViewById(R.id.rv_classify);
        rvGoods = view.findViewById(R.id.rv_goods);
        popLayout = view.findViewById(R.id.pop_layout);
        rlClose = view.findViewById(R.id.rl_close);

        // Extra bottom space after the last item of each list
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Compares against the parent's own adapter count, so one decoration instance
                // serves both lists; with 5 rows only position 4 gets the bottom inset.
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = ResourceUtils.dp2px(90);
                }
            }
        };


        rvClassify.addItemDecoration(itemDecoration);
        rvClassify.setLayoutManager(new LinearLayoutManager(context));
        mClassicyAdapter = new ShopClassifyAdapter(mShopClassifyList);
        rvClassify.setAdapter(mClassicyAdapter);
        rvGoods.setLayoutManager(new LinearLayoutManager(context));
        rvGoods.addItemDecoration(itemDecoration);
        mShopGoodsAdapter = new ShopGoodsAdapter(mShopClassifyList, new ShopGoodsAdapter.OnGoodsChooseListener() {
            @Override
            public void onGoodsChoose(int ClassifyPosition, int goodsPosition) {
                mChooseClassifyPosition = ClassifyPosition;
                mChooseGoodsPosition = goodsPosition;
                // Walks every group so that only one product in the whole list stays checked;
                // choosing (1, 2) also unchecks a product left checked in group 0.
                for (int i = 0; i < mShopClassifyList.size(); i++) {
                    List<ShopGoodsBean.DataBean.ClassListBean.ProListBean> proList = mShopClassifyList.get(i).getProList();
                    for (int j = 0; j < proList.size(); j++) {
                        if (i == ClassifyPosition && j == goodsPosition) {
                            mChooseProID = proList.get(j).getPro_id();
                            proList.get(j).setCheck(true);
                        } else {
                            proList.get(j).setCheck(false);
                        }
                    }
                }
                // The goods adapter must be refreshed before dismissing so its rows show the new
                // check flags.
                mShopGoodsAdapter.notifyDataSetChanged();
                mOnGoodsChooseListener.onGoodsChoose(ClassifyPosition, goodsPosition);
                hiddPop();


            }
        });
        rvGoods.setAdapter(mShopGoodsAdapter);
        mClassicyAdapter.setOnItemClickListener(new ShopClassifyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Single selection: only the tapped entry keeps its check flag.
                for (int i = 0; i < mShopClassifyList.size(); i++) {
                    if (i == postion) {
                        mShopClassifyList.get(i).setCheck(true);
                    } else {
                        mShopClassifyList.get(i).setCheck(false);
                    }
                }
                mClassicyAdapter.notifyDataSetChanged();
                // Passes the classification index as a goods adapter position, which relies on the
                // goods list having one row per classification.
                rvGoods.scrollToPosition(postion);
            }
        });


        rvGoods.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Highlight the classify entry matching the first visible goods group
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvGoods.getLayoutManager();
                // Returns -1 when no row is laid out, in which case the loop leaves every
                // classification unchecked; this runs on each scroll step, so the classification
                // list is refreshed often while dragging.
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                for (int i = 0; i < mShopClassifyList.size(); i++) {
                    if (i == firstVisibleItemPosition) {
                        mShopClassifyList.get(i).setCheck(true);
                    } else {
                        mShopClassifyList.get(i).setCheck(false);
                    }
                }
                mClassicyAdapter.notifyDataSetChanged();

            }
        });
        rlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddPop();
            }
        });


        setOutsideTouchable(true);
        // Dismiss when the touch is released above the popup panel
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                View popView = view.findViewById(R.id.pop_layout);

                // getTop is measured in the root view's coordinates, the same ones event.getY uses
                // on this listener, so the two values can be compared directly.
                int height = popView.getTop();

                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release above the panel's top edge dismisses; with the panel top at 600
                    // px, lifting the finger at y 400 closes the popup.
                    if (y < height) {
                        hiddPop();
                    }
                }
                // Returning true for every event keeps the ACTION_DOWN gesture, which is what lets
                // the later ACTION_UP reach this listener.
                return true;
            }
        });

        setContentView(view);

        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // Focus lets the popup receive the back key and outside touches while it is shown.
        setFocusable(true);

        ColorDrawable dw = new ColorDrawable(0xb0000000);

        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_botttom_anim);
    }


    /**
     * Only dismisses; the check flags remain in the caller's shared list after the popup closes.
     */
    public void hiddPop() {
        dismiss();
    }

}
