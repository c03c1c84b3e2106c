/*
 * Keeps the list of watch faces found under the app's watch_faces folder and pushes one of them to
 * the device as a queue of text commands. Each numbered subfolder becomes a DialFace built from
 * fixed image file names and numbered in folder order. startPush resets any earlier push, fills
 * the queue on a single background thread and sends the first command; each eight-field reply
 * passed to onReceiveReply sends the next one and posts a TransferProgress event. The queue,
 * counters, busy flag and startTime are shared between that thread, the reply path and a timeout
 * task, and resetState clears them when a push ends, fails or times out.
 */
package app.dial;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.TransferProgress;
import com.dorlebex.hitfitpro.common.event.TransferState;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.dialtype.DialImageType;
import app.util.DialResourceHelper;
import app.wristband.sync.DeviceSyncManager;
import org.greenrobot.eventbus.EventBus;

public class DialManager {

    private static final String TAG = "DialManager";

    /**
     * Folder in the app's internal files directory holding one subfolder per face; saveToCache
     * fills it and reloadFaces reads it.
     */
    File watchFaceDir = new File(HitFitApplication.getInstance().getFilesDir(), "watch_faces");

    private List<DialFace> faces = new ArrayList<>();

    /**
     * Created lazily by getInstance on first use.
     */
    private static DialManager instance;

    /**
     * A single thread, so image decoding and queue filling for successive pushes run one after
     * another, away from the caller's thread.
     */
    Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Commands not yet sent; filled on the executor thread and drained by onReceiveReply, hence a
     * concurrent queue.
     */
    private ConcurrentLinkedQueue<String> commandQueue = new ConcurrentLinkedQueue<>();

    /**
     * String constant used as the monitor whenever busy is set by startPush or resetState.
     */
    private final static String PROCESS_LOCK = "PROCESS_LOCK";

    private boolean busy = false; // 是否正在推送

    /**
     * Queue size right after filling and the denominator of the progress percentage; 0 when no
     * push is active.
     */
    private int totalCommands = 0;

    /**
     * Time the current push began, non-zero from the start of the background step until
     * resetState; the timeout task uses it to tell an active push from a finished one.
     */
    private long startTime = 0;

    /**
     * Number of replies handled in the current push.
     */
    private int sentCount = 0;

    /**
     * 31 for the hand layout 0 and 34 for layouts 1 and 2; sent with each command, and the reply's
     * own command field picks which final-packet code is expected.
     */
    private int commandType = 31;

