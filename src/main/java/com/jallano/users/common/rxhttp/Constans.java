/*
 * Holds every server endpoint the app calls as a static String constant. Each value is URL
 * followed by a relative .do path, and URL is set to BASE_URL, so one assignment decides the base
 * for nearly all of them. getTIANQIAPI is the only absolute value not built on URL. Every value is
 * a compile-time constant expression, so javac inlines it into calling classes, and changing URL
 * or a path needs those callers recompiled too. Several paths appear under two names, so a path
 * change must be made in both places.
 */
package com.jallano.users.common.rxhttp;

/**
 * Has no methods or mutable state; every member is a public static final String, so there is
 * nothing to initialize or call in order.
 */
public class Constans {
    /**
     * 生产环境
     */
    public static final String BASE_URL = "http://app.backend.example/JallaNo_Web/";
    /**
     * 测试环境
     */
    public static final String TESTURL = "http://test.backend.example/JallaNo_Web/";
    /**
     * Switching this between BASE_URL and TESTURL moves every constant below except getTIANQIAPI.
     * Both base strings end in a slash, so getInitMap becomes the chosen base followed directly by
     * util_getUtilInitData.do.
     */
    public static final String URL = BASE_URL;

    /**
     * Paths are appended with no separator, so each one must start without a slash; a leading
     * slash would give a double slash after the base.
     */
    public static final String getInitMap = URL + "util_getUtilInitData.do";
    public static final String getHomeTopData = URL + "index_getIndex.do";
    /**
     * Image and video uploads use different paths, fileEntityUploadImg and fileEntityUploadMedia,
     * so the constant must match the file type being sent.
     */
    public static final String uploadImg = URL + "otherFile_fileEntityUploadImg.do";
    public static final String uploadVideo = URL + "otherFile_fileEntityUploadMedia.do";
    /**
     * A separate request from getHomeTopData; the two paths differ only by the Below suffix.
     */
    public static final String getHomeBottomData = URL + "index_getIndexBelow.do";
    /**
     * Same path as USERINDEX_UPDATEUSER_INFO further down; the two are independent strings, so
     * editing one leaves the other unchanged.
     */
    public static final String updateUserInfo = URL + "userIndex_updateuser_info.do";
    public static final String getMessage = URL + "userIndex_getUser_notice.do";
    public static final String getSearchData = URL + "index_getIndexSearch.do";
    public static final String getCollectionData = URL + "userIndex_getUser_collectionList.do";
    public static final String setCollection = URL + "userIndex_updateUser_collection.do";
    public static final String setLike = URL + "userIndex_updateUser_likes.do";
    public static final String getOrderList = URL + "userIndex_getShop_order.do";//获取订单列表
    /**
     * Same path as PRO_GETUSERCARLIST; keep both in step when the cart query path changes.
     */
    public static final String getShopCar = URL + "pro_getUserCarList.do";//获取购物车数据
    public static final String getWeChatData = URL + "wx_payApp.do";//获取微信支付信息(预支付)
    public static final String getAliPayData = URL + "ali_pay.do";//获取支付宝支付信息(预支付)
    public static final String getItemMessage = URL + "userIndex_getUser_noticeTypeList.do";//获取消息类型
    public static final String delShopCar = URL + "pro_deleteUserCar.do";//删除购物车商品
    public static final String payOrder = URL + "shop_addSingleShop_order.do";//支付|生成订单
    public static final String modifyOrder = URL + "shop_updateShop_order.do";//修改订单
    public static final String getPaySucShopList = URL + "shop_getPaySuecessData.do";//支付成功后商品列表
    public static final String confirmOrder = URL + "shop_getUserAddAndShopAdd.do";//确认订单
    public static final String getIndustryData = URL + "shop_getShop_industry.do";//获取行业类型列表
    public static final String proGetShopProListUrl = URL + "pro_getShop_proList.do";//获取商品列表
    public static final String indexGetTypeListUrl = URL + "index_getTypeList.do";//获取栏目分类
    public static final String indexAddDataNumUrl = URL + "index_addDataNum.do";//增加点赞，评论，转发等数量接口
    /**
     * Uses the index_ prefixed path; ADD_FOLLOW_USER below points at a separate addFollowUser.do
     * path, so the two are not interchangeable.
     */
    public static final String index_addUserFollow = URL + "index_addUserFollow.do";// 关注接口
    /**
     * Map form of the takes data; GetVideoListUrl uses the index_getTakesList path for the list
     * form.
     */
    public static final String indexGetConvenientlyTakesMapUrl = URL + "index_getConveniently_takesMap.do";
    public static final String AdBannerUrl = URL + "index_getAskme_somethingList.do";
    public static final String GetVideoListUrl = URL + "index_getTakesList.do";
    /**
     * Same path as SHOP_UPDATESHOP_INFO, not SHOP_ADDSHOP_INFO; both constants must be updated
     * together if the path changes.
     */
    public static final String businessInto = URL + "shop_updateshop_info.do";//商家入驻
    public static final String applyRefundSubmit = URL + "userIndex_updateApplicationAfterSale.do";//申请退款
    public static final String getApplyRefundData = URL + "userIndex_getApplicationAfterSaleData.do";//获取申请退款数据
    public static final String topicVideoListUrl = URL + "index_findSpeakTalk.do";// 获取话题详情
    /**
     * List-named path paired with topicVideoListUrl, which uses index_findSpeakTalk instead of
     * index_findRecommendSpeakTalkList.
     */
    public static final String topicUrl = URL + "index_findRecommendSpeakTalkList.do";
    public static final String saveUserDeviceTokenUrl = URL + "save_UserDeviceToken.do";
    /**
     * Absolute address not prefixed with URL, so switching URL between BASE_URL and TESTURL does
     * not move it; it is also the only https value in this class.
     */
    public static final String getTIANQIAPI = "https://tianqiapi.com/api";// 获取天气
    /**
     * GetRecommendListUrl, GetUserNoticeUrl and MODIFY_USERNOTICE use paths without a module
     * prefix, yet are still appended to URL like the rest.
     */
    public static final String GetRecommendListUrl = URL + "getRecommendList.do";//获取推荐分类
    /**
     * Distinct from getMessage, which uses userIndex_getUser_notice; this one is the unprefixed
     * get_userNotice path.
     */
    public static final String GetUserNoticeUrl = URL + "get_userNotice.do";
    public static final String MODIFY_USERNOTICE = URL + "modify_userNotice.do";
    /**
     * Culture family: list, map, comment and reply each have their own path, and the humanitys,
     * hometowns and policys groups below follow the same pattern.
     */
    public static final String INDEX_GETUNDERSTANDING_CULTURESLIST = URL + "index_getUnderstanding_culturesList.do" ;
    public static final String INDEX_GETCITYMAP = URL + "index_getCityMap.do" ;
    public static final String INDEX_ADDUNDERSTANDING_CULTURES_REPLY = URL + "index_addunderstanding_cultures_reply.do" ;
    public static final String INDEX_ADDUNDERSTANDING_CULTURES_COMMENT = URL + "index_addunderstanding_cultures_comment.do" ;

