/*
 * Each static method turns the caller's parameter map into one request on a fixed backend path and
 * returns it for the caller to run. The class holds no state, so the methods can be called in any
 * order and from any screen. The map's keys are the server's field names. The five upload methods
 * are one method under several names, all built by RxRquest.uploadImg on Constans.uploadImg. The
 * other methods post the map with RxRquest.postJson and choose how the reply is read: asString for
 * the raw text, asResponse for one bean, asResponseList for a list of beans.
 */
package com.jallano.users.news.api;

import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.rxhttp.Constans;
import com.jallano.users.common.rxhttp.RxRquest;
import com.jallano.users.news.beans.LiaoJieJiaXiangNewsDetailsBean;
import com.jallano.users.news.beans.LiaoJieZhengCeDetailsBean;
import com.jallano.users.news.beans.LingHuoZhaoPinDetailsBean;
import com.jallano.users.news.beans.NewsDetailsAndPingLunBean;
import com.jallano.users.news.beans.NewsXianBean;
import com.jallano.users.news.beans.NewsXianMapBean;
import com.jallano.users.news.beans.NewsXiangBean;
import com.jallano.users.news.beans.NewsXiangMapBean;
import com.jallano.users.news.beans.ZhaoPinFenLeiBean;
import com.jallano.users.news.beans.ZhaoPinItemBean;
import com.jallano.users.person.beans.UserPersonalBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import rxhttp.RxHttpFormParam;

/**
 * Picture uploads and the requests of the local-news, hometown and job screens, on the paths of
 * Constans. The upload helpers return the multipart request (call upload(...) on it to follow the
 * progress, then asString() to read the raw reply, whose data.imURl is the stored picture); the
 * other requests return the reply's "data" (asResponse does not check the code).
 */
public class UploadApi {

    /**
     * The affairs detail has no constant in Constans; it sits next to the other "...Map.do"
     * detail paths.
     */
    private static final String GET_AFFAIRS_DETAILS = Constans.URL + "index_getAround_affairsMap.do";

    //上传图片：map 的 "file"/"uploadName" 为本地路径，其他项作为文本字段
    public static RxHttpFormParam uploadImage(Map<String, ?> map) {
        // Every upload helper ends here, so a change to the path or to how the map becomes form
        // fields applies to all five.
        return RxRquest.uploadImg(Constans.uploadImg, map);
    }

    //上传文件（同上传图片）
    public static RxHttpFormParam uploadFile(Map<String, ?> map) {
        // Same map in, same request out as uploadImage; nothing is added or changed on the way.
        return uploadImage(map);
    }

    //表单上传（同上传图片）
    public static RxHttpFormParam uploadForm(Map<String, ?> map) {
        return uploadImage(map);
    }

    //构建上传请求（同上传图片）
    public static RxHttpFormParam buildUploadParam(Map<String, ?> map) {
        return uploadImage(map);
    }

    //创建上传请求（同上传图片）
    public static RxHttpFormParam createUploadRequest(Map<String, ?> map) {
        return uploadImage(map);
    }

    //关注用户：user_id, target_user_id, type(1 关注 2 取消)；返回原始应答
    public static Observable<String> followUser(Map<String, Object> map) {
        // The reply comes back as text, not a bean, so the caller parses it and checks its code
        // itself.
        return RxRquest.postJson(Constans.ADD_FOLLOW_USER, map).asString();
    }

    //用户信息
    public static Observable<UserPersonalBean> getUserPersonalInfo(Map<String, Object> map) {
        return RxRquest.postJson(Constans.USERINDEX_GETUSER_PERSONAL, map).asResponse(UserPersonalBean.class);
    }

    //身边事详情
    public static Observable<NewsDetailsAndPingLunBean> getAffairsDetails(Map<String, Object> map) {
        // The only request here whose path is built in this class, from Constans.URL plus the name
        // in GET_AFFAIRS_DETAILS, so a change of base URL still reaches it through Constans.URL.
        return RxRquest.postJson(GET_AFFAIRS_DETAILS, map).asResponse(NewsDetailsAndPingLunBean.class);
    }

    //发布身边事
    public static Observable<BaseBean> addAroundAffairs(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDAROUND_AFFAIRS, map).asResponse(BaseBean.class);
    }

    //区县文化列表，分页
    public static Observable<List<NewsXianBean>> getCultureList(Map<String, Object> map) {
        // List endpoints read data as a JSON array into a List; the page to fetch travels in the
        // map, so each page is one call.
        return RxRquest.postJson(Constans.INDEX_GETUNDERSTANDING_CULTURESLIST, map).asResponseList(NewsXianBean.class);
    }

    //区县文化详情
    public static Observable<NewsXianMapBean> getCultureDetails(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_GETUNDERSTANDING_CULTURESMAP, map).asResponse(NewsXianMapBean.class);
    }

    //城市（家乡）详情
    public static Observable<LiaoJieJiaXiangNewsDetailsBean> getHometownDetails(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_GETCITYMAP, map).asResponse(LiaoJieJiaXiangNewsDetailsBean.class);
    }

    //乡村人文列表，分页
    public static Observable<List<NewsXiangBean>> getHometownList(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_GETUNDERSTANDING_HUMANITYSLIST, map).asResponseList(NewsXiangBean.class);
    }

    //乡村人文详情
    public static Observable<NewsXiangMapBean> getHumanityDetails(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_GETUNDERSTANDING_HUMANITYSMAP, map).asResponse(NewsXiangMapBean.class);
    }

    //政策详情
    public static Observable<LiaoJieZhengCeDetailsBean> getPolicyDetails(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_GETUNDERSTANDING_POLICYS, map).asResponse(LiaoJieZhengCeDetailsBean.class);
    }

    //招工用工动态（轮播 + 列表）
    public static Observable<ZhaoPinItemBean> getRecruitList(Map<String, Object> map) {
        // Read with asResponse, not asResponseList: data here is one object holding the carousel
        // and the list together, so it maps to a single ZhaoPinItemBean.
        return RxRquest.postJson(Constans.INDEX_GETAROUND_RECRUITLIST, map).asResponse(ZhaoPinItemBean.class);
    }

    //招工用工类型
    public static Observable<List<ZhaoPinFenLeiBean>> getRecruitCategories(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_GETAROUND_RECRUIT_CLASS, map).asResponseList(ZhaoPinFenLeiBean.class);
    }

    //招工用工详情
    public static Observable<LingHuoZhaoPinDetailsBean> getRecruitDetails(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_GETAROUND_RECRUITMAP, map).asResponse(LingHuoZhaoPinDetailsBean.class);
    }

    //招工用工评论
    public static Observable<BaseBean> addRecruitComment(Map<String, Object> map) {
        // Only the reply envelope is read, as a BaseBean, because adding a comment returns no
        // record to show.
        return RxRquest.postJson(Constans.INDEX_ADDAROUND_RECRUIT_COMMENT, map).asResponse(BaseBean.class);
    }

    //闲置评论
    public static Observable<BaseBean> addUnusedComment(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDAROUND_LEAVE_UNUSED_COMMENT, map).asResponse(BaseBean.class);
    }
}
