/*
 * Lets the user pick a device model in an embedded fragment, then lists nearby watches and
 * connects to the one tapped. restartScan empties the shown list, the key list and the collector,
 * then asks BleManager for a fresh scan. startScanTimeout ends each scan pass after 12 s and turns
 * pull-to-refresh back on. A connect attempt starts a 25 s handler timeout, and a CONNECT_RESULT
 * event with a live connection saves the chosen model, clears the first-use flag and opens
 * MainActivity. The handler, its two runnable fields and the Rx disposable hold the timing state
 * these paths share.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ble.BindedWatch;
import app.ble.BleManager;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.device.Device019Connector;
import dialog.CommonDialog;
import app.devicelist.DeviceListAdapter;
import app.loading.LoadingHeader;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.bindingdevice.view.XRecyclerView;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.BluetoothConnection;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.MainActivity;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;
import com.liaoinstan.springview.widget.SpringView;
import com.mediatek.wearable.WearableManager;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Binding screen. Devices come in from the system discovery broadcast and from three EventBus
 * events. Each is counted once per scan, keyed by name plus address in list, and passed to helper,
 * which reports the full set back through onCallBack.
 */
public class BindingDeviceNewActivity extends BaseActivity implements Serializable, DeviceScanCallback {
    /**
     * ButterKnife.bind in onCreate injects these views, so they stay null until that call and any
     * method that touches them must run after it.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_skip)
    NormalTextView tvSkip;
    @BindView(R.id.springview_loading)
    SpringView springViewLoading;
    @BindView(R.id.btn_refeshDevice)
    NormalTextView btnRefreshDevice;
    @BindView(R.id.fragment_layout)
    RelativeLayout fragmentLayout;
    @BindView(R.id.iv_deviceIcon)
    ImageView ivDeviceIcon;
    @BindView(R.id.rlv_deviceList)
    XRecyclerView rlvDeviceList;
    @BindView(R.id.rlay_title)
    RelativeLayout rlayTitle;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.gv_loadingF)
    GifView gvLoadingF;
    /**
     * Icon from the list header inflated in initDeviceList, separate from the injected
     * ivDeviceIcon.
     */
    private ImageView ivDeviceIcon2;
    private Context context;
    /**
     * Created in onCreate before initDeviceList, since scan events and the 12 s timer call into
     * it; restartScan clears it.
     */
    ScannedDeviceCollector helper;
    /**
     * Model chosen in the fragment through selectDevice; null until then, and the CONNECT_RESULT
     * branch only saves it or adds it to my devices when it is set.
     */
    DeviceModel info;
    /**
     * Subscription of the current 12 s scan timer; closeTimer disposes it before a new timer
     * starts.
     */
    private Disposable mDisposable;
    /**
     * Device from the last tapped row, read later by the confirm button of the connect dialog.
     */
    BluetoothDevice device;
    /**
     * Loading dialog shown while connecting, created on first use in showDialog; a successful
     * connect or the 25 s timeout closes it.
     */
    LoadingDialog dialog;
    public static final String lock="BindiningDeviceActivity_lock";
    CommonDialog connectDeviceDialog;
    MessageDialog errorDialog;
    /**
     * The same instance is handed to DeviceListAdapter, so onCallBack refills it in place instead
     * of replacing it.
     */
    List<ScannedDevice> deviceList = new ArrayList<>();
    DeviceListAdapter deviceAdapter;
    LinearLayoutManager mLinearLayoutManager;
    DeviceSelectFragment fragment;
    /**
     * Key list cleared in restartScan, so a device seen in an earlier scan can be listed again in
     * the next one.
     */
    List<String> list = new ArrayList<>();
    boolean isEnd ;
    /**
     * True from restartScan until the 12 s timer completes; the refresh button does nothing while
     * it is set.
     */
    boolean isScan;
    MessageDialog gpsDialog;
    private Map<String, Integer> rssiMap = new HashMap<>();
    /**
     * Copied from the boolean "flag" intent extra; when true, the back button and the back icon
     * open MainActivity before this screen closes.
     */
    boolean flag = false;
    boolean scanTime;
    /**
     * Name of the device the user last confirmed for connecting.
     */
    String deviceName = "";
    ExecutorService service = Executors.newSingleThreadExecutor();
    /**
     * Created with the activity and so bound to the main looper; it runs timeOutRunnable, runnable
     * and the delayed Bluetooth re-enable.
     */
    Handler handler = new Handler();

