/*
 * Runs one claw-machine room screen for GameRoomActivity. attach reads the room, price and camera
 * settings from the launching Intent, joins the IM chat room, registers for its messages and loads
 * the sound effects; detach undoes the chat and sound parts. A game starts through startGame or
 * restartGame, which check the balance, ask the server to start, deduct locally and set isPlaying.
 * Direction and catch requests follow. The game then ends on one of these: a room-status poll, an
 * IM message with key 4 or 5, or the 20-second timeout that clickCatchKey arms on endHandler.
 * These paths share isPlaying and roomGameLogId, and each one clears them so a later signal does
 * not end the same game twice.
 */
package com.zalvolin.cdh.wahaha.presenter;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.ezvizuikit.open.EZUIKit;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.zalvolin.cdh.projectbase.manager.ThreadPoolManager;
import com.zalvolin.cdh.projectbase.network.HttpResultCallback;
import com.zalvolin.cdh.projectbase.presenter.BasePresenter;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.app.PocketDollApp;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.ApiInterface;
import com.zalvolin.cdh.wahaha.network.MySubcriber;
import com.zalvolin.cdh.wahaha.network.bean.DeviceInfo;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.network.bean.PlayerInfo;
import com.zalvolin.cdh.wahaha.network.bean.RankInfo;
import com.zalvolin.cdh.wahaha.network.response.RoomStatusResponse;
import com.zalvolin.cdh.wahaha.network.response.StartGameResponse;
import com.zalvolin.cdh.wahaha.ui.GameRoomActivity;
import com.zalvolin.cdh.wahaha.ui.RechargeActivity;
import com.zalvolin.cdh.wahaha.widget.dialog.GameResultWindow;
import com.zalvolin.cdh.wahaha.widget.dialog.MachineTroubleWindow;
import com.zalvolin.cdh.wahaha.widget.dialog.ShareMenuWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GameRoomPresenter extends BasePresenter<GameRoomActivity> implements EMMessageListener {
    /**
     * Polling timer owned by startPollingUpdate and stopPollingUpdate; it is null when no polling
     * is running.
     */
    public Timer timer;
    /**
     * Created in attach on the attaching thread; IM listener callbacks are reposted through it, so
     * dispatchMsgEvent runs on that thread.
     */
    private Handler mH;

    public String dollId;
    public String dollMachineId;
    /**
     * needMoney and needPoint start from the Intent extras and are overwritten by every
     * room-status poll, so checkMoneyEnough and the deduction after a start use the latest polled
     * price.
     */
    public int needMoney;
    public int needPoint;
    /**
     * videoLevel is applied to the cameras in attach only when videoChannel is 1, which is also
     * the default when the extra is absent.
     */
    public int videoLevel;
    public int videoChannel;
    public int exchangeMoney;
    /**
     * qnToken and qnKey are filled from the start response (token and file_name) and are not read
     * anywhere in this class.
     */
    public String qnToken;
    public String qnKey;
    public String imRoomId;
    public int roomId;
    public List<String> introducePics;
    public DeviceInfo deviceFront;
    public DeviceInfo deviceSide;

    /**
     * Set to true by both the success and the error callback of the chat room join.
     */
    public boolean isJoinIM;

    private ShareMenuWindow shareWindow;

    /**
     * True from a completed start or restart request while attached, until a poll, an IM message,
     * the timeout runnable or endGame's completion clears it.
     */
    public boolean isPlaying;

    /**
     * 1 means the game is paid with money and 2 with points; it is kept so that retry from the
     * result window restarts with the same payment type.
     */
    private int mode;

    /**
     * soundPool stays null when the sound toggle is off or after detach, and every play call
     * checks it first. soundIdMap keys 1 to 5 hold the loaded sounds for direction, catch, camera
     * switch, success and failure.
     */
    public SoundPool soundPool;
    public Map<Integer, Integer> soundIdMap;

    /**
     * Hosts only the timeout runnable, so removeCallbacks(runnable) on it cancels a pending
     * timeout without touching mH.
     */
    private Handler endHandler;

    /**
     * Server id of this client's current game, taken from the start response. loadRoomStatus sends
     * it so the server can report game_result. It is reset to "" when a game ends, which stops a
     * later busy poll from showing the result a second time.
     */
    private String roomGameLogId;

    private MachineTroubleWindow troubleWindow;

    // 抓取后超时仍未结束时，结束本局游戏
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // If a poll or IM message already ended the game, isPlaying is false and this does
            // nothing. Clearing the flag first stops later signals from ending the same game
            // again.
            if (isPlaying) {
                isPlaying = false;
                if (isAttached()) {
                    getContext().stopRecord();
                    endGame();
                    getContext().updateOverView();
                }
            }
        }
    };

    @Override
    public void attach(GameRoomActivity context) {
        super.attach(context);

        // The video SDK is initialised and given its access token before setVideoQualityMode can
        // be called further down.
        EZOpenSDK.initLib((Application) PocketDollApp.applicationContext, PocketDollApp.EZ_APP_KEY, "");
        EZUIKit.setAccessToken(PocketDollApp.EZ_TOKEN);

        Intent args = getContext().getIntent();
        roomId = args.getIntExtra("id", android.R.attr.id);
        dollId = args.getStringExtra("dollId");
        dollMachineId = args.getStringExtra("deviceId");
        needMoney = args.getIntExtra("needMoney", 0);
        needPoint = args.getIntExtra("needPoint", 0);
        imRoomId = args.getStringExtra("imRoomId");
        videoLevel = args.getIntExtra("videoLevel", 0);
        videoChannel = args.getIntExtra("videoChannel", 1);
        exchangeMoney = args.getIntExtra("exchangeMoney", 0);

        // The introduce extra is a comma-separated list; for example "a.jpg,b.jpg" gives two
        // entries. A null or empty extra leaves the list empty, and String.split drops trailing
        // empty pieces, so "a.jpg," also yields a single entry.
        String photo = args.getStringExtra("introduce");
        introducePics = new ArrayList<>();
        if (!TextUtils.isEmpty(photo)) {
            String[] pics = photo.split(",");
            for (int i = 0; i < pics.length; i++) {
                introducePics.add(pics[i]);
            }
        }

        deviceFront = (DeviceInfo)args.getSerializableExtra("front");
        deviceSide = (DeviceInfo) args.getSerializableExtra("side");

        mH = new Handler();

        endHandler = new Handler();

        // Sounds are loaded only when the toggle is on. With three streams, at most three effects
        // overlap; SoundPool decides what happens to an extra one.
        if (ConfigManager.getToggleSound()) {
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(3)
                    .setAudioAttributes(attrBuilder.build())
                    .build();
            soundIdMap = new ArrayMap<>(5);
            soundIdMap.put(1, soundPool.load(getContext(), R.raw.direction_key, 1));
            soundIdMap.put(2, soundPool.load(getContext(), R.raw.catch_key, 1));
            soundIdMap.put(3, soundPool.load(getContext(), R.raw.switch_camera, 1));
            soundIdMap.put(4, soundPool.load(getContext(), R.raw.game_succeed, 1));
            soundIdMap.put(5, soundPool.load(getContext(), R.raw.game_failed, 1));
        }

        // 加入聊天室
        EMClient.getInstance().chatroomManager().joinChatRoom(imRoomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                // Sending key 1 lets other clients' dispatchMsgEvent add this user to the
                // spectators and show an entry danmaku.
                isJoinIM = true;
                sendDanmakuMsg("进入了", 1);
            }

            @Override
            public void onError(int error, String errorMsg) {
                isJoinIM = true;
            }
        });
        // The listener must be removed again in detach; onMessageReceived checks isAttached in
        // case messages arrive around that time.
        EMClient.getInstance().chatManager().addMessageListener(this);

        shareWindow = new ShareMenuWindow(getContext());
        shareWindow.title = ConfigManager.shareTitle;
        shareWindow.content = ConfigManager.shareContent;
        shareWindow.url = ConfigManager.shareUrl;

        // Each camera that is present gets its own background quality call; a missing front or
        // side device is skipped.
        if (videoChannel == 1) {
            // 设置视频清晰度
            if (deviceFront != null) setVideoQualityMode(deviceFront.device_serial, deviceFront.camera_no, videoLevel);
            if (deviceSide != null) setVideoQualityMode(deviceSide.device_serial, deviceSide.camera_no, videoLevel);
        }
    }

    @Override
    public void detach() {
        // The listener is removed first so that no more chat events are dispatched to a detaching
        // view. The key 2 leave notice is sent before leaving the room.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        sendDanmakuMsg("退出了", 2);

        EMClient.getInstance().chatroomManager().leaveChatRoom(imRoomId);

        // Releasing and nulling the pool makes every later play call in this class skip its sound.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }

        super.detach();
    }

    /**
     * Only plays the camera-switch sound; the view itself switches the camera.
     */
    public void switchCamera() {
        if (soundPool != null) soundPool.play(soundIdMap.get(3), 1, 1, 0, 0, 1);
    }

    public void setVideoQualityMode(final String cameraSerial, final int cameraNo, final int level) {
        // The quality change runs on ThreadPoolManager rather than the caller's thread. A
        // BaseException is only logged, so a failed change leaves the camera's current level.
        ThreadPoolManager.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().setVideoLevel(cameraSerial, cameraNo, level);
                } catch (BaseException e) {
                    Log.e("EZSDK", "setVideoQualityMode failed");
                    e.printStackTrace();
                }
            }
        });

    }

    public void share() {
        shareWindow.showAtBottom();
    }

    /**
     * Mode 1 compares money with needMoney and mode 2 compares point with needPoint; any other
     * mode returns false. For example, money 20 with needMoney 30 returns false, opens
     * RechargeActivity, and no start request is sent.
     */
    public boolean checkMoneyEnough(int mode) {
        if ((mode == 1 && UserInfoManager.getUserInfo().money >= needMoney) ||
                (mode == 2 && UserInfoManager.getUserInfo().point >= needPoint)) {
            return true;
        } else {
            getContext().startActivity(new Intent(getContext(), RechargeActivity.class));
            return false;
        }
    }

    // 开始游戏请求
    public void startGame(final int mode) {
        // The mode is stored before the balance check, so retry from the result window reuses it
        // even when this attempt stops at recharge.
        this.mode = mode;
        // 先检查余额
        if (checkMoneyEnough(mode)) {
            Map<String, String> req = new HashMap<>();
            req.put("device_id", dollMachineId);
            req.put("room_id", "" + roomId);
            req.put("money_type", "" + mode);

            final HttpResultCallback<StartGameResponse> callback = new HttpResultCallback<StartGameResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {
                    // The balance is deducted locally on completion, whether or not the view is
                    // still attached. isPlaying and the start view change only while attached.
                    if (mode == 1) {
                        UserInfoManager.updateMoney(-needMoney);
                    } else {
                        UserInfoManager.updatePoint(-needPoint);
                    }
                    if (isAttached()) {
                        isPlaying = true;
                        getContext().updateStartView();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    T.showShort(e.getMessage());
                }

                @Override
                public void onNext(StartGameResponse s) {
                    // roomGameLogId from the response is what lets loadRoomStatus request this
                    // game's result.
                    qnToken = s.token;
                    qnKey = s.file_name;
                    roomGameLogId = s.room_game_log_id;
                }
            };
            // The true flag and text are passed with the context for a "preparing to start"
            // loading display.
            MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "准备开始...");

            ApiInterface.startGame(req, s);
        }
    }

    // 继续游戏
    public void restartGame(final int mode) {
        // Same flow as startGame, but the request goes to the restartGame endpoint.
        this.mode = mode;
        if (checkMoneyEnough(mode)) {
            Map<String, String> req = new HashMap<>();
            req.put("device_id", dollMachineId);
            req.put("room_id", "" + roomId);
            req.put("money_type", "" + mode);

            final HttpResultCallback<StartGameResponse> callback = new HttpResultCallback<StartGameResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onCompleted() {
                    if (mode == 1) {
                        UserInfoManager.updateMoney(-needMoney);
                    } else {
                        UserInfoManager.updatePoint(-needPoint);
                    }
                    if (isAttached()) {
                        isPlaying = true;
                        getContext().updateStartView();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    T.showShort(e.getMessage());
                }

                @Override
                public void onNext(StartGameResponse s) {
                    qnToken = s.token;
                    qnKey = s.file_name;
                    roomGameLogId = s.room_game_log_id;
                }
            };
            MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "准备开始...");

            ApiInterface.restartGame(req, s);
        } else {
            // The result window has dropped its give-up, so the game ends here as 放弃 ends it.
            endGame();
            getContext().updateOverView();
        }
    }

    // 通知服务器游戏结束
    public void endGame() {
        Log.e("ww", "GameRoomPresenter endGame");
        Map<String, String> req = new HashMap<>();
        req.put("device_id", dollMachineId);
        req.put("room_id", "" + roomId);

        MySubcriber s = new MySubcriber<>(new HttpResultCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                isPlaying = false;
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        }, req);
        ApiInterface.notifyGameOver(req, s);
    }

    // 游戏控制点击
    public void clickDirectionKey(int direction) {
        // The sound plays before the request. The request carries no callback and does not check
        // isPlaying.
        if (soundPool != null) soundPool.play(soundIdMap.get(1), 1, 1, 0, 0, 1);

        Map<String, String> req = new HashMap<>();
        req.put("direction", "" + direction);
        req.put("device_id", dollMachineId);
        req.put("room_id", "" + roomId);
        MySubcriber s = new MySubcriber<>(null, req);
        ApiInterface.directionKey(req, s);
    }

    // 游戏控制长按
    public void longClickDirectionKey(int direction, int type) {
        // type is passed to the server unchanged; this class gives it no meaning.
        if (soundPool != null) soundPool.play(soundIdMap.get(1), 1, 1, 0, 0, 1);

        Map<String, String> req = new HashMap<>();
        req.put("direction", "" + direction);
        req.put("device_id", dollMachineId);
        req.put("room_id", "" + roomId);
        req.put("type", "" + type);

        MySubcriber s = new MySubcriber<>(null, req);
        ApiInterface.longDirectionKey(req, s);
    }


    // 游戏抓取点击
    public void clickCatchKey() {
        Map<String, String> req = new HashMap<>();
        req.put("device_id", dollMachineId);
        req.put("room_id", "" + roomId);

        HttpResultCallback<Object> callback = new HttpResultCallback<Object>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                // The catch sound plays only after the server request completes and while the view
                // and sound pool still exist.
                if(isAttached())
                if (soundPool != null) soundPool.play(soundIdMap.get(2), 1, 1, 0, 0, 1);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {

            }
        };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.catchKey(req, s);

        // removeCallbacks before postDelayed means repeated catch presses restart the 20 000 ms
        // window instead of stacking timeouts. Nothing is armed when no game is active.
        if (isPlaying) {
            endHandler.removeCallbacks(runnable);
            if (isAttached()) endHandler.postDelayed(runnable, 20 * 1000);
        }
    }

    // 加载最新战绩
    public void loadRecentLog() {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", "" + roomId);

        HttpResultCallback<List<GameRecordInfo>> callback = new HttpResultCallback<List<GameRecordInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(List<GameRecordInfo> winLogInfos) {
                if (isAttached())
                    getContext().setupRecentLogView(winLogInfos);
            }
        };
        // Winning records go to setupRecentLogView only if the view is still attached when they
        // arrive.
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "加载中");

        ApiInterface.getRoomWinLog(req, s);
    }

    // 加载排行榜
    public void loadRankList() {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", "" + roomId);
        req.put("doll_id", dollId);
        // Requests only the first page of at most 30 rank entries for this room and doll.
        req.put("page_no", "1");
        req.put("page_size", "30");

        HttpResultCallback<List<RankInfo>> callback = new HttpResultCallback<List<RankInfo>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onNext(List<RankInfo> rankInfos) {
                if (isAttached())
                    getContext().setupCatchRank(rankInfos);
            }
        };
        MySubcriber s = new MySubcriber<>(getContext(), callback, req, true, "加载中");

        ApiInterface.getRoomCatchRank(req, s);
    }


    public void submitTrouble() {
        // The trouble window is created on first use and reused on later reports.
        if (troubleWindow == null) troubleWindow = new MachineTroubleWindow(getContext(), "" + roomId, dollId);
        troubleWindow.show();
    }

    public void uploadcaptureBimtap(Bitmap bmp) {
        // The bitmap is written to a file and sent as the multipart field imgFile. On success the
        // returned URL becomes the room cover through updateRoomCover, and the file is deleted in
        // onCompleted.
        final File f = BitmapTool.Bitmap2File(getContext(), bmp);

        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), f);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("imgFile", f.getName(), requestFile);

        HttpResultCallback<String> callback = new HttpResultCallback<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {
                f.delete();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String url) {
                updateRoomCover(url);
            }
        };

        MySubcriber s = new MySubcriber<>(callback, new HashMap<String, String>());
        ApiInterface.uploadFile(body, s);
    }

    /**
     * Fire-and-forget request with no callback, so a failed cover update goes unreported.
     */
    public void updateRoomCover(String url) {
        Map<String, String> req = new HashMap<>();
        req.put("img_url", url);
        req.put("room_id", "" + roomId);

        MySubcriber s = new MySubcriber<>(null, req);
        ApiInterface.upRoomCover(req, s);
    }

    // 点击返回
    public void clickBack() {
        // After confirmation, an active game is ended by sending the catch command, not endGame,
        // and the activity finishes whether or not a game was running.
        new AlertDialog.Builder(getContext())
                .setTitle("当前在游戏中，是否结束游戏？")
                .setNegativeButton("取消", null)
                .setPositiveButton("结束", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isPlaying) {
                            clickCatchKey();
                        }
                        getContext().finish();
                    }
                }).show();
    }

    // 退出房间
    public void exitRoom() {
        // Fire-and-forget notice that this user left the room.
        Map<String, String> req = new HashMap<>();
        req.put("room_id", "" + roomId);

        MySubcriber s = new MySubcriber<>(null, req);
        ApiInterface.exitRoom(req, s);
    }

    // 开始轮询更新
    public void startPollingUpdate() {
        // Any earlier timer is cancelled so only one poll loop runs. The first poll comes after 1
        // s and then every 2 s, on the Timer's own thread.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadRoomStatus();
            }
        }, 1000, 2000);
    }

    public void stopPollingUpdate() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void loadRoomStatus() {
        Map<String, String> req = new HashMap<>();
        req.put("room_id", "" + roomId);
        // room_game_log_id is sent only while this client holds a game id.
        if (!TextUtils.isEmpty(roomGameLogId)) req.put("room_game_log_id", roomGameLogId);

        HttpResultCallback<RoomStatusResponse> callback = new HttpResultCallback<RoomStatusResponse>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(RoomStatusResponse s) {
                // Price fields update on every attached response. Type 3 means someone is playing,
                // and a result is shown only when this client is playing, holds a game id and
                // game_result is not -1. Type 6 means idle: if this client was playing, the
                // timeout is cancelled and recording stops without a result window. Other types
                // only update the price.
                if (isAttached()) {
                    needMoney =s.room_money;
                    needPoint = s.need_point;
                    getContext().updateNeedMoney(s.room_model);

                    if (s.type == 3) {
                        // 有人在玩
                        getContext().onGameBusy(s.userInfo);

                        if (isPlaying && !TextUtils.isEmpty(roomGameLogId) && s.game_result != -1) {
                            isPlaying = false;
                            roomGameLogId = "";
                            showGameResultDlg(s.game_result);
                        }
                    } else if (s.type == 6) {
                        // 空闲
                        roomGameLogId = "";
                        getContext().onGameFree();
                        if (isPlaying) {
                            isPlaying = false;
                            roomGameLogId = "";
                            endHandler.removeCallbacks(runnable);
                            getContext().stopRecord();
                            getContext().updateOverView();
                        }
                    }
                }
            }
        };
        MySubcriber s = new MySubcriber<>(callback, req);
        ApiInterface.checkRoomStatus(req, s);
    }


    public void uploadVideoNotify(String key) {
        Map<String, String> req = new HashMap<>();
        // key is sent as video_url without a callback.
        req.put("video_url", key);
        MySubcriber s = new MySubcriber<>(null, req);
        ApiInterface.upVideoNotify(req, s);
    }


    /********************************************************
     *
     *  IM
     *
     ********************************************************/
    public void sendDanmakuMsg(String content, int key) {
        // key matches the dispatchMsgEvent cases: this class sends 1 on entry and 2 on exit. name
        // is attached only when user info is loaded, and content repeats the text body as an
        // attribute.
        EMMessage message = EMMessage.createTxtSendMessage(content, imRoomId);
        message.setAttribute("user_id", "" + UserInfoManager.getUserId());
        if (UserInfoManager.getUserInfo() != null) message.setAttribute("name", UserInfoManager.getUserInfo().nick_name);
        message.setAttribute("key", key); // 1 进入房间
        message.setAttribute("content", content);
        message.setChatType(EMMessage.ChatType.ChatRoom);

        EMClient.getInstance().chatManager().sendMessage(message);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Only the first message of each batch is dispatched, and only while attached, reposted
        // through mH.
        if (isAttached()) {
            final EMMessage msg = messages.get(0);
            mH.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMsgEvent(msg);
                }
            });
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Command messages go through the same dispatch as text messages, again using only the
        // first message of the batch.
        if (isAttached()) {
            final EMMessage msg = messages.get(0);
            mH.post(new Runnable() {
                @Override
                public void run() {
                    dispatchMsgEvent(msg);
                }
            });
        }
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {

    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {

    }


    private void dispatchMsgEvent(EMMessage emMessage) {
        // A message without key defaults to 0, which matches no case. A message without im_id
        // counts as this room; one naming another room is ignored.
        int key = emMessage.getIntAttribute("key", 0);
        String imId = emMessage.getStringAttribute("im_id", imRoomId);
        if (imRoomId.equals(imId)) {
            switch (key) {
                case 1:
                    PlayerInfo enteredPlayer = new PlayerInfo();
                    enteredPlayer.id = emMessage.getStringAttribute("user_id", "0");
                    enteredPlayer.nick_name = emMessage.getStringAttribute("name", "");
                    enteredPlayer.user_photo = emMessage.getStringAttribute("photo", "");
                    getContext().updateSpectators(enteredPlayer, true);
                    getContext().addDanmaku(enteredPlayer.nick_name + ":进来了");
                    break;
                case 2:
                    PlayerInfo leftPlayer = new PlayerInfo();
                    leftPlayer.id = emMessage.getStringAttribute("user_id", "0");
                    leftPlayer.nick_name = emMessage.getStringAttribute("name", "");
                    leftPlayer.user_photo = emMessage.getStringAttribute("photo", "");
                    getContext().updateSpectators(leftPlayer, false);
                    getContext().addDanmaku(leftPlayer.nick_name + ":离开了");
                    break;
                // Marks the machine busy with the sender as the player; this client's isPlaying is
                // not changed.
                case 3:  //   3 上机
                    PlayerInfo machinePlayer = new PlayerInfo();
                    machinePlayer.id = emMessage.getStringAttribute("user_id", "0");
                    machinePlayer.nick_name = emMessage.getStringAttribute("name", "");
                    machinePlayer.user_photo = emMessage.getStringAttribute("photo", "");
                    getContext().onGameBusy(machinePlayer);
                    getContext().addDanmaku(machinePlayer.nick_name + ":上机了");
                    break;
                case 4: //   4 下机
                    // A leave-machine message from any user clears this client's game state with
                    // no result window and no stopRecord.
                    isPlaying = false;
                    roomGameLogId = "";
                    getContext().onGameFree();
                    break;
                case 5: //   5 通知抓取结果
                    // A result of 1 refreshes the winning log and announces the catch. isPlaying
                    // is cleared for any user's result, but the window opens only when user_id
                    // equals this user's id; for example, id 42 is compared as the string "42".
                    final int result = emMessage.getIntAttribute("result", 0);
                    if (result == 1) {
                        loadRecentLog();
                        getContext().addDanmaku("恭喜" + emMessage.getStringAttribute("name", "") + "抓中");
                    }
                    if (isPlaying) {
                        isPlaying = false;
                        roomGameLogId = "";
                        if (TextUtils.equals("" + UserInfoManager.getUserId(), emMessage.getStringAttribute("user_id", "0"))) {
                            showGameResultDlg(result);
                        }
                    }
                    break;
                case 6:
                    // Only text bodies are shown; other message types with key 6 are dropped.
                    if (emMessage.getType() == EMMessage.Type.TXT) {
                        getContext().addDanmaku(emMessage.getStringAttribute("name", "") + ":" + ((EMTextMessageBody) emMessage.getBody()).getMessage());
                    }
                    break;
            }
        }
    }

    public void showGameResultDlg(int result) {
        // Recording stops first. Result 1 plays the success sound and any other value plays the
        // failure sound. The pending timeout is cancelled so it cannot end the game a second time
        // behind the window.
        getContext().stopRecord();
        // 播放结果音效
        if (soundPool != null) {
            if (result == 1) {
                soundPool.play(soundIdMap.get(4), 1, 1, 0, 0, 1);
            } else {
                soundPool.play(soundIdMap.get(5), 1, 1, 0, 0, 1);
            }
        }
        endHandler.removeCallbacks(runnable);
        GameResultWindow window = new GameResultWindow(getContext(), result, roomId);
        window.setGameResultCallback(new GameResultWindow.GameResultCallback() {
            @Override
            public void giveUp() {
                // Give-up tells the server the game is over and returns the view to its ended
                // state; retry calls restartGame with the stored mode.
                endGame();
                getContext().updateOverView();
            }

            @Override
            public void retry() {
                restartGame(mode);
            }
        });
        window.show();
    }
}
