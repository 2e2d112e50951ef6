/*
 * Base activity for picking background music from a list. It wires a RecyclerView adapter, a
 * pull-to-refresh layout and a MediaPlayer for previews, and tracks each item's download through a
 * status field. Subclasses supply the views and call initData before initView, since the adapter
 * is built on mTCMusicInfoList; initListener registers a listener with the TCMusicNewManager
 * singleton. Tapping an item's button starts a download through the manager, whose callbacks
 * update the row on the UI thread, and tapping a downloaded item returns its local path to the
 * caller with setResult.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.component.progressbutton.SampleProgressButton;
import com.tencent.qcloud.ugckit.utils.BackgroundTasks;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TCMusicBaseActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener {

    protected String          TAG = "TCMusicBaseActivity";
    protected MediaPlayer                  mediaPlayer;
    /**
     * Rows are addressed by index in the adapter and in every download callback, so the list must
     * keep its order while downloads run.
     */
    protected List<TCMusicNewInfo>         mTCMusicInfoList;
    protected TCMusicNewAdapter            mTCMusicAdapter;
    protected LinearLayoutManager          linearLayoutManager;
    protected TCMusicNewManager.LoadMusicListener mLoadMusicListener;
    protected RecyclerView                 mRecyclerView;
    protected SwipeRefreshLayout           mSwipeRefreshLayout;
    protected View                         mEmptyView;
    protected LinearLayout                 mLayoutBack;

    protected void initView() {
        mSwipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh starts disabled; the spinner is shown only through prepareToRefresh.
        mSwipeRefreshLayout.setEnabled(false);

        mTCMusicAdapter = new TCMusicNewAdapter(this, mTCMusicInfoList);
        mTCMusicAdapter.setOnClickSubItemListener(new TCMusicNewAdapter.OnClickSubItemListener() {
            @Override
            public void onClickUseBtn(final SampleProgressButton btnGet, final int position) {
                TCMusicNewInfo bgmInfo = mTCMusicInfoList.get(position);
                // A tap while status is 2 matches neither branch and does nothing, so a second tap
                // does not start a second download of the same item.
                int status = bgmInfo.status;
                if (status == 1) { //还没有下载，去下载
                    bgmInfo.status = 2;
                    mTCMusicAdapter.updateItem(position, bgmInfo);

                    //下载
                    downloadMusic(position);
                } else if (status == 3) { //已经下载，直接取歌曲信息
                    // Uses result code 2 with the extras set in backToEditActivity.
                    backToEditActivity(2, position, bgmInfo.localPath, bgmInfo.getTitle());
                }
            }
        });
        mTCMusicAdapter.setOnPlayClickListener(new TCMusicNewAdapter.OnPlayClickListener() {
            @Override
            public void OnPlayClick(final String url, final boolean isPause) {
                try {
                    if(mediaPlayer != null) {
                        // isPause stops the current preview and sets position -1, which clears the
                        // highlighted row. Otherwise reset lets the same player take a new URL
                        // from any state, prepareAsync returns at once, and playback begins in
                        // onPrepared. Any exception from the player is caught and ignored, leaving
                        // the adapter state as it was.
                        if(isPause) {
                            mediaPlayer.seekTo(0);
                            mediaPlayer.stop();
                            mTCMusicAdapter.setPlayPosition(-1);
                        } else {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(url);
                            mediaPlayer.prepareAsync();
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mTCMusicAdapter);
        mLayoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Detaching the listener before finish keeps download callbacks from reaching this
                // activity after it closes.
                TCMusicNewManager.getInstance().setOnLoadMusicListener(null);
                if(mediaPlayer != null) {
                    mediaPlayer.release();
                }
                finish();
            }
        });

        // The play-click listener above reads mediaPlayer only when clicked, so creating the
        // player after registering it works.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                mp.start();
                mTCMusicAdapter.setPlaying(false);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                mTCMusicAdapter.setPlayPosition(-1);
                mTCMusicAdapter.setPlaying(false);
            }
        });
    }

    /**
     * There are three cases. With no local path, a download starts and the row shows downloading
     * at 0%. A local path that is no longer a file is cleared and downloaded again. A path to an
     * existing file leads to no action.
     */
    private void downloadMusic(final int position) {
        TCMusicNewInfo tcBgmInfo = mTCMusicInfoList.get(position);
        TXCLog.i(TAG, "tcBgmInfo name = " + tcBgmInfo.name + ", url = " + tcBgmInfo.url);
        if (TextUtils.isEmpty(tcBgmInfo.localPath)) {
            downloadMusicInfo(position, tcBgmInfo);
            tcBgmInfo.status = 2;
            tcBgmInfo.progress = 0;
            mTCMusicAdapter.updateItem(position, tcBgmInfo);
        } else {
            File file = new File(tcBgmInfo.localPath);
            if (!file.isFile()) {
                tcBgmInfo.localPath = "";
                tcBgmInfo.status = 2;
                tcBgmInfo.progress = 0;
                mTCMusicAdapter.updateItem(position, tcBgmInfo);
                downloadMusicInfo(position, tcBgmInfo);
            }
        }
    }

    /**
     * The result carries the list index, the local file path and the title under bgm_position,
     * bgm_path and bgm_name, and finish closes the picker right after.
     */
    protected void backToEditActivity(final int response, final int position, final String localPath, final String title) {
        Intent intent = new Intent();
        intent.putExtra("bgm_position", position);
        intent.putExtra("bgm_path", localPath);
        intent.putExtra("bgm_name", title);
        setResult(response, intent);
        finish();
    }

    /**
     * Only the title, the index and getYlsc() go to the manager; the index comes back in the
     * callbacks and picks the row to update.
     */
    protected void downloadMusicInfo(final int position,final @NonNull TCMusicNewInfo tcBgmInfo) {
        TCMusicNewManager.getInstance().downloadMusicInfo(tcBgmInfo.getTitle(),position, tcBgmInfo.getYlsc());
    }

    protected void initData() {
        mTCMusicInfoList = new ArrayList<>();
    }

    /**
     * Empty in this class; mLoadMusicListener forwards the manager's class list, first page and
     * further pages to these three methods.
     */
    protected void setMusicClass(final ArrayList<TCMusicClassList> mTCMusicClassList){

    }

    protected void setBgmList(final @Nullable ArrayList<TCMusicNewInfo> tcBgmInfoList) {

    }

    protected void setBgmMoreList(final ArrayList<TCMusicNewInfo> tcBgmInfoList) {

    }

    /**
     * The listener stays registered with the TCMusicNewManager singleton until the back button or
     * back key sets it to null.
     */
    protected void initListener() {
        mLoadMusicListener = new TCMusicNewManager.LoadMusicListener() {
            @Override
            public void onBgmClassList(final ArrayList<TCMusicClassList> mTCMusicClassList) {
                setMusicClass(mTCMusicClassList);
            }

            @Override
            public void onBgmList(final @Nullable ArrayList<TCMusicNewInfo> tcBgmInfoList) {
                setBgmList(tcBgmInfoList);
            }

            @Override
            public void onBgmMoreList(final ArrayList<TCMusicNewInfo> tcBgmInfoList) {
                setBgmMoreList(tcBgmInfoList);
            }

            @Override
            public void onBgmDownloadSuccess(final int position, final String path) {
                try {
                    // The callback thread is held for 200 ms before the row update is posted to
                    // the UI thread; an interrupt is only printed.
                    Thread.sleep(200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TCMusicNewInfo tcBgmInfo = mTCMusicInfoList.get(position);
                        // Status 3 with the downloaded path makes the next tap on the button
                        // return the file through backToEditActivity.
                        tcBgmInfo.status = 3;
                        tcBgmInfo.localPath = path;
                        mTCMusicAdapter.updateItem(position, tcBgmInfo);
                    }
                });
            }

            @Override
            public void onDownloadProgress(final int position, final int progress) {
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress updates are skipped while the list is empty or the row is null.
                        if (mTCMusicInfoList != null && mTCMusicInfoList.size() > 0) {
                            TCMusicNewInfo tcBgmInfo = mTCMusicInfoList.get(position);
                            if(tcBgmInfo != null) {
                                tcBgmInfo.status = 2;
                                tcBgmInfo.progress = progress;
                                mTCMusicAdapter.updateItem(position, tcBgmInfo);
                            }
                        }
                    }
                });
            }

            @Override
            public void onDownloadFail(final int position, final String errorMsg) {
                Log.d(TAG, "onDownloadFail errorMsg:" + errorMsg);
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TCMusicNewInfo tcBgmInfo = mTCMusicInfoList.get(position);
                        // A failure returns the row to status 1 at 0%, so the button can start the
                        // download again, and a toast tells the user.
                        tcBgmInfo.status = 1;
                        tcBgmInfo.progress = 0;
                        mTCMusicAdapter.updateItem(position, tcBgmInfo);
                        ToastUtil.toastShortMessage(getResources().getString(R.string.ugckit_bgm_select_activity_download_failed));
                    }
                });
            }
        };
        TCMusicNewManager.getInstance().setOnLoadMusicListener(mLoadMusicListener);
    }

    /**
     * setRefreshing(true) is posted to the layout's queue and runs after the current UI work,
     * while onRefresh is called at once; in this class onRefresh does nothing.
     */
    protected void prepareToRefresh() {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if(mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // The back key acts like the back button: it detaches the listener, releases the player
        // and finishes; returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            TCMusicNewManager.getInstance().setOnLoadMusicListener(null);
            try {
                if(mediaPlayer != null) {
                    mediaPlayer.release();
                }
            } catch (Exception e) {

            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the highlighted row and stops any preview; stop from a state that does not allow
        // it throws, and the catch absorbs that.
        try {
            mTCMusicAdapter.setPlayPosition(-1);
            if(mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onRefresh() {

    }
}
