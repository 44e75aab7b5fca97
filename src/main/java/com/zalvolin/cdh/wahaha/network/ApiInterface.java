/*
 * Wraps each server endpoint in a static method that takes a request map and a MySubcriber and
 * returns nothing, so results reach callers only through the subscriber. Every method follows one
 * path: it gets the service from RetrofitHelper's instance, calls the matching create method to
 * get an Observable, maps that through ObjectRespFunc or ArrayRespFunc, and hands the chain and
 * subscriber to toSubscribe inherited from ApiHost. Methods differ only in which service call they
 * make and which of the two mappers they apply. No state is kept between calls, and no method here
 * depends on another having run first.
 */
package com.zalvolin.cdh.wahaha.network;

import com.zalvolin.cdh.projectbase.network.ApiHost;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * HOST and toSubscribe come from ApiHost. Each page constant is HOST with a path appended as is;
 * no separator is inserted here.
 */
public class ApiInterface extends ApiHost {
    /**
     * These two constants are plain address strings; no request is made for them in this class.
     */
    public static final String WAP_REGISTER_PROTOCOL = HOST + "dollMachine-wap/views/module/xieyi.html";
    public static final String WAP_FAQ = HOST + "dollMachine-wap/views/module/quest.html";
    /**
     * uploadFile takes no request map of its own. It sends s.req next to the multipart file part,
     * so the subscriber must already carry its req before this call.
     */
    public static void uploadFile(MultipartBody.Part fileBody, MySubcriber s) {
        // Observable and MySubcriber are raw types throughout, so the compiler does not check that
        // what the mapper emits matches the subscriber's type parameter. A mismatch shows only
        // when the subscriber uses the value.
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUpload(fileBody,
                        s.req)
                .map(new ObjectRespFunc<>());
        // The subscriber given here is the same object whose req was read above, so one
        // MySubcriber is both request holder and result receiver.
        toSubscribe(observable, s);
    }

