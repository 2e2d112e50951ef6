/*
 * Binds a list of TCMusicNewInfo rows into a RecyclerView, showing each song's title, getGeshou
 * and getShichang text, cover thumbnail, a download or use progress button and an optional
 * category header. Two adapter-wide fields, playPosition and isPlaying, decide which row shows the
 * pause icon and spinner. setPlayPosition, setPlaying and taps on a cover change them and then
 * rebind every row. onBindVH records each bound holder in mProgressButtonIndexMap, so updateItem
 * can later redraw one row, for example as download progress arrives, without a full refresh. Taps
 * are passed outward through OnPlayClickListener, OnClickSubItemListener and IItemClick; each is
 * null-checked, so an event is dropped until its listener is set.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.progressbutton.SampleProgressButton;
import com.tencent.qcloud.ugckit.module.effect.BaseRecyclerAdapter;
import com.tencent.rtmp.TXLog;

import java.util.ArrayList;
import java.util.List;

public class TCMusicNewAdapter extends BaseRecyclerAdapter<TCMusicNewAdapter.LinearMusicViewHolder> implements View.OnClickListener {
    private static final String TAG = "TCMusicNewAdapter";
    private Context mContext;
    /**
     * 音乐列表
     */
    private List<TCMusicNewInfo> mBGMList = new ArrayList<>();
    /**
     * Adapter position of the row whose cover shows the pause icon; -1 matches no position, so no
     * row is marked.
     */
    private int playPosition = -1;
    /**
     * Only read for the row at playPosition, where it shows or hides the ic_progress spinner.
     */
    private boolean isPlaying = false;

    private OnClickSubItemListener mOnClickSubItemListener;
    @NonNull
    private SparseArray<LinearMusicViewHolder> mProgressButtonIndexMap = new SparseArray<>();
    private OnPlayClickListener onPlayClickListener;

    private IItemClick iItemClick;

    /**
     * addAll copies the elements rather than keeping the reference, so data must be non-null.
     */
    public TCMusicNewAdapter(Context context, List<TCMusicNewInfo> data) {
        mContext = context;
        mBGMList.clear();
        mBGMList.addAll(data);
    }


    @Override
    public int getItemCount() {
        return mBGMList.size();
    }

    /**
     * Replaces all rows and asks RecyclerView to rebind every visible row.
     */
    public void setData(List<TCMusicNewInfo> mBGMListNew) {
        mBGMList.clear();
        mBGMList.addAll(mBGMListNew);
        notifyDataSetChanged();

    }


    public void setItemClick(IItemClick look) {
        iItemClick = look;
    }

    public void setOnClickSubItemListener(OnClickSubItemListener onClickSubItemListener) {
        mOnClickSubItemListener = onClickSubItemListener;
    }


    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    /**
     * 设置播放监听事件
     */
    public void setOnPlayClickListener(OnPlayClickListener onPlayClickListener) {
        this.onPlayClickListener = onPlayClickListener;
    }


    /**
     * Moves the pause icon: notifyDataSetChanged rebinds every row, so the old row gets music_v
     * back and the new one gets music_pause.
     */
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        notifyDataSetChanged();

    }

    /**
     * Affects only the row at playPosition, whose spinner it shows or hides; other rows ignore
     * this flag.
     */
    public void setPlaying(boolean playing) {
        isPlaying = playing;
        notifyDataSetChanged();

    }

    /**
     * Redraws one row in place from info instead of calling notifyDataSetChanged. It does nothing
     * when the position was never bound or its holder was since rebound elsewhere. A holder bound
     * at 2 and recycled to 9 sits under both keys with position 9, so updateItem(2) stops at the
     * check.
     */
    public void updateItem(int position, @NonNull TCMusicNewInfo info) {

        LinearMusicViewHolder holder = mProgressButtonIndexMap.get(position);

        if (holder == null || holder.position != position) return;
        // Here STATE_UNDOWNLOAD gets the ugckit_download label, and STATE_USED matches no branch,
        // which leaves the button as it was.
        if (info.status == TCMusicNewInfo.STATE_UNDOWNLOAD) {
            holder.btnUse.setText(mContext.getString(R.string.ugckit_download));
            holder.btnUse.setState(1);
        } else if (info.status == TCMusicNewInfo.STATE_DOWNLOADED) {
            holder.btnUse.setText(mContext.getString(R.string.ugckit_use));
            holder.btnUse.setState(1);
        } else if (info.status == TCMusicNewInfo.STATE_DOWNLOADING) {
            // Progress is shown as text, so a progress of 42 displays as 42%.
            holder.btnUse.setState(2);
            holder.btnUse.setText(info.progress + "%");
        }

        TXLog.d(TAG, "onBindVH   info.status:" + info.status);
        if (playPosition == position) {
            holder.ic_cover1.setImageResource(R.mipmap.music_pause);
            if (isPlaying) {
                holder.ic_progress.setVisibility(View.VISIBLE);
            } else {
                holder.ic_progress.setVisibility(View.GONE);
            }
        } else {
            holder.ic_cover1.setImageResource(R.mipmap.music_v);
        }

        holder.tvName.setText(info.getTitle());
        holder.bgmTvGeshou.setText(info.getGeshou());
        holder.itemView.setTag(position);
        if (!TextUtils.isEmpty(info.getShichang()) && !info.getShichang().equals("null")) {
            holder.bgmTvTime.setText(info.getShichang());
        }
        Glide.with(mContext).load(info.getThumb()).error(R.mipmap.music_default).into(holder.ic_cover);
        holder.rel_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    boolean isCurrent = (playPosition == position);
                    playPosition = position;
                    notifyDataSetChanged();
                    if (onPlayClickListener != null) {
                        onPlayClickListener.OnPlayClick(info.getYlsc(), isCurrent);
                    }
                } catch (Exception e) {

                }
            }
        });

        // The header is shown only when getClass_cname is non-empty; otherwise it is hidden so a
        // recycled view does not keep an old header.
        if (!TextUtils.isEmpty(info.getClass_cname())) {
            holder.rel_class.setVisibility(View.VISIBLE);
            holder.txt_class_title.setText(info.getClass_name());
            holder.txt_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iItemClick != null) {
                        iItemClick.onClick(view, position);
                    }
                }
            });
        } else {
            holder.rel_class.setVisibility(View.GONE);
        }
        // Stored so that the holder's use-button click reports this row, and so that the position
        // check in updateItem passes.
        holder.setPosition(position);
        holder.setOnClickSubItemListener(mOnClickSubItemListener);
        holder.setOnItemClickListener(mOnItemClickListener);
    }

    /**
     * Full bind of one row: rebuilds every view and listener from mBGMList and the shared play
     * state.
     */
    @Override
    public void onBindVH(@NonNull final LinearMusicViewHolder holder, final int position) {
        final TCMusicNewInfo info = mBGMList.get(position);
        // Caps the button at 100, the scale of TCMusicNewInfo.progress, which is shown as a
        // percent below.
        holder.btnUse.setMax(100);

        if (info.status == TCMusicNewInfo.STATE_UNDOWNLOAD) {
            holder.btnUse.setText(mContext.getString(R.string.ugckit_use));
            holder.btnUse.setState(1);
        } else if (info.status == TCMusicNewInfo.STATE_DOWNLOADED) {
            holder.btnUse.setText(mContext.getString(R.string.ugckit_use));
            holder.btnUse.setState(1);
        } else if (info.status == TCMusicNewInfo.STATE_DOWNLOADING) {
            holder.btnUse.setState(2);
            holder.btnUse.setText(info.progress + "%");
        }

        TXLog.d(TAG, "onBindVH   info.status:" + info.status);
        if (playPosition == position) {
            holder.ic_cover1.setImageResource(R.mipmap.music_pause);
            if (isPlaying) {
                holder.ic_progress.setVisibility(View.VISIBLE);
            } else {
                holder.ic_progress.setVisibility(View.GONE);
            }
        } else {
            holder.ic_cover1.setImageResource(R.mipmap.music_v);
        }

        holder.tvName.setText(info.getTitle());
        holder.bgmTvGeshou.setText(info.getGeshou());
        holder.itemView.setTag(position);
        // Blank times and the literal text "null" are skipped, and the time view is left
        // unchanged.
        if (!TextUtils.isEmpty(info.getShichang()) && !info.getShichang().equals("null")) {
            holder.bgmTvTime.setText(info.getShichang());
        }
        // If the thumbnail fails to load, Glide shows music_default instead.
        Glide.with(mContext).load(info.getThumb()).error(R.mipmap.music_default).into(holder.ic_cover);
        // isCurrent is taken before playPosition changes, so the listener learns whether the same
        // row was tapped again. Tapping a new row also marks it playing. Tapping the current row
        // leaves isPlaying alone, so the host toggles playback and calls setPlaying. Example: with
        // row 3 playing, a tap on row 5 gives OnPlayClick(row 5's getYlsc, false), and a second
        // tap on row 5 gives true.
        holder.rel_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    boolean isCurrent = (playPosition == position);
                    playPosition = position;
                    if (!isCurrent) {
                        isPlaying = true;
                    }
                    // Rebinds all rows so that the previous row loses its pause icon.
                    notifyDataSetChanged();
                    if (onPlayClickListener != null) {
                        onPlayClickListener.OnPlayClick(info.getYlsc(), isCurrent);
                    }
                } catch (Exception e) {

                }
            }
        });

        // TCMusicNewManager.loadMusicList sets class fields only on the first song of each
        // category, so this header marks the start of each category.
        if (!TextUtils.isEmpty(info.getClass_cname())) {
            holder.rel_class.setVisibility(View.VISIBLE);
            holder.txt_class_title.setText(info.getClass_name());
            holder.txt_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iItemClick != null) {
                        iItemClick.onClick(view, position);
                    }
                }
            });
        } else {
            holder.rel_class.setVisibility(View.GONE);
        }

        holder.setPosition(position);
        holder.setOnClickSubItemListener(mOnClickSubItemListener);
        holder.setOnItemClickListener(mOnItemClickListener);
        // Recorded after setPosition, so updateItem finds a holder whose position matches this
        // key.
        mProgressButtonIndexMap.put(position, holder);
    }


    @Override
    public void onBindViewHolder(final LinearMusicViewHolder holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);


    }


    @NonNull
    @Override
    public LinearMusicViewHolder onCreateVH(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the inflater does not apply the layout params declared on the XML
        // root.
        View view = View.inflate(parent.getContext(), R.layout.ugckit_item_editer_bgm_new, null);
        return new LinearMusicViewHolder(view);
    }

    @Override
    public void onClick(View view) {
    }


    /**
     * Holds the views of one row plus the listeners handed to it on each bind.
     */
    public static class LinearMusicViewHolder extends RecyclerView.ViewHolder {
        private TextView     tvName;
        private FrameLayout  layoutUse;
        private SampleProgressButton btnUse;
        private ProgressBar  ic_progress;
        private ImageView    ic_cover, ic_cover1;
        /**
         * Set on each bind. It is the index reported by the use button and the value updateItem
         * checks.
         */
        private int position;
        private TextView bgmTvTime;
        private TextView bgmTvGeshou;
        private RelativeLayout rel_class;
        private TextView txt_class_title;
        private TextView txt_all;
        private RelativeLayout rel_cover;

        private OnItemClickListener   onItemClickListener;
        private OnClickSubItemListener mOnClickSubItemListener;


        public LinearMusicViewHolder(@NonNull final View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.bgm_tv_name);
            btnUse = itemView.findViewById(R.id.btn_use);
            ic_cover = itemView.findViewById(R.id.ic_cover);
            ic_cover1 = itemView.findViewById(R.id.ic_cover1);
            rel_cover = itemView.findViewById(R.id.rel_cover);
            layoutUse = itemView.findViewById(R.id.layout_use);
            bgmTvGeshou = itemView.findViewById(R.id.bgm_tv_geshou);
            bgmTvTime = itemView.findViewById(R.id.bgm_tv_time);

            rel_class = (RelativeLayout) itemView.findViewById(R.id.rel_class);
            txt_class_title = (TextView) itemView.findViewById(R.id.txt_class_title);
            ic_progress = (ProgressBar) itemView.findViewById(R.id.ic_progress);
            txt_all = (TextView) itemView.findViewById(R.id.txt_all);

            // Registered once per holder. It reads position and mOnClickSubItemListener at click
            // time, so a recycled holder reports its latest bound row.
            btnUse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickSubItemListener != null) {
                        mOnClickSubItemListener.onClickUseBtn(btnUse, position);
                    }

                }
            });


        }

        public void setOnClickSubItemListener(OnClickSubItemListener onClickSubItemListener) {
            mOnClickSubItemListener = onClickSubItemListener;
        }


        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        public void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     * 播放点击
     */
    public interface OnPlayClickListener {
        /**
         * Receives the tapped row's getYlsc value and whether that row was already at
         * playPosition.
         */
        void OnPlayClick(String ylsc, boolean isCurrent);
    }

    public interface OnClickSubItemListener {
        /**
         * Gets the button itself, so the listener can change its text or state directly.
         */
        void onClickUseBtn(SampleProgressButton btnUse, int position);
    }


    public interface IItemClick {
        /**
         * Receives the tapped txt_all view and the position of the row carrying the header.
         */
        void onClick(View view, int i);
    }
}
