/*
 * Each method is a one-line wrapper. RxRquest.postJson sends the caller's map as a JSON body to
 * one fixed path, and asResponse picks the type the reply's data is parsed into. The wrappers add
 * no fields of their own and keep no state, so each caller must build the map its endpoint
 * expects.
 */
package com.jallano.users.common;

import com.jallano.users.common.bean.BaseBean;
import com.jallano.users.common.rxhttp.Constans;
import com.jallano.users.common.rxhttp.RxRquest;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

/**
 * The social actions (comments, replies, likes, favourites, follows) and the payment prepay
 * requests, on the paths of Constans. The social actions return the reply's "data" as a BaseBean
 * carrying the reply's code and info; the prepay requests return "data" as a String.
 */
public class UserApi {

    //乡音回复
    public static Observable<BaseBean> addUnderstandingHometownsReply(Map<String, Object> map) {
        // Replies and comments come in pairs for each section and differ only in the Constans
        // path; the request map is entirely the caller's.
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_HOMETOWNS_REPLY, map).asResponse(BaseBean.class);
    }

    //乡音评论
    public static Observable<BaseBean> addUnderstandingHometownsComment(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_HOMETOWNS_COMMENT, map).asResponse(BaseBean.class);
    }

    //文化回复
    public static Observable<BaseBean> addUnderstandingCulturesReply(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_CULTURES_REPLY, map).asResponse(BaseBean.class);
    }

    //文化评论
    public static Observable<BaseBean> addUnderstandingCulturesComment(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_CULTURES_COMMENT, map).asResponse(BaseBean.class);
    }

    //人文回复
    public static Observable<BaseBean> addUnderstandingHumanitysReply(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_HUMANITYS_REPLY, map).asResponse(BaseBean.class);
    }

    //人文评论
    public static Observable<BaseBean> addUnderstandingHumanitysComment(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_HUMANITYS_COMMENT, map).asResponse(BaseBean.class);
    }

    //政策回复
    public static Observable<BaseBean> addUnderstandingPolicysReply(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_POLICYS_REPLY, map).asResponse(BaseBean.class);
    }

    //政策评论
    public static Observable<BaseBean> addUnderstandingPolicysComment(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDUNDERSTANDING_POLICYS_COMMENT, map).asResponse(BaseBean.class);
    }

    //身边的事评论
    public static Observable<BaseBean> addAroundAffairsComment(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDAROUND_AFFAIRS_COMMENT, map).asResponse(BaseBean.class);
    }

    //身边的事回复
    public static Observable<BaseBean> addAroundAffairsReply(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDAROUND_AFFAIRS_REPLY, map).asResponse(BaseBean.class);
    }

    //闲置回复
    public static Observable<BaseBean> addAroundLeaveUnusedReply(Map<String, Object> map) {
        // The leave-unused and recruit sections have only a reply path here, with no comment path.
        return RxRquest.postJson(Constans.INDEX_ADDAROUND_LEAVE_UNUSED_REPLY, map).asResponse(BaseBean.class);
    }

    //招聘回复
    public static Observable<BaseBean> addAroundRecruitReply(Map<String, Object> map) {
        return RxRquest.postJson(Constans.INDEX_ADDAROUND_RECRUIT_REPLY, map).asResponse(BaseBean.class);
    }

    //随手拍评论
    public static Observable<BaseBean> addConvenientlyTakesComment(Map<String, Object> map) {
        // These two paths are joined from Constans.URL and a literal file name, not taken from a
        // Constans constant, so a change to path naming must be made here as well.
        return RxRquest.postJson(Constans.URL + "index_addConveniently_takes_comment.do", map).asResponse(BaseBean.class);
    }

    //随手拍回复
    public static Observable<BaseBean> addConvenientlyTakesReply(Map<String, Object> map) {
        return RxRquest.postJson(Constans.URL + "index_addConveniently_takes_reply.do", map).asResponse(BaseBean.class);
    }

    //点赞 / 取消点赞
    public static Observable<BaseBean> updateUserLikes(Map<String, Object> map) {
        // One path serves both setting and clearing a like; this method does not choose which, and
        // whatever is in the map is sent as is.
        return RxRquest.postJson(Constans.setLike, map).asResponse(BaseBean.class);
    }

    //收藏 / 取消收藏
    public static Observable<BaseBean> updateUserCollection(Map<String, Object> map) {
        // As with likes, one path both adds and removes a favourite.
        return RxRquest.postJson(Constans.setCollection, map).asResponse(BaseBean.class);
    }

    //关注
    public static Observable<BaseBean> addUserFollow(Map<String, Object> map) {
        return RxRquest.postJson(Constans.index_addUserFollow, map).asResponse(BaseBean.class);
    }

    //支付宝预支付：data 为订单串
    public static Observable<String> aliPay(Map<String, Object> map) {
        // String.class returns the data field as raw text, and decoding it is left to the caller.
        return RxRquest.postJson(Constans.getAliPayData, map).asResponse(String.class);
    }

    //微信预支付：data 为预支付参数的 JSON 串
    public static Observable<String> wxPay(Map<String, Object> map) {
        // Also typed as String: the caller must parse the prepay JSON itself before using it.
        return RxRquest.postJson(Constans.getWeChatData, map).asResponse(String.class);
    }
}
