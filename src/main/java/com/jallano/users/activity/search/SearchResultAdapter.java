/*
 * Supplies a RecyclerView with rows for search results. Every row is inflated from the same
 * item_search layout. The ViewHolder finds each of its child views once, so binding a row never
 * needs a lookup. The row count follows the list passed to the constructor, and a click listener
 * can be stored to report a row position.
 */
package com.jallano.users.activity.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.model.bean.search.SearchResponse;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder> {

    /**
     * Holds the views for the shop, one-, two- and three-picture and video entries, all taken from
     * one item_search row. A view missing from the layout would leave its field null.
     */
    class ResultViewHolder extends RecyclerView.ViewHolder {
        QMUIRadiusImageView shopLogo;
        LinearLayout shopLayout;
        TextView shopName;
        TextView shopDesc;
        TextView shopAddress;
        TextView shopDistance;
        LinearLayout threePicLayout;
        LinearLayout twoPicLayout;
        QMUIRadiusImageView twoPicImage1;
        QMUIRadiusImageView twoPicImage2;
        TextView threePicContent;
        QMUIRadiusImageView threePicImage1;
        QMUIRadiusImageView threePicImage2;
        QMUIRadiusImageView threePicImage3;
        QMUIRadiusImageView threePicAvatar;
        TextView threePicNickName;
        TextView threePicCommentNum;
        LinearLayout threePicNewsLayout;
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
        QMUIRadiusImageView videoImage;
        TextView videoPlayCount;
        LinearLayout videoLayout;
        RelativeLayout videoPicLayout;


        /**
         * Every lookup runs once, when the holder is made. Rows that RecyclerView reuses keep
         * these references.
         */
        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            shopLogo = itemView.findViewById(R.id.qiv_shop_logo);
            shopLayout = itemView.findViewById(R.id.ll_shop);
            shopName = itemView.findViewById(R.id.tv_shop_name);
            shopDesc = itemView.findViewById(R.id.tv_shop_desc);
            shopAddress = itemView.findViewById(R.id.tv_shop_address);
            shopDistance = itemView.findViewById(R.id.tv_shop_distance);
            threePicLayout = itemView.findViewById(R.id.ll_three_pic);
            twoPicLayout=itemView.findViewById(R.id.ll_two_pic);
            twoPicImage1=itemView.findViewById(R.id.iv_twoPic_news_pic_1);
            twoPicImage2=itemView.findViewById(R.id.iv_twoPic_news_pic_2);
            threePicContent = itemView.findViewById(R.id.tv_threePic_news_content);
            threePicImage1 = itemView.findViewById(R.id.iv_threePic_news_pic_1);
            threePicImage2 = itemView.findViewById(R.id.iv_threePic_news_pic_2);
            threePicImage3 = itemView.findViewById(R.id.iv_threePic_news_pic_3);
            threePicAvatar = itemView.findViewById(R.id.civ_threePic_news_pic);
            threePicNickName = itemView.findViewById(R.id.tv_threePic_news_nickName);
            threePicCommentNum = itemView.findViewById(R.id.tv_threePic_news_comNum);
            threePicNewsLayout = itemView.findViewById(R.id.ll_threePic_news);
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
            videoImage = itemView.findViewById(R.id.iv_video_pic);
            videoPlayCount = itemView.findViewById(R.id.tv_video_playNum);
            videoLayout = itemView.findViewById(R.id.ll_video);
            videoPicLayout = itemView.findViewById(R.id.rl_video_pic);
        }
    }

    /**
     * The adapter keeps the caller's list itself, so later changes to that list appear in
     * getItemCount. The RecyclerView learns of them only when a notify call is made.
     */
    private final List<SearchResponse.SearchResultData> items;
    private OnItemClickListener itemClickListener;

    public SearchResultAdapter(List<SearchResponse.SearchResultData> items) {
        this.items = items;
    }
    /**
     * Receives the adapter position of the row that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    @NonNull
    @Override
    public ResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent lets the row's layout parameters resolve against the RecyclerView.
        // attachToRoot is false because the RecyclerView adds the row itself, and adding it here
        // as well would throw.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchResultAdapter.ResultViewHolder holder, int position) {
    }



}
