package com.mellato.yuhuang.network;

import com.alibaba.fastjson.JSONObject;
import com.mellato.yuhuang.mvp.model.base.BaseResponeBean;
import com.mellato.yuhuang.mvp.model.base.BaseSimpleBean;
import com.mellato.yuhuang.mvp.model.home.HomeBean;
import com.mellato.yuhuang.mvp.model.home.HomeGoodsBean;
import com.mellato.yuhuang.mvp.model.home.HotLiveBean;
import com.mellato.yuhuang.mvp.model.home.LiveInfoBean;
import com.mellato.yuhuang.mvp.model.home.NavigationPicBean;
import com.mellato.yuhuang.mvp.model.home.ResultBean;
import com.mellato.yuhuang.mvp.model.identify.AuthenReportNumBean;
import com.mellato.yuhuang.mvp.model.login.LoginBean;
import com.mellato.yuhuang.mvp.model.mine.GetOneServiceBean;
import com.mellato.yuhuang.mvp.model.mine.HotIssueBean;
import com.mellato.yuhuang.mvp.model.mine.LiveBaseSettingBean;
import com.mellato.yuhuang.mvp.model.mine.SelfServiceLabelBean;
import com.mellato.yuhuang.mvp.model.mine.UserInfoBean;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's API. Reads are GET with query parameters, changes are form POSTs.
 */
public interface LiveService {

    @GET("api/config")
    Observable<BaseResponeBean<ResultBean>> getConfig(@Query("type") int type);

    @FormUrlEncoded
    @POST("api/login/sendCode")
    Observable<BaseResponeBean<String>> sendCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("api/login/login")
    Observable<LoginBean> login(@Field("type") int type, @Field("account") String account, @Field("code") String code,
                                @Field("invitation_code") String invitationCode, @Field("password") String password);

    @GET("api/user/info")
    Observable<UserInfoBean> getUserInfo();

    @POST("api/user/unReg")
    Observable<BaseSimpleBean> unReg();

    @GET("api/navigationPic")
    Observable<NavigationPicBean> navigationPic(@Query("type") int type);

    @GET("api/service/one")
    Observable<GetOneServiceBean> getOneService();

    @GET("api/service/home")
    Observable<GetOneServiceBean> getHomeService();

    @GET("api/service/labels")
    Observable<SelfServiceLabelBean> getServiceList();

    @GET("api/service/hotIssues")
    Observable<HotIssueBean> getHotIssueList(@Query("page") int page);

    @GET("api/home/data")
    Observable<HomeBean> getHomeData();

    @GET("api/live/hotList")
    Observable<HotLiveBean> getHotLiveList(@Query("page") int page, @Query("type") int type, @Query("is_hot") int isHot);

    @GET("api/goods/list")
    Observable<HomeGoodsBean> getHomeShopGoods(@Query("page") int page, @Query("goods_category_id") int categoryId, @Query("keyword") String keyword);

    @GET("api/message/number")
    Observable<BaseResponeBean<Object>> getMsgNumber();

    @FormUrlEncoded
    @POST("api/live/assist")
    Observable<BaseSimpleBean> toAssist(@Field("anchor_id") int anchorId);

    @FormUrlEncoded
    @POST("api/cart/add")
    Observable<BaseSimpleBean> addCart(@Field("goods_id") int goodId, @Field("sku_id") String skuId, @Field("num") int num);

    @FormUrlEncoded
    @POST("api/live/info")
    Observable<BaseResponeBean<LiveInfoBean.DataBean>> attentionLiveInfo(@Field("live_program_id") String id, @Field("password") String password);

    @FormUrlEncoded
    @POST("api/live/attention")
    Observable<AuthenReportNumBean> addAndCancelAttention(@Field("live_program_id") String id);

    @FormUrlEncoded
    @POST("api/live/join")
    Observable<BaseResponeBean<String>> join(@Field("user_id") int userId, @Field("live_program_id") String liveId);

    @FormUrlEncoded
    @POST("api/live/quit")
    Observable<BaseResponeBean<String>> quit(@Field("user_id") int userId, @Field("live_program_id") String liveId);

    @FormUrlEncoded
    @POST("api/live/isLive")
    Observable<BaseResponeBean<String>> setIs_live(@Field("user_id") int userId, @Field("live_program_id") String liveId);

    @GET("api/live/setting")
    Observable<BaseResponeBean<LiveBaseSettingBean>> getLiveSetting();

    @FormUrlEncoded
    @POST("api/live/addRealWatch")
    Observable<BaseResponeBean<String>> addRealWatch(@Field("live_program_id") String id);

    @FormUrlEncoded
    @POST("api/live/sendMsg")
    Observable<BaseSimpleBean> sendMsg(@Field("msg") String msg, @Field("im_account") String imAccount);

    @GET("api/live/tools")
    Observable<BaseResponeBean<JSONObject>> getTools(@Query("live_program_id") String id);
}
