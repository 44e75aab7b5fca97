/*
 * Declares the app's HTTP endpoints for Retrofit. Each method maps one relative POST path to an rx
 * Observable, and Retrofit builds and sends the request from the arguments only when that
 * Observable is subscribed. Every method except the upload sends a form-encoded body built from a
 * String map. The map can hold any number of fields, so each endpoint's parameters are set by the
 * caller rather than by the signature. ObjectResponse wraps one decoded payload and ArrayResponse
 * wraps a list of beans. Retrofit rejects a null key or value in a field or part map, so every
 * entry placed in req must be non-null.
 */
package com.zalvolin.cdh.wahaha.network;

import com.zalvolin.cdh.projectbase.network.response.ArrayResponse;
import com.zalvolin.cdh.projectbase.network.response.ObjectResponse;
import com.zalvolin.cdh.wahaha.network.bean.AddrInfo;
import com.zalvolin.cdh.wahaha.network.bean.BannerInfo;
import com.zalvolin.cdh.wahaha.network.bean.BatchInfo;
import com.zalvolin.cdh.wahaha.network.bean.CoinLogInfo;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.network.bean.DailyTaskInfo;
import com.zalvolin.cdh.wahaha.network.bean.DollInfo;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.network.bean.MsgInfo;
import com.zalvolin.cdh.wahaha.network.bean.OrderInfo;
import com.zalvolin.cdh.wahaha.network.bean.PayParamsInfo;
import com.zalvolin.cdh.wahaha.network.bean.ProvinceInfo;
import com.zalvolin.cdh.wahaha.network.bean.RankInfo;
import com.zalvolin.cdh.wahaha.network.bean.ReasonInfo;
import com.zalvolin.cdh.wahaha.network.bean.RechargePkgInfo;
import com.zalvolin.cdh.wahaha.network.bean.RoomInfo;
import com.zalvolin.cdh.wahaha.network.bean.TroubleInfo;
import com.zalvolin.cdh.wahaha.network.bean.VersionInfo;
import com.zalvolin.cdh.wahaha.network.bean.VipRewardInfo;
import com.zalvolin.cdh.wahaha.network.response.BoxListResponse;
import com.zalvolin.cdh.wahaha.network.response.CheckSuggestResponse;
import com.zalvolin.cdh.wahaha.network.response.DeliverDetailsResponse;
import com.zalvolin.cdh.wahaha.network.response.DescStringResponse;
import com.zalvolin.cdh.wahaha.network.response.DollAtlasResponse;
import com.zalvolin.cdh.wahaha.network.response.DollMachineResponse;
import com.zalvolin.cdh.wahaha.network.response.HomeRoomResponse;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.network.response.LotteryResponse;
import com.zalvolin.cdh.wahaha.network.response.MedalListResponse;
import com.zalvolin.cdh.wahaha.network.response.PersonalInfoResponse;
import com.zalvolin.cdh.wahaha.network.response.PointLogResponse;
import com.zalvolin.cdh.wahaha.network.response.RechargePkgResponse;
import com.zalvolin.cdh.wahaha.network.response.RoomStatusResponse;
import com.zalvolin.cdh.wahaha.network.response.SignResponse;
import com.zalvolin.cdh.wahaha.network.response.StartGameResponse;

import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Description: 网络请求接口
 */
public interface DollApiService {

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("userinfo/login")
    Observable<ObjectResponse<LoginResponse>> createLoginMobile(@FieldMap Map<String, String> req);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("userinfo/login3rd")
    Observable<ObjectResponse<LoginResponse>> createLoginOther(@FieldMap Map<String, String> req);

    /**
     * 发送手机验证码
     */
    @FormUrlEncoded
    @POST("userinfo/sendsms")
    Observable<ObjectResponse<String>> createVCode(@FieldMap Map<String, String> req);

    /**
     * 获取游戏币记录
     */
    @FormUrlEncoded
    @POST("userinfo/moneylist")
    Observable<ArrayResponse<CoinLogInfo>> createCoinLog(@FieldMap Map<String, String> req);

    /**
     * 获取游戏记录
     */
    @FormUrlEncoded
    @POST("userinfo/loglist")
    Observable<ArrayResponse<GameRecordInfo>> createGameLog(@FieldMap Map<String, String> req);