    public static final String INDEX_GETUNDERSTANDING_CULTURESMAP = URL + "index_getUnderstanding_culturesMap.do" ;
    public static final String INDEX_ADDUNDERSTANDING_HUMANITYS_REPLY = URL + "index_addunderstanding_humanitys_reply.do" ;
    public static final String INDEX_ADDUNDERSTANDING_HUMANITYS_COMMENT = URL + "index_addunderstanding_humanitys_comment.do" ;
    public static final String INDEX_GETUNDERSTANDING_HUMANITYSMAP = URL + "index_getUnderstanding_humanitysMap.do" ;
    public static final String INDEX_GETUNDERSTANDING_HUMANITYSLIST = URL + "index_getUnderstanding_humanitysList.do" ;
    public static final String INDEX_ADDUNDERSTANDING_HOMETOWNS_REPLY = URL + "index_addunderstanding_hometowns_reply.do" ;
    public static final String INDEX_ADDUNDERSTANDING_HOMETOWNS_COMMENT = URL + "index_addunderstanding_hometowns_comment.do" ;
    /**
     * The policys paths spell getUnderstanding and addUnderstanding with a capital U, unlike the
     * lowercase addunderstanding of the other families; paths are sent exactly as written, so keep
     * each casing.
     */
    public static final String INDEX_GETUNDERSTANDING_POLICYS = URL + "index_getUnderstanding_policys.do" ;
    public static final String INDEX_ADDUNDERSTANDING_POLICYS_REPLY = URL + "index_addUnderstanding_policys_reply.do" ;
    public static final String INDEX_ADDUNDERSTANDING_POLICYS_COMMENT = URL + "index_addUnderstanding_policys_comment.do" ;

