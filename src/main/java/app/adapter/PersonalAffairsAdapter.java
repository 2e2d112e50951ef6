/*
 * Shows a list of affair posts in a RecyclerView and gives each row one of three layouts, chosen
 * by how many images the post carries. setData replaces the backing list and addData appends to
 * it; both trigger a full redraw through notifyDataSetChanged. Binding parses the post's
 * affairs_imgs JSON into ImgBean entries. It then shows one of the no-picture, one-picture or
 * multi-picture containers and fills in its text, pinned label, avatar and images. Taps go to the
 * listener registered with setOnItemClickListener, which must be set before any row is clicked
 * because the click handler calls it without a null check.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.user.shop.beans.PersonalJallaNoDeShiBean;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.R;
import com.jallano.users.news.beans.ImgBean;

import java.util.ArrayList;
import java.util.List;

public class PersonalAffairsAdapter extends RecyclerView.Adapter<PersonalAffairsAdapter.AffairsViewHolder> {
    private Context context;
    /**
     * Backing list owned by the adapter; addAll copies the caller's elements in, so later changes
     * to a passed list do not reach the adapter.
     */
    private List<PersonalJallaNoDeShiBean> items;

    public PersonalAffairsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces every item with the contents of data and redraws the whole list; an empty list
     * clears the rows, while a null list makes addAll throw.
     */
    public void setData(List<PersonalJallaNoDeShiBean> data) {
        items.clear();
        items.addAll(data);
        this.notifyDataSetChanged();
    }

    private AffairsItemClickListener itemClickListener;

    public void setOnItemClickListener(AffairsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface AffairsItemClickListener {
        void onItemClick(PersonalJallaNoDeShiBean item);
    }

    /**
     * Appends a page of posts after the existing ones; the full notifyDataSetChanged redraw
     * rebinds every visible row, not only the new ones.
     */
    public void addData(List<PersonalJallaNoDeShiBean> lst) {
        items.addAll(lst);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AffairsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(com.example.shop.R.layout.item_personal_around_thing_view, viewGroup, false);
        return new AffairsViewHolder(rowView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AffairsViewHolder affairsViewHolder, int i) {
        // The handler captures the bind-time position i and looks the item up only when tapped, so
        // it reports whatever item sits at that index in items at click time.
        affairsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(items.get(i));
            }
        });


        PersonalJallaNoDeShiBean eanWorldBean = items.get(i);

        String imgs = eanWorldBean.getAffairs_imgs();

        LogUtils2.error("图片地址：" + imgs);

        // The TypeToken subclass carries the List<ImgBean> element type so Gson builds ImgBean
        // objects rather than maps. Gson returns null for a null or empty string, which the check
        // below treats like an empty array, sending such posts to the no-picture layout. A string
        // that is not a JSON array makes fromJson throw instead.
        List<ImgBean> imgLists = new Gson().fromJson(imgs, new TypeToken<List<ImgBean>>() {
        }.getType());

        // Every branch sets the visibility of all three containers because holders are recycled;
        // without that, a row could keep a layout left over from the post previously bound to it.
        if (imgLists == null || imgLists.size() == 0) {
            //没图片
            affairsViewHolder.noPicContainer.setVisibility(View.VISIBLE);
            affairsViewHolder.onePicContainer.setVisibility(View.GONE);
            affairsViewHolder.threePicContainer.setVisibility(View.GONE);

            affairsViewHolder.noPicContent.setText(eanWorldBean.getAffairs_name());
            affairsViewHolder.noPicNickname.setText(eanWorldBean.getUser_nickname());
            // The comment count is the number followed by the suffix 评论, so 12 is shown as "12评论".
            affairsViewHolder.noPicCommentCount.setText(eanWorldBean.getAffairs_comments() + "评论");
            // Only the value 1 shows the pinned label; any other value hides it explicitly so a
            // recycled row does not keep it.
            if (eanWorldBean.getAffairs_top() == 1) {
                affairsViewHolder.noPicTop.setVisibility(View.VISIBLE);
            } else {
                affairsViewHolder.noPicTop.setVisibility(View.GONE);
            }
            // The avatar loads through Glide with the context from ResourceUtils rather than the
            // adapter's context, and falls back to the ic_launcher_my image if loading fails.
            Glide.with(ResourceUtils.getContext()).load(eanWorldBean.getUser_img()).error(R.mipmap.ic_launcher_my).into(affairsViewHolder.noPicAvatar);
        } else if (imgLists.size() == 1) {
            //只有一张图片
            affairsViewHolder.noPicContainer.setVisibility(View.GONE);
            affairsViewHolder.onePicContainer.setVisibility(View.VISIBLE);
            affairsViewHolder.threePicContainer.setVisibility(View.GONE);

            affairsViewHolder.onePicContent.setText(eanWorldBean.getAffairs_name());
            affairsViewHolder.onePicNickname.setText(eanWorldBean.getUser_nickname());
            affairsViewHolder.onePicCommentCount.setText(eanWorldBean.getAffairs_comments() + "评论");
            if (eanWorldBean.getAffairs_top() == 1) {
                affairsViewHolder.onePicTop.setVisibility(View.VISIBLE);
            } else {
                affairsViewHolder.onePicTop.setVisibility(View.GONE);
            }
            Glide.with(ResourceUtils.getContext()).load(eanWorldBean.getUser_img()).error(R.mipmap.ic_launcher_my).into(affairsViewHolder.onePicAvatar);

            // Post images go through GlideEngine with the adapter's own context, while the avatar
            // above is loaded by Glide directly.
            GlideEngine.getInstance().loadImage(context, imgLists.get(0).getImg(), affairsViewHolder.onePicImage);
        } else if (imgLists.size() >= 2) {
            //两张及以上图片
            affairsViewHolder.noPicContainer.setVisibility(View.GONE);
            affairsViewHolder.onePicContainer.setVisibility(View.GONE);
            affairsViewHolder.threePicContainer.setVisibility(View.VISIBLE);

            // Posts with two pictures and posts with three or more share the multi-picture
            // container and its text views. They differ only in whether the inner twoPicLayout or
            // threePicLayout row is shown.
            if (imgLists.size() == 2) {
                //2张图片
                affairsViewHolder.twoPicLayout.setVisibility(View.VISIBLE);
                affairsViewHolder.threePicLayout.setVisibility(View.GONE);
                affairsViewHolder.threePicContent.setText(eanWorldBean.getAffairs_name());
                affairsViewHolder.threePicNickname.setText(eanWorldBean.getUser_nickname());
                affairsViewHolder.threePicCommentCount.setText(eanWorldBean.getAffairs_comments() + "评论");
                if (eanWorldBean.getAffairs_top() == 1) {
                    affairsViewHolder.twoPicTop.setVisibility(View.VISIBLE);
                } else {
                    affairsViewHolder.twoPicTop.setVisibility(View.GONE);
                }
                Glide.with(ResourceUtils.getContext()).load(eanWorldBean.getUser_img()).error(R.mipmap.ic_launcher_my).into(affairsViewHolder.threePicAvatar);

                GlideEngine.getInstance().loadImage(context, imgLists.get(0).getImg(), affairsViewHolder.twoPicImage1);
                GlideEngine.getInstance().loadImage(context, imgLists.get(1).getImg(), affairsViewHolder.twoPicImage2);
            }else if (imgLists.size() >= 3) {
                //有3张或者多于3张
                affairsViewHolder.twoPicLayout.setVisibility(View.GONE);
                affairsViewHolder.threePicLayout.setVisibility(View.VISIBLE);
                affairsViewHolder.threePicContent.setText(eanWorldBean.getAffairs_name());
                affairsViewHolder.threePicNickname.setText(eanWorldBean.getUser_nickname());
                affairsViewHolder.threePicCommentCount.setText(eanWorldBean.getAffairs_comments() + "评论");
                if (eanWorldBean.getAffairs_top() == 1) {
                    affairsViewHolder.twoPicTop.setVisibility(View.VISIBLE);
                } else {
                    affairsViewHolder.twoPicTop.setVisibility(View.GONE);
                }
                Glide.with(ResourceUtils.getContext()).load(eanWorldBean.getUser_img()).error(R.mipmap.ic_launcher_my).into(affairsViewHolder.threePicAvatar);

                // Only the first three entries are shown; a post with five images loads entries 0,
                // 1 and 2 and ignores the rest.
                GlideEngine.getInstance().loadImage(context, imgLists.get(0).getImg(), affairsViewHolder.threePicImage1);
                GlideEngine.getInstance().loadImage(context, imgLists.get(1).getImg(), affairsViewHolder.threePicImage2);
                GlideEngine.getInstance().loadImage(context, imgLists.get(2).getImg(), affairsViewHolder.threePicImage3);
            }

        }
    }


    /**
     * Holds the views of all three layouts, looked up once per holder, so binding can toggle and
     * fill them without repeating findViewById on every bind.
     */
    class AffairsViewHolder extends RecyclerView.ViewHolder {
        TextView threePicContent;
        QMUIRadiusImageView threePicImage1;
        QMUIRadiusImageView threePicImage2;
        QMUIRadiusImageView threePicImage3;
        LinearLayout threePicLayout;
        QMUIRadiusImageView twoPicImage1;
        QMUIRadiusImageView twoPicImage2;
        LinearLayout twoPicLayout;
        TextView twoPicTop;
        QMUIRadiusImageView threePicAvatar;
        TextView threePicNickname;
        TextView threePicCommentCount;
        LinearLayout threePicContainer;
        TextView noPicContent;
        TextView noPicTop;
        QMUIRadiusImageView noPicAvatar;
        TextView noPicNickname;
        TextView noPicCommentCount;
        LinearLayout noPicContainer;
        TextView onePicContent;
        TextView onePicTop;
        QMUIRadiusImageView onePicAvatar;
        TextView onePicNickname;
        TextView onePicCommentCount;
        QMUIRadiusImageView onePicImage;
        LinearLayout onePicContainer;

        public AffairsViewHolder(@NonNull View itemView) {
            super(itemView);

            threePicContent = itemView.findViewById(R.id.tv_threePic_news_content);
            threePicImage1 = itemView.findViewById(R.id.iv_threePic_news_pic_1);
            threePicImage2 = itemView.findViewById(R.id.iv_threePic_news_pic_2);
            threePicImage3 = itemView.findViewById(R.id.iv_threePic_news_pic_3);
            threePicLayout = itemView.findViewById(R.id.ll_three_pic);
            twoPicImage1 = itemView.findViewById(R.id.iv_twoPic_news_pic_1);
            twoPicImage2 = itemView.findViewById(R.id.iv_twoPic_news_pic_2);
            twoPicLayout = itemView.findViewById(R.id.ll_two_pic);
            twoPicTop = itemView.findViewById(R.id.tv_twoPic_top);
            threePicAvatar = itemView.findViewById(R.id.civ_threePic_news_pic);
            threePicNickname = itemView.findViewById(R.id.tv_threePic_news_nickName);
            threePicCommentCount = itemView.findViewById(R.id.tv_threePic_news_comNum);
            threePicContainer = itemView.findViewById(R.id.ll_threePic_news);
            noPicContent = itemView.findViewById(R.id.tv_noPic_news_content);
            noPicTop = itemView.findViewById(R.id.tv_noPic_top);
            noPicAvatar = itemView.findViewById(R.id.civ_noPic_news_pic);
            noPicNickname = itemView.findViewById(R.id.tv_noPic_news_nickName);
            noPicCommentCount = itemView.findViewById(R.id.tv_noPic_news_comNum);
            noPicContainer = itemView.findViewById(R.id.ll_noPic_news);
            onePicContent = itemView.findViewById(R.id.tv_onePic_content);
            onePicTop = itemView.findViewById(R.id.tv_onePic_top);
            onePicAvatar = itemView.findViewById(R.id.civ_onePic_pic);
            onePicNickname = itemView.findViewById(R.id.tv_onePic_nikeName);
            onePicCommentCount = itemView.findViewById(R.id.tv_onePic_comNum);
            onePicImage = itemView.findViewById(R.id.iv_onePic_pic);
            onePicContainer = itemView.findViewById(R.id.ll_onePic_news);
        }
    }
}