    /**
     * 获取个人游戏记录
     */
    @FormUrlEncoded
    @POST("userinfo/userloglist")
    Observable<ArrayResponse<GameRecordInfo>> createUserGameLog(@FieldMap Map<String, String> req);

    /**
     * 获取游戏记录详情
     */
    @FormUrlEncoded
    @POST("userinfo/logdetails")
    Observable<ObjectResponse<GameRecordInfo>> createRecordDetails(@FieldMap Map<String, String> req);

    /**
     * 获取现有娃娃列表
     */
    @FormUrlEncoded
    @POST("userinfo/wawalist")
    Observable<ArrayResponse<DollInfo>> createMyDollList(@FieldMap Map<String, String> req);

    /**
     * 获取兑换娃娃列表
     */
    @FormUrlEncoded
    @POST("userinfo/exchangelist")
    Observable<ArrayResponse<DollInfo>> createExchangedList(@FieldMap Map<String, String> req);

    /**
     * 获取签到奖励信息
     */
    @FormUrlEncoded
    @POST("userinfo/usersign")
    Observable<ObjectResponse<SignResponse>> createSignList(@FieldMap Map<String, String> req);

    /**
     * v3获取首页签到奖励信息
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/usersign")
    Observable<ObjectResponse<SignResponse>> createV3SignList(@FieldMap Map<String, String> req);

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("userinfo/getsign")
    Observable<ObjectResponse<Object>> createSignReward(@FieldMap Map<String, String> req);

    /**
     * v3用户签到
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/getsign")
    Observable<ObjectResponse<Object>> createSign(@FieldMap Map<String, String> req);

    /**
     * v3获取任务列表
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/renwulist")
    Observable<ArrayResponse<DailyTaskInfo>> createTaskList(@FieldMap Map<String, String> req);

    /**
     * 充值卡兑换
     */
    @FormUrlEncoded
    @POST("rechargecard/addRechargeCard")
    Observable<ObjectResponse<LotteryResponse>> createExchangeCard(@FieldMap Map<String, String> req);

    /**
     * 积分兑换游戏币
     */
    @FormUrlEncoded
    @POST("orderinfo/exchangeMoney")
    Observable<ObjectResponse<Object>> createExchangeCoin(@FieldMap Map<String, String> req);

    /**
     * v3积分兑换游戏币
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/exchangePoint")
    Observable<ObjectResponse<Object>> createExchangePoint(@FieldMap Map<String, String> req);

    /**
     * 积分记录
     */
    @FormUrlEncoded
    @POST("userpointlog/list")
    Observable<ObjectResponse<PointLogResponse>> createPointLog(@FieldMap Map<String, String> req);

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("userinfo/details")
    Observable<ObjectResponse<LoginResponse>> createUserInfo(@FieldMap Map<String, String> req);

    /**
     * 获取地址
     */
    @FormUrlEncoded
    @POST("useraddress/list")
    Observable<ArrayResponse<AddrInfo>> createAddrList(@FieldMap Map<String, String> req);

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("useraddress/defaultAddress")
    Observable<ObjectResponse<AddrInfo>> createDefaultAddr(@FieldMap Map<String, String> req);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("useraddress/delete")
    Observable<ObjectResponse<Object>> createDeleteAddr(@FieldMap Map<String, String> req);

    /**
     * 提交申诉
     */
    @FormUrlEncoded
    @POST("dollappeal/addDollAppeal")
    Observable<ObjectResponse<Object>> createSubmitAppeal(@FieldMap Map<String, String> req);

    /**
     * 申诉列表
     */
    @FormUrlEncoded
    @POST("dollappeal/list")
    Observable<ArrayResponse<ReasonInfo>> createReasonList(@FieldMap Map<String, String> req);

    /**
     * 提交娃娃意见
     */
    @FormUrlEncoded
    @POST("dollinfo/updateDollInfo")
    Observable<ObjectResponse<Object>> createRoomSuggest(@FieldMap Map<String, String> req);

    /**
     * 房间故障列表
     */
    @FormUrlEncoded
    @POST("dollappeal/machineReasonList")
    Observable<ArrayResponse<TroubleInfo>> createFaultCause(@FieldMap Map<String, String> req);

    /**
     * 提交故障
     */
    @FormUrlEncoded
    @POST("dollinfo/insertFeedback")
    Observable<ObjectResponse<Object>> createSubmitTrouble(@FieldMap Map<String, String> req);

