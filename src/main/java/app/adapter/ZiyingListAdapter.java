/*
 * Lists rows of one fixed layout, one per element of an untyped data list, and forwards row taps
 * by adapter position to a registered listener. setData copies the items into the adapter's own
 * list and refreshes all rows. Binding sets only the click handler, so each row shows the layout
 * as inflated.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;

import java.util.ArrayList;
import java.util.List;

public class ZiyingListAdapter extends RecyclerView.Adapter<ZiyingListAdapter.ZiyingViewHolder> {

    private Context context;
    private List<Object> items;

    private OnItemClickListener listener;

    public static interface OnItemClickListener{
        public void onClick(int position);
    }

    public ZiyingListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and then copies, so later edits to the caller's list are not seen; a null argument
     * throws from addAll.
     */
    public void setData(List<Object> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ZiyingViewHolder holder, int position) {

        // 点击事件。。。
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read with no null check, so setOnItemClickListener must run
                // before a row can be tapped. The position passed is the one captured when the row
                // was bound.
                listener.onClick(position);
            }
        });
    }

    @Override
    @NonNull
    public ZiyingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //将布局转换为view对象
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shenbianziying, parent, false);
        return new ZiyingViewHolder(view);
    }

    class ZiyingViewHolder extends RecyclerView.ViewHolder{


        private View iconView;
        private TextView labelView;
        private View rightView;
        private View bottomView;
        public ZiyingViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
