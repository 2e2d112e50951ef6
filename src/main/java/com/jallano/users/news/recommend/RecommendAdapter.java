/*
 * Binds recommended items to rows of a RecyclerView, choosing per item between a video block and
 * an image-and-text block with one, two or three pictures. Every row inflates the same layout
 * holding all these blocks, and onBindViewHolder shows one block and hides the rest, so a recycled
 * row never keeps another item's block visible. The list it reads is the one passed to the
 * constructor; its owner changes that list and then notifies the adapter. Avatar and nickname taps
 * go to reportClick, while a tap on the whole row goes to the registered OnItemClickListener with
 * the bound position.
 */
package com.jallano.users.news.recommend;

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
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RoundedCornersTransformation;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.ImgBean;
import com.jallano.users.news.beans.RecommendDataBean;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendViewHolder> {
    /**
     * Held by reference, not copied: the presenter fills and clears this same list and then calls
     * notifyDataSetChanged, and getItemCount and binding always read it live.
     */
    private final List<RecommendDataBean.DataBean> dataList;
    /**
     * Receives whole-row taps; the fragment registers itself here right after it sets this adapter
     * on the RecyclerView.
     */
    private OnItemClickListener itemClickListener;

    public RecommendAdapter(List<RecommendDataBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        // Counts the shared list as it is now, so the count follows the presenter's changes once
        // it has notified.
        return dataList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row uses this one layout, which holds the
        // video, one-picture and multi-picture blocks together; attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommed_news, parent, false);
        return new RecommendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        //左上左下，右上右下
        RoundedCornersTransformation leftTransformation = new RoundedCornersTransformation(ResourceUtils.getContext(), ResourceUtils.dp2px(4));
        // The two transformations use the same 4dp radius but opposite corner flags; leftOptions
        // is applied to the first picture of a row and rightOptions to the last. Both are rebuilt
        // on every bind.
        leftTransformation.setRoundedCorners(true, false, true, false);
        RequestOptions leftOptions = new RequestOptions().transform(leftTransformation);

        RoundedCornersTransformation rightTransformation = new RoundedCornersTransformation(ResourceUtils.getContext(), ResourceUtils.dp2px(4));
        rightTransformation.setRoundedCorners(false, true, false, true);
        RequestOptions rightOptions = new RequestOptions().transform(rightTransformation);

        RecommendDataBean.DataBean bean = dataList.get(position);
        // Type "6" selects the video block; every other type value falls to the image branch. A
        // null type throws NullPointerException here.
        if (bean.getType().equals("6")) {
            //视频类型
            holder.videoLayout.setVisibility(View.VISIBLE);
            // Both picture blocks are hidden explicitly because a recycled holder may have shown
            // one of them for an earlier item.
            holder.threePicLayout.setVisibility(View.GONE);
            holder.onePicLayout.setVisibility(View.GONE);

            holder.videoContent.setText(bean.getAffairs_content());
            holder.videoNickName.setText(bean.getUser_nickname());
            // The suffixed label and videoPlayNum below both show getAffairs_looks.
            holder.videoCommentNum.setText(bean.getAffairs_looks() + "浏览");

            holder.videoPlayNum.setText(String.valueOf(bean.getAffairs_looks()));

            // into() cancels any earlier load on the same ImageView, so a recycled row stops
            // receiving the previous item's cover once this load is issued.
            Glide.with(ResourceUtils.getContext()).load(bean.getVideo_cover()).into(holder.videoPic);
            Glide.with(ResourceUtils.getContext()).load(bean.getUser_img()).into(holder.videoAvatar);

            // Listeners are reassigned on every bind, so a recycled view reports the item now
            // bound; bean is captured by each anonymous class. The video branch opens the profile
            // without checking the nickname.
            holder.videoAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick(bean);
                }
            });

            holder.videoNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportClick(bean);
                }
            });
        } else {
            //图文类型
            holder.videoLayout.setVisibility(View.GONE);

            // The field holds a JSON array text of image objects, which Gson turns into an ImgBean
            // list below.
            String imgJson = bean.getAffairs_imgs();
            LogUtils2.error("图片地址：" + imgJson);
            // Guava's TypeToken only supplies the generic List<ImgBean> Type that Gson reads. Gson
            // returns null for a null text, which the branch below treats like an empty list; text
            // that does not parse makes Gson throw out of onBindViewHolder.
            List<ImgBean> imgList = new Gson().fromJson(imgJson, new TypeToken<List<ImgBean>>() {
            }.getType());
            // Branch by picture count: null, 0 or 1 picture uses the one-picture block, 2 uses the
            // two-picture strip, and 3 or more uses the three-picture strip showing only the first
            // three. Example: 5 images go to threePicContainer with images 0, 1 and 2.
            if (imgList == null || imgList.size() == 0 || imgList.size() == 1) {
                holder.onePicLayout.setVisibility(View.VISIBLE);
                holder.threePicLayout.setVisibility(View.GONE);
                // With no picture only the image view is hidden; the title, author and view count
                // of this block stay visible.
                if (imgList == null) {
                    holder.onePicImage.setVisibility(View.GONE);
                } else if (imgList.size() == 0) {
                    holder.onePicImage.setVisibility(View.GONE);
                } else {
                    holder.onePicImage.setVisibility(View.VISIBLE);
                    Glide.with(ResourceUtils.getContext()).load(imgList.get(0).getImg()).into(holder.onePicImage);
                }
                // The image branches show getAffairs_name as the title, while the video branch
                // shows getAffairs_content.
                holder.onePicContent.setText(bean.getAffairs_name());
                holder.onePicNickName.setText(bean.getUser_nickname());
                holder.onePicCommentNum.setText(bean.getAffairs_looks() + "浏览");
                // error() puts the launcher placeholder in the avatar view when the URL is null or
                // the load fails.
                Glide.with(ResourceUtils.getContext()).load(bean.getUser_img()).error(R.mipmap.ic_launcher_my).into(holder.onePicAvatar);

                // In both image branches avatar and nickname taps open the profile only when the
                // nickname is non-empty; an empty or null nickname makes the tap do nothing.
                holder.onePicAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                            reportClick(bean);
                        }
                    }
                });

                holder.onePicNickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                            reportClick(bean);
                        }
                    }
                });
            } else if (imgList.size() > 1) {
                // Reached only with two or more pictures; the one-picture block is hidden for
                // recycled rows, and which inner strip shows is chosen further down.
                holder.onePicLayout.setVisibility(View.GONE);
                holder.threePicLayout.setVisibility(View.VISIBLE);
                holder.threePicContent.setText(bean.getAffairs_name());
                holder.threePicNickName.setText(bean.getUser_nickname());
                holder.threePicCommentNum.setText(bean.getAffairs_looks() + "浏览");
                Glide.with(ResourceUtils.getContext()).load(bean.getUser_img()).error(R.mipmap.ic_launcher_my).into(holder.threePicAvatar);

                holder.threePicAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                            reportClick(bean);
                        }
                    }
                });

                holder.threePicNickName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(bean.getUser_nickname())) {
                            reportClick(bean);
                        }
                    }
                });

                // Exactly two pictures: the two-picture strip gets leftOptions on the first and
                // rightOptions on the second. asBitmap() decodes a static bitmap, so an animated
                // source shows a single frame.
                if (imgList.size() == 2) {
                    holder.twoPicContainer.setVisibility(View.VISIBLE);
                    holder.threePicContainer.setVisibility(View.GONE);
                    Glide.with(ResourceUtils.getContext()).asBitmap().load(imgList.get(0).getImg()).apply(leftOptions).into(holder.twoPicImage1);
                    Glide.with(ResourceUtils.getContext()).asBitmap().load(imgList.get(1).getImg()).apply(rightOptions).into(holder.twoPicImage2);
                } else {
                    // Three or more pictures: the outer two get the corner transformations and the
                    // middle one is loaded plainly, without asBitmap or options.
                    holder.twoPicContainer.setVisibility(View.GONE);
                    holder.threePicContainer.setVisibility(View.VISIBLE);
                    Glide.with(ResourceUtils.getContext()).asBitmap().load(imgList.get(0).getImg()).apply(leftOptions).into(holder.threePicImage1);
                    Glide.with(ResourceUtils.getContext()).load(imgList.get(1).getImg()).into(holder.threePicImage2);
                    Glide.with(ResourceUtils.getContext()).asBitmap().load(imgList.get(2).getImg()).apply(rightOptions).into(holder.threePicImage3);
                }
            }
        }


        // position is the value passed at bind time and is captured here; the tap forwards it to
        // the fragment, which looks the item up in the presenter's list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
    }

    /**
     * Opens the author's profile with the item's user id and a kind flag: type "6" passes 1 and
     * every other type passes 2. Example: a type "3" item calls openPersonalHomepage(userId, 2).
     */
    private void reportClick(RecommendDataBean.DataBean newReleaseBean) {
        int userType = newReleaseBean.getType().equals("6") ? 1 : 2;
        RouteNavigator.openPersonalHomepage(newReleaseBean.getUser_id(), userType);
    }

    /**
     * Implemented by the fragment to open a player or details screen from a row tap.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds every child view of the row, looked up once per inflated view so binding does no tree
     * searches; all three blocks live in one holder since every row has the same layout.
     */
    static class RecommendViewHolder extends RecyclerView.ViewHolder {
        LinearLayout threePicContainer;
        LinearLayout twoPicContainer;
        ImageView twoPicImage1;
        ImageView twoPicImage2;
        TextView threePicContent;
        ImageView threePicImage1;
        ImageView threePicImage2;
        ImageView threePicImage3;
        QMUIRadiusImageView threePicAvatar;
        TextView threePicNickName;
        TextView threePicCommentNum;
        LinearLayout threePicLayout;
        QMUIRadiusImageView onePicImage;
        TextView onePicContent;
        QMUIRadiusImageView onePicAvatar;
        TextView onePicNickName;
        TextView onePicCommentNum;
        LinearLayout onePicLayout;
        TextView videoContent;
        QMUIRadiusImageView videoAvatar;
        TextView videoNickName;
        TextView videoCommentNum;
        QMUIRadiusImageView videoPic;
        TextView videoPlayNum;
        LinearLayout videoLayout;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);

            // findViewById returns null for an id not present in item_recommed_news, which would
            // leave the field null.
            threePicContainer = itemView.findViewById(R.id.ll_three_pic);
            twoPicContainer = itemView.findViewById(R.id.ll_two_pic);
            twoPicImage1 = itemView.findViewById(R.id.iv_twoPic_news_pic_1);
            twoPicImage2 = itemView.findViewById(R.id.iv_twoPic_news_pic_2);
            threePicContent = itemView.findViewById(R.id.tv_threePic_news_content);
            threePicImage1 = itemView.findViewById(R.id.iv_threePic_news_pic_1);
            threePicImage2 = itemView.findViewById(R.id.iv_threePic_news_pic_2);
            threePicImage3 = itemView.findViewById(R.id.iv_threePic_news_pic_3);
            threePicAvatar = itemView.findViewById(R.id.civ_threePic_news_pic);
            threePicNickName = itemView.findViewById(R.id.tv_threePic_news_nickName);
            threePicCommentNum = itemView.findViewById(R.id.tv_threePic_news_comNum);
            threePicLayout = itemView.findViewById(R.id.ll_threePic_news);
            onePicImage = itemView.findViewById(R.id.iv_onePic_news_pic);
            onePicContent = itemView.findViewById(R.id.tv_onePic_news_content);
            onePicAvatar = itemView.findViewById(R.id.civ_onePic_news_pic);
            onePicNickName = itemView.findViewById(R.id.tv_onePic_news_nickName);
            onePicCommentNum = itemView.findViewById(R.id.tv_onePic_news_comNum);
            onePicLayout = itemView.findViewById(R.id.ll_onePic_news);
            videoContent = itemView.findViewById(R.id.tv_video_content);
            videoAvatar = itemView.findViewById(R.id.civ_video_pic);
            videoNickName = itemView.findViewById(R.id.tv_video_nikeName);
            videoCommentNum = itemView.findViewById(R.id.tv_video_comNum);
            videoPic = itemView.findViewById(R.id.iv_video_pic);
            videoPlayNum = itemView.findViewById(R.id.tv_video_playNum);
            videoLayout = itemView.findViewById(R.id.ll_video);
        }
    }
}