    /**
     * 检验房间意见
     */
    @FormUrlEncoded
    @POST("dollinfo/checkfeedBack")
    Observable<ObjectResponse<CheckSuggestResponse>> createCheckSuggest(@FieldMap Map<String, String> req);

    /**
     * 查询发货详情
     */
    @FormUrlEncoded
    @POST("orderinfo/orderDetails")
    Observable<ObjectResponse<DeliverDetailsResponse>> createDeliverDetails(@FieldMap Map<String, String> req);

    /**
     * 兑换列表
     */
    @FormUrlEncoded
    @POST("orderinfo/list")
    Observable<ArrayResponse<OrderInfo>> createOrderList(@FieldMap Map<String, String> req);

    /**
     * 修改用户信息
     */
    @FormUrlEncoded
    @POST("userinfo/updateUserInfo")
    Observable<ObjectResponse<Object>> createUpdateUser(@FieldMap Map<String, String> req);

    /**
     * 修改地址
     */
    @FormUrlEncoded
    @POST("useraddress/updateUserAddress")
    Observable<ObjectResponse<Object>> createUpdateAddr(@FieldMap Map<String, String> req);

    /**
     * 新增地址
     */
    @FormUrlEncoded
    @POST("useraddress/addUserAddress")
    Observable<ObjectResponse<Object>> createAddAddr(@FieldMap Map<String, String> req);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("orderinfo/addOrderInfo")
    Observable<ObjectResponse<Object>> createSubmitOrder(@FieldMap Map<String, String> req);

    /**
     * Fetches recharge packages from the roominfo path and decodes the body straight into an
     * ArrayResponse list of RechargePkgInfo. The dollinfobybatch variant below returns one
     * RechargePkgResponse object for the same kind of data. A caller moving from one to the other
     * must change both the service method and the way it reads the result; the form map is sent
     * the same way in each.
     */
    @FormUrlEncoded
    @POST("roominfo/chargelist")
    Observable<ArrayResponse<RechargePkgInfo>> createRechargePkgList(@FieldMap Map<String, String> req);

    /**
     * Requests recharge package data under the dollinfobybatch prefix, the same prefix used by the
     * v3 sign-in, task, banner, point-exchange and VIP calls in this interface. The whole payload
     * is bound to a single RechargePkgResponse inside an ObjectResponse, so a server reply shaped
     * as a bare list would not match this declared type.
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/chargelist")
    Observable<ObjectResponse<RechargePkgResponse>> createRechargePkg(@FieldMap Map<String, String> req);

    /**
     * Loads rooms from roominfo/list. This path, dollinfobybatch/list and dollinfo/list all decode
     * into HomeRoomResponse, so the three can feed one consumer of that type. Only the server path
     * and the fields in req differ between them.
     */
    @FormUrlEncoded
    @POST("roominfo/list")
    Observable<ObjectResponse<HomeRoomResponse>> createRoomList(@FieldMap Map<String, String> req);

    /**
     * Home grid served from the dollinfobybatch path, with the same HomeRoomResponse payload type
     * as the roominfo and dollinfo list calls. Any paging or filter values the server expects can
     * only travel as entries the caller puts in req.
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/list")
    Observable<ObjectResponse<HomeRoomResponse>> createV3HomeDollGrid(@FieldMap Map<String, String> req);

    /**
     * Returns BatchInfo entries as an ArrayResponse. Like the other list calls it has no typed
     * arguments, so any selection the server needs has to be sent as a field in req.
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/batchList")
    Observable<ArrayResponse<BatchInfo>> createBatchList(@FieldMap Map<String, String> req);

    /**
     * Home grid from the dollinfo path, decoded into the same HomeRoomResponse as roominfo/list
     * and the v3 dollinfobybatch/list.
     */
    @FormUrlEncoded
    @POST("dollinfo/list")
    Observable<ObjectResponse<HomeRoomResponse>> createHomeDollGrid(@FieldMap Map<String, String> req);

    /**
     * Posts to dollinfo/roomlist. Unlike the grid calls above, the reply is bound to a
     * DollMachineResponse object rather than HomeRoomResponse. Each new subscription to the
     * returned Observable sends the request again.
     */
    @FormUrlEncoded
    @POST("dollinfo/roomlist")
    Observable<ObjectResponse<DollMachineResponse>> createDollMachineGrid(@FieldMap Map<String, String> req);

