/*
 * Shows a nested, sideways-scrolling grid of industry categories inside one home list row. The
 * constructor builds the grid once: two rows, 10dp side spacing around each item, and one
 * ClassifyAdapter kept for the holder's lifetime. bind only hands the row's list to that adapter,
 * which replaces its data and redraws. Each item is wrapped in an ItemDianClassifyBean and drawn
 * by a ClassifyItemHolder.
 */
package app.home.holder;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.adapter.bean.ItemDianClassifyBean;
import com.example.user.shop.adapter.bean.ItemDianClassifyListBean;
import com.example.user.shop.beans.Industryl;
import com.jallano.users.common.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListHolder extends BaseItemHolder<ItemDianClassifyListBean> {
    private RecyclerView recyclerView;
    private ClassifyAdapter adapter;

    public ClassifyListHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = findView(R.id.rv);
        // With HORIZONTAL orientation a span count of 2 means two rows, and items fill each column
        // top to bottom before moving right.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2, GridLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each item gets 10dp on both sides, so two neighbours end up 20dp apart.
                outRect.left = DensityUtils.dp2px(view.getContext(), 10);
                outRect.right = DensityUtils.dp2px(view.getContext(), 10);
            }

        });
        // The adapter is attached here once, so bind never sets up the grid again.
        adapter = new ClassifyAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(ItemDianClassifyListBean data, int position) {
        adapter.update(data.getData());
    }


    private class ClassifyAdapter extends RecyclerView.Adapter<ClassifyItemHolder> {
        List<Industryl> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull ClassifyItemHolder holder, int position) {
            holder.bind(new ItemDianClassifyBean(items.get(position)), position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so update(null) shows an empty grid.
            return items == null ? 0 : items.size();
        }

        public void update(List<Industryl> items) {
            // The list is kept by reference, not copied, and notifyDataSetChanged redraws every
            // item.
            this.items = items;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ClassifyItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the outer row's context; false leaves attaching to the RecyclerView.
            View itemView = LayoutInflater.from(ClassifyListHolder.this.itemView.getContext()).inflate(R.layout.item_dian_classify_item, parent, false);
            ClassifyItemHolder holder = new ClassifyItemHolder(itemView);
            return holder;
        }
    }
}