    /**
     * Delete and update share the index_ prefix and differ only in the verb, deleteTypeData versus
     * updateTypeData.
     */
    public static final String INDEX_DELETETYPEDATA = URL + "index_deleteTypeData.do" ;
    public static final String INDEX_UPDATETYPEDATA = URL + "index_updateTypeData.do" ;

    public static final String USERINDEX_ADDUSERREFUNDAPPEAL = URL + "userIndex_addUserRefundAppeal.do" ;//用户申请仲裁接口
    public static final String USERINDEX_GETUSER_LOOKS = URL + "userIndex_getUser_looks.do" ;
    public static final String USERINDEX_GETSHOPORDERINFO = URL + "userIndex_getShopOrderInfo.do" ;//获取订单详情数据
    public static final String USERINDEX_GETUSER_RELEASE = URL + "userIndex_getUser_release.do" ;//获取用户发布信息接口
    public static final String USERINDEX_GETUSER_PERSONAL = URL + "userIndex_getUser_personal.do" ;//用户信息接口

    public static final String PRO_UPDATEUSER_CAR_NUM = URL + "pro_updateUser_Car_num.do" ;//更新购物车商品数量
    public static final String PRO_GETUSERCARLIST = URL + "pro_getUserCarList.do" ;//获取购物车查询接口
    /**
     * Differs from modifyOrder, which calls shop_updateShop_order; this one uses the userIndex_
     * prefixed path.
     */
    public static final String USERINDEX_UPDATESHOP_ORDER = URL + "userIndex_updateShop_order.do" ;//更新订单状态接口
    public static final String USERINDEX_UPDATEUSER_INFO = URL + "userIndex_updateuser_info.do" ;//修改用户信息
    public static final String USERINDEX_UPDATEUSER_ADDRESS = URL + "userIndex_updateUser_address.do" ;//更新用户地址
    public static final String GET_USER_ADDRESS_LIST = URL + "userIndex_getUser_addressList.do" ; //用户地址列表

    /**获取邀请链接*/
    public static final String GET_INVITE_URL = URL + "getInviteUrl.do" ;
    /**
     * 获取商家地址列表
     */
    public static final String GET_SHOP_ADDRESS_LIST = URL + "shop_getShopAddList.do" ;
    /**
     * 添加商家地址
     */
    public static final String ADD_SHOP_ADDRESS = URL + "shop_addShop_address.do" ;
    /**
     * 编辑商家地址
     */
    public static final String EDIT_SHOP_ADDRESS = URL + "shop_updateShop_addressMultiple.do" ;

    /**
     * 删除商家地址
     */
    public static final String DEL_SHOP_ADDRESS = URL + "shop_deleteShop_address.do" ;

    /**
     * 添加关注用户接口
     */
    public static final String ADD_FOLLOW_USER = URL + "addFollowUser.do" ;