    /**
     * The req map is passed to the service unchanged; this class adds no keys of its own to any
     * request.
     */
    public static void getVCode(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createVCode(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * loginMobile and loginOther differ only in the service call, createLoginMobile versus
     * createLoginOther; both use ObjectRespFunc.
     */
    public static void loginMobile(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createLoginMobile(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void loginOther(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createLoginOther(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * This is the first call here mapped with ArrayRespFunc instead of ObjectRespFunc.
     * getV3BannerList further down goes through a separate service call, createV3BannerList, with
     * the same mapper.
     */
    public static void getBannerList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBannerList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getRoomList maps with ObjectRespFunc despite its name, so its subscriber gets that mapper's
     * output and not ArrayRespFunc's. getSignList, getBoxList and getV3SignList do the same.
     */
    public static void getRoomList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRoomList(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * startGame, restartGame, directionKey, longDirectionKey, catchKey and notifyGameOver each
     * send one independent request. This class keeps no game state and enforces no order between
     * them, so sequencing is left to callers.
     */
    public static void startGame(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createStartGame(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void restartGame(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRestartGame(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void directionKey(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDirectionKey(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * longDirectionKey has its own service call, createLongDirectionKey, separate from the
     * createDirectionKey that directionKey uses.
     */
    public static void longDirectionKey(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createLongDirectionKey(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void catchKey(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCatchKey(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * Of the methods whose names end in Log, this one and getCoinLog, getGameLog, getCaughtLog and
     * getUserGameLog use ArrayRespFunc; only getPointLog uses ObjectRespFunc.
     */
    public static void getRoomWinLog(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRoomWinLog(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * joinRoom and exitRoom are separate requests, and nothing here pairs them, so leaving a room
     * takes its own exitRoom call.
     */
    public static void joinRoom(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createJoinRoom(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void exitRoom(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createExitRoom(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getCoinLog(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCoinLog(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getUserInfo reads through createUserInfo, while updateUserInfo further down writes through
     * createUpdateUser; getPersonalInfo uses a third call, createPersonalInfo.
     */
    public static void getUserInfo(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUserInfo(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getGameLog(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createGameLog(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * The invite code goes inside req like any other field, since this method takes no dedicated
     * parameter for it.
     */
    public static void inputInviteCode(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createInputInviteCode(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getCaughtLog(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCaughtLog(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getMsgList and getTaskList both map with ArrayRespFunc, while receiveTask near the end is a
     * separate ObjectRespFunc call on createReceiveTask.
     */
    public static void getMsgList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMsgList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getTaskList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createTaskList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * notifyGameOver is an ordinary request like the others. Nothing in this class sends it
     * automatically after catchKey or any other game call.
     */
    public static void notifyGameOver(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createNotifyGameOver(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getSignList uses createSignList, getV3SignList uses createV3SignList, and signIn goes
     * through createSign. All three map with ObjectRespFunc.
     */
    public static void getSignList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSignList(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getRechargePkgList maps with ArrayRespFunc, whereas getRechargePkg further down uses
     * ObjectRespFunc on createRechargePkg. Subscribers for the two must be typed to match.
     */
    public static void getRechargePkgList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRechargePkgList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getPayParams uses ObjectRespFunc, so its subscriber receives a single mapped value rather
     * than a list.
     */
    public static void getPayParams(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createPayParams(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getMyDollList, getExchangedList and getOrderList all map with ArrayRespFunc.
     */
    public static void getMyDollList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMyDollList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getExchangedList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createExchangedList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getOrderList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createOrderList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * exchangeCoin and exchangePoint are separate service calls, createExchangeCoin and
     * createExchangePoint, each mapped with ObjectRespFunc; exchangeCard follows the same shape
     * further down.
     */
    public static void exchangeCoin(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createExchangeCoin(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void exchangePoint(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createExchangePoint(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getDeliverDetails(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDeliverDetails(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getDefaultAddr maps with ObjectRespFunc, while getAddrList and getAllAddr map with
     * ArrayRespFunc.
     */
    public static void getDefaultAddr(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDefaultAddr(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getAddrList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAddrList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void deleteAddr(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDeleteAddr(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getAllAddr calls createAllCity, so search the service for that name, not one ending in Addr.
     */
    public static void getAllAddr(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAllCity(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getGameRecordDetails calls createRecordDetails and maps with ObjectRespFunc, unlike the
     * array-mapped game logs.
     */
    public static void getGameRecordDetails(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRecordDetails(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getReasonList pairs with submitAppeal, and getFaultCause pairs with submitTrouble by name;
     * each list read uses ArrayRespFunc, and each submit uses ObjectRespFunc.
     */
    public static void getReasonList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createReasonList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void submitAppeal(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSubmitAppeal(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * The client method createAddr calls the service method createAddAddr; the two share a prefix
     * but are different methods.
     */
    public static void createAddr(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createAddAddr(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void updateAddr(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUpdateAddr(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void submitOrder(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSubmitOrder(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getUserGameLog uses createUserGameLog, separate from getGameLog's createGameLog; both use
     * ArrayRespFunc.
     */
    public static void getUserGameLog(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUserGameLog(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * updateUserInfo calls createUpdateUser, not a name matching this method.
     */
    public static void updateUserInfo(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUpdateUser(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * VersionManager.checkVersion calls this with a MySubcriber<VersionInfo>, so the value
     * ObjectRespFunc emits for createCheckVersion must be a VersionInfo for onNext to get it. The
     * raw types leave that unchecked at compile time.
     */
    public static void checkVersion(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCheckVersion(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * checkRoomStatus calls createRoomStatus and maps with ObjectRespFunc.
     */
    public static void checkRoomStatus(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRoomStatus(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void upVideoNotify(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUpVideoNotify(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getHomeDollGrid, getDollMachineGrid and getV3HomeDollGrid each have their own service call,
     * and all three use ObjectRespFunc.
     */
    public static void getHomeDollGrid(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createHomeDollGrid(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getDollMachineGrid(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDollMachineGrid(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void submitRoomSuggest(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRoomSuggest(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getCatchRank, getPayRank and getRoomCatchRank all map with ArrayRespFunc.
     */
    public static void getCatchRank(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCatchRank(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getPayRank(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createPayRank(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getMyAchievement(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createMyAchievement(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getMedal calls createGetMedal.
     */
    public static void getMedal(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createGetMedal(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getFaultCause(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createFaultCause(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void submitTrouble(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSubmitTrouble(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getDollAtlas(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDollAtlas(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getPersonalInfo(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createPersonalInfo(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * checkSuggest calls createCheckSuggest, separate from submitRoomSuggest's createRoomSuggest.
     */
    public static void checkSuggest(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCheckSuggest(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getRoomCatchRank(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRoomCatchRank(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * upRoomCover and upVideoNotify both map with ObjectRespFunc through createUpRoomCover and
     * createUpVideoNotify.
     */
    public static void upRoomCover(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createUpRoomCover(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getSignReward goes through createSignReward, a separate call from signIn's createSign.
     */
    public static void getSignReward(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSignReward(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void exchangeCard(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createExchangeCard(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }


    /**
     * getBoxList maps with ObjectRespFunc despite its name, and openBox uses the same mapper.
     */
    public static void getBoxList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBoxList(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void openBox(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createOpenBox(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getModuleConfig maps with ArrayRespFunc.
     */
    public static void getModuleConfig(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createModuleConfig(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }
    /**
     * getPointLog maps with ObjectRespFunc, the only Log-named method here that does.
     */
    public static void getPointLog(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createPointLog(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getV3BannerList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createV3BannerList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getBatchList maps with ArrayRespFunc.
     */
    public static void getBatchList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createBatchList(req)
                .map(new ArrayRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getV3HomeDollGrid(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createV3HomeDollGrid(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getRechargePkg(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createRechargePkg(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void getV3SignList(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createV3SignList(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void signIn(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createSign(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * checkVip and checkHomeAD each map with ObjectRespFunc through createCheckVip and
     * createCheckHomeAD.
     */
    public static void checkVip(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCheckVip(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void checkHomeAD(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createCheckHomeAD(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getVipReward calls createGetVipReward.
     */
    public static void getVipReward(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createGetVipReward(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * getDescString calls createDescString with ObjectRespFunc.
     */
    public static void getDescString(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createDescString(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    public static void receiveTask(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createReceiveTask(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

    /**
     * takeLuck follows the same shape as every method above: a new endpoint needs a matching
     * create call on the service and the mapper whose output fits its subscriber.
     */
    public static void takeLuck(Map<String, String> req, MySubcriber s) {
        Observable observable = RetrofitHelper.getInstance()
                .getService()
                .createTakeLuck(req)
                .map(new ObjectRespFunc<>());
        toSubscribe(observable, s);
    }

}