    /**
     * 开始游戏
     */
    @FormUrlEncoded
    @POST("machine/startGame")
    Observable<ObjectResponse<StartGameResponse>> createStartGame(@FieldMap Map<String, String> map);

    /**
     * 继续游戏
     */
    @FormUrlEncoded
    @POST("machine/restartGame")
    Observable<ObjectResponse<StartGameResponse>> createRestartGame(@FieldMap Map<String, String> map);

    /**
     * 通知游戏结束
     */
    @FormUrlEncoded
    @POST("machine/startNext")
    Observable<ObjectResponse<Object>> createNotifyGameOver(@FieldMap Map<String, String> map);

    /**
     * 通知抓娃娃
     */
    @FormUrlEncoded
    @POST("machine/catchPress")
    Observable<ObjectResponse<Object>> createCatchKey(@FieldMap Map<String, String> map);

    /**
     * 开箱抽奖
     */
    @FormUrlEncoded
    @POST("boxinfo/addBoxInfo")
    Observable<ObjectResponse<LotteryResponse>> createOpenBox(@FieldMap Map<String, String> map);

    /**
     * 获取开箱列表
     */
    @FormUrlEncoded
    @POST("boxinfo/list")
    Observable<ObjectResponse<BoxListResponse>> createBoxList(@FieldMap Map<String, String> map);

    /**
     * 加入房间
     */
    @FormUrlEncoded
    @POST("roominfo/join")
    Observable<ObjectResponse<RoomInfo>> createJoinRoom(@FieldMap Map<String, String> map);

    /**
     * 离开房间
     */
    @FormUrlEncoded
    @POST("roominfo/leave")
    Observable<ObjectResponse<Object>> createExitRoom(@FieldMap Map<String, String> map);

    /**
     * 获取房间抓取列表
     */
    @FormUrlEncoded
    @POST("roominfo/homelist")
    Observable<ArrayResponse<GameRecordInfo>> createCaughtLog(@FieldMap Map<String, String> map);

    /**
     * 获取房间流水列表
     */
    @FormUrlEncoded
    @POST("roominfo/loglist")
    Observable<ArrayResponse<GameRecordInfo>> createRoomWinLog(@FieldMap Map<String, String> map);

    /**
     * 游戏控制上下左右控制
     */
    @FormUrlEncoded
    @POST("machine/directionCtl")
    Observable<ObjectResponse<Object>> createDirectionKey(@FieldMap Map<String, String> map);

    /**
     * 游戏控制上下左右长按控制
     */
    @FormUrlEncoded
    @POST("machine/longDirectionCtl")
    Observable<ObjectResponse<Object>> createLongDirectionKey(@FieldMap Map<String, String> map);

    /**
     * 获取版本更新
     */
    @FormUrlEncoded
    @POST("versioninfo/list")
    Observable<ObjectResponse<VersionInfo>> createCheckVersion(@FieldMap Map<String, String> map);

    /**
     * 检验首页广告
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/tanchuBanner")
    Observable<ObjectResponse<BannerInfo>> createCheckHomeAD(@FieldMap Map<String, String> map);

    /**
     * 检验VIP等级
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/vipCheck")
    Observable<ObjectResponse<VipRewardInfo>> createCheckVip(@FieldMap Map<String, String> map);

    /**
     * 领取VIP等级奖励
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/getVip")
    Observable<ObjectResponse<Object>> createGetVipReward(@FieldMap Map<String, String> map);

    /**
     * 通知游戏视频生成
     */
    @FormUrlEncoded
    @POST("machine/updateGameLog")
    Observable<ObjectResponse<Object>> createUpVideoNotify(@FieldMap Map<String, String> map);

    /**
     * 检验房间状态
     */
    @FormUrlEncoded
    @POST("room/checkUser")
    Observable<ObjectResponse<RoomStatusResponse>> createRoomStatus(@FieldMap Map<String, String> map);

    /**
     * The three ranking calls here each return an ArrayResponse of RankInfo and differ only in
     * path: paihang/payList, dollinfo/catchList and paihang/catchList. Because they share one
     * bean, a single list adapter can display any of them. Whatever filter the server applies must
     * be supplied as fields in req.
     */
    @FormUrlEncoded
    @POST("paihang/payList")
    Observable<ArrayResponse<RankInfo>> createPayRank(@FieldMap Map<String, String> req);

