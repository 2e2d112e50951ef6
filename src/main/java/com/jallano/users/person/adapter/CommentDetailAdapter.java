/*
 * Fills each row of a comment list with the commenter's avatar, nickname, star rating, text, time
 * and a three-column grid of attached images. onBindViewHolder reads one CommentListBean and
 * parses its comment_img string as a JSON array of objects that each carry an img URL. It then
 * hands the resulting URL list to a fresh ImageGridAdapter2 inside the row's nested RecyclerView.
 */
package com.jallano.users.person.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.JsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.widget.RatingBar;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.jallano.users.news.adapter.ImageGridAdapter2;
import com.example.user.shop.view.GridSpacingItemDecoration2;
import com.jallano.users.person.beans.CommentDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CommentDetailAdapter extends RecyclerView.Adapter<CommentDetailAdapter.CommentViewHolder> {

    private Context context;
    private List<CommentDetailBean.CommentListBean> comments;

    RequestOptions requestOptions ;

    public CommentDetailAdapter(Context context, List<CommentDetailBean.CommentListBean> comments) {
        this.context = context;
        this.comments = comments;

        requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(20));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        final CommentDetailBean.CommentListBean bean = comments.get(position);
        // The avatar loads through an app-wide context from ResourceUtils, and the user_icon
        // mipmap shows when the load fails.
        Glide.with(ResourceUtils.getContext())
                .load(bean.getUser_img())
                .error(R.mipmap.user_icon)
                .into(holder.authorImage);
        holder.authorName.setText(bean.getUser_nickname());
        holder.ratingBar.setClickable(false);
        // Float.parseFloat throws when comment_star is null or not numeric, so the bean must carry
        // a string such as "4.5".
        holder.ratingBar.setStar(Float.parseFloat(bean.getComment_star()));
        holder.contentText.setText(bean.getComment_detail());
        holder.timeText.setText(bean.getGxsj());
        List<String> list=new ArrayList<>();
        // Starts as an empty array, so if comment_img cannot be parsed the catch leaves zero URLs
        // and the grid is bound with an empty list.
        JSONArray mJsonArray = new JSONArray();
        try {
            // The string is passed through JsonUtils.formatJson before parsing; a value like
            // [{"img":"a.jpg"},{"img":"b.jpg"}] yields two URLs.
            String s1 =  JsonUtils.formatJson(bean.getComment_img());
            mJsonArray = new JSONArray(s1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each element is read in its own try, so an element that is not an object or lacks an img
        // key is logged and skipped while the rest still load.
        for (int i = 0; i < mJsonArray.length(); i++) {
            try {
                String imageurl = mJsonArray.getJSONObject(i).getString("img");
                list.add(imageurl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new three-span GridLayoutManager is set on every bind, so four images fill one row
        // plus one cell of a second row.
        holder.imageList.setLayoutManager(new GridLayoutManager(context,3));
        // a recycled holder already carries the spacing decoration
        if (holder.imageList.getItemDecorationCount() == 0) {
            holder.imageList.addItemDecoration(new GridSpacingItemDecoration2(DensityUtils.dp2px(context,10.0F),
                    Color.parseColor("#ffffff")));
        }
        // Nested scrolling is off so the inner grid does not take scroll gestures from the outer
        // comment list.
        holder.imageList.setNestedScrollingEnabled(false);

        // A new adapter per bind replaces whatever images a recycled holder showed before.
        ImageGridAdapter2 imageGridAdapter =new ImageGridAdapter2(context);

        imageGridAdapter.setData(list);
        holder.imageList.setAdapter(imageGridAdapter);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(com.jallano.users.person.R.layout.comment_detail_item, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Looks up the six child views once per inflated row; the image grid id comes from the shop
     * module's R, the rest from the person module's R.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder{

        private QMUIRadiusImageView authorImage;
        private TextView authorName;
        private RatingBar ratingBar;
        private TextView contentText;
        private TextView timeText;
        private RecyclerView imageList;


        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            authorImage=itemView.findViewById(com.jallano.users.person.R.id.author_image);
            authorName=itemView.findViewById(com.jallano.users.person.R.id.author);
            ratingBar=itemView.findViewById(com.jallano.users.person.R.id.ratingBar);
            contentText=itemView.findViewById(com.jallano.users.person.R.id.txt_content);
            timeText=itemView.findViewById(com.jallano.users.person.R.id.txt_time);
            imageList=itemView.findViewById(com.example.shop.R.id.images);
        }
    }

}
