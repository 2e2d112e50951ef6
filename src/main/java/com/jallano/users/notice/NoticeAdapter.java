/*
 * Binds notice rows for a RecyclerView. Each row shows a sender, an action label, optional content
 * and picture, a relative time and a read flag. notice_type decides what fills each part, and type
 * 12 takes its picture and description from the first order detail instead of the user fields. A
 * tap is passed to the listener as the row position. formatTime turns a millisecond stamp into
 * seconds, minutes or hours ago, or into a date once a day has passed.
 */
package com.jallano.users.notice;

import android.graphics.Color;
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
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.util.DateUtils;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.beans.NoticeBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
    /**
     * The list the caller passes in; the adapter keeps that same reference rather than a copy.
     */
    private List<NoticeBean.DataBean> notices;
    /**
     * Must be set before the first tap, because the row click handler calls it without a null
     * check.
     */
    private OnItemClickListener listener;

    public NoticeAdapter(List<NoticeBean.DataBean> notices) {
        this.notices = notices;
    }


    @Override
    public int getItemCount() {
        return notices.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //定义接口
    public interface OnItemClickListener {
        /**
         * item的点击事件
         *
         * @param position
         */
        void onClick(int position);
    }

    @Override
    public void onBindViewHolder(@NonNull final NoticeViewHolder holder, final int position) {
        final NoticeBean.DataBean bean = notices.get(position);
        // The bound position is captured, so the listener receives the index this row had when it
        // was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(position);
            }
        });
        // Type 12 skips the avatar, logo, nickname and name fields; its case below fills the row
        // from the order detail instead.
        if (bean.getNotice_type() != 12) {
            Glide.with(ResourceUtils.getContext())
                    .load(bean.getUser_img())
                    .error(R.mipmap.ic_launcher_my)
                    .into(holder.avatar);
            // A null or empty logo hides the picture with GONE so the row collapses; otherwise the
            // picture is shown and loaded.
            if (bean.getLogo() != null && !TextUtils.isEmpty(bean.getLogo())) {
                holder.newsPic.setVisibility(View.VISIBLE);
                Glide.with(ResourceUtils.getContext()).load(bean.getLogo())
                        .into(holder.newsPic);
            } else {
                holder.newsPic.setVisibility(View.GONE);
            }
            holder.nameText.setText(bean.getUser_nickname());
            holder.newsContent.setText(bean.getName());
        }


        // Sets the action label and whether the content line shows. Types 9 and 10 hide the
        // content, while 11 and 0 show notice_content. Type 0 also replaces the name and headline
        // set above with a fixed sender name and the notice title.
        switch (bean.getNotice_type()) {
            case 9: // 收藏了
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText("收藏了");
                holder.contentText.setVisibility(View.GONE);
                break;
            case 10: // 点赞了
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText("点赞了");
                holder.contentText.setVisibility(View.GONE);
                break;
            case 11: // 评论了
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText("评论了");
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(bean.getNotice_content());
                break;
            case 0: // 通知
                holder.typeText.setVisibility(View.VISIBLE);
                holder.typeText.setText("通知");
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(bean.getNotice_content());
                holder.newsContent.setText(bean.getNotice_title());
                holder.nameText.setText("身边官方");

                break;
            case 12: //订单退款详情
                // Type 12 hides the label with INVISIBLE so its space stays, and puts the title in
                // the name field. It takes the picture and description from the first entry of
                // getDetailList, using one drawable for both the placeholder and the error image.
                holder.typeText.setVisibility(View.INVISIBLE);
                holder.nameText.setText(bean.getNotice_title());
                holder.contentText.setVisibility(View.VISIBLE);
                holder.contentText.setText(bean.getNotice_content());
                List<NoticeBean.DataBean.DetailListBean> detailListBeans = bean.getDetailList();
                NoticeBean.DataBean.DetailListBean detailListBean = detailListBeans.get(0);
                holder.newsPic.setVisibility(View.VISIBLE);
                Glide.with(ResourceUtils.getContext())
                        .load(detailListBean.getPro_logo())
                        .placeholder(R.mipmap.icon_default_fang)
                        .error(R.mipmap.icon_default_fang)
                        .into(holder.newsPic);

                holder.newsContent.setText(detailListBean.getPro_describe());
                break;
            default:
                break;
        }
        LogUtils2.error("时间差 - Lrsj：" + bean.getLrsj());
        // Lrsj is parsed into milliseconds by DateUtils, then formatted relative to now.
        holder.timeText.setText(formatTime(DateUtils.parseTimeMillis(bean.getLrsj())));
        // A zt of 2 marks the notice unread in red; any other value shows it as read in grey.
        if (bean.getZt() == 2) {
            holder.readStatus.setText("未读");
            holder.readStatus.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.readStatus.setText("已读");
            holder.readStatus.setTextColor(Color.parseColor("#999999"));
        }
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notice, parent, false);
        return new NoticeViewHolder(v);
    }

    /**
     * 将时间戳进行格式化
     */
    public static String formatTime(long stamp) {
        String dateTime = "";
        // Whole seconds between now and the stamp. A stamp 5400000 ms old gives 5400 s, which is
        // at least 3600 and below 86400, so the hour branch prints 5400/60/60 = 1, i.e. 1小时前.
        int timeSpan = (int) ((DateUtils.now().getTime() - stamp) / 1000);

        LogUtils2.error("时间差 - Now：" + DateUtils.now().getTime());

        LogUtils2.error("时间差 - dateTime：" + stamp);
        LogUtils2.error("时间差：" + timeSpan);
        if (timeSpan < 60) {
            dateTime = timeSpan + "秒前";
        } else if (timeSpan < 3600) {
            dateTime = timeSpan / 60 + "分钟前";
        } else if (timeSpan < 3600 * 24) {
            dateTime = timeSpan / 60 / 60 + "小时前";
        } else {
            // At 86400 s or more, the stamp's own date is printed as yyyy-MM-dd in the default
            // time zone.
            Date date = new Date(stamp);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dateTime = sdf.format(date);
        }

        return dateTime;
    }

    /**
     * Looks up the row's views once, when item_notice is inflated, so binding does not search for
     * them again.
     */
    class NoticeViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView avatar;
        TextView nameText;
        TextView typeText;
        TextView contentText;
        ImageView newsPic;
        TextView newsContent;
        TextView timeText;
        LinearLayout detailLayout;
        TextView readStatus;

        public NoticeViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.qiv_user_pic);
            nameText = itemView.findViewById(R.id.tv_user_name);
            typeText = itemView.findViewById(R.id.tv_notice_type);
            contentText = itemView.findViewById(R.id.tv_content);
            newsPic = itemView.findViewById(R.id.iv_news_pic);
            newsContent = itemView.findViewById(R.id.tv_news_content);
            timeText = itemView.findViewById(R.id.tv_notice_time);
            detailLayout = itemView.findViewById(R.id.ll_notice_detail);
            readStatus = itemView.findViewById(R.id.tv_read_status);

        }
    }
}