    /**
     * Ranking under the dollinfo prefix rather than paihang, but still a RankInfo list. The
     * signature has no other argument, so any selection the server needs must go in req.
     */
    @FormUrlEncoded
    @POST("dollinfo/catchList")
    Observable<ArrayResponse<RankInfo>> createRoomCatchRank(@FieldMap Map<String, String> req);

    /**
     * Catch ranking under paihang. It returns the same RankInfo list as payList, so the two calls
     * differ only in server path.
     */
    @FormUrlEncoded
    @POST("paihang/catchList")
    Observable<ArrayResponse<RankInfo>> createCatchRank(@FieldMap Map<String, String> req);

    /**
     * 更新房间相关信息
     */
    @FormUrlEncoded
    @POST("roominfo/update")
    Observable<ObjectResponse<Object>> createUpRoomCover(@FieldMap Map<String, String> map);

    /**
     * 提交邀请码
     */
    @FormUrlEncoded
    @POST("userinfo/shareCode")
    Observable<ObjectResponse<Object>> createInputInviteCode(@FieldMap Map<String, String> map);

    /**
     * 获取支付串
     */
    @FormUrlEncoded
    @POST("pay/getPayCertify")
    Observable<ObjectResponse<PayParamsInfo>> createPayParams(@FieldMap Map<String, String> req);

    /**
     * 获取图鉴列表
     */
    @FormUrlEncoded
    @POST("usermedal/getlist")
    Observable<ObjectResponse<DollAtlasResponse>> createDollAtlas(@FieldMap Map<String, String> req);

    /**
     * 获取个人信息
     */
    @FormUrlEncoded
    @POST("usermedal/userDetails")
    Observable<ObjectResponse<PersonalInfoResponse>> createPersonalInfo(@FieldMap Map<String, String> req);

    /**
     * 领取勋章
     */
    @FormUrlEncoded
    @POST("usermedal/getMedal")
    Observable<ObjectResponse<Object>> createGetMedal(@FieldMap Map<String, String> req);

    /**
     * 查询现有勋章
     */
    @FormUrlEncoded
    @POST("usermedal/list")
    Observable<ObjectResponse<MedalListResponse>> createMyAchievement(@FieldMap Map<String, String> req);

    /**
     * 获取模块信息
     */
    @FormUrlEncoded
    @POST("usermedal/configlist")
    Observable<ArrayResponse<ConfigInfo>> createModuleConfig(@FieldMap Map<String, String> req);

    /**
     * Posts to dollinfobybatch/dollBo and binds the reply to ObjectResponse<Object>, so no bean
     * describes its data. As with the other Object-typed actions here, a caller can rely only on
     * what ObjectResponse itself exposes.
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/dollBo")
    Observable<ObjectResponse<Object>> createTakeLuck(@FieldMap Map<String, String> req);

    /**
     * 获取banner列表
     */
    @FormUrlEncoded
    @POST("banner/list")
    Observable<ArrayResponse<BannerInfo>> createBannerList(@FieldMap Map<String, String> req);

    /**
     * 获取v3Banner列表
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/bannerlist")
    Observable<ArrayResponse<BannerInfo>> createV3BannerList(@FieldMap Map<String, String> req);

    /**
     * 领取任务奖励
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/getRenwu")
    Observable<ObjectResponse<Object>> createReceiveTask(@FieldMap Map<String, String> req);

    /**
     * 获取提示消息
     */
    @FormUrlEncoded
    @POST("dollinfobybatch/getWapContent")
    Observable<ObjectResponse<DescStringResponse>> createDescString(@FieldMap Map<String, String> req);

    /**
     * 获取全部省市列表
     */
    @FormUrlEncoded
    @POST("provinceinfo/alllist")
    Observable<ArrayResponse<ProvinceInfo>> createAllCity(@FieldMap Map<String, String> req);

    /**
     * 获取消息列表
     */
    @FormUrlEncoded
    @POST("noticeinfo/list")
    Observable<ArrayResponse<MsgInfo>> createMsgList(@FieldMap Map<String, String> req);

    @Multipart
    @POST("file/upload")
    Observable<ObjectResponse<String>> createUpload(@Part MultipartBody.Part file, @PartMap Map<String, String> req);
}
