package com.jallano.users.news.beans;

import com.jallano.users.common.bean.BaseBean;

import java.util.List;

/**
 * Reply of index_getTakesList.do for the home video strip: {code, info, data:[SuiShouPaiBean]}.
 */
public class VideoListBean extends BaseBean<List<SuiShouPaiBean>> {
}
