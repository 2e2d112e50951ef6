/*
 * Displays a shop's products either as a grid or as a list grouped by class with a category
 * sidebar, and reports product taps to a ProductSelectListener set by the host. The host passes
 * data through setClassList, which filters products, keeps non-empty classes and picks the mode.
 * In list mode, the position helpers read the goods list as one header row per class followed by
 * its products, so a sidebar tap scrolls to a class and a drag updates the sidebar selection.
 * setClassList uses the lists, the sidebar adapter and the layout manager that initView and
 * initListener create, so both must run first.
 */
package personal.fragments;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.ClassList;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ListUtils;
import com.youth.banner.Banner;

import app.adapter.CarouselBannerAdapter;
import app.adapter.ClassifyAdapter;
import app.adapter.GoodsAdapter;
import app.adapter.GoodsClassifyAdapter;
import app.adapter.ViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsFragment extends BaseFragment<Object, BasePresenter<Object>> {
    private Banner banner;
    private ClassifyAdapter classifyAdapter;
    private RecyclerView classifyList, goodsList;
    private GoodsClassifyAdapter listGoodsAdapter;
    private GoodsAdapter gridGoodsAdapter;
    private CarouselBannerAdapter goodsAdapter;
    /**
     * Kept so sidebar taps can scroll with an offset. Created in initListener.
     */
    private LinearLayoutManager goodsLayoutManager;

    private ProductSelectListener productSelectListener;

    /**
     * Filtered classes shared by the sidebar, the goods adapter and both position helpers.
     * setClassList appends to it.
     */
    private List<ClassList> classes = new ArrayList<>();

    @Override
    public void initListener(View view) {
        // Creates the sidebar adapter and the goods layout manager that the scroll listener and
        // setClassList rely on. The goods adapter itself is only set in setClassList.
        classifyList.setLayoutManager(new LinearLayoutManager(getContext()));
        classifyList.setAdapter(classifyAdapter = new ClassifyAdapter(getContext()));

        goodsList.setLayoutManager(goodsLayoutManager = new LinearLayoutManager(getContext()));
    }

    @Override
    public void initView(View view) {
        banner = findView(R.id.banner);
        classifyList = findView(R.id.rv_classify);
        goodsList = findView(R.id.rv_goods);


        // Adds 50dp below the last row of each list it decorates.
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(getContext(), 50);
                }
            }
        };

        classifyList.addItemDecoration(itemDecoration);
        goodsList.addItemDecoration(itemDecoration);

        // When a drag starts, maps the first and last fully visible rows to class indexes and
        // highlights that range in the sidebar. It is registered in both modes.
        goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    classifyAdapter.updateSelection(getClassIndexForPosition(firstVisiblePosition), getClassIndexForPosition(lastVisiblePosition));
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dian_goods;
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

    /**
     * Returns the row of a class's header by counting one header plus its product count for each
     * earlier class. Example: classes with 2 and 3 products put the second header at row 3. An
     * unmatched class returns 0.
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

    /**
     * Maps a row to its class index by subtracting block sizes (header plus products) from
     * position + 1 until the rest fits. With blocks of 3 and 4: position 2 gives 3, which fits the
     * first block, so the result is 0. Position 3 gives 4 > 3, leaving 1 for the second block, so
     * the result is 1. -1 returns 0, and a row past the end returns classes.size().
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
     * Works in place: each class's product list is replaced with a new filtered list, so the
     * caller's ClassList objects change too. Every class must carry a non-null product list. type
     * 1 selects the grid; any other value selects the sidebar list.
     */
    public void setClassList(List<ClassList> classList, int type) {
        // 只保留 pro_type 为 1 的商品
        for (int i = 0; i < classList.size(); i++) {
            List<ClassList.ProList> proList = new ArrayList<>();
            for (int j = 0; j < classList.get(i).getProList().size(); j++) {
                if (classList.get(i).getProList().get(j).getPro_type() == 1) {
                    proList.add(classList.get(i).getProList().get(j));
                }
            }
            classList.get(i).setProList(proList);
        }

        // Only classes that still have products are added, so in list mode every header row is
        // followed by at least one product.
        for (int i = 0; i < classList.size(); i++) {
            if (classList.get(i).getProList() != null && classList.get(i).getProList().size() > 0) {
                this.classes.add(classList.get(i));
            }
        }
        // Grid mode hides the sidebar and sets no sidebar tap listener.
        if (type == 1) {
            classifyList.setVisibility(View.GONE);
            goodsList.setAdapter(gridGoodsAdapter = new GoodsAdapter(getContext()));
            gridGoodsAdapter.update(this.classes);
            gridGoodsAdapter.setGoodsClickListener(new GoodsAdapter.GoodsClickListener() {
                @Override
                public void onGoodsClick(final ClassList.ProList goods, RelativeLayout animLayout, ImageView itemImage) {
                    // Taps are ignored while no listener has been set.
                    if (null != productSelectListener) {
                        productSelectListener.onProductSelect(goods, animLayout, itemImage);
                    }

                }
            });
        } else {
            classifyList.setVisibility(View.VISIBLE);
            goodsList.setAdapter(listGoodsAdapter = new GoodsClassifyAdapter(getContext()));
            classifyAdapter.setItemClickListener(new ViewItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    classifyAdapter.updateSelection(position, position);
                    int realClassPosition = getPositionOfClass(classes.get(position));
                    // Offset 0 puts the class header at the top of the goods list rather than just
                    // anywhere in view.
                    goodsLayoutManager.scrollToPositionWithOffset(realClassPosition, 0);
                }
            });
            // The sidebar and goods adapter get the same list, which keeps sidebar indexes aligned
            // with the position helpers.
            classifyAdapter.update(this.classes);
            listGoodsAdapter.update(this.classes);
            listGoodsAdapter.setGoodsClickListener(new GoodsAdapter.GoodsClickListener() {
                @Override
                public void onGoodsClick(final ClassList.ProList goods, RelativeLayout animLayout, ImageView itemImage) {
                    if (null != productSelectListener) {
                        productSelectListener.onProductSelect(goods, animLayout, itemImage);
                    }

                }
            });
        }
    }


    /**
     * Implemented by the host to receive a tapped product together with the row layout and image
     * view passed up from the adapter.
     */
    public interface ProductSelectListener {
        void onProductSelect(ClassList.ProList goods, RelativeLayout animLayout, ImageView itemImage);
    }

    public void setProductSelectListener(ProductSelectListener listener) {
        this.productSelectListener = listener;
    }
}