    /**
     * The no-argument constructor binds to the Looper of the thread that creates the manager, so
     * the timeout runs there even though it is scheduled from the executor.
     */
    Handler handler = new Handler();
    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // busy is recomputed from startTime, so a push already reset before the delay ends
            // produces no timeout event.
            busy = (startTime != 0);
            if (busy) {
                postEvent(TransferState.TIMEOUT, 0);
                resetState();
            }
        }
    };

    public DialManager() {
        reloadFaces();
    }

    public static DialManager getInstance() {
        if (instance == null) {
            instance = new DialManager();
        }
        return instance;
    }

    private void reloadFaces() {
        faces.clear();
        if (watchFaceDir.exists()) {
            //按照文件夹名0,1,2等的顺序，得到对应的表盘
            File[] files = watchFaceDir.listFiles();

            // Folders are taken by name 0, 1, 2 up to one less than the number of entries, so
            // order follows the numbers, not listFiles order; with entries 0, 1 and 3 only 0 and 1
            // are found, getting indexes 1 and 2.
            for (int i = 0; i < files.length; i++) {
                for (int j = 0; j < files.length; j++) {
                    if (files[j].isDirectory() && files[j].getName().equals(String.valueOf(i))) {
                        DialFace face = loadFace(files[j]);
                        if (face != null) {
                            face.setIndex(faces.size() + 1);
                            faces.add(face);
                        }
                    }
                }
            }
        }
    }

    private DialFace loadFace(File folder) {
        // Every image is optional; a missing file just leaves its path empty, so a face is
        // returned even for an empty folder.
        String dirPath = folder.getPath() + "/";
        DialFace face = new DialFace();
        String tmp;
        tmp = dirPath + "preview.png";
        if (fileExists(tmp)) {
            face.setPreviewPath(tmp);
        }
        tmp = dirPath + "clock_bg.png";
        if (fileExists(tmp)) {
            face.setBackgroundPath(tmp);
        }
        tmp = dirPath + "hour_hand.png";
        if (fileExists(tmp)) {
            face.setHourPath(tmp);
        }
        tmp = dirPath + "minute_hand.png";
        if (fileExists(tmp)) {
            face.setMinutePath(tmp);
        }
        tmp = dirPath + "second_hand.png";
        if (fileExists(tmp)) {
            face.setSecondPath(tmp);
        }
        tmp = dirPath + "zero.png";
        if (fileExists(tmp)) {
            face.setZeroPath(tmp);
        }
        tmp = dirPath + "one.png";
        if (fileExists(tmp)) {
            face.setOnePath(tmp);
        }
        tmp = dirPath + "two.png";
        if (fileExists(tmp)) {
            face.setTwoPath(tmp);
        }
        tmp = dirPath + "three.png";
        if (fileExists(tmp)) {
            face.setThreePath(tmp);
        }
        tmp = dirPath + "four.png";
        if (fileExists(tmp)) {
            face.setFourPath(tmp);
        }
        tmp = dirPath + "five.png";
        if (fileExists(tmp)) {
            face.setFivePath(tmp);
        }
        tmp = dirPath + "six.png";
        if (fileExists(tmp)) {
            face.setSixPath(tmp);
        }
        tmp = dirPath + "seven.png";
        if (fileExists(tmp)) {
            face.setSevenPath(tmp);
        }
        tmp = dirPath + "eight.png";
        if (fileExists(tmp)) {
            face.setEightPath(tmp);
        }
        tmp = dirPath + "nine.png";
        if (fileExists(tmp)) {
            face.setNinePath(tmp);
        }
        tmp = dirPath + "colon.png";
        File colonFile = new File(tmp);
        // Layout depends only on colon.png: without it the face uses hands (layout 0), with it
        // digits (layout 2); layout 1 is never set here.
        if (!colonFile.exists()) {
            face.setLayout(0);
        } else {
            long length = colonFile.length();
            Log.e("图片长度", length + "");
            face.setLayout(2);
            face.setColonPath(tmp);
        }
        return face;
    }

    private boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Rescans the folder only while the list is empty, for example after saveToCache has filled
     * it; the returned list is the manager's own list.
     */
    public List<DialFace> getFaces() {
        if (faces.size() == 0) {
            reloadFaces();
        }
        return faces;
    }

    public void onReceiveReply(String[] parts) {
        Log.i(TAG, "onReceiveRet: " + Arrays.toString(parts));
        // Replies without exactly eight fields are ignored and advance neither the queue nor the
        // progress.
        if (parts.length != 8) {
            return;
        }
        // The next queued command goes out as soon as any valid reply arrives, before the reply's
        // result is checked.
        if (commandQueue.size() != 0) {
            String token = commandQueue.poll();
            if (token != null) {
                Log.d(TAG, "onReceiveRet: 表盘推送收到回复，发送下一个包");
                DeviceSyncManager.getInstance().sendNotification(token, commandType);
            }
        }
        sentCount++;

        // parts[2] and parts[4] must be decimal integers; Integer.valueOf throws
        // NumberFormatException otherwise.
        int cmd = Integer.valueOf(parts[2]);
        int code = Integer.valueOf(parts[4]);

        boolean lastPackage;
        // The final reply carries code 0x05 for command 31 and 0x0d otherwise, and counts only
        // when parts[5] equals parts[6]; parts[7] of "1" then means success and anything else
        // failure.
        if (31 == cmd) {
            lastPackage = 0x05 == code && parts[5].equals(parts[6]);
        } else {
            lastPackage = code == 0x0d && parts[5].equals(parts[6]);
        }

        if (lastPackage) {// 该字段前后两个字段相等,表示该包接收完成.
            if ("1".equals(parts[7])) {
                postEvent(TransferState.FINISH, 100);
                Log.d(TAG, "onReceiveRet: 表盘推送成功");
            } else {
                postEvent(TransferState.FAIL, 0);
                Log.d(TAG, "onReceiveRet: 表盘推送失败");
            }
            resetState();
            return;
        }
        // Integer percentage of replies over queued commands, so 10 of 40 gives 25; the guard
        // avoids dividing by zero while totalCommands is 0.
        int progress = totalCommands == 0 ? 0 : sentCount * 100 / totalCommands;
        postEvent(TransferState.SENDING, progress);
        Log.d(TAG, "onReceiveRet: 表盘推送中，progress" + progress);
    }

    private void postEvent(TransferState status, int progress) {
        TransferProgress event = new TransferProgress();
        event.setProgress(progress);
        event.setStatus(status);
        EventBus.getDefault().post(event);
    }

    private void resetState() {
        // Removing the pending timeout keeps it from firing during a later push.
        handler.removeCallbacks(timeoutTask);
        startTime = 0;
        totalCommands = 0;
        sentCount = 0;
        commandQueue.clear();
        synchronized (PROCESS_LOCK) {
            busy = false;
        }
    }

    public void startPush(DialFace face) {
        postEvent(TransferState.INITING, 0);
        // Calling this while a push is running abandons it: the queue is emptied and its timeout
        // cancelled before the new push starts.
        resetState();

        // A layout other than 0, 1 or 2 leaves commandType at its previous value.
        if (face.getLayout() == 0) {
            commandType = 31;
        } else if (face.getLayout() == 1) {
            commandType = 34;
        } else if (face.getLayout() == 2) {
            commandType = 34;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                startTime = Calendar.getInstance().getTimeInMillis();
                synchronized (PROCESS_LOCK) {
                    busy = true;
                }
                Log.d(TAG, "run: generateCommands");
                fillCommandQueue(face);
                String token = commandQueue.poll();
                // A face with no readable images gives an empty queue and ends in FAIL without
                // sending anything.
                if (token == null) {
                    postEvent(TransferState.FAIL, 0);
                    resetState();
                    return;
                }
                DeviceSyncManager.getInstance().sendNotification(token, commandType);

                // The 120000 ms timeout starts with the first command and replies do not renew it,
                // so the whole push must finish within two minutes.
                handler.postDelayed(timeoutTask, 12 * 10 * 1000);
            }
        });
    }

    /**
     * Sends the face's coordinate command as plain text; indexes above 32 use the large coordinate
     * set.
     */
    public void preprocess(DialFace face) {
        String coordinatesCmd = "";
        if (face.getIndex() > 32) {
            coordinatesCmd = buildLargeCoordinateCmd(face);
        } else {
            coordinatesCmd = buildCoordinateCmd(face);
        }

        DeviceSyncManager.getInstance().sendText(coordinatesCmd);
    }

    /**
     * The call order fixes the packet order: preview, background, then either the three hands or
     * digits 0 to 9 and the colon; missing images add no commands.
     */
    private void fillCommandQueue(DialFace face) {

        commandQueue.clear();
        addCommands(face, DialImageType.PREVIEW);
        addCommands(face, DialImageType.BACKGROUND);

        if (face.getLayout() == 0) {
            addCommands(face, DialImageType.HOUR);
            addCommands(face, DialImageType.MIN);
            addCommands(face, DialImageType.SEC);
        } else {
            addCommands(face, DialImageType.ZERO);
            addCommands(face, DialImageType.ONE);
            addCommands(face, DialImageType.TWO);
            addCommands(face, DialImageType.THREE);
            addCommands(face, DialImageType.FOUR);
            addCommands(face, DialImageType.FIVE);
            addCommands(face, DialImageType.SIX);
            addCommands(face, DialImageType.SEVEN);
            addCommands(face, DialImageType.EIGHT);
            addCommands(face, DialImageType.NINE);
            addCommands(face, DialImageType.COLON);
        }

        totalCommands = commandQueue.size();
        sentCount = 0;
    }

    private void addCommands(DialFace face, DialImageType imageType) {
        String faceID = face.getIndex() + ",";

        int mode = face.getLayout();

        List<HashMap<String, Object>> lists = face.getDialData(imageType);

        if (lists != null && lists.size() > 0) {
            Log.i(TAG, "generateCommands add command :" + lists.size());
            int totalPackages = lists.size();
            for (int i = 0; i < lists.size(); i++) {
                HashMap<String, Object> datas = lists.get(i);
                HashMap<String, Object> value = new HashMap<String, Object>();
                String command = "";
                String data = "";
                String package_idx = (i + 1) + "";
                String package_len = (datas.get("DIAL_DATA_LEN") + "");
                String totalPackages_str = totalPackages + "";
                int typeid = imageType.value();
                // 数字模式下类型号整体前移3位
                if (mode != 0 && typeid >= 6) {
                    // In digit layouts, types from 6 upward move down by 3, so 7 becomes 4; lower
                    // types keep their number.
                    typeid -= 3;
                }
                String dataType = (typeid) + "";
                data = datas.get("DIAL_DATA_DATA") + "";
                // Format is index,type,total,packet,length,data; face 2, type 4, third of three
                // chunks holding 500 bytes gives "2,4,3,3,500," followed by the 500 values.
                command = faceID + dataType + "," + totalPackages_str + "," + package_idx + "," + package_len + "," + data;
                Log.i(TAG, "generateCommands add command :" + command);
                commandQueue.offer(command);
            }
        }
    }

    /**
     * 表盘坐标命令：表盘序号后跟各坐标点，每个坐标编码为 (x << 16) + y
     */
    private String buildCoordinateCmd(DialFace face) {

        // The face index is the first field of the command.
        int faceIndex = face.getIndex();

        String startAgr = "";
        String endAgr = "";
        String stopAgr = "";

        String startDy = "";
        String stopDy = "";

        int mode = face.getLayout();

        // Layouts 1 and 2 use the same points; layout 0 leaves all five fields empty, giving for
        // example "3,,,,,".
        switch (mode) {
            case 0://表盘0是不需要座标

                break;
            case 1:

                // encodeCoordinate(71, 66) is 71 × 65536 + 66 = 4653122.
                startAgr = encodeCoordinate(71, 66);
                endAgr = encodeCoordinate(121, 66);
                stopAgr = encodeCoordinate(71, 122);

                startDy = encodeCoordinate(121, 122);
                stopDy = encodeCoordinate(0, 0);

                break;
            case 2:

                startAgr = encodeCoordinate(71, 66);
                endAgr = encodeCoordinate(121, 66);
                stopAgr = encodeCoordinate(71, 122);

                startDy = encodeCoordinate(121, 122);
                stopDy = encodeCoordinate(0, 0);

                break;
        }

        String command = faceIndex + "," + startAgr + "," + endAgr + "," + stopAgr + "," + startDy + "," + stopDy;
        Log.i(TAG, "getDialCoordinateCmd: cmd 命令行" + command);
        return command;
    }

    private String buildLargeCoordinateCmd(DialFace face) {

        int faceIndex = face.getIndex();

        String startAgr = "";
        String endAgr = "";
        String stopAgr = "";

        String startDy = "";
        String stopDy = "";

        int mode = face.getLayout();

        // Same layout rules as buildCoordinateCmd but with other points, for faces with indexes
        // above 32; (40, 45) encodes to 40 × 65536 + 45 = 2621485.
        switch (mode) {
            case 0://不需要处理坐标
                break;
            case 1:
                startAgr = encodeCoordinate(40, 45);
                endAgr = encodeCoordinate(111, 45);

                stopAgr = encodeCoordinate(71, 127);

                startDy = encodeCoordinate(142, 127);
                stopDy = encodeCoordinate(0, 0);
                break;
            case 2:

                startAgr = encodeCoordinate(40, 45);
                endAgr = encodeCoordinate(111, 45);

                stopAgr = encodeCoordinate(71, 127);

                startDy = encodeCoordinate(142, 127);
                stopDy = encodeCoordinate(0, 0);
                break;
        }

        String command = faceIndex + "," + startAgr + "," + endAgr + "," + stopAgr + "," + startDy + "," + stopDy;
        Log.i(TAG, "getDialCoordinateCmd: cmd 命令行" + command);
        return command;

    }

    /**
     * x fills the upper 16 bits and y the lower ones; y must lie in 0..65535 or it spills into x,
     * and (0, 0) encodes to 0.
     */
    public String encodeCoordinate(int x, int y) {
        return String.valueOf((x << 16) + y);
    }

    public void saveToCache(Context context) {
        try {
            // Copies the bundled dial resources into watchFaceDir; an IOException is only printed,
            // and faces are not rescanned here, so getFaces picks them up only if its list was
            // empty.
            new DialResourceHelper(context).extract("dial", watchFaceDir.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
