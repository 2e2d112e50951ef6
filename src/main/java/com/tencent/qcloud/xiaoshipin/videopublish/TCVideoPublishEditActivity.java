/*
 * Lets the user write a title for a recorded video, tag topics in it, attach a location and a
 * product, and publish it, while showing upload progress. Video path, cover path and duration
 * arrive as intent extras in initData. Every non-programmatic edit of the title is re-parsed by
 * seekTopic into topicList, and changeTextColor paints each "#topic" red. The isChangeBySelf flag
 * makes the watcher skip that repaint. Submitting hands the title, coordinates, paths, goods
 * choice and save flag to TCVideoPublishEditPresenter. The presenter reports back through
 * onPublishProgress and onPublishComplete, and the activity leaves only after both the publish and
 * save results arrive.
 */
package com.tencent.qcloud.xiaoshipin.videopublish;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.common.ActivityCollector;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.base.BaseActivity;
import com.jallano.users.common.callback.LocationCallback;
import com.jallano.users.common.map.LocationHelper;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.tencent.qcloud.ugckit.utils.ToastUtil;
import com.tencent.qcloud.xiaoshipin.R;
import com.tencent.qcloud.xiaoshipin.pop.ChooseGoodsPopWin;
import com.tencent.qcloud.xiaoshipin.pop.PublishPopWin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TCVideoPublishEditActivity extends BaseActivity implements ITCVideoPublishEdit, TopicAdapter.OnItemClickListener, IVideoAddGoods, View.OnClickListener {

    LinearLayout toolbarLayout;
    ImageView ivToolbarLeft;
    TextView tvToolbarTitle;
    ImageView ivToolbarRight;
    TextView tvToolbarRight;

    EditText etVideoTitle;
    ImageView ivVideoCover;
    TextView tvLocation;
    LinearLayout llLocation;

    TextView btnCommit;
    LinearLayout llGoods;
    ImageView ivAddGoods;
    QMUIRadiusImageView qivGoodsPic;
    TextView tvGoodsName;
    TextView tvGoodsDesc;
    TextView tvGoodsPrice;
    ImageView ivChangeGoods;

    private LinearLayout llBottomView;
    private LinearLayout llRootView;

    private String mCoverPath;

    private String mVideoPath;

    /**
     * Duration from the intent extra "duration"; it stays 0 when the extra is absent.
     */
    private long mDuration;
    /**
     * Whether the video is also saved locally; starts true and is flipped by setCacheClick before
     * being passed to onSaveVideo.
     */
    private boolean isCacheVideo = true;
    private String city;
    private String address;
    /**
     * Stay 0 until a location fix or the address picker supplies coordinates; sent to the
     * presenter as strings on submit.
     */
    private double mVideoLatitude = 0;
    private double mVideoLongitude = 0;

    /**
     * Set just before the activity rewrites the title itself, so the next onTextChanged consumes
     * the flag instead of re-parsing topics.
     */
    private boolean isChangeBySelf = false;

    /**
     * Topic suggestions shown in the RecyclerView; the adapter holds this same list, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<TopicBean.DataBean.DataListBean> topicStrList = new ArrayList<>();

    /**
     * True while the topic suggestion panel is meant to be open; the add-topic button uses it to
     * toggle.
     */
    private boolean isTopicListShow = false;
    private LinearLayout llTopicView;
    private RecyclerView recyclerTopic;
    private LinearLayout llSave;
    private ImageView ivSave;
    private TextView tvSave;

    private TopicAdapter adapter;
    private LinearLayout llAddTopic;
    boolean isHaveTopicStart = false;
    /**
     * Character ranges of the "#topic" spans in the current title, rebuilt from scratch on each
     * user edit.
     */
    private List<TopicPositionBean> topicList = new ArrayList<>();

    private PublishPopWin mPublishPopWin;

    private TCVideoPublishEditPresenter presenter;
    private VideoAddGoodsPresenter mGoodsPresenter;

    ChooseGoodsPopWin mChooseGoodsPopWin;

    /**
     * Publish and save finish independently; onPublishComplete needs both flags before it leaves
     * the screen.
     */
    boolean mIsPublishComplete = false;
    boolean mIsSaveComplete = false;
    String videoID = "";

    /**
     * Rebuilds the title as a SpannableString with one red span per entry in topicList. A bean
     * whose end position is -1 is coloured to the end of the text. Because setText fires the text
     * watcher again, isChangeBySelf is raised first so that pass does not re-parse. The cursor is
     * then moved back to the end.
     */
    private void changeTextColor(String str){
        LogUtils2.error("话题 - 改变字体颜色-话题数量：" + topicList.size());
        SpannableString spanText = new SpannableString(str);
        for (int i = 0; i < topicList.size(); i++) { // 根据索引范围设置不同字体颜色
            TopicPositionBean bean = topicList.get(i);
            int start = topicList.get(i).getStartPosition();
            int end = str.length();
            if(bean.getEndPosition() != -1){
                end = bean.getEndPosition();
            }
            LogUtils2.error("话题 - 话题位置-Start：" + start);
            LogUtils2.error("话题 - 话题位置-End：" + end);
            spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        isChangeBySelf = true;
        etVideoTitle.setText(spanText);
        etVideoTitle.setSelection(str.length());
        LogUtils2.error("话题 - 设置带颜色文字");
    }

    /**
     * Stops with a toast on an empty title. Otherwise it feeds the presenter in order: title and
     * coordinates, then media paths and duration, then the save flag, and finally starts
     * publishing. initToPublistVideo comes last so the earlier values are already set.
     */
    private void obSubmitVideo() {
        String title = etVideoTitle.getText().toString();
        if (TextUtils.isEmpty(title)) { // 文字校验
            ToastUtil.toastShortMessage("请您输入视频标题");
            return;
        }

        LogUtils2.error("发布视频01 --- obSubmitVideo");
        presenter.setVideoTitle(title, String.valueOf(mVideoLatitude), String.valueOf(mVideoLongitude));
        presenter.setPublishPath(mVideoPath, mCoverPath, mDuration);
        presenter.onSaveVideo(isCacheVideo);
        presenter.initToPublistVideo();
    }

    // 发话题
    private void onAddTopic() {
        if(isTopicListShow){
            isTopicListShow = false;
            llTopicView.setVisibility(View.GONE);
            llBottomView.setVisibility(View.VISIBLE);
        }else{
            presenter.getTopicList();
            String old = etVideoTitle.getText().toString();
            old += "#";
            etVideoTitle.setText(old);
            etVideoTitle.setSelection(old.length());
            isTopicListShow = true;
        }
    }

    /**
     * Finds the first "#" in sub, which begins at offset start inside txt, and records a topic
     * starting there. The topic ends at the next space. If more text with another "#" follows that
     * space, it recurses on the remainder; otherwise it recolours. Example: in "hi #cat dog" the
     * "#" is at 3 and the space at 3+1+3=7, giving a red span [3,7). "dog" has no "#", so
     * recursion stops there.
     */
    private void seekTopic(String txt, String sub, int start){
        LogUtils2.error("话题寻找1-全部文字：" + txt);
        LogUtils2.error("话题寻找1-判断的文字：" + sub);
        LogUtils2.error("话题寻找1-起始索引：" + start);
        if(sub.contains("#")){
            int sharpStart = sub.indexOf("#") + start;
            LogUtils2.error("话题寻找9 - #位置：" + sharpStart);
            TopicPositionBean bean = new TopicPositionBean();
            bean.setStartPosition(sharpStart);
            topicList.add(bean);// 记录话题
            // A lone "#" at the very end is not yet a topic, so its just-added entry is dropped
            // before painting.
            if(sharpStart == txt.length() - 1){
                // #是文字最后一个
                topicList.remove(topicList.size() - 1);
                changeTextColor(txt);
            }else{ // #后面还有字
                String sub2 = txt.substring(sharpStart + 1);
                LogUtils2.error("话题寻找2-寻找空格的字符：" + sub2);
                LogUtils2.error("话题寻找2-寻找空格的字符 - 开始索引：" + (sharpStart + 1));
                if(sub2.contains(" ")){ // 有空格
                    int index = sharpStart + 1 + sub2.indexOf(" ");
                    LogUtils2.error("话题寻找9 - 空格-位置：" + index);
                    TopicPositionBean bean2 = topicList.get(topicList.size() - 1);
                    bean2.setEndPosition(index);
                    if(index < txt.length() - 1){ // 空格后面还有文字
                        String sub3 = txt.substring(index + 1);
                        if(sub3.contains("#")){ // 后面还有话题
                            seekTopic(txt, sub3, index + 1);
                        }else{ // 后面没有#
                            //更改字体颜色
                            changeTextColor(txt);
                        }
                    }else{ // 空格是最后一个字
                        changeTextColor(txt);
                    }
                }else{ // 没有空格
                    //更改字体颜色
                    changeTextColor(txt);
                }
            }
        }
    }


    @Override
    protected View getStatus_bar() {
        return null;
    }

    /**
     * Both presenters are kept in fields and used directly; the base class receives null here.
     */
    @Override
    protected BasePresenter createPresenter() {
        presenter = new TCVideoPublishEditPresenter(this);
        mGoodsPresenter = new VideoAddGoodsPresenter(this);
        return null;
    }


    @Override
    protected void initData() {

        mVideoPath = getIntent().getStringExtra("key_video_editer_path");
        mCoverPath = getIntent().getStringExtra("coverpath");
        mDuration = getIntent().getLongExtra("duration", 0);
        if (mCoverPath != null) {
            // Both caches are skipped, so the current contents of the cover file are always read
            // from disk.
            Glide.with(this).load(Uri.fromFile(new File(mCoverPath))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(ivVideoCover);
        }
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                obSubmitVideo();
            }
        });

        // A location fix overwrites the same fields as the address picker, so whichever arrives
        // later wins.
        getAddressUtil = new LocationHelper(this, new LocationCallback() {
            @Override
            public void onLocation(AMapLocation amapLocation) {
                city = amapLocation.getCity();
                address = amapLocation.getAddress();
                mVideoLatitude = amapLocation.getLatitude();
                mVideoLongitude = amapLocation.getLongitude();
                tvLocation.setText(address);
            }
        });

        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without coarse location permission this tap only requests it, with code 200, and
                // the picker does not open until a later tap.
                if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(TCVideoPublishEditActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 200);
                } else {
                    // Request code 100 is matched in updateAddress when the picker returns.
                    RouteNavigator.openSelectAddress(TCVideoPublishEditActivity.this, 100);
                }
            }
        });
        mGoodsPresenter.getUserInfo();
    }

    /**
     * Flips isCacheVideo and restyles the checkbox to match, red and checked when saving is on.
     */
    private void setCacheClick() {
        if(isCacheVideo){
            ivSave.setImageResource(R.drawable.check_no);
            tvSave.setTextColor(Color.parseColor("#666666"));
            isCacheVideo = false;
        }else{
            ivSave.setImageResource(R.drawable.check_yes);
            tvSave.setTextColor(Color.parseColor("#FF4644"));
            isCacheVideo = true;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_video_publish;
    }

    @Override
    protected void initView() {
        // Registers this screen so ActivityCollector.finishMainActivities can close it after a
        // successful publish.
        ActivityCollector.addMainActivity(this);
        setStatusBarWhiteColor();
        llRootView = findViewById(R.id.ll_root_view);
        ivToolbarLeft = findViewById(R.id.iv_toolbar_left);
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        ivToolbarRight = findViewById(R.id.iv_toolbar_right);
        tvToolbarRight = findViewById(R.id.tv_toolbar_right);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        etVideoTitle = findViewById(R.id.et_video_title);
        ivVideoCover = findViewById(R.id.iv_video_cover);
        tvLocation = findViewById(R.id.tv_location);
        llLocation = findViewById(R.id.ll_location);
        btnCommit = findViewById(R.id.btn_commit);
        llSave = findViewById(R.id.ll_save);
        ivSave = findViewById(R.id.iv_save);
        tvSave = findViewById(R.id.tv_save);
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCacheClick();
            }
        });
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvToolbarTitle.setText("发布");

        llAddTopic = findViewById(R.id.ll_add_topic);
        llTopicView = findViewById(R.id.ll_topic_view);
        recyclerTopic = findViewById(R.id.recycler_topic);
        llBottomView = findViewById(R.id.ll_bottom_view);

        recyclerTopic.setLayoutManager(new LinearLayoutManager(this));


        // Rejects the whole inserted chunk, with a toast, if it contains any character in the
        // listed ranges. These cover surrogate-pair pictographs and the U+2600–U+27FF symbol
        // block. Returning "" discards the input, and returning null keeps it unchanged.
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    Toast.makeText(TCVideoPublishEditActivity.this, "不支持输入表情", Toast.LENGTH_LONG).show();
                    return "";
                }
                return null;
            }
        };
        // This replaces any filters already set on the field, so the title has only the emoji
        // filter.
        etVideoTitle.setFilters(new InputFilter[]{emojiFilter});




        setTopicEdit();
        ivAddGoods = findViewById(R.id.iv_add_goods);
        qivGoodsPic = findViewById(R.id.qiv_goods_pic);
        tvGoodsName = findViewById(R.id.tv_goods_name);
        tvGoodsDesc = findViewById(R.id.tv_goods_desc);
        tvGoodsPrice = findViewById(R.id.tv_goods_price);
        ivChangeGoods = findViewById(R.id.iv_change_goods);
        llGoods = findViewById(R.id.ll_goods);

        ivAddGoods.setOnClickListener(this);
        llGoods.setOnClickListener(this);
    }

    private void setTopicEdit(){
        llAddTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAddTopic();
            }
        });

        // Only onTextChanged does work. A user edit clears topicList and re-runs seekTopic over
        // the full text when it contains "#", then closes the suggestion panel. Programmatic
        // rewrites from changeTextColor are skipped once through isChangeBySelf.
        etVideoTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (isChangeBySelf) {
                    isChangeBySelf = false;
                }else{
                    isHaveTopicStart = false;
                    topicList.clear();
                    LogUtils2.error("输入-afterTextChanged：" + charSequence);
                    LogUtils2.error("输入-afterTextChanged -start：" + start);
                    LogUtils2.error("输入-afterTextChanged -before：" + before);
                    LogUtils2.error("输入-afterTextChanged -count：" + count);
                    String newStr = charSequence.toString();
                    LogUtils2.error("话题-新输入：" + newStr);
                    if(newStr.length() > 0 && newStr.contains("#")){
                        seekTopic(newStr, newStr, 0);
                    }
                    llTopicView.setVisibility(View.GONE);
                    llBottomView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void OnItemClick(int position) {
        String title = topicStrList.get(position).getTalk_name();
        String all = etVideoTitle.getText().toString() + title + " ";
        etVideoTitle.setText(all);
        etVideoTitle.setSelection(all.length());

        llTopicView.setVisibility(View.GONE);
        llBottomView.setVisibility(View.VISIBLE);
        isTopicListShow = false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        updateAddress(requestCode, resultCode, data);
    }

    /**
     * Applies the picker result only for request 100 with RESULT_OK; missing "la"/"lo" extras fall
     * back to -1.0.
     */
    public void updateAddress(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            city = data.getStringExtra("city");
            address = data.getStringExtra("address");
            mVideoLatitude = data.getDoubleExtra("la", -1.0);
            mVideoLongitude = data.getDoubleExtra("lo", -1.0);
            tvLocation.setText(address);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_add_goods) {
            showGoodsPop();
        } else if (v.getId() == R.id.ll_goods) {
            showGoodsPop();
        }
    }

    /**
     * A new popup is built on each open, filled with the goods list the goods presenter currently
     * holds. The chosen group and child positions are passed back to that presenter.
     */
    private void showGoodsPop() {
        mChooseGoodsPopWin = new ChooseGoodsPopWin(ResourceUtils.getContext(), mGoodsPresenter.getGoodsList(), new ChooseGoodsPopWin.OnGoodsChooseListener() {
            @Override
            public void onGoodsChoose(int position,int positionChild) {
                mGoodsPresenter.setGoodsChoose(position,positionChild);
            }
        });
        mChooseGoodsPopWin.showAtLocation(llRootView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    /**
     * Records which job finished, "Publish" with its video id or "Save". Until the progress popup
     * exists, it stops after recording. Once one job is done, the popup names the one still
     * running. When neither flag is set, or both are, it opens the player with the published video
     * id and closes the registered screens.
     */
    @Override
    public void onPublishComplete(String videoID, String type) {
        if (type.equals("Publish")) {
            this.videoID = videoID;
            mIsPublishComplete = true;
        } else if (type.equals("Save")) {
            mIsSaveComplete = true;
        }
        if (mPublishPopWin == null) {
            return;
        }

        if (mIsPublishComplete && !mIsSaveComplete) {
            mPublishPopWin.setStateTxt("视频保存中，请稍后...");
        } else if (!mIsPublishComplete && mIsSaveComplete) {
            mPublishPopWin.setStateTxt("视频发布中，请稍后...");
        } else {
            LogUtils2.error("activity——onPublishComplete - 发布完成");
            ToastUtil.toastShortMessage("视频上传成功");
            mPublishPopWin.dismiss();

            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("entrance", "PUBLISH");
            intent.putExtra("videoList", "");
            intent.putExtra("videoPlayerPositon", 0);
            intent.putExtra("videoContainPage", 0);
            intent.putExtra("takes_id", this.videoID);
            startActivity(intent);
            ActivityCollector.finishMainActivities();
        }

    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        if (mPublishPopWin == null) {
            mPublishPopWin = new PublishPopWin(ResourceUtils.getContext());
            mPublishPopWin.showAtLocation(llRootView, Gravity.CENTER, 0, 0);
        }
        mPublishPopWin.setProgress(uploadBytes, totalBytes);
    }


    public void setStatusBarWhiteColor() {
        // Status bar colouring needs API 21 or later, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showGoodsChooseLatout(int position, ShopGoodsBean.DataBean.ClassListBean.ProListBean data) {
        ivAddGoods.setVisibility(View.GONE);
        llGoods.setVisibility(View.VISIBLE);
        Glide.with(ResourceUtils.getContext()).load(data.getPro_logo()).placeholder(R.mipmap.icon_default_fang).error(R.mipmap.icon_default_fang).into(qivGoodsPic);
        tvGoodsName.setText(data.getPro_name());
        tvGoodsDesc.setText(data.getPro_describe());
        tvGoodsPrice.setText(data.getPro_sale_price() + "元");
        presenter.setChooseGoods(position,data.getPro_id());
    }

    @Override
    public void showGoodsLayout() {
        ivAddGoods.setVisibility(View.VISIBLE);
        llGoods.setVisibility(View.GONE);
    }

    @Override
    public void showTopicView(List<TopicBean.DataBean.DataListBean> strList) {
        topicStrList.clear();
        topicStrList.addAll(strList);
        if(adapter == null){
            adapter = new TopicAdapter(topicStrList);
            recyclerTopic.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
        llTopicView.setVisibility(View.VISIBLE);
        llBottomView.setVisibility(View.GONE);

    }
}
