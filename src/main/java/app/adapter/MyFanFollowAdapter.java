/*
 * Lists users for the my-fans or my-following screens, with per-row follow, remove-fan and
 * open-profile actions. The caller fills the list through setData or appendFollows. Binding styles
 * the follow button from the row's follow status and wires up each click. Follow and remove
 * requests go straight to ShopApi. On success the adapter posts a FRESH_FENANDFOLLOW_LIST event
 * instead of changing its own rows, so the list changes only once a subscriber reloads it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.adapter.bean.MyFanFollowBean;
import com.example.user.shop.api.ShopApi;
import com.example.user.shop.widget.RemoveFanDialogs;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.event.EventMessage;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.RouteNavigator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的粉丝/我的关注
 */
public class MyFanFollowAdapter extends RecyclerView.Adapter<MyFanFollowAdapter.FanFollowHolder> {
    private Context context;
    private List<MyFanFollowBean> follows;
    private boolean showRightArea;
    private int listType; // 0-我的粉丝，1-我的关注
    private FanItemClickListener listener;

    /**
     * Both flags are set only here, so one adapter serves a single list type for its whole
     * lifetime.
     */
    public MyFanFollowAdapter(Context context, boolean showRightArea, int listType) {
        this.context = context;
        follows = new ArrayList<>();
        this.showRightArea = showRightArea;
        this.listType = listType;
    }

    @NonNull
    @Override
    public FanFollowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_fan_follow, parent, false);
        return new FanFollowHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FanFollowHolder holder, int position) {
        MyFanFollowBean item = follows.get(position);

        // 设置头像
        GlideEngine.getInstance().loadErrorImage(context, item.getUser_img(),
                holder.avatarView, R.mipmap.user_icon);
        // 用户名
        holder.nameView.setText(item.getFans_name());

        // 描述
        holder.descView.setText(item.getUser_autograph());

        // Status "1" shows 关注, "2" shows 已关注 and "3" shows 互相关注; any other value leaves the
        // button's background and text as they were.
        String follow = item.getFollow();
        if (follow.equals("1")) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_fan_follow_red));
            holder.followButton.setText("关注");

        } else if (follow.equals("2")) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_fan_follow_grey));
            holder.followButton.setText("已关注");

        } else if (follow.equals("3")) {
            holder.followButton.setBackground(context.getResources().getDrawable(R.drawable.bg_fan_follow_black));
            holder.followButton.setText("互相关注");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



        // showRightArea is fixed at construction, so every row shows or hides this area alike.
        if (showRightArea) {
            holder.rightArea.setVisibility(View.VISIBLE);

        } else {
            holder.rightArea.setVisibility(View.GONE);
        }


        // Only the fan list lets the user remove someone; the following list hides the remove
        // button.
        if (listType == 0) {
            // 我的粉丝
            holder.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.removeButton.setVisibility(View.GONE);
        }


        // The removal request is sent only from the dialog's onConfirm callback.
        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 移除粉丝
                RemoveFanDialogs.show2(context, "", new RemoveFanDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 调用移除粉丝接口
                        Map<String, Object> params = new HashMap<>();
                        // The current user's id comes from AppConfig, and fans_user_id is the
                        // row's user_id, which is the fan being removed.
                        params.put("user_id", AppConfig.loadUserId(context));
                        params.put("fans_user_id", item.getUser_id());
                        // The reply is observed on the main thread, and the row stays until a
                        // subscriber of the refresh event reloads the data.
                        ShopApi.deleteUserFollow(params).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new LoadingObserver<String>() {
                                    @Override
                                    public void onNext(@NonNull String s) {
                                        // ApiResponseUtils judges success from the raw response
                                        // string; a failed response posts nothing.
                                        if (ApiResponseUtils.isSuccess(s)) {
                                            EventBus.getDefault().post(new EventMessage("FRESH_FENANDFOLLOW_LIST", ""));
                                        }
                                    }
                                });

                    }
                });
            }
        });

        // 关注
        holder.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // follow is the status captured at bind time; only status 1 sends a request, so
                // tapping 已关注 or 互相关注 does nothing.
                if (follow.equals("2") || follow.equals("3")) return;
                Map<String, Object> params = new HashMap<>();
                params.put("user_id", AppConfig.loadUserId(context));
                // In the fan list the row's own user_id is the one to follow; in the following
                // list it is target_user_id.
                if (listType == 0) {
                    params.put("target_user_id", item.getUser_id());
                } else {
                    params.put("target_user_id", item.getTarget_user_id());
                }
                params.put("type", 1); // 关注
                // A successful response posts the same refresh event as a removal does.
                ShopApi.addFollowUser(params).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LoadingObserver<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                if (ApiResponseUtils.isSuccess(s)) {
                                    EventBus.getDefault().post(new EventMessage("FRESH_FENANDFOLLOW_LIST", ""));
                                }
                            }
                        });
            }
        });

        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appending an empty string turns the id into a String. For example, a fan row
                // opens the homepage of user_id, while a following row opens the homepage of
                // target_user_id.
                String userId = item.getTarget_user_id() + "";
                RouteNavigator.openPersonalHomepage(listType == 0 ? item.getUser_id() + "" : userId, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return follows.size();
    }

    /**
     * Replaces all rows with data's items, which are kept in the adapter's own list.
     */
    public void setData(List<MyFanFollowBean> data) {
        follows.clear();
        follows.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Adds items after the current rows without clearing them, then redraws every row.
     */
    public void appendFollows(List<MyFanFollowBean> data) {
        follows.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FanItemClickListener listener) {
        this.listener = listener;
    }

    public interface FanItemClickListener {
        void onItemClick(MyFanFollowBean bean);
    }


    /**
     * Looks up each row's views once at creation, so binding only has to set values.
     */
    class FanFollowHolder extends RecyclerView.ViewHolder {
        private QMUIRadiusImageView avatarView;
        private TextView nameView, descView;
        private LinearLayout rightArea;
        private TextView followButton; // 关注按钮
        private ImageView removeButton; // 移除按钮

        public FanFollowHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.user_icon);
            nameView = itemView.findViewById(R.id.txt_user_name);
            descView = itemView.findViewById(R.id.txt_user_des);
            rightArea = itemView.findViewById(R.id.lin_right);
            followButton = itemView.findViewById(R.id.txt_follow);
            removeButton = itemView.findViewById(R.id.img_remove);
        }
    }
}
