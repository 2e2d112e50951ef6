/*
 * Shows a feed of JallaNoDeShiBean items, choosing one of the sections in item_news_view by how
 * many images the item's affairs_imgs JSON holds: none, one, two, or three or more. Each bind
 * parses that JSON with Gson into ImgBean entries, fills that section's text, nickname, view count
 * and top marker, and loads the avatar and images with Glide or GlideEngine. replaceNews stores
 * viewType along with the data, and avatar and nickname taps open the poster's homepage only when
 * that value is "5". Row taps hand the whole bean to OnNewsItemClickListener.
 */
package com.jallano.users.news.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RoundedCornersTransformation;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.ImgBean;
import com.jallano.users.news.beans.JallaNoDeShiBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewsMultiPicAdapter extends RecyclerView.Adapter<NewsMultiPicAdapter.NewsViewHolder> {

    private Context context;
    /**
     * Set only by replaceNews and null before that; TextUtils.isEmpty treats null as empty, so
     * profile taps do nothing until a value is stored.
     */
    private String viewType;
    /**
     * Owned by the adapter; append and replace copy elements in with addAll.
     */
    private List<JallaNoDeShiBean> newsList;

    /**
     * Called without a null check from the row click handler, so it must be set before rows are
     * tapped.
     */
    private OnNewsItemClickListener itemClickListener;

    public NewsMultiPicAdapter(Context context) {
        this.context = context;
        newsList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public void setOnItemClickListener(OnNewsItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public NewsMultiPicAdapter.NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout holds all sections; onBindViewHolder shows one and hides the others, so
        // viewType is not used here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_view, parent, false);
        return new NewsMultiPicAdapter.NewsViewHolder(v);
    }

    /**
     * Adds to the end and keeps the current viewType, so appended pages follow the same
     * profile-tap rule.
     */
    public void appendNews(List<JallaNoDeShiBean> news) {
        newsList.addAll(news);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the profile-tap mode together before refreshing, so rebound rows see
     * both.
     */
    public void replaceNews(List<JallaNoDeShiBean> news, String viewType) {
        newsList.clear();
        newsList.addAll(news);
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull NewsMultiPicAdapter.NewsViewHolder holder, int position) {

        // Two 4dp corner transforms with opposite flag patterns: options goes on the first image
        // and options2 on the last image of the two- and three-image rows. Both are built on every
        // bind.
        RoundedCornersTransformation transformation1 = new RoundedCornersTransformation(context,
                ResourceUtils.dp2px(4));

        transformation1.setRoundedCorners(true, false, true, false);
        RequestOptions options = new RequestOptions()
                .transform(transformation1);

        RoundedCornersTransformation transformation2 = new RoundedCornersTransformation(context,
                ResourceUtils.dp2px(4));
        transformation2.setRoundedCorners(false, true, false, true);
        RequestOptions options2 = new RequestOptions()
                .transform(transformation2);

        // Captures the bound position, so a tap reports the bean at that position in newsList.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(newsList.get(position));
            }
        });

        JallaNoDeShiBean bean = newsList.get(position);
        String imgData = bean.getAffairs_imgs();
        // Logs the raw image JSON at error level before parsing.
        LogUtils2.error("图片地址：" + imgData);

        Gson gson = new Gson();
        Type listType = new TypeToken<List<ImgBean>>() {
        }.getType();
        // Gson returns null for a null string, which the next check treats as no images; malformed
        // JSON throws from fromJson and stops this bind.
        List<ImgBean> affairImgsList = gson.fromJson(imgData, listType);

        // Example: a list of 2 ImgBeans goes to the two-image branch, while 5 go to the
        // three-or-more branch, which shows only the first three.
        if (affairImgsList == null || affairImgsList.size() == 0) {
            //无图
            holder.noPicLayout.setVisibility(View.VISIBLE);
            holder.onePicLayout.setVisibility(View.GONE);
            holder.threePicLayout.setVisibility(View.GONE);

            holder.noPicContent.setText(bean.getAffairs_name());
            holder.noPicNickName.setText(bean.getUser_nickname());
            // The view count gets the suffix "浏览", so 12 looks shows as "12浏览".
            holder.noPicCommentNum.setText(bean.getAffairs_looks() + "浏览");
            // The top marker shows only when affairs_top is exactly 1; any other value hides it.
            if (bean.getAffairs_top() == 1) {
                holder.noPicTop.setVisibility(View.VISIBLE);
            } else {
                holder.noPicTop.setVisibility(View.GONE);
            }

            // The avatar loads with the context from ResourceUtils and falls back to
            // ic_launcher_my if the load fails.
            Glide.with(ResourceUtils.getContext()).load(bean.getUser_img()).error(R.mipmap.ic_launcher_my).into(holder.noPicAvatar);

            // Avatar and nickname taps both go through the same viewType check before opening the
            // profile.
            holder.noPicAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });

            holder.noPicNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });

        } else if (affairImgsList.size() == 1) {
            //一图
            holder.noPicLayout.setVisibility(View.GONE);
            // One-image section: the same text fields plus a single picture.
            holder.onePicLayout.setVisibility(View.VISIBLE);
            holder.threePicLayout.setVisibility(View.GONE);

            holder.onePicContent.setText(bean.getAffairs_name());
            holder.onePicNickName.setText(bean.getUser_nickname());
            holder.onePicCommentNum.setText(bean.getAffairs_looks() + "浏览");
            if (bean.getAffairs_top() == 1) {
                holder.onePicTop.setVisibility(View.VISIBLE);
            } else {
                holder.onePicTop.setVisibility(View.GONE);
            }

            Glide.with(ResourceUtils.getContext()).load(bean.getUser_img()).error(R.mipmap.ic_launcher_my).into(holder.onePicAvatar);

            // The single picture goes through GlideEngine without the corner transforms used in
            // the multi-image rows.
            GlideEngine.getInstance().loadImage(context, affairImgsList.get(0).getImg(), holder.onePicImage);

            // Same profile-tap rule as the no-image section.
            holder.onePicAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });

            holder.onePicNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });

        } else if (affairImgsList.size() == 2) {
            //两图
            holder.noPicLayout.setVisibility(View.GONE);
            holder.onePicLayout.setVisibility(View.GONE);
            // Two images reuse the three-image section's layout and text views, switching only the
            // inner image containers.
            holder.threePicLayout.setVisibility(View.VISIBLE);
            holder.twoPicContainer.setVisibility(View.VISIBLE);
            holder.threePicContainer.setVisibility(View.GONE);

            // These text views are shared by the two- and three-image cases, so both branches fill
            // them the same way.
            holder.threePicContent.setText(bean.getAffairs_name());
            holder.threePicNickName.setText(bean.getUser_nickname());
            holder.threePicCommentNum.setText(bean.getAffairs_looks() + "浏览");
            // Both the two- and three-image branches use twoPicTop for the top marker.
            if (bean.getAffairs_top() == 1) {
                holder.twoPicTop.setVisibility(View.VISIBLE);
            } else {
                holder.twoPicTop.setVisibility(View.GONE);
            }

            Glide.with(ResourceUtils.getContext()).load(bean.getUser_img()).error(R.mipmap.ic_launcher_my).into(holder.threePicAvatar);

            // First image with options and second with options2, each loaded as a bitmap.
            Glide.with(context).asBitmap().load(affairImgsList.get(0).getImg()).apply(options).into(holder.twoPicImage1);

            Glide.with(context).asBitmap().load(affairImgsList.get(1).getImg()).apply(options2).into(holder.twoPicImage2);

            // Same profile-tap rule, on the shared avatar and nickname views.
            holder.threePicAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });
            holder.threePicNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });

        } else if (affairImgsList.size() >= 3) {
            //三图
            holder.noPicLayout.setVisibility(View.GONE);
            holder.onePicLayout.setVisibility(View.GONE);
            // Three or more images: the same section with the three-image container shown instead
            // of the two-image one.
            holder.threePicLayout.setVisibility(View.VISIBLE);
            holder.twoPicContainer.setVisibility(View.GONE);
            holder.threePicContainer.setVisibility(View.VISIBLE);

            holder.threePicContent.setText(bean.getAffairs_name());
            holder.threePicNickName.setText(bean.getUser_nickname());
            holder.threePicCommentNum.setText(bean.getAffairs_looks() + "浏览");
            if (bean.getAffairs_top() == 1) {
                holder.twoPicTop.setVisibility(View.VISIBLE);
            } else {
                holder.twoPicTop.setVisibility(View.GONE);
            }

            Glide.with(ResourceUtils.getContext()).load(bean.getUser_img()).error(R.mipmap.ic_launcher_my).into(holder.threePicAvatar);

            // The outer images get the corner transforms and the middle one goes through
            // GlideEngine; any image after the third is not shown.
            Glide.with(context).asBitmap().load(affairImgsList.get(0).getImg()).apply(options).into(holder.threePicImage1);

            GlideEngine.getInstance().loadImage(context, affairImgsList.get(1).getImg(), holder.threePicImage2);

            Glide.with(context).asBitmap().load(affairImgsList.get(2).getImg()).apply(options2).into(holder.threePicImage3);

            // Same profile-tap rule as the other sections.
            holder.threePicAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });
            holder.threePicNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(viewType)) {
                        if (viewType.equals("5")) {
                            openUserProfile(bean.getUser_id());
                        }
                    }
                }
            });
        }
    }

    /**
     * Passes the user id and the fixed second argument 2, the same call the comment adapter makes
     * for avatar taps.
     */
    private void openUserProfile(String userId) {
        RouteNavigator.openPersonalHomepage(userId, 2);
    }

    /**
     * Looks up the views of every section once per holder, so binding only toggles visibility and
     * fills values.
     */
    class NewsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout noPicLayout;
        QMUIRadiusImageView noPicAvatar;
        TextView noPicNickName;
        TextView noPicContent;
        TextView noPicTop;
        TextView noPicCommentNum;

        LinearLayout onePicLayout;
        QMUIRadiusImageView onePicAvatar;
        TextView onePicNickName;
        TextView onePicContent;
        TextView onePicTop;
        TextView onePicCommentNum;
        QMUIRadiusImageView onePicImage;

        LinearLayout threePicLayout;
        QMUIRadiusImageView threePicAvatar;
        TextView threePicNickName;
        TextView threePicContent;
        TextView threePicCommentNum;
        LinearLayout twoPicContainer;
        ImageView twoPicImage1;
        ImageView twoPicImage2;
        TextView twoPicTop;
        LinearLayout threePicContainer;
        ImageView threePicImage1;
        ImageView threePicImage2;
        ImageView threePicImage3;

        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            threePicContent = itemView.findViewById(R.id.tv_threePic_news_content);

            threePicImage1 = itemView.findViewById(R.id.iv_threePic_news_pic_1);
            threePicImage2 = itemView.findViewById(R.id.iv_threePic_news_pic_2);
            threePicImage3 = itemView.findViewById(R.id.iv_threePic_news_pic_3);
            threePicContainer = itemView.findViewById(R.id.ll_three_pic);

            twoPicImage1 = itemView.findViewById(R.id.iv_twoPic_news_pic_1);
            twoPicImage2 = itemView.findViewById(R.id.iv_twoPic_news_pic_2);
            twoPicContainer = itemView.findViewById(R.id.ll_two_pic);
            twoPicTop = itemView.findViewById(R.id.tv_twoPic_top);

            threePicAvatar = itemView.findViewById(R.id.civ_threePic_news_pic);
            threePicNickName = itemView.findViewById(R.id.tv_threePic_news_nickName);
            threePicCommentNum = itemView.findViewById(R.id.tv_threePic_news_comNum);
            threePicLayout = itemView.findViewById(R.id.ll_threePic_news);

            noPicContent = itemView.findViewById(R.id.tv_noPic_news_content);
            noPicTop = itemView.findViewById(R.id.tv_noPic_top);
            noPicAvatar = itemView.findViewById(R.id.civ_noPic_news_pic);
            noPicNickName = itemView.findViewById(R.id.tv_noPic_news_nickName);
            noPicCommentNum = itemView.findViewById(R.id.tv_noPic_news_comNum);
            noPicLayout = itemView.findViewById(R.id.ll_noPic_news);

            onePicContent = itemView.findViewById(R.id.tv_onePic_content);
            onePicTop = itemView.findViewById(R.id.tv_onePic_top);
            onePicAvatar = itemView.findViewById(R.id.civ_onePic_pic);
            onePicNickName = itemView.findViewById(R.id.tv_onePic_nikeName);
            onePicCommentNum = itemView.findViewById(R.id.tv_onePic_comNum);
            onePicImage = itemView.findViewById(R.id.iv_onePic_pic);
            onePicLayout = itemView.findViewById(R.id.ll_onePic_news);

        }
    }

    /**
     * Receives the whole bean from the tapped row, not just its position.
     */
    public interface OnNewsItemClickListener {
        void onItemClick(JallaNoDeShiBean item);
    }
}