    /**
     * 添加商家入驻
     */
    public static final String SHOP_ADDSHOP_INFO = URL + "shop_addShop_info.do" ;
    /**
     * 公共 商家修改信息接口
     */
    public static final String SHOP_UPDATESHOP_INFO = URL + "shop_updateshop_info.do" ;
    /**
     * 公共 商家查询业务信息请求接口
     */
    public static final String SHOP_GETSHOP_INFODATA = URL + "shop_getshop_infoData.do" ;

    /**
     * 公共 商家管理获取数据
     */
    public static final String GET_GOODS_MANAGER_LIST = URL + "shop_getShopManageData.do" ;
    /**
     * 公共 商家置顶or取消置顶or下架用接口
     */
    public static final String GET_GOODS_MANAGER = URL + "shop_updateShopProTop.do" ;
    /**
     * 公共 商家查询商品信息接口
     */
    public static final String GET_GOODS_DETAIL = URL + "shop_getshop_pro.do" ;
    /**
     * 公共 商家查询店铺信息接口
     */
    public static final String GET_SHENBIANDIAN = URL + "shop_getShop_info.do" ;
    /**
     * 公共 商家查询商品状态信息接口
     */
    public static final String SHOP_GETSHOP_PRO_STATUS = URL + "shop_getShop_pro_status.do" ;
    /**
     * 公共 商家删除订单接口
     */
    public static final String shop_deleteShopOrder = URL + "shop_deleteShopOrder.do" ;
    /**
     * Sibling of SHOP_GETSHOP_PRO_STATUS under the shop_getShop_pro_ prefix, ending in operation
     * instead of status.
     */
    public static final String SHOP_GETSHOP_PRO_OPERATION = URL + "shop_getShop_pro_operation.do" ;
    /**
     * 删除商品接口
     */
    public static final String PRO_DELETE_SHOP = URL + "pro_deleteShop.do" ;

    /**
     * 公共 商家修改订单接口
     */
    public static final String SHOP_UPDATEORDERDATA = URL + "shop_updateOrderData.do" ;
    /**
     * After-sale counterpart of SHOP_UPDATEORDERDATA, kept as a separate path.
     */
    public static final String SHOP_UPDATEORDER_AFTER_SALE = URL + "shop_updateOrder_after_sale.do" ;

    /**
     * 获取详情评价列表接口
     */
    public static final String PRO_GETDETAILSHOP_PRO_COMMENT = URL + "pro_getDetailShop_pro_comment.do" ;


    /**
     * Around-affairs family: adding uses this path, while comments and replies use
     * INDEX_ADDAROUND_AFFAIRS_COMMENT and INDEX_ADDAROUND_AFFAIRS_REPLY.
     */
    public static final String INDEX_ADDAROUND_AFFAIRS = URL + "index_addAround_affairs.do" ;

    /**
     * GET_AFFAIRS2 and GET_AFFAIRS are distinct paths, getAffairsV2.do and getAffairs.do; nothing
     * here chooses between them, so each caller names one directly.
     */
    public static final String GET_AFFAIRS2 = URL + "getAffairsV2.do" ;
    public static final String GET_AFFAIRS = URL + "getAffairs.do" ;

    public static final String INDEX_ADDAROUND_AFFAIRS_COMMENT = URL + "index_addAround_affairs_comment.do" ;
    public static final String INDEX_ADDAROUND_AFFAIRS_REPLY = URL + "index_addAround_affairs_reply.do" ;

    /**
     * Leave-unused family: add here, with matching comment and reply paths below and list and map
     * paths further down.
     */
    public static final String INDEX_ADDAROUND_LEAVE_UNUSED = URL + "index_addAround_leave_unused.do" ;

    public static final String INDEX_ADDAROUND_LEAVE_UNUSED_COMMENT = URL + "index_addAround_leave_unused_comment.do" ;
    public static final String INDEX_ADDAROUND_LEAVE_UNUSED_REPLY = URL + "index_addAround_leave_unused_reply.do" ;

