/*
 * Builds a watch-face picker screen and pushes the chosen face to the connected watch. The central
 * wheel shows one face per style slot, and the four colour choices swap the centred slot for one
 * of four variants from DialManager's face list, which this code reads in groups of four. Category
 * and recommendation strips carry DialItem objects whose codewords index straight into that same
 * list, and clickDialModel receives them as EventBus events. Both paths end in sendDialByType,
 * which shows the loading dialog and starts the push after 300 ms; TransferProgress events then
 * drive the dialog text and reset the wheel selection. The firmware version comes from prefs or,
 * on a worker thread, from the database via dataHandler.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.BindedWatch;
import app.ble.BleManager;
import dialog.CommonDialog;
import app.dial.DialFace;
import app.dial.DialManager;
import app.pager.CenterScaleTransformer;
import app.pager.PageTransformer;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.event.ItemsEvent;
import com.dorlebex.hitfitpro.common.event.TransferProgress;
import com.dorlebex.hitfitpro.common.widget.LoadingDialog;
import com.dorlebex.hitfitpro.common.widget.circlerecyclerview.CircleRecyclerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import zenlavio.DialAdapter;
import zenlavio.DialItem;
import zenlavio.DialNameAdapter;
import zenlavio.DialOneAdapter;
import zenlavio.PersonalDialAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalizedialActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.rlay_dial)
    RelativeLayout rlayDial;
    @BindView(R.id.iv_colorOne)
    ImageView ivColorOne;
    @BindView(R.id.iv_colorTwo)
    ImageView ivColorTwo;
    @BindView(R.id.iv_colorThree)
    ImageView ivColorThree;
    @BindView(R.id.iv_colorFour)
    ImageView ivColorFour;
    @BindView(R.id.tv_dialName)
    NormalTextView tvDialName;

    @BindView(R.id.btn_setup)
    NormalButton btnSetup;
    @BindView(R.id.recylv_dial)
    CircleRecyclerView recylvDial;

    @BindView(R.id.rv_luminous)
    RecyclerView recyclerViewLuminous;

    @BindView(R.id.rv_dragon)
    RecyclerView recyclerViewDragon;

    @BindView(R.id.rv_simple)
    RecyclerView recyclerViewSimple;
    @BindView(R.id.iv_colorOneChoice)
    ImageView ivColorOneChoice;
    @BindView(R.id.rlay_choiceOne)
    RelativeLayout rlayChoiceOne;
    @BindView(R.id.iv_colorTwoChoice)
    ImageView ivColorTwoChoice;
    @BindView(R.id.rlay_choiceTwo)
    RelativeLayout rlayChoiceTwo;
    @BindView(R.id.iv_colorThreeChoice)
    ImageView ivColorThreeChoice;
    @BindView(R.id.rlay_choiceThree)
    RelativeLayout rlayChoiceThree;
    @BindView(R.id.iv_colorFourChoice)
    ImageView ivColorFourChoice;
    @BindView(R.id.rlay_choiceFour)
    RelativeLayout rlayChoiceFour;
    @BindView(R.id.rv_navigator)
    RecyclerView recyclerViewNavigator;
    @BindView(R.id.rv_dot)
    RecyclerView recyclerViewDot;
    @BindView(R.id.rv_racing)
    RecyclerView recyclerViewRacing;
    @BindView(R.id.rv_retro)
    RecyclerView recyclerViewRetro;
    @BindView(R.id.rv_sky)
    RecyclerView recyclerViewSky;
    @BindView(R.id.rv_big_numbers)
    RecyclerView rvBigNumbers;
    @BindView(R.id.rv_light_luxury)
    RecyclerView rvLightLuxury;
    @BindView(R.id.r_cool_machinery)
    RecyclerView rCoolMachinery;
    @BindView(R.id.rv_recommendation)
    RecyclerView rvRecommendation;
    @BindView(R.id.hint_text)
    NormalTextView hintText;
    @BindView(R.id.rv_colorful)
    RecyclerView rvColorful;
    private PageTransformer dialViewMode;
    private PersonalDialAdapter dialAdapter;
    private Context context;
    /**
     * One row per style category and one column per colour variant, filled by initData: 8 rows of
     * 4 drawables each.
     */
    private int[][] dialDrawableIds;
    private LinearLayoutManager dialLayoutManager;
    /**
     * Every face DialManager returns. Slot i of the wheel and colour c map to position i * 4 + c
     * here, so the list order must stay grouped in fours.
     */
    List<DialFace> allDialModels = new ArrayList<>();
    /**
     * One face per wheel slot, in wheel order; the adapter shows this list, so replacing an entry
     * here changes the wheel after a notify.
     */
    List<DialFace> dialModels = new ArrayList<>();
    /**
     * Colour column last chosen with the four choice buttons, 0 to 3.
     */
    private int choiceIndex;//当前选择的刻度

    /**
     * Tracks which of the four colour check images is visible; the first starts selected to match
     * the default colour 0.
     */
    private boolean[] choiceSelected = {true, false, false, false};
    GradientDrawable shapeOne = new GradientDrawable();
    GradientDrawable shapeTwo = new GradientDrawable();
    GradientDrawable shapeThree = new GradientDrawable();
    GradientDrawable shapeFour = new GradientDrawable();
    /**
     * The four oval shapes are indexed in the same order as the choice buttons; setupViews gives
     * each one its oval shape.
     */
    GradientDrawable[] choiceShapes = {shapeOne, shapeTwo, shapeThree, shapeFour};

    private String logTag = "表盘发送";

    /**
     * Set only by checkVersion; stays false if no version has been read or the version string
     * cannot be parsed.
     */
    boolean versionSupported = false;

    /**
     * Holds the firmware version string read from prefs or from the device record; empty until one
     * is found.
     */
    private String syncedData = "";
    /**
     * True only after dataHandler has received a non-null device record.
     */
    private boolean syncSucceeded = false;
    private String notSyncedMessage = "The data has not been synchronized, please wait.";

    /**
     * One saved entry per wheel slot; 0 keeps the slot's default face, and a non-zero value picks
     * the colour variant given by its last decimal digit.
     */
    private List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Read once when the activity object is created, then compared with the bound watch's address
     * in loadSelectedIndexes.
     */
    private String bluetoothDeviceId = HitFitApplication.getInstance().getSession().getBluetoothDeviceId();
    /**
     * The handler runs on the main looper because loadConnectedDevice posts to it from a worker thread.
     * The version is written to prefs so that restoreSyncedData can skip the database next time. A
     * null device only clears syncSucceeded and leaves versionSupported as it was.
     */
    private Handler dataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the device record loadConnectedDevice put there, and may be null when no
            // device is stored.
            DeviceInfo2 connectedDevice = (DeviceInfo2) msg.obj;
            if (connectedDevice != null) {
                SharedPrefsHelper.putString2(context, AppKeys.currentFirmwareVersionKey, connectedDevice.getFirmwareVersion());
                syncedData = connectedDevice.getFirmwareVersion();
                checkVersion(syncedData);
                syncSucceeded = true;
            } else {
                syncSucceeded = false;
            }
        }
    };
    CommonDialog confirmDialog;
    /**
     * Created in setupViews, so sendDial and onEventMessage depend on setupViews having run in
     * onCreate.
     */
    LoadingDialog progressDialog;
    /**
     * Created in onCreate after setupViews; sendDial uses it to delay the start of the push.
     */
    Handler delayHandler;
    /**
     * Check images for the four colour choices, in button order; they must be bound before
     * updateChoiceIndicators runs.
     */
    ImageView[] colorChoiceViews;
    /**
     * The loading dialog is shown and made non-cancelable at once, and its progress is reset and
     * the push started only 300 ms later on delayHandler. Later progress and status text come from
     * onEventMessage.
     */
    private void sendDial(DialFace dialModel){


        progressDialog.show();
        progressDialog.setCancelable(false);
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resets any percentage left over from a previous push before the new transfer
                // reports progress.
                progressDialog.setProgressPercent("0");
                progressDialog.setCancelText(getString(R.string.dial_progressPrepare));
                DialManager.getInstance().startPush(dialModel);
            }

        }, 300);

    }

    /**
     * Sends the coordinates of a dial whose layout is 1 or 2.
     *
     * @param dialModel A dial model object
     */
    private void storeDialModel(DialFace dialModel) {
        // Layouts 1 and 2 need DialManager to preprocess the face before it is pushed; any other
        // layout passes through with nothing done.
        switch (dialModel.getLayout()) {
            case 1:
            case 2:
                DialManager.getInstance().preprocess(dialModel);
                break;
        }
    }
    /**
     * Wheel position last returned by getCenterDialModel, or -1 after a colour change or the end
     * of a transfer.
     */
    int selectedPosition=-1;
    /**
     * Fills the eight category strips with four faces each, then the recommendation strips.
     * Codewords run in order across categories, so category i and colour j get code i * 4 + j; for
     * example dragon (i = 1), third colour (j = 2) gets 6, the same position replaceCenterDial
     * would pick for slot 1 and colour 2.
     */
    private void initData() {
        RecyclerView[] recyclerViews = {recyclerViewLuminous, recyclerViewDragon, recyclerViewSimple, recyclerViewNavigator, recyclerViewDot, recyclerViewRacing, recyclerViewRetro, recyclerViewSky};
        dialDrawableIds = new int[8][];
        dialDrawableIds[0] = new int[]{R.drawable.a1_luminous_dial__00ea16, R.drawable.a2_luminous_dial__0070ea, R.drawable.a3_luminous_dial__ff3939, R.drawable.a4_luminous_dial__8c3bff};
        dialDrawableIds[1] = new int[]{R.drawable.a5_dragon_dial__70554e, R.drawable.a6_dragon_dial__7c7c7c, R.drawable.a7_dragon_dial__e09c3b, R.drawable.a8_dragon_dial__db5e5e};
        dialDrawableIds[2] = new int[]{R.drawable.a9_simple_dial__43ceff, R.drawable.a10_simple_dial__ff4069, R.drawable.a11_simple_dial__6945ff, R.drawable.a12_simple_dial__ff814a};
        dialDrawableIds[3] = new int[]{R.drawable.a13_navigator_dial__ffd633, R.drawable.a14_navigator_dial__ff3939, R.drawable.a15_navigator_dial__00ea16, R.drawable.a16_navigator_dial__00c3ff};
        dialDrawableIds[4] = new int[]{R.drawable.a17_dot_dial__00e9be, R.drawable.a18_dot_dial__ff3939, R.drawable.a19_dot_dial__8c3bff, R.drawable.a20_dot_dial__0070ea};
        dialDrawableIds[5] = new int[]{R.drawable.a21_racing_dial__000000, R.drawable.a22_racing_dial__001b56, R.drawable.a23_racing_dial__440000, R.drawable.a24_racing_dial__003d07};
        dialDrawableIds[6] = new int[]{R.drawable.a25_retro_dial__000000, R.drawable.a26_retro_dial__001b56, R.drawable.a27_retro_dial__003d07, R.drawable.a28_retro_dial__440000};
        dialDrawableIds[7] = new int[]{R.drawable.a29_sky_dial_starry_sky_dial, R.drawable.a30_sky_dial_meteor_dial, R.drawable.a31_sky_dial_rainbow_dial, R.drawable.a32_sky_dial_star_orbit_dial};
        int index = 0;
        for (int i = 0; i < dialDrawableIds.length; i++) {
            List<DialItem> list = new ArrayList<>();
            for (int j = 0; j < dialDrawableIds[i].length; j++, index++) {
                // Each item gets a fresh empty DialFace; the face that is actually sent is looked
                // up later from allDialModels by the codewords.
                DialItem dialItem = new DialItem(getDrawable(dialDrawableIds[i][j]));
                DialFace dialModel = new DialFace();
                dialItem.setCodewords(index);
                dialItem.setDialFile(dialModel);
                list.add(dialItem);

            }
            DialAdapter dialAdapter = new DialAdapter(this, list);
            // A strip missing from the layout is skipped, but its codewords are still used up so
            // later categories keep their positions.
            if (recyclerViews[i] != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerViews[i].setLayoutManager(linearLayoutManager);
                recyclerViews[i].setAdapter(dialAdapter);
            }
        }
        setupRecommendationLists();
    }

    /**
     * This firmware is only supported above the specified version.
     *
     * @param syncedVersion firmware version number
     */
    private void checkVersion(String syncedVersion) {
        try {
            // A blank version leaves versionSupported as it was.
            if (!StepCalculator.isBlank(syncedVersion)) {
                // Only the part after the last underscore is compared; a version like "abc_123"
                // yields 123, and a version without an underscore is parsed whole.
                String[] split = syncedVersion.split("_");
                String last = split[(split.length - 1)];
                int version = Integer.valueOf(last);
                if (version >= AppKeys.defaultValue190220) {
                    versionSupported = true;
                } else {
                    versionSupported = false;
                }
            }
        } catch (Exception e) {
            // A non-numeric last part lands here as a NumberFormatException and versionSupported
            // keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Layout 0 is pushed as is, layouts 1 and 2 are preprocessed first, and any other layout is
     * neither preprocessed nor pushed.
     */
    private void sendDialByType(DialFace dialFace){
        switch (dialFace.getLayout()){
            case 0:
                sendDial(dialFace);
                break;
            case 1:
                storeDialModel(dialFace);
                sendDial(dialFace);

                break;
            case 2:
                storeDialModel(dialFace);
                sendDial(dialFace);
                break;
            default:
                break;
        }
    }
    /**
     * Returns the face at the wheel's centre, or null when no child is centred. The centre view's
     * tag is reduced modulo the slot count to a slot index, stored in selectedPosition and used to
     * read dialModels.
     */
    private DialFace getCenterDialModel(){
        View centerView = recylvDial.getmCurrentCenterChildView();
        if(centerView!=null) {
            // The tag is expected to be an Integer holding the adapter position; any other type
            // makes this cast fail.
            int currentIndex = (int) centerView.getTag();
            currentIndex = currentIndex % dialModels.size();
            // A selectedPosition left over from a larger list is rejected here, before it is
            // replaced by the current index.
            if(dialModels.size() == 0||selectedPosition>=dialModels.size()){
                return null;
            }
            if(selectedPosition!=currentIndex){
                selectedPosition = currentIndex;
            }
            DialFace dialModel = dialModels.get(selectedPosition);
            return dialModel;
        }
        return null;
    }
    /**
     * Loads the connected device from the database and hands it to dataHandler.
     */
    private void loadConnectedDevice() {
        // The database read runs off the main thread; its result reaches the UI only through
        // dataHandler on the main looper.
        new Thread(new Runnable() {

            @Override
            public void run() {
                DeviceInfo2 connectedDevice = HealthDataManager.getInstance().getConnectedDevice();
                Message message = Message.obtain();
                message.obj = connectedDevice;
                // The message is sent even when the device is null, so dataHandler can clear
                // syncSucceeded.
                dataHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Retrieve the index of the currently selected dial from the preferences
     */
    private void loadSelectedIndexes() {
        // A TypeToken is needed so Gson builds a List of Integer rather than a raw list.
        Type type = new com.google.gson.reflect.TypeToken<List<Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // An empty stored string makes Gson return null, which the next check turns into an empty
        // list.
        List<Integer> tmpList = gson.fromJson(SharedPrefsHelper.getString2(this, AppKeys.dialInfoKey, ""), type);
        if (tmpList == null) {
            selectedIndexes = new ArrayList<>();
        } else {
            selectedIndexes = tmpList;
        }
        //防止未添加过数据，或者被删除
        if (selectedIndexes.size() == 0) {
            // Gives every wheel slot a 0, meaning keep the default face, so applySelectedModels
            // has one entry per slot.
            for (int i = 0; i < dialModels.size(); i++) {
                selectedIndexes.add(0);
            }
        }
        //在绑定的设备改变时， 保存的刻度记录应该不适用于新设备
        try {
            // Concatenating with an empty string turns a null address into the text "null", so a
            // missing bound watch also counts as a device change and resets every slot to 0.
            if (!bluetoothDeviceId.equals("" + BindedWatch.getInstance().getDeviceAddress())) {
                selectedIndexes.clear();
                for (int i = 0; i < dialModels.size(); i++) {
                    selectedIndexes.add(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刻度列表显示
     */
    private void setupDialList() {
        // Models must be built before the adapter is created, because the adapter is given the
        // same dialModels list.
        buildDialModels();
        dialLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dialViewMode = new CenterScaleTransformer();
        recylvDial.setLayoutManager(dialLayoutManager);
        recylvDial.setViewMode(dialViewMode);
        // Centre forcing makes the wheel settle with one child centred, which getCenterDialModel
        // and replaceCenterDial depend on.
        recylvDial.setNeedCenterForce(true);
        // Without looping, the tag modulo the slot count is simply the adapter position.
        recylvDial.setNeedLoop(false);
        dialAdapter = new PersonalDialAdapter(dialModels);
        recylvDial.setAdapter(dialAdapter);
        dialAdapter.notifyDataSetChanged();
        recylvDial.smoothScrollToPosition(0);
    }

    /**
     * Shown instead of reading the firmware version when no BLE device is connected. No closes the
     * dialog and the activity, while Yes opens device binding and leaves this dialog open.
     */
    private void showNoConnectDialog(){
        confirmDialog = new CommonDialog.CommonDialogBuilder(this).setStyle(R.style.Dialog).setHeight(R.dimen.common_dialog_height).setWidth(R.dimen.common_dialog_width)

                .setCancelable(false).setLayout(R.layout.commondialog)
                .setText(R.id.tv_confirm, getString(R.string.commonUI_yes))
                .setText(R.id.tv_cancel, getString(R.string.commonUI_no))
                .setText(R.id.tv_tipMessageMain, getString(R.string.dial_noConnect))
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        finish();
                    }
                }).setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeviceTypeManager.getInstance().startBindingActivity(PersonalizedialActivity.this);
                    }
                }).build();

        confirmDialog.show();
    }
    private void setupViews(){
        tvTitle.setText(getResources().getString(R.string.dial_title));
        tvSetup.setText("");
        progressDialog = new LoadingDialog(this, R.style.Dialog);
        // Applies the oval shape to each of the four choice drawables; colours are not set here.
        for(int i=0;i<choiceShapes.length;i++){
            choiceShapes[i].setShape(GradientDrawable.OVAL);
        }
        setupDialList();
    }

    /**
     * Uses the version cached in prefs when present; otherwise reads it from the database in the
     * background, and dataHandler then checks it and caches it.
     */
    private void restoreSyncedData(){
        syncedData = SharedPrefsHelper.getString2(this, AppKeys.currentFirmwareVersionKey, "");
        if (StepCalculator.isBlank(syncedData)) {
            loadConnectedDevice();
        } else {
            checkVersion(syncedData);
        }
    }


    /**
     * Fills the big-number, cool-machinery, light-luxury, recommendation and colourful strips.
     * Codewords continue after the 32 category faces: big numbers use 32 to 38, cool machinery 39
     * to 44, light luxury 45 to 51 and colourful 52.
     */
    private void setupRecommendationLists() {

        int ids[] = {
                R.drawable.a33_bing_numbers_dial,
                R.drawable.a34_bing_numbers_dial,
                R.drawable.a35_bing_numbers_dial,
                R.drawable.a36_bing_numbers_dial,
                R.drawable.a37_bing_numbers_dial,
                R.drawable.a38_bing_numbers_dial,
                R.drawable.a39_bing_numbers_dial};
        int ids2[] = {
                R.drawable.a40_cool_machinery_dial,
                R.drawable.a41_cool_machinery_dial,
                R.drawable.a42_cool_machinery_dial,
                R.drawable.a43_cool_machinery_dial,
                R.drawable.a44_cool_machinery_dial,
                R.drawable.a45_cool_machinery_dial,};
        int ids3[] = {
                R.drawable.a45_light_luxury_dial,
                R.drawable.a46_light_luxury_dial,
                R.drawable.a47_light_luxury_dial,
                R.drawable.a48_light_luxury_dial,
                R.drawable.a49_light_luxury_dial,
                R.drawable.a50_light_luxury_dial,
                R.drawable.a51_light_luxury_dial,};

        // The recommendation strip pairs each drawable here with a codeword in rIndexs and a name
        // in sRNames at the same position; the three arrays must keep the same length and order.
        int rIds[] = {
                R.drawable.a50_light_luxury_dial, R.drawable.a51_light_luxury_dial,
                R.drawable.a43_cool_machinery_dial, R.drawable.a36_bing_numbers_dial,
                R.drawable.a9_simple_dial__43ceff, R.drawable.a13_navigator_dial__ffd633,
        };
        int rIndexs[] = {50, 51,
                42, 35,
                8, 12
        };
        int indexs1[] = {32, 33, 34, 35, 36, 37, 38};
        int indexs2[] = {39, 40, 41, 42, 43, 44};
        int indexs3[] = {45, 46, 47, 48, 49, 50, 51};
        String sRNames[] = {getString(R.string.dial_lightLuxury), getString(R.string.dial_lightLuxury), getString(R.string.dial_coolMachinery), getString(R.string.dial_bingNumbers), getString(R.string.dial_Simple), getString(R.string.dial_Navigator)};
        ArrayList<DialItem> items = new ArrayList<>();
        // Loop counts are fixed and must match the array lengths: 7 big-number, 6 cool-machinery,
        // 7 light-luxury and 6 recommendation entries.
        for (int i = 0; i < 7; i++) {
            DialItem item = new DialItem(getDrawable(ids[i]));
            item.setCodewords((indexs1[i]));
            item.setDialFile((new DialFace()));
            items.add(item);
        }
        DialAdapter adapter = new DialAdapter(this, items);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvBigNumbers.setLayoutManager(linearLayoutManager1);
        rvBigNumbers.setAdapter(adapter);


        ArrayList<DialItem> itemsC = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            DialItem item = new DialItem(getDrawable(ids2[i]));
            item.setCodewords(indexs2[i]);
            item.setDialFile(new DialFace());
            itemsC.add(item);
        }
        DialAdapter adapterC = new DialAdapter(this, itemsC);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rCoolMachinery.setLayoutManager(linearLayoutManager);
        rCoolMachinery.setAdapter(adapterC);


        ArrayList<DialItem> itemsL = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            DialItem item = new DialItem(getDrawable(ids3[i]));
            item.setCodewords(indexs3[i]);
            item.setDialFile(new DialFace());
            itemsL.add(item);
        }
        DialAdapter adapterL = new DialAdapter(this, itemsL);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvLightLuxury.setLayoutManager(linearLayoutManager2);
        rvLightLuxury.setAdapter(adapterL);


        ArrayList<DialItem> itemsR = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            DialItem item = new DialItem(getDrawable(rIds[i]));
            item.setCodewords(rIndexs[i]);
            item.setDialFile(new DialFace());
            item.setName(sRNames[i]);
            itemsR.add(item);
        }
        DialNameAdapter adapterR = new DialNameAdapter(this, itemsR);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecommendation.setLayoutManager(linearLayoutManager3);
        rvRecommendation.setAdapter(adapterR);


        //colorful
        DialItem dialItem = new DialItem(getDrawable(R.drawable.a52_colourful_dial));
        // Uses the position right after the light-luxury codes; clickDialModel sends it only if
        // allDialModels has more than 52 entries.
        dialItem.setCodewords(52);
        dialItem.setDialFile(new DialFace());

        ArrayList<DialItem> itemsCol = new ArrayList<>();
        itemsCol.add(dialItem);
        DialOneAdapter adapterCol = new DialOneAdapter(this, itemsCol);
        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvColorful.setLayoutManager(linearLayoutManager4);
        rvColorful.setAdapter(adapterCol);

    }

    /**
     * Keeps the first face of each group of four as the default for a slot, drops the last slot,
     * then restores saved choices. For example, with 12 faces, positions 0, 4 and 8 are kept and
     * the slot from 8 is removed, leaving two slots.
     */
    private void buildDialModels() {
        allDialModels = DialManager.getInstance().getFaces();
        dialModels.clear();
        for (int i = 0; i < allDialModels.size(); i++) {
            if (i % 4 == 0) {
                dialModels.add(allDialModels.get(i));
            }
        }
        // Removing the last element means the list must not be empty here.
        dialModels.remove(dialModels.size()-1); //删除不需要的数据
        // Saved indexes are loaded after dialModels is built, because an empty or reset record is
        // padded to the slot count.
        loadSelectedIndexes();
        applySelectedModels();
    }

    /**
     * Replaces each slot that has a non-zero saved value with its chosen variant. For example,
     * slot 3 with a saved value of 2 takes allDialModels at 3 * 4 + 2 = 14, while 0 keeps the
     * default from buildDialModels.
     */
    private void applySelectedModels() {
        for (int i = 0; i < selectedIndexes.size(); i++) {
            int selected = selectedIndexes.get(i);
            // Only the last decimal digit selects the colour, so 12 behaves like 2; a value that
            // is a non-zero multiple of 10 gives code 0 but still replaces the slot with its first
            // variant.
            int code = selected % 10;
            if (selected != 0) {
                DialFace model = allDialModels.get(i * 4 + code);
                dialModels.set(i, model);
            }
        }
    }

    /**
     * Change the interface display of dial selection.
     *
     * @param clickIndex click index
     */
    private void updateChoiceIndicators(int clickIndex) {
        // Clears every flag before setting one, so exactly one check image is visible after each
        // call; clickIndex must be 0 to 3.
        for (int i = 0; i < choiceSelected.length; i++) {
            if (choiceSelected[i]) {
                choiceSelected[i] = false;
            }
        }
        choiceSelected[clickIndex] = true;
        for (int j = 0; j < choiceSelected.length; j++) {
            if (choiceSelected[j]) {
                colorChoiceViews[j].setVisibility(View.VISIBLE);
            } else {
                colorChoiceViews[j].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Swaps the centred slot for the chosen colour variant. For example, a centred slot 2 with
     * colour 3 reads allDialModels at 2 * 4 + 3 = 11.
     */
    private void replaceCenterDial(int clickIndex) {
        // Assumes a child is centred; unlike getCenterDialModel, there is no null check on the
        // centre view.
        int currentItemViewPosition = (int) recylvDial.getmCurrentCenterChildView().getTag();
        currentItemViewPosition = currentItemViewPosition % dialModels.size();
        int index = currentItemViewPosition * 4;
        index = index + clickIndex;
        DialFace dialModel = allDialModels.get(index);
        dialModels.set(currentItemViewPosition, dialModel);
        // The wheel adapter shares dialModels, so a notify is enough for the new face to appear.
        dialAdapter.notifyDataSetChanged();
    }
    /**
     * Each colour button updates the check images, stores the colour, swaps the centred face and
     * clears selectedPosition. The setup button pushes the centred face, if any.
     */
    @OnClick({R.id.iv_back,
            R.id.rlay_choiceTwo, R.id.rlay_choiceThree, R.id.rlay_choiceFour, R.id.rlay_choiceOne,R.id.btn_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_choiceOne:
                updateChoiceIndicators(0);
                choiceIndex = 0;
                replaceCenterDial(0);
                selectedPosition = -1;
                break;
            case R.id.rlay_choiceTwo:
                updateChoiceIndicators(1);
                choiceIndex = 1;
                replaceCenterDial(1);
                selectedPosition = -1;
                break;
            case R.id.rlay_choiceThree:
                updateChoiceIndicators(2);
                choiceIndex = 2;
                replaceCenterDial(2);
                selectedPosition = -1;
                break;
            case R.id.rlay_choiceFour:
                updateChoiceIndicators(3);
                choiceIndex = 3;
                replaceCenterDial(3);
                 selectedPosition = -1;
                break;
            // Pushes whatever face is centred now, including one just swapped in by a colour
            // button.
            case R.id.btn_setup:
                DialFace dialFace = getCenterDialModel();
                if(dialFace!=null){
                    sendDialByType(dialFace);
                }
                break;

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadConnectedDevice();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Order matters: views are bound before the choice array is built, setupViews creates the
     * loading dialog and the wheel, and delayHandler is created before any push can start. The
     * EventBus registration at the end is guarded so that a second register call is never made.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalizedial);
        ButterKnife.bind(this);
        colorChoiceViews = new ImageView[]{ivColorOneChoice,ivColorTwoChoice,ivColorThreeChoice,ivColorFourChoice};
        context = this;
        setupViews();
        delayHandler = new Handler();
        // Without a connected device the confirm dialog is shown and the firmware version is not
        // read at all.
        if(!BleManager.getInstance().isAnyConnected()){
            showNoConnectDialog();
        } else {
            restoreSyncedData();
        }
        // The strips are filled after the connection check, so they are populated whether or not a
        // device is connected.
        initData();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Handles a strip tap: the item's codewords select a face straight from allDialModels, and
     * codewords beyond the list are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clickDialModel(DialItem event) {
        int model = event.getCodewords();
        Log.d("dialpush23","eventBus\t"+model);
        if(model<allDialModels.size()){
            DialFace dialModel = allDialModels.get(model);
            Log.d("dialpush23", "clickDialModel: "+dialModel.getIndex() +" " + dialModel.getPreviewPath());
            sendDialByType(dialModel);
        }

    }
    /**
     * Reacts to a coordinate result; the fifth item equal to "1" counts as success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDigitalCoordinate(ItemsEvent event) {
        String key[] = event.getItems();
        if(key!=null){
            if("1".equals(key[4])){
                // The returned face is discarded; the call only updates selectedPosition to the
                // centred slot.
                getCenterDialModel();
            } else {
                Log.d(logTag, "getDigitalCoordinate: 坐标发送失败");
            }
        }
    }
    /**
     * Maps transfer status to dialog text and progress. Failure, completion and timeout also clear
     * selectedPosition; the dialog is not dismissed here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TransferProgress message) {
        switch (message.getStatus()) {
            case INITING:
                progressDialog.setCancelText(getString(R.string.dial_progressWait ));
                break;

            case FAIL:
                progressDialog.setCancelText(getString(R.string.dial_syncFail));
                selectedPosition = -1;
                break;

            case SENDING:
                // Progress is shown as the raw number from the event, with no scaling applied.
                progressDialog.setProgressPercent(""+message.getProgress());
                break;

            case FINISH:
                progressDialog.setProgressPercent("100");
                progressDialog.setCancelText(getString(R.string.dial_progressComplete));
                selectedPosition = -1;
                break;

            case TIMEOUT:
                progressDialog.setCancelText(getString(R.string.dial_progressTimeout));
                selectedPosition = -1;
                break;

            default:
                break;
        }
    }

}
