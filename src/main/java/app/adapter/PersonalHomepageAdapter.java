/*
 * Shows personal homepage posts in a two-column list, sizing each post image to half the screen
 * width and to the image's own aspect ratio. resetData replaces the items and stores the label,
 * while appendData adds a page and stores the location; both redraw the whole list. Taps hand the
 * bound item to the listener set with setOnItemClickListener, which must be registered before a
 * row is tapped.
 */
package app.adapter;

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

import com.amap.api.maps2d.model.LatLng;
import com.bumptech.glide.Glide;
import com.example.shop.R;
import com.example.user.shop.adapter.bean.PersonalHomepageBean;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.util.DensityUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.widget.ZQImageViewRoundOval;
import com.yalantis.ucrop.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalHomepageAdapter extends RecyclerView.Adapter<PersonalHomepageAdapter.HomepageViewHolder> {
    private Context context;
    private List<PersonalHomepageBean> items;

    public PersonalHomepageAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears the current items, copies lst in and redraws every row.
     */
    public void resetData(LatLng location, List<PersonalHomepageBean> lst, String label) {
        this.label = label;
        items.clear();
        items.addAll(lst);
        this.notifyDataSetChanged();
    }

    private HomepageItemClickListener itemClickListener;
    private String label;
    private LatLng location;

    public void setOnItemClickListener(HomepageItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface HomepageItemClickListener {
        void onItemClick(PersonalHomepageBean item);
    }

    @NonNull
    @Override
    public HomepageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View rowView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_personal_homepage, viewGroup, false);
        return new HomepageViewHolder(rowView);
    }

    /**
     * Adds lst after the existing items and redraws every row.
     */
    public void appendData(int currPage, int pageSize, LatLng location, List<PersonalHomepageBean> lst, String label) {
        this.location = location;
        items.addAll(lst);
        this.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull HomepageViewHolder homepageViewHolder, int i) {
        PersonalHomepageBean datum = items.get(i);
        homepageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(datum);
            }
        });
        homepageViewHolder.titleText.setText(items.get(i).getAffairs_name());
        homepageViewHolder.priceText.setText(items.get(i).getAffairs_price());
        homepageViewHolder.nicknameText.setText(items.get(i).getUser_nickname());

        GlideEngine.getInstance().loadImage(context, items.get(i).getUser_img(), homepageViewHolder.userIcon);

        // A null or empty logo hides the image view. Glide is still asked to load that value
        // below, but the view stays hidden.
        if (TextUtils.isEmpty(items.get(i).getAffairs_logo())) {
            homepageViewHolder.shopImage.setVisibility(View.GONE);
        } else {
            homepageViewHolder.shopImage.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) homepageViewHolder.shopImage.getLayoutParams();
            //两列  间隔10dp    3个10dp
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int insetValue = DensityUtils.dp2px(context, 10.0F);
            int itemWidth = (screenWidth - insetValue * 3) / 2;
            params.width = itemWidth;
            int height = Integer.valueOf(datum.getLogoheight());
            int width = Integer.valueOf(datum.getLogowidth());
            // The height keeps the logo's aspect ratio using integer division: a logo 800 wide and
            // 600 high gives 495 * 600 / 800 = 371. A width of 0 falls back to a square instead of
            // dividing by zero.
            if (width != 0) {
                params.height = itemWidth * height / width;
            } else {
                params.height = itemWidth;
            }
            homepageViewHolder.shopImage.setLayoutParams(params);
            // CENTER_CROP fills the computed box and trims whatever part of the image does not
            // match its ratio.
            homepageViewHolder.shopImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Glide.with(ResourceUtils.getContext()).load(datum.getAffairs_logo()).into(homepageViewHolder.shopImage);
    }


    class HomepageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, priceText, nicknameText, distanceText;
        private ZQImageViewRoundOval shopImage;
        private QMUIRadiusImageView userIcon;

        public HomepageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.content_textView);
            priceText = itemView.findViewById(R.id.money);
            nicknameText = itemView.findViewById(R.id.user_name);
            distanceText = itemView.findViewById(R.id.tv_distance);
            shopImage = itemView.findViewById(R.id.shop_ImageView);
            userIcon = itemView.findViewById(R.id.user_icon);
        }
    }

    /**
     * Returning the position makes each row its own view type, so RecyclerView reuses a holder
     * only for the same position and creates a new one for every other position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
