/*
 * Runs a claw-machine game room screen. It shows live video from a front and a side camera, a
 * spectator list, scrolling chat (danmaku), intro pictures, recent wins and a catch ranking, and
 * it turns touches on the direction and catch controls into presenter calls. Room state lives in
 * GameRoomPresenter: videoChannel, the camera devices, isPlaying, prices and upload keys. The
 * presenter calls back into the public setup and update methods here. videoChannel 1 plays both
 * cameras through EZPlayer on SurfaceViews, and other values use two TXLivePlayer instances. A
 * round runs updateStartView, then the countdown or catch button, then updateOverView, while
 * onStart and onStop resume and pause music, chat, video and the presenter's polling.
 */
package com.zalvolin.cdh.wahaha.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.EzvizAPI;
import com.zalvolin.cdh.projectbase.activity.BasePActivity;
import com.zalvolin.cdh.projectbase.adapter.manager.FullyLinearLayoutManager;
import com.zalvolin.cdh.projectbase.entity.MessageEvent;
import com.zalvolin.cdh.projectbase.util.BitmapTool;
import com.zalvolin.cdh.projectbase.util.CommonUtil;
import com.zalvolin.cdh.projectbase.util.T;
import com.zalvolin.cdh.projectbase.widget.MyGridView;
import com.zalvolin.cdh.wahaha.R;
import com.zalvolin.cdh.wahaha.adapter.RecentWinLogAdapter;
import com.zalvolin.cdh.wahaha.adapter.RoomCatchRankAdapter;
import com.zalvolin.cdh.wahaha.adapter.SpectatorsAvatarAdapter;
import com.zalvolin.cdh.wahaha.manager.ConfigManager;
import com.zalvolin.cdh.wahaha.manager.UserInfoManager;
import com.zalvolin.cdh.wahaha.network.bean.ConfigInfo;
import com.zalvolin.cdh.wahaha.network.bean.GameRecordInfo;
import com.zalvolin.cdh.wahaha.network.bean.PlayerInfo;
import com.zalvolin.cdh.wahaha.network.bean.RankInfo;
import com.zalvolin.cdh.wahaha.network.response.LoginResponse;
import com.zalvolin.cdh.wahaha.presenter.GameRoomPresenter;
import com.zalvolin.cdh.wahaha.util.BackgroundMusic;
import com.zalvolin.cdh.wahaha.util.RecorderHelper;
import com.zalvolin.cdh.wahaha.widget.SimpleCountDownTextView;
import com.zalvolin.cdh.wahaha.widget.dialog.DanmakuInputWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 游戏房间
 */
