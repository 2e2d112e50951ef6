/*
 * Music home screen: a search entry, a three-column grid of categories and a list of songs grouped
 * by category. A refresh requests the category list; when it arrives, setMusicClass fills the grid
 * and starts the song-list request, whose result setBgmList puts into the list. Tapping a category
 * or a song row opens TCMusicMoreActivity for that category, and the search entry opens
 * TCMusicSearchActivity, both with request code 2. Whatever those screens return under code 2 is
 * passed on through backToEditActivity.
 */
package com.tencent.qcloud.ugckit.module.effect.bgm;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.qcloud.ugckit.R;
import com.tencent.qcloud.ugckit.utils.BackgroundTasks;

import java.util.ArrayList;
import java.util.List;

//音乐首页，音乐分类，搜索音乐
public class TCMusicNewActivity extends TCMusicBaseActivity implements  View.OnClickListener{
    private final String TAG = "TCMusicNewActivity";
    private LinearLayout lin_search;
    private EditText et_search;
    private View view_search;
    private RecyclerView rv_classify;
    private TCMusicClassifyAdapter classifyAdapter;
    /**
     * Copy of the categories currently in the grid, indexed by the grid's click handler to find
     * the tapped category's id and title.
     */
    private List<TCMusicClassList> classList = new ArrayList<>();



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ugckit_activity_bgm_select_new);
        initData();
        initView();
        initListener();
        prepareToRefresh();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Both the grid and the list use request code 2, so onActivityResult treats a pick from either
     * screen the same way.
     */
    private void gotoAll(String id,String name){
        Intent intent = new Intent(this, TCMusicMoreActivity.class);
        intent.putExtra("music_class_id",id);
        intent.putExtra("music_class_name",name);
        startActivityForResult(intent, 2);
    }
    @Override
    protected void initView() {
        mLayoutBack = (LinearLayout) findViewById(R.id.back_ll);
        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        mEmptyView = findViewById(R.id.tv_bgm_empty);
        lin_search = findViewById(R.id.lin_search);
        et_search = findViewById(R.id.et_search);
        view_search = findViewById(R.id.view_search);
        view_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TCMusicNewActivity.this, TCMusicSearchActivity.class);
                startActivityForResult(intent, 2);
            }
        });

        rv_classify = findViewById(R.id.rv_classify);
        rv_classify.setLayoutManager(new GridLayoutManager(this,3));
        // Turns off nested scrolling for the grid so it does not scroll as a nested child and
        // scrolling is left to the enclosing layout.
        rv_classify.setNestedScrollingEnabled(false);
        classifyAdapter = new TCMusicClassifyAdapter(this);
        rv_classify.setAdapter(classifyAdapter);
        classifyAdapter.setItemClick(new TCMusicClassifyAdapter.IItemClick() {
            @Override
            public void onClick(View v, int position) {
                gotoAll(classList.get(position).getId()+"" ,classList.get(position).getTitle());
            }
        });
        super.initView();

        mTCMusicAdapter.setItemClick(new TCMusicNewAdapter.IItemClick() {
            @Override
            public void onClick(View v, int position) {
                //点击全部音乐栏目
                gotoAll(mTCMusicInfoList.get(position).getClass_id(),mTCMusicInfoList.get(position).getClass_name());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                // resultCode is not checked: any returned Intent is forwarded, with bgm_position
                // defaulting to 0 when absent.
                if(data!=null){
                    backToEditActivity(2,data.getIntExtra("bgm_position", 0),data.getStringExtra("bgm_path"),data.getStringExtra("bgm_name"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(@NonNull View v) {
    }

    @Override
    public void onRefresh() {
        TXCLog.i(TAG, "onRefresh");

        TCMusicNewManager.getInstance().loadMusicClassList();
    }

    @Override
    protected void setBgmList(final ArrayList<TCMusicNewInfo> tcBgmInfoList) {
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTCMusicInfoList.clear();
                if (tcBgmInfoList != null) {
                    mTCMusicInfoList.addAll(tcBgmInfoList);
                }
                // The adapter receives the delivered list itself while mTCMusicInfoList holds a
                // copy of its items, so the click handler's index lines up with the rows shown;
                // null becomes an empty list.
                mTCMusicAdapter.setData(tcBgmInfoList != null ? tcBgmInfoList : new ArrayList<TCMusicNewInfo>());
                mSwipeRefreshLayout.setRefreshing(false);
                mEmptyView.setVisibility(mTCMusicAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

            }
        });
    }

    @Override
    protected void setMusicClass(final ArrayList<TCMusicClassList> tcBgmClassList) {
        //分类
        BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The song request starts here, after the categories arrive, so the list is always
                // loaded after the grid.
                TCMusicNewManager.getInstance().loadMusicList();
                classList.clear();
                if (tcBgmClassList != null) {
                    classList.addAll(tcBgmClassList);
                }

                // Old song rows are cleared at once, so the list stays empty until setBgmList
                // delivers the new songs.
                mTCMusicInfoList.clear();
                mTCMusicAdapter.setData(new ArrayList<TCMusicNewInfo>());
                if (tcBgmClassList != null) {
                    // A null result empties the grid, matching the cleared classList.
                    classifyAdapter.update(tcBgmClassList);
                } else {
                    classifyAdapter.update(new ArrayList<TCMusicClassList>());
                }
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


}