    /**
     * Runs 25 s after a connect request. If nothing is connected by then, it turns off connect
     * retry, closes the loading dialog, shows a toast and opens the error dialog; if a device is
     * connected it does nothing.
     */
    Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            if (!BleManager.getInstance().isAnyConnected()) {
                Device019Connector.getInstance().setRetryOnFail(false);
                if (null!=dialog){
                    dialog.dismiss();
                }
                Toast.makeText(BindingDeviceNewActivity.this, getResources().getString(R.string.deviceList_connectTimeOut), Toast.LENGTH_SHORT).show();
                showErrorDialog();
            }
        }
    };

    /**
     * Polling loop: once Bluetooth is on it rescans once, otherwise it reposts itself through
     * checkBluetoothEnable, so it checks every 6 s until Bluetooth is enabled. A discovery
     * broadcast cancels a pending run.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
                if(HitFitApplication.getInstance().isBluetoothEnable()){
                    BindingDeviceNewActivity.this.restartScan();
                    Log.d("dorlebex0925bto","refresh p");
                }else {
                    checkBluetoothEnable();
                }
        }
    };

    /**
     * Removing the pending copy first keeps at most one poll queued; 6*1000 = 6000 ms.
     */
    void checkBluetoothEnable(){
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,6*1000);
    }

    /**
     * Only the GPS provider is checked, so having network location on still shows the tip.
     */
    private void checkGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            BindingDeviceNewActivity.this.showTipDialog();
        }
    }

    /**
     * The one-element array lets the click listeners refer to the dialog being built, since a
     * local variable cannot be used inside its own initializer.
     */
    private void showBluetoothOffDialog() {
        if (!HitFitApplication.getInstance().isBluetoothEnable()) {
            CommonDialog[] dialogs = new CommonDialog[1];
            CommonDialog dialog = dialogs[0] = new CommonDialog.CommonDialogBuilder(context)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height)
                    .setWidth(R.dimen.common_dialog_width)
                    .setCancelOnTouchOutside(false)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.commonUI_systemTip))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.deviceList_noBt))
                    .setViewVisible(R.id.tv_tipMessageMinor, false)
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("dorlebex0829", "bluetooth cancel click");
                            dialogs[0].dismiss();
                        }
                    })
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("dorlebex0829", "bluetooth confirm click");
                            // Asks the system to turn Bluetooth on and starts the 6 s polling, so
                            // a scan begins once the user accepts.
                            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                            startActivity(intent);
                            checkBluetoothEnable();
                            dialogs[0].dismiss();
                        }
                    })
                    .build();
            dialog.show();
        }
    }

    private void closeDialog() {
        if (dialog != null)
            dialog.dismiss();
    }
    /**
     * Classic discovery results from the system. When a found intent has no extras, RSSI falls
     * back to -100; when it has extras but no RSSI, Bundle.getShort returns 0.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("dorlebex0925btz", "enter the onReceive!!!");
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                handler.removeCallbacks(runnable);
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                short rssi;
                Bundle bundle = intent.getExtras();
                if (null != bundle) {
                    rssi = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                } else {
                    rssi = -100;
                }
                BindingDeviceNewActivity.this.addScannedDevice(device,rssi);
            }
        }
    };



    /**
     * Accepts only named devices that BleManager reports as supported. The ScannedDevice is built
     * before the duplicate check and is dropped when the key is already present.
     */
    private void addScannedDevice(BluetoothDevice device,int rssi) {
        if (!StepCalculator.isBlank(device.getName()) && BleManager.getInstance().isDeviceSupported(device)) {
            Log.d("dorlebex0925btx","current device\t"+device.getName());
            Log.d("dorlebex0925btx", "current device\t"+device.getName() + "\t" + device.getAddress() + " rssi is\t" + rssi);
            ScannedDevice deviceNew = new ScannedDevice(device, rssi);
            if(!list.contains(device.getName()+device.getAddress())){
                list.add(device.getName()+device.getAddress());
                helper.addDevice(deviceNew);
            }
        }
    }


    /**
     * The helper reports its whole current list, which replaces the shown one. Null entries and
     * blank names are removed; for example a report of [A, null, a device named ""] leaves only
     * [A] on screen.
     */
    @Override
    public void onCallBack(List<ScannedDevice> list) {
        deviceList.clear();
        for (ScannedDevice device:list
        ) {
            if(null!=device&&null!=device.getDevice()){
                if(!StepCalculator.isBlank(device.getDevice().getName())){
                    deviceList.add(device);
                }
            }

        }
        deviceAdapter.notifyDataSetChanged();
    }

    /**
     * Order matters: views are bound before initDeviceList uses them, and the receiver and
     * EventBus are registered before the helper exists. Their callbacks run on the main thread, so
     * they cannot arrive before onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindining_device_new);
        context = this;
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // From API 33 the export flag is passed explicitly when registering the receiver.
        if(Build.VERSION.SDK_INT>=33){
            registerReceiver(mReceiver,filter, Context.RECEIVER_EXPORTED);
        }else {
            registerReceiver(mReceiver,filter);
        }
        helper = new ScannedDeviceCollector();
        helper.setCallback(this);
        initDeviceList();
        showFragment();
        checkGpsEnabled();
    }

    /**
     * Stops the collector and the BLE scan, unregisters the receiver registered in onCreate, and
     * removes both handler runnables, which also cancels a pending 25 s timeout after a successful
     * connect finishes the screen. The re-enable runnable posted from the error dialog checks
     * isDestroyed itself before polling.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.setScanning(false);
        BleManager.getInstance().stopScan();
        unregisterReceiver(mReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (null != handler) {
            if (null != timeOutRunnable) {
                handler.removeCallbacks(timeOutRunnable);
            }
            if (null != runnable) {
                handler.removeCallbacks(runnable);
            }
        }
        if (null != errorDialog) {
            errorDialog.dismiss();
        }
        isEnd = true;
        if (null != service) {
            service.shutdown();
        }
    }

    /**
     * Delivered on the main thread, so it can touch the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(BluetoothConnection event) {
        switch (event.getConnectState()) {
            case SCAN_RESULT: {
                BluetoothDevice device = event.getDevice();
                String deviceName = device.getName();
                Log.d("dorlebex0829", "onDeviceScan\t" + deviceName);
                if (!StepCalculator.isBlank(deviceName) && !list.contains(device.getName()+device.getAddress())) {
                    list.add(device.getName()+device.getAddress());
                    // This path stores a fixed RSSI of 10 instead of a measured value and skips
                    // the isDeviceSupported check that addScannedDevice applies.
                    helper.addDevice(new ScannedDevice(device, 10));
                    Log.d("dorlebex1", "onEventMessage: " + device.getName()+device.getAddress());
                    deviceAdapter.notifyDataSetChanged();
                }
                break;
            }
            case CONNECT_RESULT:
                // Only a successful connection is acted on; a failure falls through and leaves the
                // 25 s timeout to report it. After the bound watch is reloaded and first use is
                // marked done, MainActivity starts with the "bind" extra and finish triggers the
                // cleanup in onDestroy.
                if (event.isConnected()) {
                    if(null!=info){
                        DeviceTypeManager.getInstance().addToMyDevices(info);
                    }
                    BindedWatch.getInstance().reload();
                    SharedPrefsHelper.putBoolean2(this, AppKeys.firstUseKey, false);
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    intent.putExtra("bind","bind");
                    startActivity(intent);
                    closeDialog();

                    if(null!=info){
                        SharedPrefsHelper.putObject(BindingDeviceNewActivity.this,"DEVICE_INFO",info);
                    }
                    finish();
                }


                break;
            default:

                break;
        }
    }

    /**
     * Routed through addScannedDevice, so these devices get the support check and keep their own
     * RSSI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(SNBLEDevice event) {
        BindingDeviceNewActivity.this.addScannedDevice(event.mDevice,event.mRssi);
    }

    /**
     * RxAndroidBle results: the shown name comes from the BleDevice, but the key is built from its
     * BluetoothDevice. There is no support check here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHTScanMessage(ScanResult event) {
        String deviceName = event.getBleDevice().getName();
        BluetoothDevice device = event.getBleDevice().getBluetoothDevice();
        if(!StepCalculator.isBlank(deviceName)){
            if(!list.contains(device.getName()+device.getAddress())){
                list.add(device.getName()+device.getAddress());
                helper.addDevice(new ScannedDevice(device,event.getRssi()));
                Log.d("dorlebex1", "onEventMessage: " + device.getName()+device.getAddress());
                deviceAdapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Only the wearable scan stops when the screen leaves the foreground; the BleManager scan
     * keeps running until restartScan or onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();
        WearableManager.getInstance().scanDevice(false);
    }

    /**
     * Skip always marks first use done and opens MainActivity; back opens it only when flag is
     * set.
     */
    @OnClick({R.id.iv_back, R.id.tv_skip, R.id.btn_refeshDevice})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            case R.id.tv_skip:
                WearableManager.getInstance().scanDevice(false);
                Log.d("dorlebex0829", "btn_skip");
                SharedPrefsHelper.putBoolean2(this, AppKeys.firstUseKey, false);
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_refeshDevice:
                if (!isScan) {
                    restartScan();
                    startScanTimeout();
                    // Pull-to-refresh stays disabled until the 12 s timer's onNext turns it back
                    // on.
                    springViewLoading.setEnable(false);
                }
                break;
            case R.id.iv_back:
                WearableManager.getInstance().scanDevice(false);
                if (flag) {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    startActivity(intent1);
                }
                finish();
                break;
        }
    }

    /**
     * Swaps the model picker for the device list, then starts a scan and a fresh 12 s timer.
     * closeTimer inside startScanTimeout cancels the timer that initDeviceList started.
     */
    public void selectDevice( DeviceModel info) {
        this.info=info;
        dismissFragment();
        fragmentLayout.setVisibility(android.view.View.GONE);
        springViewLoading.setVisibility(android.view.View.VISIBLE);
        restartScan();
        startScanTimeout();
    }

    /**
     * The fragment is added only on the first call, tagged "device_select" and given that
     * argument; later calls just show the existing one.
     */
    public void showFragment() {

        FragmentManager manager = getSupportFragmentManager();//拿到Fragment的Manager
        FragmentTransaction fTransaction = manager.beginTransaction();//开始一个事务start a transaction
        Bundle args = new Bundle();
        if (fragment == null) {
            fragment = new DeviceSelectFragment();
            args.putString(AppKeys.genericKey, "device_select");
            fragment.setArguments(args);
            fTransaction.add(R.id.fragment_layout, fragment, "device_select");//往事先准备好的fragment_layout容器添加值
        }
        fTransaction.show(fragment);//显示一个Fragment
        fTransaction.commit();

        if (tvTitle != null)
            tvTitle.setText(getString(R.string.deviceList_titleSelect));

    }

    /**
     * If called before showFragment, it adds a new untagged fragment and hides it in the same
     * transaction, so fragment is never null afterwards.
     */
    public void dismissFragment() {
        FragmentManager manager = getSupportFragmentManager(); //拿到Fragment的Manager
        FragmentTransaction fTransaction = manager.beginTransaction(); //开始一个事务 start a transaction
        if (fragment == null) {

            fragment = new DeviceSelectFragment();
            fTransaction.add(R.id.fragment_layout, fragment);
            //往事先准备好的fragment_layout容器添加值
        }
        fTransaction.hide(fragment);//隐藏一个Fragment
        fTransaction.commit();
        if (tvTitle != null)
            tvTitle.setText(getString(R.string.deviceList_title));
    }
    /**
     * One timer at a time: the previous one is disposed first. Observable.timer emits once after
     * 12 s and then completes, so onNext stops the collector's scanning and onComplete clears
     * isScan. The BleManager scan itself is not stopped here.
     */
    private void startScanTimeout() {
        closeTimer();
        gvLoadingF.setVisibility(android.view.View.VISIBLE);
        Observable.timer(12 * 1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        helper.setScanning(false);
                        gvLoadingF.setVisibility(android.view.View.GONE);
                        springViewLoading.setEnable(true);

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        isScan=false;
                        closeTimer();
                    }
                });

    }
    /**
     * If a device is already connected, pulling finishes the screen; otherwise it rescans. In both
     * cases a runnable on a new local handler stops the collector, clears isScan and ends the
     * refresh animation 12 s later. Load-more only ends its animation after 3 s.
     */
    private void setupSpringView() {
        springViewLoading.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (BleManager.getInstance().isAnyConnected()) {
                    finish();
                } else {
                    restartScan();
                    Log.d("dorlebex0925bto","refresh o");
                }
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        helper.setScanning(false);
                        isScan=false;
                        Log.d("dorlebex0829", "runnable run ");
                        springViewLoading.onFinishFreshAndLoad();
                    }
                };
                handler.postDelayed(runnable, 12 * 1000);
            }

            @Override
            public void onLoadmore() {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        springViewLoading.onFinishFreshAndLoad();
                    }
                };
                handler.postDelayed(runnable, 1000 * 3);
            }
        });

        // Checked before initDeviceList calls startScanTimeout, so the result depends on the gif's
        // visibility as the layout sets it.
        if (!gvLoadingF.isShown()) {
            springViewLoading.setHeader(new LoadingHeader(this));
        }
    }

    /**
     * The list stays hidden until a model is picked. The 12 s timer starts here even though this
     * method starts no scan; the scan begins in selectDevice or in the Bluetooth polling.
     */
    private void initDeviceList() {
        springViewLoading.setVisibility(android.view.View.GONE);
        underlineTextViews();
        rlvDeviceList.setVisibility(android.view.View.VISIBLE);
        rlvDeviceList.setNestedScrollingEnabled(false);
        mLinearLayoutManager = new LinearLayoutManager(this);
        android.view.View view = android.view.View.inflate(this, R.layout.layout_bind_device_recyclerview_header, null);
        ivDeviceIcon2 = (ImageView) view.findViewById(R.id.iv_deviceIcon);
        rlvDeviceList.addHeaderView(view);
        rlvDeviceList.setLayoutManager(mLinearLayoutManager);
        rlvDeviceList.setHasFixedSize(true);
        deviceAdapter = new DeviceListAdapter(deviceList);
        setupSpringView();
        springViewLoading.setEnable(false);
        startScanTimeout();
        rlvDeviceList.setAdapter(deviceAdapter);

        showBluetoothOffDialog();


        deviceAdapter.setOnItemClickListener(itemClickListener);
        if (getIntent().getBooleanExtra("flag", false)) {
            tvSkip.setVisibility(android.view.View.VISIBLE);
        } else {
            tvSkip.setVisibility(android.view.View.GONE);
        }
        flag = getIntent().getBooleanExtra("flag", false);

        // If a device is already connected, the screen goes straight to MainActivity and closes
        // during onCreate.
        if (BleManager.getInstance().isAnyConnected()) {

            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    /**
     * The bounds check ignores taps whose position is past the end of deviceList. Tapping stops
     * the collector's scanning, so the list stops changing while the dialog is open.
     */
    DeviceListAdapter.OnItemClickListener itemClickListener = new DeviceListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(android.view.View view, int position) {
            if (null != deviceList && deviceList.size() > position) {
                helper.setScanning(false);
                device = deviceList.get(position).getDevice();
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
                connectDeviceDialog = builder
                        .setStyle(R.style.Dialog) //设置dialog的样式
                        .setHeight(R.dimen.common_dialog_height)//设置dialog的高度
                        .setWidth(R.dimen.common_dialog_width) //设置dialog的宽度
                        .setCancelOnTouchOutside(false)//设置是否能够点击外部取消
                        .setLayout(R.layout.commondialog)//设置dialog的布局
                        .setText(R.id.tv_title, getResources().getString(R.string.deviceList_dialogTitle))
                        .setText(R.id.tv_tipMessageMain, device.getName())
                        .setText(R.id.tv_tipMessageMinor, device.getAddress())
                        .setOnClickListener(R.id.rlay_confirm, new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                Log.d("dorlebex0829", "adapter onItemClick confirm click");
                                // The scan stops before connecting and retry on failure is turned
                                // on; the 25 s timeout turns retry off again when nothing
                                // connects.
                                BleManager.getInstance().stopScan();
                                Device019Connector.getInstance().setRetryOnFail(true);
                                // With no device stored, confirming starts a new scan instead of
                                // connecting.
                                if (device == null) {
                                    BindingDeviceNewActivity.this.restartScan();
                                } else {
                                    if (!StepCalculator.isBlank(device.getName())) {
                                        // connect device
                                        BleManager.getInstance().connectDevice(device);
                                        showConnectingDialog();
                                        deviceName = device.getName();
                                        if (connectDeviceDialog != null && connectDeviceDialog.isShowing()) {
                                            connectDeviceDialog.dismiss();
                                        }
                                        // Starts the 25 s countdown after the connect request;
                                        // only onDestroy removes it.
                                        startTimeOutCountdown();
                                    } else {
                                        Toast.makeText(BindingDeviceNewActivity.this, getString(R.string.deviceCenter_connectDeviceNoName), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        })
                        .setOnClickListener(R.id.rlay_cancel, new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                Log.d("dorlebex0829", "adapter onItemClick cancel click");
                                if (connectDeviceDialog != null && connectDeviceDialog.isShowing()) {
                                    connectDeviceDialog.dismiss();
                                }
                            }
                        })
                        .build();
                connectDeviceDialog.show();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Disposing keeps a pending timer's onNext from running; mDisposable keeps its reference
     * afterwards.
     */
    public void closeTimer() {
        if (mDisposable != null)
            mDisposable.dispose();
    }





    private void underlineTextViews() {
        btnRefreshDevice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        btnRefreshDevice.getPaint().setAntiAlias(true);

        tvSkip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSkip.getPaint().setAntiAlias(true);
    }

    /**
     * One dialog is reused, and its confirm listener is replaced on each call.
     */
    private void showErrorDialog() {
        if (null == errorDialog) {
            errorDialog = new MessageDialog(this);
        }
        errorDialog.setMessage(getString(R.string.deviceList_connectTimeOut));
        errorDialog.setConfirmListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {

                // Bluetooth is turned off, and turned back on 2*1000 = 2000 ms later by the
                // handler. The rescan and its 12 s timer start right away, and polling rescans
                // once Bluetooth is back on.
                BluetoothAdapter.getDefaultAdapter().disable();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothAdapter.getDefaultAdapter().enable();
                        if (!BindingDeviceNewActivity.this.isDestroyed()) {
                            checkBluetoothEnable();
                        }
                    }
                },2*1000 );
                //restart bluetooth
                BindingDeviceNewActivity.this.restartScan();
                BindingDeviceNewActivity.this.startScanTimeout();
                springViewLoading.setEnable(false);
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }
    /**
     * Clearing the key list and the helper before scanning lets devices from the previous pass be
     * added again. For example, watch X found in scan 1 has its key removed here, so its next
     * report is added anew. connectProfiles runs after the new scan starts.
     */
    private void restartScan() {
        isScan=true;
        BleManager.getInstance().stopScan();
        isEnd = true;
        deviceList.clear();
        list.clear();
        helper.clear();
        deviceAdapter.notifyDataSetChanged();
        helper.setScanning(false);
        BleManager.getInstance().stopScan();
        BleManager.getInstance().startScan();
        BleManager.getInstance().connectProfiles();
        isEnd = false;
        Log.d("dorlebex0829", "refreshDevice!");
    }

    /**
     * Cancelable is turned off only when the dialog already exists; on first use showDialog
     * creates it with LoadingDialog's defaults.
     */
    private void showConnectingDialog() {
        if (null != dialog) {
            dialog.setCancelable(false);
        }
        showDialog();
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.show();
    }

    private void startTimeOutCountdown() {
        // 25*1000 = 25000 ms; a repeated confirm posts another copy, and onDestroy removes them
        // all.
        handler.postDelayed(timeOutRunnable, 25 * 1000);
    }

    /**
     * When flag is set, MainActivity is started before the default back handling closes this
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (flag) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * One dialog is reused; its confirm button only dismisses it and opens no settings.
     */
    public void showTipDialog() {
        if (null == gpsDialog) {
            gpsDialog = new MessageDialog(this);
        }
        gpsDialog.setMessage(getString(R.string.deviceCenter_gpsTip));
        gpsDialog.setConfirmListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                gpsDialog.dismiss();
            }
        });
        gpsDialog.show();
    }
}