public class GameRoomActivity extends BasePActivity<GameRoomActivity, GameRoomPresenter> implements View.OnTouchListener, RadioGroup.OnCheckedChangeListener,
        SimpleCountDownTextView.OnCountDownListener, DanmakuInputWindow.SendCallback {

    @BindView(R.id.ivRoomExit)
    ImageView ivRoomExit;
    @BindView(R.id.ivRoomMode)
    ImageView ivRoomMode;
    @BindView(R.id.ivRoomShare)
    ImageView ivRoomShare;
    @BindView(R.id.realplayView)
    SurfaceView realplayView;
    @BindView(R.id.realplayView2)
    SurfaceView realplayView2;
    @BindView(R.id.txVideoView)
    TXCloudVideoView txVideoView;
    @BindView(R.id.txVideoView2)
    TXCloudVideoView txVideoView2;
    @BindView(R.id.ivLoading)
    ImageView ivLoading;
    /**
     * Checked means the side camera is selected. Besides choosing the visible stream, the checked
     * state flips the direction codes sent from onTouch.
     */
    @BindView(R.id.cbSwitchCamera)
    public CheckBox cbSwitchCamera;
    @BindView(R.id.ivMarqueeLeft)
    ImageView ivMarqueeLeft;
    @BindView(R.id.ivMarqueeRight)
    ImageView ivMarqueeRight;
    @BindView(R.id.llSpectorsPanel)
    LinearLayout llSpectorsPanel;
    @BindView(R.id.rlPreviewPanel)
    RelativeLayout rlPreviewPanel;
    @BindView(R.id.tvPlayerCount)
    TextView tvPlayerCount;
    @BindView(R.id.rvPlayerShow)
    RecyclerView rvPlayerShow;
    @BindView(R.id.llCurPlayerPanel)
    LinearLayout llCurPlayerPanel;
    @BindView(R.id.ivCurAvatar)
    RoundedImageView ivCurAvatar;
    @BindView(R.id.tvCurName)
    TextView tvCurName;
    @BindView(R.id.llRootContainer)
    LinearLayout llRootContainer;
    @BindView(R.id.rlGameCatch)
    RelativeLayout rlGameCatch;
    /**
     * Progress runs from 0 at round start to 100 when time is up or the claw is dropped; onTick
     * drives it from the countdown.
     */
    @BindView(R.id.waveClaw)
    CircularFillableLoaders waveClaw;
    @BindView(R.id.cdClaw)
    SimpleCountDownTextView cdClaw;
    @BindView(R.id.btnTrouble)
    Button btnTrouble;
    @BindView(R.id.danmakuView)
    DanmakuView danmakuView;
    @BindView(R.id.rgRoomTab)
    RadioGroup rgRoomTab;
    @BindView(R.id.rbIntroduce)
    RadioButton rbIntroduce;
    @BindView(R.id.rbRecentLog)
    RadioButton rbRecentLog;
    @BindView(R.id.rbRank)
    RadioButton rbRank;
    @BindView(R.id.llDetailPics)
    LinearLayout llDetailPics;
    @BindView(R.id.btnGameLeft)
    Button btnGameLeft;
    @BindView(R.id.btnGameTop)
    Button btnGameTop;
    @BindView(R.id.btnGameRight)
    Button btnGameRight;
    @BindView(R.id.btnGameBottom)
    Button btnGameBottom;
    @BindView(R.id.llGameControl)
    LinearLayout llGameControl;
    @BindView(R.id.llDetailPanel)
    LinearLayout llDetailPanel;
    @BindView(R.id.llReadyPanel)
    LinearLayout llReadyPanel;
    @BindView(R.id.tvNeedMoney)
    TextView tvNeedMoney;
    @BindView(R.id.tvNeedPoint)
    TextView tvNeedPoint;
    @BindView(R.id.tvMyCoin)
    TextView tvMyCoin;
    @BindView(R.id.tvMyPoint)
    TextView tvMyPoint;
    @BindView(R.id.tvExchangeMoney)
    TextView tvExchangeMoney;
    @BindView(R.id.llSendMsg)
    LinearLayout llSendMsg;
    @BindView(R.id.llRecharge)
    LinearLayout llRecharge;
    @BindView(R.id.llStartGame)
    LinearLayout llStartGame;
    @BindView(R.id.llStartGamePoint)
    LinearLayout llStartGamePoint;
    @BindView(R.id.llSurfacePanel)
    LinearLayout llSurfacePanel;
    @BindView(R.id.llCatchRank)
    LinearLayout llCatchRank;
    @BindView(R.id.gvData)
    MyGridView gvData;
    @BindView(R.id.gvRank)
    MyGridView gvRank;

    @BindView(R.id.ivRankAvatar1)
    RoundedImageView ivRankAvatar1;
    @BindView(R.id.tvRankName1)
    TextView tvRankName1;
    @BindView(R.id.tvRankValue1)
    TextView tvRankValue1;
    @BindView(R.id.tvRankDesc1)
    TextView tvRankDesc1;
    @BindView(R.id.ivRankAvatar2)
    RoundedImageView ivRankAvatar2;
    @BindView(R.id.tvRankName2)
    TextView tvRankName2;
    @BindView(R.id.tvRankValue2)
    TextView tvRankValue2;
    @BindView(R.id.tvRankDesc2)
    TextView tvRankDesc2;
    @BindView(R.id.ivRankAvatar3)
    RoundedImageView ivRankAvatar3;
    @BindView(R.id.tvRankName3)
    TextView tvRankName3;
    @BindView(R.id.tvRankValue3)
    TextView tvRankValue3;
    @BindView(R.id.tvRankDesc3)
    TextView tvRankDesc3;

    /**
     * Top-three rank header views, filled in initView so that setupHeaderView can address them by
     * rank position 0 to 2.
     */
    RoundedImageView[] rivAvatar = new RoundedImageView[3];
    TextView[] tvName = new TextView[3];
    TextView[] tvValue = new TextView[3];
    TextView[] tvDesc = new TextView[3];


    /**
     * Front camera surface holder and player for videoChannel 1. The surface callback in
     * initFrontEZPlayer keeps the holder current and rebinds the player to every new surface.
     */
    private SurfaceHolder mRealPlaySh;
    public EZPlayer mEZPlayer;
    /**
     * Side camera counterpart, set up by initSideEZPlayer only once a round starts.
     */
    private SurfaceHolder mRealPlaySh2;
    public EZPlayer mEZPlayer2;
    /**
     * Layout sizes saved on each EZ view's first successful frame and null until then, so they
     * also serve as "this camera is ready" flags for the start and switch checks.
     */
    private LinearLayout.LayoutParams lp1;
    private LinearLayout.LayoutParams lp2;
    /**
     * Spectator count shown in tvPlayerCount. It is seeded from the intent and then moved by one
     * per join or leave, independently of the list's size.
     */
    private int joinCount;
    public BackgroundMusic bgMusic;

    private SpectatorsAvatarAdapter spectatorsAdapter;

    /**
     * Round length in seconds handed to cdClaw; onTick divides by it to turn remaining time into
     * wave progress.
     */
    public int countDownSecond = 30;
    private RecorderHelper recorderHelper;
    private UploadManager upManager;
    /**
     * Only created by initTxPlayer, so they stay null when videoChannel is 1.
     */
    private TXLivePlayer txPlayer1;
    private TXLivePlayer txPlayer2;

    /**
     * Factory source for items built in addDanmaku; the input window reports typed text through
     * onSend.
     */
    private DanmakuContext danmakuContext;
    private DanmakuInputWindow danmakuInputWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_room);
        ButterKnife.bind(this);
        // Unregistered in onDestroy; while registered, onEvent receives MessageEvents on the main
        // thread.
        EventBus.getDefault().register(this);
        // initData prepares music, recorder, uploader and chat input, then initView builds the
        // views and starts one of the two video paths.
        initData();
        initView();
    }

    @Override
    protected GameRoomPresenter createPresenter() {
        return new GameRoomPresenter();
    }

    public void initData() {
        // Music only plays when the config toggle is on; otherwise bgMusic stays null, which is
        // why every later use checks it for null.
        if (ConfigManager.getToggleBGM()) {
            bgMusic = BackgroundMusic.getInstance(this);
            String bgmString[] = {"game_bg1.mp3", "game_bg2.mp3"};
            // One of the two tracks is picked at random for each room entry.
            bgMusic.playBackgroundMusic(bgmString[new Random().nextInt(bgmString.length)], true);
        }
        recorderHelper = new RecorderHelper(this);
        upManager = new UploadManager();
        danmakuInputWindow = new DanmakuInputWindow(this);
        danmakuInputWindow.setSendCallback(this);
    }

    public void initView() {
        rivAvatar[0] = ivRankAvatar1;
        rivAvatar[1] = ivRankAvatar2;
        rivAvatar[2] = ivRankAvatar3;
        tvName[0] = tvRankName1;
        tvName[1] = tvRankName2;
        tvName[2] = tvRankName3;
        tvValue[0] = tvRankValue1;
        tvValue[1] = tvRankValue2;
        tvValue[2] = tvRankValue3;
        tvDesc[0] = tvRankDesc1;
        tvDesc[1] = tvRankDesc2;
        tvDesc[2] = tvRankDesc3;

        // The preview panel spans the screen width and is 1.4 times as tall as the width minus
        // 20dp. Example: a 1080px screen at 3x density gives (1080 − 60) × 1.4 = 1428px.
        int surfaceWidth = BitmapTool.getScreenWidthPX(this);
        int surfaceHeight = (int) ((surfaceWidth - BitmapTool.dp2px(this, 20)) * 1.4f);
        rlPreviewPanel.setLayoutParams(new LinearLayout.LayoutParams(surfaceWidth, surfaceHeight));
        // Spectator avatars scroll in one horizontal row.
        rvPlayerShow.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void drawingFinished() {

            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {

            }

            // prepare() below leads to this callback, and drawing starts only from here; until
            // then items added by addDanmaku wait in the view.
            @Override
            public void prepared() {
                danmakuView.start();
            }
        });
        danmakuContext = DanmakuContext.create();
        danmakuView.prepare(danmakuParser, danmakuContext);

        // The listener is attached before the intro tab is checked, so a change of checked state
        // reaches onCheckedChanged and sets the intro panels' visibility.
        rgRoomTab.setOnCheckedChangeListener(this);
        rbIntroduce.setChecked(true);

        final int picWidth = BitmapTool.getScreenWidthPX(this) - BitmapTool.dp2px(this, 20);
        // Each ImageView is appended right away, so the column keeps the order of
        // presenter.introducePics whatever order the downloads finish in; a view only gets its
        // size and bitmap when Glide delivers.
        for (String pic : presenter.introducePics) {
            final ImageView imageView = new ImageView(this);
            Glide.with(this).load(pic).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    float bitmapWidth = resource.getWidth() * 1.0f;
                    float bitmapHeight = resource.getHeight() * 1.0f;
                    // The height follows the bitmap's aspect ratio at the fixed width. For
                    // example, a 750x1500 bitmap gives heightRatio = 2, so the height is 2 × picWidth.
                    float heightRatio = bitmapHeight / bitmapWidth;
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(picWidth, (int) (picWidth * heightRatio)));
                    imageView.setImageBitmap(resource);
                }
            });
            llDetailPics.addView(imageView);
        }

        // Pay type 0 at start: prices shown, mode icon hidden.
        updateNeedMoney(0);
        tvMyCoin.setText(getString(R.string.account_money, UserInfoManager.getUserInfo().money + ""));
        tvMyPoint.setText(getString(R.string.account_point, UserInfoManager.getUserInfo().point + ""));
        tvExchangeMoney.setText(presenter.exchangeMoney + "");
        cdClaw.setOnCountDownListener(this);
        // The launching intent supplies the current player (null means the machine is free), the
        // spectator count and the spectator list inside the "data" bundle.
        updateCurPlayer(getIntent().getParcelableExtra("curUser"));
        joinCount = getIntent().getIntExtra("joinCount", 0);
        setupSpectators(getIntent().getBundleExtra("data").<PlayerInfo>getParcelableArrayList("spectators"), joinCount);
        initDireBtn();

        // videoChannel 1 selects the EZ path; any other value selects the TX path.
        if (presenter.videoChannel == 1) {
            initEZPlayer();
        } else {
            initTxPlayer();
        }
    }

    /**
     * The two price labels are refreshed on every call. payType 0 hides the mode icon and drops
     * its click, and 1 shows it with a click that opens a description dialog. Any other value
     * leaves the icon as it was.
     */
    public void updateNeedMoney(int payType) {
        tvNeedMoney.setText(presenter.needMoney + "/次");
        tvNeedPoint.setText(presenter.needPoint + "/次");
        switch (payType) {
            case 0:
                ivRoomMode.setVisibility(View.GONE);
                ivRoomMode.setOnClickListener(null);
                break;
            case 1:
                ivRoomMode.setVisibility(View.VISIBLE);
                ivRoomMode.setImageResource(R.mipmap.sy_180);
                ivRoomMode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog appears only after getDescString calls back, and its text is
                        // read from ConfigManager.descString, not from the map passed in.
                        ConfigManager.getDescString(new ConfigManager.ConfigCallback() {
                            @Override
                            public void loaded(Map<String, ConfigInfo> configMap) {
                                new AlertDialog.Builder(GameRoomActivity.this)
                                        .setTitle("模式说明")
                                        .setMessage(ConfigManager.descString)
                                        .setPositiveButton("我知道了", null)
                                        .show();
                            }
                        });
                    }
                });
                break;
        }
    }

    /**
     * All four direction buttons share onTouch, which reports press and release separately.
     */
    public void initDireBtn() {
        btnGameLeft.setOnTouchListener(this);
        btnGameTop.setOnTouchListener(this);
        btnGameRight.setOnTouchListener(this);
        btnGameBottom.setOnTouchListener(this);
    }

    //---------------------------------------------------
    // 腾讯云SDK TXLivePlayer初始化
    //---------------------------------------------------
    public void initTxPlayer() {
        // Both EZ surfaces are hidden and only the front TX view starts visible; the side view
        // appears once its own player reports a start event.
        realplayView.setVisibility(View.GONE);
        realplayView2.setVisibility(View.GONE);
        txVideoView.setVisibility(View.VISIBLE);

        //创建player对象
        txPlayer1 = new TXLivePlayer(this);
        txPlayer1.setPlayerView(txVideoView);
        txPlayer1.setRenderMode(0);
        txPlayer1.enableHardwareDecode(true);
        txPlayer1.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                // Event 2002 or 2004 from the front player hides the spinner and brings the front
                // view forward; all other events are ignored.
                switch (event) {
                    case 2002:
                    case 2004:
                        ivLoading.setVisibility(View.GONE);
                        showTxVideoFront();
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle param) {

            }
        });

        // The side player is only configured here; its stream starts on demand from
        // initSideTxPlayer.
        txPlayer2 = new TXLivePlayer(this);
        txPlayer2.setPlayerView(txVideoView2);
        txPlayer2.setRenderMode(0);
        txPlayer2.enableHardwareDecode(true);
        txPlayer2.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                switch (event) {
                    case 2002:
                    case 2004:
                        ivLoading.setVisibility(View.GONE);
                        showTxVideoSide();
                        break;
                }
            }

            @Override
            public void onNetStatus(Bundle param) {

            }
        });

        // Only the front stream starts at room entry.
        initFrontTxPlayer();
    }

    public void initFrontTxPlayer() {
        // Without a front device nothing happens. A player that is already running is just brought
        // forward; otherwise the spinner stays visible until a start event hides it.
        if (presenter.deviceFront != null) {
            if (!txPlayer1.isPlaying()) {
                ivLoading.setVisibility(View.VISIBLE);
                txPlayer1.startPlay(presenter.deviceFront.rtmp_url, 0); // RTMP
            } else {
                showTxVideoFront();
            }
        }
    }

    public void initSideTxPlayer() {
        // Same rule as the front: no device means no action, and a running stream is only swapped
        // into view.
        if (presenter.deviceSide != null) {
            if (!txPlayer2.isPlaying()) {
                ivLoading.setVisibility(View.VISIBLE);
                txPlayer2.startPlay(presenter.deviceSide.rtmp_url, 0); // RTMP
            } else {
                showTxVideoSide();
            }
        }
    }

    /**
     * Exactly one TX view is visible at a time; the two show methods swap them.
     */
    private void showTxVideoFront() {
        txVideoView.setVisibility(View.VISIBLE);
        txVideoView2.setVisibility(View.GONE);
    }

    private void showTxVideoSide() {
        txVideoView.setVisibility(View.GONE);
        txVideoView2.setVisibility(View.VISIBLE);
    }

    //---------------------------------------------------
    // EZPlayer初始化
    //---------------------------------------------------
    public void initEZPlayer() {
        // Both EZ surfaces stay visible. updateRealplayView later hides one by shrinking it to 1×1
        // instead of setting GONE, which would destroy its surface and null the holder through the
        // callbacks.
        txVideoView.setVisibility(View.GONE);
        realplayView.setVisibility(View.VISIBLE);
        realplayView2.setVisibility(View.VISIBLE);
        initFrontEZPlayer();
        presenter.switchCamera();
    }

    /**
     * Called from updateStartView while lp2 is still null, so the side camera is opened at the
     * start of a round, not at room entry.
     */
    public void initSideEZPlayer() {
        mRealPlaySh2 = realplayView2.getHolder();
        // The callback keeps mRealPlaySh2 in step with the real surface: a new surface is handed
        // to the player, and a destroyed one is detached so the player is never left holding it.
        mRealPlaySh2.addCallback(new SurfaceHolder.Callback() {
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
            }

            public void surfaceCreated(SurfaceHolder holder) {
                if (null != mEZPlayer2) {
                    mEZPlayer2.setSurfaceHold(holder);
                }
                mRealPlaySh2 = holder;
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mEZPlayer2 != null) {
                    mEZPlayer2.setSurfaceHold(null);
                }
                mRealPlaySh2 = null;
            }
        });

        if (presenter.deviceSide != null) {
            // a player from an earlier start that showed no frame yet is replaced
            if (mEZPlayer2 != null) {
                mEZPlayer2.release();
            }
            // createPlayer may return null; then no handler or playback is set and lp2 stays null,
            // so switching to the side camera keeps being refused.
            mEZPlayer2 = EzvizAPI.getInstance().createPlayer(presenter.deviceSide.device_serial, presenter.deviceSide.camera_no);
            if (null != mEZPlayer2) {
                // Handler() binds to the calling thread's looper, so the view changes below run on
                // that thread.
                mEZPlayer2.setHandler(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 102: // 播放成功
                                Log.e("EZ", "side succeed");
                                ivLoading.setVisibility(View.GONE);
                                // Sizing happens only on the first success. The side view is 1.8
                                // times the screen width and is shifted left by half the excess to
                                // stay centred: on a 1080px screen it is 1944px wide with offset2
                                // = −(1944 − 1080) / 2 = −432. Its height copies the preview
                                // panel.
                                if (lp2 == null) {
                                    int screenWidth = BitmapTool.getScreenWidthPX(GameRoomActivity.this);
                                    float scaleW2 = screenWidth * 1.8f;
                                    lp2 = new LinearLayout.LayoutParams((int) scaleW2, rlPreviewPanel.getHeight());
                                    realplayView2.setLayoutParams(lp2);
                                    offset2 = -(scaleW2 - screenWidth) / 2;
                                    realplayView2.setTranslationX(offset2);
                                }
                                break;
                            case 103: // 播放失败
                                Log.e("EZ", "加载失败:" + msg.arg1 + "," + msg.arg2);
                                break;
                            default:
                                break;
                        }
                    }
                });

                // The holder is attached before playback starts; if the surface is recreated
                // later, surfaceCreated attaches the new one.
                mEZPlayer2.setSurfaceHold(mRealPlaySh2);
                mEZPlayer2.startRealPlay();
            }
        }
    }

    public void initFrontEZPlayer() {
        mRealPlaySh = realplayView.getHolder();
        // Same holder bookkeeping as the side path, for mEZPlayer and mRealPlaySh.
        mRealPlaySh.addCallback(new SurfaceHolder.Callback() {
            public void surfaceChanged(SurfaceHolder holder, int format, int width,
                                       int height) {
            }

            public void surfaceCreated(SurfaceHolder holder) {
                if (null != mEZPlayer) {
                    mEZPlayer.setSurfaceHold(holder);
                }
                mRealPlaySh = holder;
            }

            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mEZPlayer != null) {
                    mEZPlayer.setSurfaceHold(null);
                }
                mRealPlaySh = null;
            }
        });

        if (presenter.deviceFront != null) {
            mEZPlayer = EzvizAPI.getInstance().createPlayer(presenter.deviceFront.device_serial, presenter.deviceFront.camera_no);
            if (null != mEZPlayer) {
                mEZPlayer.setHandler(new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 102: // 播放成功
                                Log.e("EZ", "front succeed");
                                ivLoading.setVisibility(View.GONE);
                                // First success only: the view becomes 1.4 times the screen width
                                // and is centred by a negative shift, so 1080px gives 1512px and
                                // offset1 = −216. From then on lp1 is non-null, which the
                                // start-game and camera-switch checks read as "front camera
                                // ready".
                                if (lp1 == null) {
                                    int screenWidth = BitmapTool.getScreenWidthPX(GameRoomActivity.this);
                                    float scaleW1 = screenWidth * 1.4f;
                                    lp1 = new LinearLayout.LayoutParams((int) scaleW1, rlPreviewPanel.getHeight());
                                    realplayView.setLayoutParams(lp1);
                                    offset1 = -(scaleW1 - screenWidth) / 2;
                                    realplayView.setTranslationX(offset1);
                                }
                                break;
                            case 103: // 播放失败
                                Log.e("EZ", "加载失败:" + msg.arg1 + "," + msg.arg2);
                                break;
                            default:
                                break;
                        }
                    }
                });

                mEZPlayer.setSurfaceHold(mRealPlaySh);
                mEZPlayer.startRealPlay();
            }
        }
    }

    /**
     * In EZ mode the chosen view gets its saved size and offset back, and the other shrinks to 1×1
     * with the opposite offset; nothing changes until that camera has shown its first frame. In TX
     * mode only visibility is swapped.
     */
    public void updateRealplayView(boolean front) {
        if (presenter.videoChannel == 1) {
            if (front) {
                if (lp1 != null) {
                    realplayView.setLayoutParams(new LinearLayout.LayoutParams(lp1.width, lp1.height));
                    realplayView.setTranslationX(offset1);
                    realplayView2.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                    realplayView2.setTranslationX(-offset2);
                }
            } else {
                if (lp2 != null) {
                    realplayView.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
                    realplayView.setTranslationX(-offset1);
                    realplayView2.setLayoutParams(new LinearLayout.LayoutParams(lp2.width, lp2.height));
                    realplayView2.setTranslationX(offset2);
                }
            }
        } else {
            if (front) {
                showTxVideoFront();
                if (!presenter.isPlaying) {
                    // During a round the side stream keeps running, so a later switch finds it
                    // playing and initSideTxPlayer only swaps the views.
                    txPlayer2.stopPlay(true);
                }
            } else {
                showTxVideoSide();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Type 13 refetches the user and rewrites both balance labels once the update returns;
        // other types are ignored.
        switch (event.type) {
            case 13:
                UserInfoManager.updateUserInfo(new UserInfoManager.UpdateUserCallback() {
                    @Override
                    public void refreshUser(LoginResponse response) {
                        tvMyCoin.setText(getString(R.string.account_money, UserInfoManager.getUserInfo().money + ""));
                        tvMyPoint.setText(getString(R.string.account_point, UserInfoManager.getUserInfo().point + ""));
                    }
                });
                break;
        }
    }

    /**
     * Mirrors onStop: marquee frames, music, chat, the video streams and presenter polling all
     * restart here.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ((AnimationDrawable) ivMarqueeLeft.getDrawable()).start();
        ((AnimationDrawable) ivMarqueeRight.getDrawable()).start();
        if (bgMusic != null) {
            bgMusic.resumeBackgroundMusic();
        }
        // The view resumes only when it is prepared and paused, so a view still preparing is left
        // to its prepared callback.
        if (danmakuView.isPrepared() && danmakuView.isPaused()) {
            danmakuView.resume();
        }
        if (presenter.videoChannel == 1) {
            if (mEZPlayer != null) {
                mEZPlayer.startRealPlay();
            }
            if (mEZPlayer2 != null) {
                mEZPlayer2.startRealPlay();
            }
        } else {
            // Both TX players were stopped in onStop, and only the stream the camera checkbox
            // selects is restarted.
            if (cbSwitchCamera.isChecked()) {
                initSideTxPlayer();
            } else {
                initFrontTxPlayer();
            }
        }
        presenter.startPollingUpdate();
    }

    /**
     * Everything is paused, not released, so onStart can resume it; releasing happens in
     * onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        ((AnimationDrawable) ivMarqueeLeft.getDrawable()).stop();
        ((AnimationDrawable) ivMarqueeRight.getDrawable()).stop();
        if (bgMusic != null) {
            bgMusic.pauseBackgroundMusic();
        }
        if (danmakuView.isPrepared()) {
            danmakuView.pause();
        }
        if (presenter.videoChannel == 1) {
            if (mEZPlayer != null) {
                mEZPlayer.stopRealPlay();
            }
            if (mEZPlayer2 != null) {
                mEZPlayer2.stopRealPlay();
            }
        } else {
            txPlayer1.stopPlay(true);
            txPlayer2.stopPlay(true);
        }
        presenter.stopPollingUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((AnimationDrawable) ivMarqueeLeft.getDrawable()).stop();
        ((AnimationDrawable) ivMarqueeRight.getDrawable()).stop();
        // The presenter leaves the room before the players and views are released.
        presenter.exitRoom();
        if (bgMusic != null) {
            bgMusic.stopBackgroundMusic();
            bgMusic.end();
        }
        recorderHelper.release();
        danmakuView.release();
        if (mEZPlayer != null) {
            mEZPlayer.release();
        }
        if (mEZPlayer2 != null) {
            mEZPlayer2.release();
        }
        // Both TX views are destroyed whichever video path was used.
        txVideoView.onDestroy();
        txVideoView2.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // During a round, back is routed to presenter.clickBack instead of closing the screen; the
        // exit icon goes through here too.
        if (presenter.isPlaying) {
            presenter.clickBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.ivRoomExit, R.id.ivRoomShare, R.id.rlPreviewPanel, R.id.cbSwitchCamera, R.id.btnTrouble, R.id.llSendMsg, R.id.llStartGame, R.id.llStartGamePoint, R.id.llRecharge, R.id.rlGameCatch})
    public void onViewClicked(View view) {
        // One handler serves every clickable room control, switched on view id.
        switch (view.getId()) {
            case R.id.ivRoomShare:
                presenter.share();
                break;
            case R.id.ivRoomExit:
                onBackPressed();
                break;
            case R.id.btnTrouble:
                presenter.submitTrouble();
                break;
            case R.id.llSendMsg:
                // Chat input opens only once presenter.isJoinIM is set; before that a toast is
                // shown.
                if (presenter.isJoinIM) {
                    danmakuInputWindow.showAtBottom();
                } else {
                    T.showShort("暂时无法发送消息，请稍后再试");
                }
                break;
            case R.id.llStartGame:
                // Checks run in order: network first, then front camera readiness (lp1 for channel
                // 1, a hidden spinner for channel 2). Only then is the music paused and the round
                // started with type 1.
                if (!CommonUtil.checkNetworkConnection(this)) {
                    T.showShort("当前网络不可用，请稍后再试");
                    return;
                }
                if (presenter.videoChannel == 1 && lp1 == null) {
                    T.showShort("摄像头未准备好，请稍后再试~");
                    return;
                }
                if (presenter.videoChannel == 2 && ivLoading.getVisibility() == View.VISIBLE) {
                    T.showShort("摄像头未准备好，请稍后再试~");
                    return;
                }
                if (bgMusic != null) {
                    bgMusic.pauseBackgroundMusic();
                }
                presenter.startGame(1);
                // 100 ms later a frame from the front camera (EZ capture or TX snapshot) goes to
                // presenter.uploadcaptureBimtap. For EZ, a non-null lp1 means mEZPlayer existed
                // when its handler ran.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.videoChannel == 1) {
                            presenter.uploadcaptureBimtap(mEZPlayer.capturePicture());
                        } else {
                            txPlayer1.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                                @Override
                                public void onSnapshot(Bitmap bitmap) {
                                    // A null TX snapshot is dropped and nothing is uploaded.
                                    if (bitmap != null) {
                                        presenter.uploadcaptureBimtap(bitmap);
                                    }
                                }
                            });
                        }
                    }
                }, 100);
                break;
            case R.id.llStartGamePoint:
                // Same checks, music pause and delayed front-frame capture as the first start
                // button, but the round starts with type 2.
                if (!CommonUtil.checkNetworkConnection(this)) {
                    T.showShort("当前网络不可用，请稍后再试");
                    return;
                }
                if (presenter.videoChannel == 1 && lp1 == null) {
                    T.showShort("摄像头未准备好，请稍后再试~");
                    return;
                }
                if (presenter.videoChannel == 2 && ivLoading.getVisibility() == View.VISIBLE) {
                    T.showShort("摄像头未准备好，请稍后再试~");
                    return;
                }
                if (bgMusic != null) {
                    bgMusic.pauseBackgroundMusic();
                }
                presenter.startGame(2);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (presenter.videoChannel == 1) {
                            presenter.uploadcaptureBimtap(mEZPlayer.capturePicture());
                        } else {
                            txPlayer1.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                                @Override
                                public void onSnapshot(Bitmap bitmap) {
                                    if (null != bitmap) {
                                        presenter.uploadcaptureBimtap(bitmap);
                                    }
                                }
                            });
                        }
                    }
                }, 100);
                break;
            case R.id.llRecharge:
                startActivity(new Intent(this, RechargeActivity.class));
                break;
            case R.id.rlPreviewPanel:
                // Tapping the video toggles the overlays. Hiding removes both panels; showing
                // brings back the current-player panel only while presenter.isPlaying.
                if (llSpectorsPanel.getVisibility() == View.VISIBLE) {
                    llSpectorsPanel.setVisibility(View.GONE);
                    llCurPlayerPanel.setVisibility(View.GONE);
                } else {
                    llSpectorsPanel.setVisibility(View.VISIBLE);
                    if (presenter.isPlaying) {
                        llCurPlayerPanel.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.cbSwitchCamera:
                // A CheckBox has already toggled when its click arrives, so checked is the new
                // state. Outside a round the side camera is refused and the box is reset.
                boolean checked = cbSwitchCamera.isChecked();
                if (checked && !presenter.isPlaying) {
                    cbSwitchCamera.setChecked(false);
                    T.showShort("游戏时才可切换侧面摄像头呢！");
                    return;
                }
                if (presenter.videoChannel == 1) {
                    // For EZ the target camera must have shown a frame (lp2 for side, lp1 for
                    // front), or the toggle is undone. Unchecked means front, hence !checked.
                    if ((checked && lp2 != null) || (!checked && lp1 != null)) {
                        presenter.switchCamera();
                        updateRealplayView(!checked);
                    } else {
                        T.showShort("摄像头在加载中");
                        cbSwitchCamera.setChecked(!checked);
                        return;
                    }
                } else {
                    // For TX the chosen stream is started if not yet running, otherwise just
                    // shown.
                    if (checked) {
                        initSideTxPlayer();
                    } else {
                        initFrontTxPlayer();
                    }
                }
                break;
            case R.id.rlGameCatch:
                // Dropping the claw ends the countdown early and fills the wave to 100.
                presenter.clickCatchKey();
                cdClaw.stopCountDown();
                waveClaw.setProgress(100);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab shows exactly one of the three panels. The log and rank tabs ask the presenter
        // to load data every time they are selected, and results arrive later in
        // setupRecentLogView or setupCatchRank.
        switch (checkedId) {
            case R.id.rbIntroduce:
                gvData.setVisibility(View.GONE);
                llDetailPics.setVisibility(View.VISIBLE);
                llCatchRank.setVisibility(View.GONE);
                break;
            case R.id.rbRecentLog:
                presenter.loadRecentLog();
                gvData.setVisibility(View.VISIBLE);
                llDetailPics.setVisibility(View.GONE);
                llCatchRank.setVisibility(View.GONE);
                break;
            case R.id.rbRank:
                presenter.loadRankList();
                gvData.setVisibility(View.GONE);
                llDetailPics.setVisibility(View.GONE);
                llCatchRank.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setupRecentLogView(List<GameRecordInfo> data) {
        gvData.setAdapter(new RecentWinLogAdapter(this, data));
    }

    /**
     * Up to three leading entries fill the header and are removed from the list, so the grid
     * continues from rank four. Example: 5 entries put 3 in the header and 2 in the grid; 2
     * entries fill header slots 0 and 1 and leave the grid empty.
     */
    public void setupCatchRank(List<RankInfo> data) {
        if (data != null) {
            List<RankInfo> rankTopTs = new ArrayList<>();
            for (int i = 0; i < 3 && i < data.size(); i++) {
                rankTopTs.add(data.get(i));
            }
            setupHeaderView(rankTopTs);
            data.removeAll(rankTopTs);
        }
        gvRank.setAdapter(new RoomCatchRankAdapter(this, data));
    }

    /**
     * Slot i is filled from entry i, and callers pass at most three entries to match the array
     * sizes. Slots beyond the list's size keep whatever they showed before.
     */
    public void setupHeaderView(List<RankInfo> data) {
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                RankInfo rankInfo = data.get(i);
                Glide.with(this)
                        .load(rankInfo.user_photo)
                        .error(R.mipmap.fj_67)
                        .into(rivAvatar[i]);
                tvName[i].setText(rankInfo.nick_name);
                tvValue[i].setText(rankInfo.getcount);
                tvDesc[i].setText("共抓中/次");
            }
        }
    }

    /**
     * A null player means the machine is free: both start buttons are enabled and the player panel
     * hidden. Otherwise both buttons are disabled and the avatar and name are shown, with the
     * panel visible only while the spectator overlay is.
     */
    public void updateCurPlayer(PlayerInfo playerInfo) {
        if (playerInfo == null) {
            llStartGame.setEnabled(true);
            llStartGamePoint.setEnabled(true);
            llCurPlayerPanel.setVisibility(View.GONE);
        } else {
            llStartGame.setEnabled(false);
            llStartGamePoint.setEnabled(false);
            if (llSpectorsPanel.getVisibility() == View.VISIBLE) {
                llCurPlayerPanel.setVisibility(View.VISIBLE);
            }
            Glide.with(this)
                    .load(playerInfo.user_photo)
                    .placeholder(R.mipmap.fj_24)
                    .error(R.mipmap.fj_24)
                    .into(ivCurAvatar);
            tvCurName.setText(playerInfo.nick_name);
        }
    }

    /**
     * With a null list nothing is set and spectatorsAdapter stays null, so later updateSpectators
     * calls do nothing.
     */
    public void setupSpectators(ArrayList<PlayerInfo> data, int joinCount) {
        if (data != null) {
            tvPlayerCount.setText(joinCount + "人");
            spectatorsAdapter = new SpectatorsAvatarAdapter(this, data);
            rvPlayerShow.setAdapter(spectatorsAdapter);
        }
    }

    /**
     * A leave decrements the count and removes the first entry with the same id; a join increments
     * it and puts the player at the head. The count moves even when no id matches, so 5 becomes 4
     * either way.
     */
    public void updateSpectators(PlayerInfo playerInfo, boolean isJoin) {
        if (spectatorsAdapter != null) {
            if (!isJoin) {
                joinCount--;
                for (PlayerInfo data : spectatorsAdapter.getmData()) {
                    if (playerInfo.id.equals(data.id)) {
                        // Breaking right after the removal keeps the for-each loop from iterating
                        // over the modified list.
                        spectatorsAdapter.getmData().remove(data);
                        break;
                    }
                }
            } else {
                joinCount++;
                spectatorsAdapter.getmData().add(0, playerInfo);
            }
            spectatorsAdapter.notifyDataSetChanged();
            tvPlayerCount.setText(joinCount + "人");
        }
    }

    /**
     * Round start: the control panel replaces the ready and detail panels, the wave resets to 0
     * and the countdown starts with countDownSecond.
     */
    public void updateStartView() {
        llReadyPanel.setVisibility(View.GONE);
        llDetailPanel.setVisibility(View.GONE);
        llGameControl.setVisibility(View.VISIBLE);

        waveClaw.setProgress(0);
        cdClaw.startCountDown(countDownSecond);
        tvMyCoin.setText(getString(R.string.account_money, UserInfoManager.getUserInfo().money + ""));
        tvMyPoint.setText(getString(R.string.account_point, UserInfoManager.getUserInfo().point + ""));
        // Recording runs only when the record toggle is on; stopRecord later uploads the file.
        if (ConfigManager.getToggleRecord()) {
            recorderHelper.startRecord();
        }

        // The side EZ camera is opened on the first round, or on any round before it has produced
        // a frame.
        if (presenter.videoChannel == 1 && lp2 == null) {
            initSideEZPlayer();
        }
    }

    /**
     * Round end restores the ready and detail panels, fills the wave and stops the countdown, then
     * resumes music.
     */
    public void updateOverView() {
        llReadyPanel.setVisibility(View.VISIBLE);
        llDetailPanel.setVisibility(View.VISIBLE);
        llGameControl.setVisibility(View.GONE);

        waveClaw.setProgress(100);
        cdClaw.stopCountDown();
        if (bgMusic != null) {
            bgMusic.resumeBackgroundMusic();
        }
        // Unchecking programmatically does not fire the click handler, so the front view is
        // restored explicitly on the next line.
        cbSwitchCamera.setChecked(false);
        updateRealplayView(true);
    }

    public void stopRecord() {
        // The upload runs only when stopRecord reports true. The file is stored under
        // presenter.qnKey plus ".mp4" with presenter.qnToken, and on success the presenter is told
        // the bare key. The result is logged either way.
        if (recorderHelper.stopRecord()) {
            upManager.put(recorderHelper.getSaveFilePath(), presenter.qnKey + ".mp4", presenter.qnToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject res) {
                    if (info.isOK()) {
                        Log.i("qiniu", "Upload Success");
                        presenter.uploadVideoNotify(presenter.qnKey);
                    } else {
                        Log.i("qiniu", "Upload Fail");
                    }
                    Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                }
            }, null);
        }
    }

    // 弹幕只由本地实时添加，解析器返回空集合
    private BaseDanmakuParser danmakuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    public void addDanmaku(String content) {
        // Items scroll right to left with white 16dp text on a dark grey shadow. If the factory
        // returns null, nothing is added.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku != null) {
            danmaku.text = content;
            danmaku.padding = 5;
            danmaku.textSize = BitmapTool.dp2px(this, 16);
            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.DKGRAY;
            // Timing the item at the view's current time makes it enter the screen at once.
            danmaku.setTime(danmakuView.getCurrentTime());
            danmakuView.addDanmaku(danmaku);
        }
    }

    public void onGameBusy(PlayerInfo nowInfo) {
        // Busy and free both go through updateCurPlayer; free passes null, which re-enables the
        // start buttons.
        updateCurPlayer(nowInfo);
    }

    public void onGameFree() {
        updateCurPlayer(null);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The wave fills as time runs out. With countDownSecond 30 and 12000 ms left: 12000 /
        // 30000 = 0.4, so progress = 100 − 40 = 60.
        int waveProgress = 100 - (int) (100 * ((float) millisUntilFinished / (countDownSecond * 1000)));
        waveClaw.setProgress(waveProgress);
    }

    @Override
    public void onFinish() {
        // When time runs out the claw is dropped through the same presenter call as the catch
        // button.
        presenter.clickCatchKey();
        cdClaw.stopCountDown();
    }

    public BroadcastReceiver rssiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is handed to recorderHelper.
        recorderHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Negative horizontal shifts that centre the enlarged EZ views, set together with lp1 and lp2
     * and reused by updateRealplayView.
     */
    private float offset1;
    private float offset2;

    @Override
    public void onSend(String content) {
        // The text is sent through the presenter with type 6 and also shown locally with the
        // user's nickname in front, as in "name:hello".
        presenter.sendDanmakuMsg(content, 6);
        addDanmaku(UserInfoManager.getUserInfo().nick_name + ":" + content);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Press sends (direction, 1) and release or cancel sends (direction, 0) to
        // presenter.longClickDirectionKey. With cbSwitchCamera checked, left and right swap codes
        // 0 and 1, and top and bottom swap codes 3 and 2.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.btnGameLeft:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(0, 1);
                        } else {
                            presenter.longClickDirectionKey(1, 1);
                        }
                        break;
                    case R.id.btnGameRight:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(1, 1);
                        } else {
                            presenter.longClickDirectionKey(0, 1);
                        }
                        break;
                    case R.id.btnGameTop:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(3, 1);
                        } else {
                            presenter.longClickDirectionKey(2, 1);
                        }
                        break;
                    case R.id.btnGameBottom:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(2, 1);
                        } else {
                            presenter.longClickDirectionKey(3, 1);
                        }
                        break;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case R.id.btnGameLeft:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(0, 0);
                        } else {
                            presenter.longClickDirectionKey(1, 0);
                        }
                        break;
                    case R.id.btnGameRight:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(1, 0);
                        } else {
                            presenter.longClickDirectionKey(0, 0);
                        }
                        break;
                    case R.id.btnGameTop:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(3, 0);
                        } else {
                            presenter.longClickDirectionKey(2, 0);
                        }
                        break;
                    case R.id.btnGameBottom:
                        if (!cbSwitchCamera.isChecked()) {
                            presenter.longClickDirectionKey(2, 0);
                        } else {
                            presenter.longClickDirectionKey(3, 0);
                        }
                        break;
                }
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener so the release is always sent; the buttons' own click handling does not
        // run.
        return true;
    }
}
