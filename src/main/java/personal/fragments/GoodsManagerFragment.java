/*
 * Lists a shop's goods for management in one of two modes, chosen by the "data" argument. In mode
 * 0, the response's classes feed both a category sidebar and a goods list that the position
 * helpers read as one header row per class followed by its products. Those helpers convert between
 * goods rows and class indexes, so a sidebar tap scrolls the list and a drag highlights the
 * visible classes. Any other mode shows the response's flat product list and hides the sidebar.
 * initListener reads the arguments and starts the load using views and adapters created in
 * initView, so it must run after initView.
 */
package personal.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.beans.ClassList;
import com.example.user.shop.beans.ShopManagerBean;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.rxhttp.LoadingObserver2;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ListUtils;
import com.youth.banner.Banner;

import app.adapter.CarouselBannerAdapter;
import app.adapter.ClassifyAdapter;
import app.adapter.GoodsManageAdapter;
import app.adapter.ViewItemClickListener;

import io.reactivex.rxjava3.annotations.NonNull;

import java.util.List;

public class GoodsManagerFragment extends BaseFragment<Object, BasePresenter<Object>> {

    private Banner banner;

    private RecyclerView classifyList;
    private RecyclerView goodsList;

    private ClassifyAdapter classifyAdapter;

    private GoodsManageAdapter goodsAdapter;

    private CarouselBannerAdapter unusedGoodsAdapter;

    /**
     * Shelf mode read from the "data" argument. 0 means class-grouped display, and the value is
     * also sent to the server and to the goods adapter.
     */
    int type = 0;
    private String shopId;

    private boolean isVip;

    /**
     * Classes from the last mode-0 response. Both position helpers walk this list, and it stays
     * null until that response arrives.
     */
    private List<ClassList> classes;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_manager;
    }

    @Override
    public void initListener(View view) {

        // Reads the keys written by newInstance. getArguments() is used without a null check, so
        // the fragment must be created through newInstance.
        Bundle bundle = getArguments();
        type = bundle.getInt("data");
        shopId = bundle.getString("shop_id");
        isVip = bundle.getBoolean("isVip");

        // Together with the type check below, the sidebar ends up visible only when isVip is true
        // and type is 0.
        if(isVip){
            classifyList.setVisibility(View.VISIBLE);
        }else {
            classifyList.setVisibility(View.GONE);
        }

        goodsAdapter.setShelfMode(type);

        loadGoods();

        if(type != 0){
            classifyList.setVisibility(View.GONE);
        } else {
            // Scroll sync is attached only in mode 0, where classes gets filled. When a drag
            // starts, the first and last fully visible rows are mapped to class indexes and passed
            // to the sidebar as a selection range. Flings and settling do not update it.
            goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@androidx.annotation.NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        classifyAdapter.updateSelection(getClassIndexForPosition(firstVisiblePosition), getClassIndexForPosition(lastVisiblePosition));
                    }
                }

                @Override
                public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                }
            });
        }

    }

    public void refresh(){
        loadGoods();
    }

    /**
     * Maps a goods-list row to the class containing it, treating each class as a block of one
     * header plus its products. Example: classes with 2 and 3 products give blocks of 3 and 4.
     * Position 4 becomes index 5, passes the first block (5 > 3, index 2, result 1) and fits the
     * second, returning 1. A position of -1, reported when nothing is fully visible, returns 0. A
     * position past every block returns classes.size().
     */
    private int getClassIndexForPosition(int position) {
        int result = 0;
        int index = position + 1;
        if (ListUtils.isNotEmpty(classes)) {
            for (int i = 0; i < classes.size(); i++) {
                int localSize = 1;
                if (ListUtils.isNotEmpty(classes.get(i).getProList())) {
                    localSize += classes.get(i).getProList().size();
                }
                if (index > localSize) {
                    index -= localSize;
                    result += 1;
                } else {
                    return result;
                }
            }
        }
        return result;
    }

    /**
     * Factory that writes the three keys initListener reads back: type under "data", plus "isVip"
     * and "shop_id".
     */
    public static GoodsManagerFragment newInstance(boolean isVip,int type,String sId) {

        GoodsManagerFragment categories = new GoodsManagerFragment();
        Bundle args = new Bundle();
        args.putInt("data", type);
        args.putBoolean("isVip",isVip);
        args.putString("shop_id",sId);
        categories.setArguments(args);
        return categories;
    }

    @Override
    public void initView(View view) {

        banner =  findView(R.id.banner);
        classifyList =  findView(R.id.rv_classify);
        goodsList =  findView(R.id.rv_goods);

        // Adds 90dp below the last row of whichever list it decorates. One instance is shared by
        // both lists.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1){
                    outRect.bottom = DensityUtils.dp2px(getContext(),90);
                }
            }
        };

        classifyList.addItemDecoration(itemDecoration);
        goodsList.addItemDecoration(itemDecoration);

        classifyList.setLayoutManager(new LinearLayoutManager(getContext()));
        classifyList.setAdapter(classifyAdapter = new ClassifyAdapter(getContext()));
        LinearLayoutManager layoutManager;
        goodsList.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        goodsList.setAdapter(goodsAdapter = new GoodsManageAdapter(getContext()));
        // The host activity must implement GoodsActionListener, or this cast throws
        // ClassCastException.
        goodsAdapter.setActionListener((GoodsManageAdapter.GoodsActionListener) getActivity());
        // A sidebar tap selects just that class and moves the goods list to the class's header
        // row, as computed by getPositionOfClass.
        classifyAdapter.setItemClickListener(new ViewItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                classifyAdapter.updateSelection(position,position);
                int realClassPosition = getPositionOfClass(classes.get(position));
                // scrollToPosition only brings the row into view, so the header is not necessarily
                // placed at the top.
                layoutManager.scrollToPosition(realClassPosition);
            }
        });
    }

    /**
     * Inverse of getClassIndexForPosition. It sums the block sizes (header plus products) of each
     * class before the one matched with equals. With classes of 2 and 3 products, the second class
     * starts at row 3. An unmatched class yields 0, the top of the list.
     */
    private int getPositionOfClass(ClassList classList) {
        int result = 0;
        for (int i = 0; i < classes.size(); i++) {
            if (classList.equals(classes.get(i))) {
                return result;
            } else {
                result++;
                if (ListUtils.isNotEmpty(classes.get(i).getProList())) {
                    result += classes.get(i).getProList().size();
                }
            }
        }
        return 0;
    }

    @Override
    public void initData(View view) {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    private void loadGoods(){
        // The host activity is cast to BaseActivity for the request. type is sent so the server
        // returns data for the current shelf mode.
        ShopApi.getGoodsManager((BaseActivity) getActivity(), shopId, type, new LoadingObserver2<ShopManagerBean>() {
            @Override
            public void onNext(@NonNull ShopManagerBean response) {
                super.onNext(response);
                showManagerData(response);
            }
        });
    }

    public void showManagerData(@NonNull ShopManagerBean shopMessageResponse) {
        // Mode 0 stores the classes before updating both adapters, so later scroll and tap mapping
        // use the same data the adapters show. Other modes only replace the flat goods list and
        // leave classes as it was.
        if(type ==0){
            classes = shopMessageResponse.getClassList();
            classifyAdapter.update(classes);
            goodsAdapter.update(classes);
        } else {
            goodsAdapter.setGoods(shopMessageResponse.getProList());
        }

    }
}
