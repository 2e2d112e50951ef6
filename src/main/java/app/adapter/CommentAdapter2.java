/*
 * Shows a list of comments. Each row has the author's nickname, like count, text and a
 * three-column grid of attached photos, and tapping the avatar opens the author's personal
 * homepage. setData copies the given comments into the adapter's own list, so later changes to the
 * caller's list are not seen. For each row, the photo URLs are read from the comment_img JSON
 * string, an array of objects with an "img" field, and handed to a new ImageGridAdapter2.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.JsonUtils;
import com.example.shop.R;
import com.example.user.shop.beans.CommentList;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.adapter.ImageGridAdapter2;
import com.example.user.shop.view.GridSpacingItemDecoration2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CommentAdapter2 extends RecyclerView.Adapter<CommentAdapter2.CommentHolder> {

    private final Context context;
    private List<CommentList> comments = new ArrayList<>();

    public CommentAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setData(List<CommentList> comments) {
        // Clears and refills the same list object instead of keeping the caller's list. A null
        // argument makes addAll throw.
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        holder.bindComment(holder,position);
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_dian_comment, parent, false));
    }


    class CommentHolder extends RecyclerView.ViewHolder {

        /**
         * Field initializers run after super(itemView) in the constructor, so itemView is already
         * set when these lookups run.
         */
        private QMUIRadiusImageView avatar = findView(R.id.ivLogo);
        private TextView nameView = findView(R.id.tvNamePhone);
        private TextView likeCount = findView(R.id.tvZanCount);
        private TextView contentView = findView(R.id.tvContent);
        private ImageView imageView0 = findView(R.id.iv0);
        private ImageView imageView1 = findView(R.id.iv1);
        private ImageView imageView2 = findView(R.id.iv2);
        private RecyclerView imageList = findView(R.id.images);

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
        }

        <T extends View> T findView(int id) {
            return itemView.findViewById(id);
        }

        /**
         * The holder argument is always this same holder, because onBindViewHolder passes the
         * holder to its own bindComment.
         */
        void bindComment(CommentHolder holder, int position) {
            CommentList data = comments.get(position);
            List<String> photos = new ArrayList<>();
            // Starts as an empty array, so if parsing fails the loop below adds no photos and the
            // rest of the row still binds.
            JSONArray array = new JSONArray();
            try {
                array = new JSONArray(JsonUtils.formatJson(data.getComment_img()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            for (int i = 0; i < array.length(); i++) {
                try {
                    // An element that is not an object or has no "img" field is skipped, and the
                    // other photos are kept.
                    photos.add(array.getJSONObject(i).getString("img"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            nameView.setText(data.getUser_nickname());
            // Appending "" turns the count into text. Passing an int to setText would treat it as
            // a string resource id.
            likeCount.setText(data.getComment_likes() + "");
            contentView.setText(data.getComment_detail());

            //初始化图片展示页面
            holder.imageList.setLayoutManager(new GridLayoutManager(context,3));
            // Recycled holders keep their decorations, so the 10dp white spacing is added only the
            // first time. Adding it on every bind would stack the spacing.
            if (holder.imageList.getItemDecorationCount() == 0) {
                holder.imageList.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dpToPx(context, 10.0F), Color.parseColor("#ffffff")));
            }
            // Turns off nested scrolling so the photo grid moves with the outer comment list and
            // does not scroll on its own.
            holder.imageList.setNestedScrollingEnabled(false);

            // A new grid adapter is created on each bind, so a recycled row never shows the
            // previous comment's photos.
            ImageGridAdapter2 imageGridAdapter = new ImageGridAdapter2(context);
            imageGridAdapter.setData(photos);
            holder.imageList.setAdapter(imageGridAdapter);
            // The listener is reset on each bind, so a recycled row opens the homepage of the
            // comment it now shows.
            avatar.setOnClickListener(v -> RouteNavigator.openPersonalHomepage(data.getUser_id() + "", 0));
        }

    }
}
