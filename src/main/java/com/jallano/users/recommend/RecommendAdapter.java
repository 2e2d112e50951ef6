/*
 * Binds recommendation items to rows of one layout, item_recommend, which holds both a video block
 * and a text-and-image block. onBindViewHolder picks which block shows from the item's type string
 * and fills it. Type "6" shows a cover image and a look count. Types "5", "8", "11", "12" and "13"
 * show content text and an optional image, and "11" also shows a sale price. Image heights are
 * computed from the screen width, and a tap on a row is passed, with the bound position, to the
 * listener set through setOnItemClickListener.
 */
package com.jallano.users.recommend;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.Bean.ReCommendListBean;
import com.jallano.users.R;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.ImgBean;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    /**
     * Kept by reference and not copied, so a caller that appends to its own list and then calls
     * notifyDataSetChanged has the new rows shown; getItemCount and onBindViewHolder both read
     * this list directly.
     */
    private final List<ReCommendListBean.DataBeanX.DataBean> items;
    private Context context;

    /**
     * May stay null; the row click handler checks it at tap time, so taps before a listener is set
     * are ignored.
     */
    private OnItemClickListener itemClickListener;

    public RecommendAdapter(Context context, List<ReCommendListBean.DataBeanX.DataBean> datas) {
        this.context = context;
        this.items = datas;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecommendViewHolder holder, int position) {
        ReCommendListBean.DataBeanX.DataBean item = items.get(position);
        String affairs_imgs = item.getAffairs_imgs();
        LogUtils2.error("图片地址：" + affairs_imgs);
        Gson gson = new Gson();
        // Parsed on every bind, whatever the type. Gson returns null for a null or empty string,
        // which the type "8" branch checks for, but text that is not a JSON array makes fromJson
        // throw.
        List<ImgBean> imgList = gson.fromJson(affairs_imgs, new TypeToken<List<ImgBean>>(){}.getType());
        // getType is compared with equals, so an item with a null type throws here. A type that
        // matches no branch leaves the row's visibilities, texts and images as the last bind of
        // this recycled holder set them.
        if (item.getType().equals("6")) {
            holder.baseLayout.setVisibility(View.GONE);
            holder.videoLayout.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams ivVideoLayoutParams = (RelativeLayout.LayoutParams) holder.videoImage.getLayoutParams();
            // With a 1080 px screen and dp2px(10) = 30: 1080 - (60 + 10) = 1010, then /2 = 505, *4
            // = 2020, /3 = 673 px. Integer division truncates at each step, so the cover is about
            // 4/3 as tall as half the usable width.
            ivVideoLayoutParams.height = (ScreenUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 10.0F) * 2 + 10)) / 2 * 4 / 3;
            holder.videoImage.setLayoutParams(ivVideoLayoutParams);
            holder.videoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Uses the context from ResourceUtils rather than the adapter's context, so this load
            // is tied to that context's lifetime, not to the row's screen.
            Glide.with(ResourceUtils.getContext())
                    .load(item.getAffairs_logo())
                    .into(holder.videoImage);
            // String.valueOf turns the count into text so setText takes it as characters rather
            // than as a resource id.
            holder.playNumText.setText(String.valueOf(item.getAffairs_looks()));
        } else if (item.getType().equals("8")) {
            holder.baseLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.moneyLayout.setVisibility(View.GONE);
            holder.contentText.setText(item.getAffairs_content());
            // Only the first image in the parsed list is shown; a null or empty list hides the
            // image view.
            if (imgList != null && imgList.size() > 0) {
                holder.shopImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) holder.shopImage.getLayoutParams();
                // Same half-width as the video cover, 505 px in that example, but without the 4/3
                // factor.
                ivLayoutParams.height = (ScreenUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 10.0F) * 2 + 10)) / 2;
                holder.shopImage.setLayoutParams(ivLayoutParams);
                holder.shopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ResourceUtils.getContext())
                        .load(imgList.get(0).getImg())
                        .into(holder.shopImage);
            } else {
                holder.shopImage.setVisibility(View.GONE);
            }
        } else if (item.getType().equals("5")) {
            holder.baseLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.moneyLayout.setVisibility(View.GONE);
            holder.contentText.setText(item.getAffairs_content());
            // A null or empty logo hides the image, and in that case the user icon is not loaded
            // either.
            if (item.getAffairs_logo() == null || TextUtils.isEmpty(item.getAffairs_logo())) {
                holder.shopImage.setVisibility(View.GONE);
            } else {
                holder.shopImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) holder.shopImage.getLayoutParams();
                ivLayoutParams.height = (ScreenUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 10.0F) * 2 + 10)) / 2;
                holder.shopImage.setLayoutParams(ivLayoutParams);
                holder.shopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ResourceUtils.getContext())
                        .load(item.getAffairs_logo())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.shopImage);
                // The avatar is loaded into userIcon only here and in the matching branches for
                // types "11", "12" and "13"; a failed load of either image falls back to the
                // launcher mipmap.
                Glide.with(ResourceUtils.getContext())
                        .load(item.getUser_img())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.userIcon);
            }
        } else if (item.getType().equals("11")) {
            holder.baseLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            // Type "11" is the only type that shows moneyLayout; the other text branches hide it
            // again, which a recycled holder needs.
            holder.moneyLayout.setVisibility(View.VISIBLE);
            // String.valueOf gives the price as text whatever numeric type the getter returns.
            holder.moneyText.setText(String.valueOf(item.getSale_price()));
            holder.contentText.setText(item.getAffairs_content());
            if (item.getAffairs_logo() == null || TextUtils.isEmpty(item.getAffairs_logo())) {
                holder.shopImage.setVisibility(View.GONE);
            } else {
                holder.shopImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) holder.shopImage.getLayoutParams();
                ivLayoutParams.height = (ScreenUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 10.0F) * 2 + 10)) / 2;
                holder.shopImage.setLayoutParams(ivLayoutParams);
                holder.shopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ResourceUtils.getContext())
                        .load(item.getAffairs_logo())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.shopImage);
                Glide.with(ResourceUtils.getContext())
                        .load(item.getUser_img())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.userIcon);
            }
        } else if (item.getType().equals("13")) {
            holder.baseLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.moneyLayout.setVisibility(View.GONE);
            holder.contentText.setText(item.getAffairs_content());
            if (item.getAffairs_logo() == null || TextUtils.isEmpty(item.getAffairs_logo())) {
                holder.shopImage.setVisibility(View.GONE);
            } else {
                holder.shopImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) holder.shopImage.getLayoutParams();
                ivLayoutParams.height = (ScreenUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 10.0F) * 2 + 10)) / 2;
                holder.shopImage.setLayoutParams(ivLayoutParams);
                holder.shopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ResourceUtils.getContext())
                        .load(item.getAffairs_logo())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.shopImage);
                Glide.with(ResourceUtils.getContext())
                        .load(item.getUser_img())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.userIcon);
            }
        } else if (item.getType().equals("12")) {
            holder.baseLayout.setVisibility(View.VISIBLE);
            holder.videoLayout.setVisibility(View.GONE);
            holder.moneyLayout.setVisibility(View.GONE);
            holder.contentText.setText(item.getAffairs_content());
            if (item.getAffairs_logo() == null || TextUtils.isEmpty(item.getAffairs_logo())) {
                holder.shopImage.setVisibility(View.GONE);
            } else {
                holder.shopImage.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) holder.shopImage.getLayoutParams();
                ivLayoutParams.height = (ScreenUtils.getScreenWidth(context) - (DensityUtils.dp2px(context, 10.0F) * 2 + 10)) / 2;
                holder.shopImage.setLayoutParams(ivLayoutParams);
                holder.shopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(ResourceUtils.getContext())
                        .load(item.getAffairs_logo())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.shopImage);
                Glide.with(ResourceUtils.getContext())
                        .load(item.getUser_img())
                        .error(R.mipmap.ic_launcher_my)
                        .into(holder.userIcon);
            }
        }
        // A new listener is set on every bind and captures this call's position, so it reports the
        // index the row had when bound. itemClickListener is read at tap time, so a listener set
        // after binding is still used.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @NonNull
    @NotNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView attaches the row itself while parent's layout
        // params still apply. viewType is not read because every row uses the same layout.
        View view = LayoutInflater.from(ResourceUtils.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new RecommendViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated row, so binds reuse them instead of
     * searching again.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder{
        QMUIRadiusImageView shopImage;
        TextView contentText, moneyText, userName, distanceText, playNumText;
        LinearLayout moneyLayout, baseLayout, videoLayout;
        QMUIRadiusImageView userIcon, videoImage;
        RelativeLayout videoRelativeLayout;

        public RecommendViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            shopImage = itemView.findViewById(R.id.shop_ImageView);
            contentText = itemView.findViewById(R.id.content_textView);
            moneyText = itemView.findViewById(R.id.money);
            moneyLayout = itemView.findViewById(R.id.lin_money);
            userIcon = itemView.findViewById(R.id.user_icon);
            userName = itemView.findViewById(R.id.user_name);
            distanceText = itemView.findViewById(R.id.tv_distance);
            baseLayout = itemView.findViewById(R.id.ll_base_view);
            videoImage = itemView.findViewById(R.id.iv_video);
            playNumText = itemView.findViewById(R.id.tv_play_num);
            videoRelativeLayout = itemView.findViewById(R.id.rl_video);
            videoLayout = itemView.findViewById(R.id.ll_video);
        }
    }

    public OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    /**
     * Package-private, so only code in this package can implement it. The position passed is the
     * one captured when the row was bound.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
