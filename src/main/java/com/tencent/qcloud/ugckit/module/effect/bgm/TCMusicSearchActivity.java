/*
 * Filters the loaded music library by a typed search key. onRefresh asks TCMusicNewManager to load
 * the list. setBgmList takes a loaded list, copies it into mAllMusic on the main thread and calls
 * showMatches. Each text change also calls showMatches, which rebuilds mTCMusicInfoList from
 * mAllMusic and hands it to the adapter, so the rows reflect both the latest list and the latest
 * key.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.utils.BackgroundTasks;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Search music by name: loads the music library once and lists the songs whose title or singer
 * contains the typed words. Picking a song returns it like the other music screens (result 2 with
 * bgm_position, bgm_path, bgm_name).
 */
public class TCMusicSearchActivity extends TCMusicBaseActivity {
    private EditText et_search;
    /**
     * Every song from the latest list, flattened; setBgmList replaces its contents each time and
     * showMatches only reads it.
     */
    private final ArrayList<TCMusicNewInfo> mAllMusic = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugckit_activity_bgm_search);
        initData();
        initView();
        initListener();
        prepareToRefresh();
    }

    @Override
    protected void initView() {
        mLayoutBack = findViewById(R.id.back_ll);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyView = findViewById(R.id.tv_bgm_empty);
        et_search = findViewById(R.id.et_search);
        super.initView();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Refilters on every edit, so typing "ab" and then deleting back to "" clears the
                // list, because an empty key matches nothing.
                showMatches();
            }
        });
    }

    @Override
    public void onRefresh() {
        TCMusicNewManager.getInstance().loadMusicList();
    }

    @Override
    protected void setBgmList(@Nullable final ArrayList<TCMusicNewInfo> tcBgmInfoList) {
        // Posted to the main thread because mAllMusic, the refresh spinner and the adapter are all
        // touched here; a null list leaves mAllMusic empty, so every search then shows the empty
        // view.
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAllMusic.clear();
                if (tcBgmInfoList != null) {
                    for (TCMusicNewInfo info : tcBgmInfoList) {
                        // Results are one flat list: no category headers.
                        info.setClass_cname(null);
                        mAllMusic.add(info);
                    }
                }
                // Ends the refresh spinner whether or not a list arrived.
                mSwipeRefreshLayout.setRefreshing(false);
                showMatches();
            }
        });
    }

    /** An empty search shows nothing; the list rows and mTCMusicInfoList stay in the same order. */
    private void showMatches() {
        // The key is trimmed and lower-cased with Locale.ROOT, and contains lower-cases each title
        // and singer the same way, so "  Love " matches a title "LOVE story"; Locale.ROOT keeps
        // the case folding the same whatever the device language.
        String key = et_search.getText().toString().trim().toLowerCase(Locale.ROOT);
        mTCMusicInfoList.clear();
        if (!TextUtils.isEmpty(key)) {
            for (TCMusicNewInfo info : mAllMusic) {
                if (contains(info.getTitle(), key) || contains(info.getGeshou(), key)) {
                    mTCMusicInfoList.add(info);
                }
            }
        }
        // Reset to -1 because the row indexes change with each filter, so a kept position could
        // mark a different song.
        mTCMusicAdapter.setPlayPosition(-1);
        mTCMusicAdapter.setData(mTCMusicInfoList);
        // The empty view shows whenever nothing matched, including the empty-key case.
        mEmptyView.setVisibility(mTCMusicAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A null title or singer never matches.
     */
    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