    /*获取招工用工动态*/
    public static final String INDEX_GETAROUND_RECRUITLIST = URL + "index_getAround_recruitList.do";
    /*发布招工用工动态*/
    public static final String INDEX_ADDAROUND_RECRUIT = URL + "index_addAround_recruit.do";
    /*获招工用工动态类型*/
    public static final String INDEX_GETAROUND_RECRUIT_CLASS = URL + "index_getAround_recruit_class.do";
    /*对招工用工动态评论回复*/
    public static final String INDEX_ADDAROUND_RECRUIT_REPLY = URL + "index_addAround_recruit_reply.do";
    /*对招工用工动态评论*/
    public static final String INDEX_ADDAROUND_RECRUIT_COMMENT = URL + "index_addAround_recruit_comment.do";

    /**
     * 获取招工地图数据
     */
    public static final String INDEX_GETAROUND_RECRUITMAP = URL + "index_getAround_recruitMap.do" ;
    /**
     * Path starts with getAround, while the map path on the next line starts with lowercase
     * getaround; keep each spelling exactly as is.
     */
    public static final String INDEX_GETAROUND_LEAVE_UNUSEDLIST = URL + "index_getAround_leave_unusedList.do" ;
    public static final String INDEX_GETAROUND_LEAVE_UNUSEDMAP = URL + "index_getaround_leave_unusedMap.do" ;

    /**
     * 获取助农地图数据
     */
    public static final String INDEX_GETAROUND_HELPING_AGRICULTUREMAP = URL + "index_getAround_helping_agricultureMap.do" ;
    /**
     * 获取助农动态信息
     */
    public static final String GET_SHENBIANZHUNONG_HOME = URL + "index_getAround_helping_agricultureList.do" ;
    /**
     * 发布助农信息
     */
    public static final String GET_ADD_HELPING_AGRICULTURE = URL + "index_addAround_helping_agriculture.do" ;

    /**
     * 获取商家商品分类
     */
    public static final String ADD_GOODS_CLASSIFY = URL + "pro_getShop_pro_class.do" ;

    /**
     * 检测版本升级
     */
    public static final String VERSION_UPGRADE = URL + "login_updateVersion.do" ;
    /**
     * Same path as VERSION_UPGRADE above; both names resolve to login_updateVersion.do.
     */
    public static final String LOGIN_UPDATEVERSION = URL + "login_updateVersion.do" ;
    /**
     * 获取微信绑定状态
     */
    public static final String IS_BIND_WX = URL + "isBindWx.do" ;
    public static final String WX_LOGIN = URL + "getWxLogin.do" ;//微信登录
    public static final String UNBIND_WX = URL + "unbindWx.do" ;//解绑微信

    public static final String ADD_PRO_TO_CAR = URL + "pro_addUserCar.do" ;//加入购物车
    public static final String ADD_GOODS = URL + "pro_addShop_pro.do" ;//发布商品
    public static final String EDIT_GOODS_INFO = URL + "pro_updateShop_pro.do" ;//修改商品
    public static final String WITHDRAWAL_DATA = URL + "getWithdrawalData.do" ;//获取提交提现信息
    public static final String WITHDRAWAL_RECORDS = URL + "getWithdrawalRecords.do" ;//获取提现记录列表
    public static final String OP_WITHDRAWAL = URL + "opWithdrawal.do" ;//提交提现信息
    public static final String BILL_RECORDS = URL + "getBillRecords.do" ;//账单明细列表
    public static final String BILL_RECORD_DETAIL = URL + "getBillRecordDetail.do" ;//账单详情
    public static final String SET_USER_BACKGROUND = URL + "setUserBackground.do" ;//设置个人背景图
    public static final String GET_USER_CENTER_DATA = URL + "getUserCenterData.do" ;//获取个人中心数据
}
