/*
 * Shows UserReleaseBean posts for one release tab, fixed by type when the adapter is built.
 * setData copies the posts into the adapter's own list and rebinds all rows. Each bind loads the
 * cover through a shared rounded-corner Glide option, decides from tab and value whether a price
 * shows, fills in the counts, and sets a click listener that reports the post id. The adapter
 * never opens anything itself; the listener decides what a tap does.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jallano.users.person.R;
import com.jallano.users.person.beans.UserReleaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own posts on one tab of My Releases (type is the tab: 0 随手拍, 1 身边的事, 2 手头闲置,
 * 3 招聘零活, 4 身边助农). Each row shows the cover, title, address, price when there is one, and
 * the view and comment counts. A tap hands the post id to the listener, which opens the tab's
 * detail screen.
 */
public class ReleaseAdapter extends RecyclerView.Adapter<ReleaseAdapter.ReleaseViewHolder> {

    private Context context;
    /**
     * Only compared with 2: tabs numbered 2 and above may show a price.
     */
    private int type;
    private List<UserReleaseBean> releases;
    /**
     * May be null; taps then do nothing.
     */
    private ReleaseItemListener itemListener;
    RequestOptions requestOptions;

    public interface ReleaseItemListener {
        void OnItemClick(int id);
    }

    /**
     * Starts empty; rows appear only after setData.
     */
    public ReleaseAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        this.releases = new ArrayList<>();
        // Corner radius is 20 pixels, shared by all rows.
        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    public void setOnItemClickListener(ReleaseItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * Copies the entries into the adapter's own list, replacing what it showed.
     */
    public void setData(List<UserReleaseBean> data) {
        releases.clear();
        // A null list clears the rows and leaves none.
        if (data != null) {
            releases.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return releases.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull ReleaseViewHolder holder, int position) {
        final UserReleaseBean bean = releases.get(position);
        Glide.with(context).load(bean.getAffairs_logo()).apply(requestOptions).into(holder.image);
        holder.nameText.setText(bean.getAffairs_name());
        holder.descText.setText(bean.getAffairs_address());
        // 随手拍 and 身边的事 (tabs 0 and 1) have no price; the others show one when it is sent.
        if (type >= 2 && !TextUtils.isEmpty(bean.getAffairs_sale_price())) {
            holder.priceText.setVisibility(View.VISIBLE);
            holder.priceText.setText(bean.getAffairs_sale_price() + "元");
        } else {
            holder.priceText.setVisibility(View.GONE);
        }
        // Views "12" and null comments give "浏览 12  评论 0".
        holder.numText.setText("浏览 " + countText(bean.getAffairs_looks())
                + "  评论 " + countText(bean.getAffairs_comments()));
        holder.itemView.setOnClickListener(v -> {
            // id is a boxed Integer; a row without one opens nothing.
            if (itemListener != null && bean.getId() != null) {
                // Unboxed only after the null check, so a post without an id cannot throw here.
                itemListener.OnItemClick(bean.getId());
            }
        });
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both show "0" rather than "null" or a blank.
     */
    private static String countText(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    @NonNull
    @Override
    public ReleaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.release_item, parent, false);
        return new ReleaseViewHolder(view);
    }

    class ReleaseViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView nameText, descText, priceText, numText;

        public ReleaseViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.nameTv);
            descText = itemView.findViewById(R.id.desTv);
            priceText = itemView.findViewById(R.id.priceTv);
            numText = itemView.findViewById(R.id.numTv);
        }
    }
}
