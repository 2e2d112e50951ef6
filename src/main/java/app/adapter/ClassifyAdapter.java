/*
 * Shows a list of category names in which at most one row, the one at selectedIndex, has a white
 * background and every other row is light grey. update swaps in a new category list and moves the
 * highlight back to the first row. updateSelection pulls the highlight into a position range given
 * by the caller and redraws only the old and new rows. Row taps go to an optional
 * ViewItemClickListener along with the adapter position.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.ClassList;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类
 */
public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.MenuHolder> {

    private final Context context;
    /**
     * Can become null through update, and getItemCount then reports zero rows.
     */
    private List<ClassList> classes = new ArrayList<>();
    private ViewItemClickListener itemClickListener;
    private int selectedIndex = 0;

    public ClassifyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return classes == null ? 0 : classes.size();
    }

    public void update(List<ClassList> datas) {
        this.classes = datas;
        // Resets the highlight so it never points past the end of a shorter new list.
        this.selectedIndex = 0;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public MenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuHolder holder, int position) {
        holder.bind(classes.get(position), position);
        if (itemClickListener != null) {
            // The position is captured when the row is bound. A listener set after rows are bound
            // only reaches those rows once they are rebound.
            holder.itemView.setOnClickListener(v -> itemClickListener.onClick(v, position));
        }
    }

    class MenuHolder extends RecyclerView.ViewHolder {

        private TextView nameView;

        public MenuHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv);
        }

        void bind(ClassList data, int position) {
            nameView.setText(data.getClass_name());
            // Reads selectedIndex at bind time, so any change to it must notify both the old and
            // the new row for the colours to follow.
            nameView.setBackgroundColor(selectedIndex == position ? Color.WHITE : 0xfff6f6f6);
        }
    }

    public void updateSelection(int startIndex, int endIndex) {
        // Example: with selectedIndex 2 and range 5..9, the highlight moves to 5. With 12 it moves
        // to 9. With 7 nothing changes and no row is redrawn.
        if (selectedIndex >= startIndex && selectedIndex <= endIndex) {
            return;
        }
        int oldIndex = selectedIndex;
        if (selectedIndex < startIndex) {
            selectedIndex = startIndex;
        } else {
            selectedIndex = endIndex;
        }
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedIndex);
    }
}
