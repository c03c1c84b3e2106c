/*
 * Runs device update network work on an IntentService worker thread: static start methods put a
 * "net_task" extra on an Intent, and onHandleIntent dispatches it to report flushing, version
 * checking, file download, self-upgrade or registration. Request state lives in static fields
 * shared by callers and the worker, so startDownload2 stores the URL, target file and listener
 * before queuing the download. A finished download is reported, then handed to the listener either
 * as is or after decryption with a fetched key. Listener callbacks are posted through mainHandler
 * to the main thread, and setContext must run before any start method that uses appContext.
 */
package com.beltefen.iport.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import app.codes.ErrorMessages;
import config.AppConfig;
import config.UpdateConfig;
import fotalog.Logger;
import fotaservice.ApiClient;
import fotaservice.CryptoUtils;
import fotaservice.DownloadPolicy;
import fotaservice.DownloadTask;
import fotaservice.EncryptionConfig;
import fotaservice.FileDecryptor;
import fotaservice.ReportManager;
import fotaservice.ReportRecord;
import fotaservice.ResponseParser;
import fotaservice.SelfUpgradeTask;
import fotaservice.WifiChecker;
import fotastorage.StorageConfig;
import fotaupgrade.SelfUpgradeConfig;

import download.callback.DownloadListener;
import download.callback.ResultCallback2;

import org.json.JSONObject;

/**
 * IntentService handles queued intents one at a time on its single worker thread, so the task
 * methods below never overlap each other.
 */
public class DLService extends IntentService {
		/**
		 * Read by startDownload2 for the wifi-only rule and the storage check; being public and
		 * static, a change applies to every later download.
		 */
		public static DownloadPolicy downloadPolicy = DownloadPolicy.DEFAULT;
	  private static Context appContext;
	  /** 是否正在下载中 */
	  private static volatile boolean downloading;
	  /**
	   * Public so other download code can read it; this class sets it true in onDestroy and false
	   * at the start and end of each download.
	   */
	  public static boolean cancelled;
	  /**
	   * Set by startDownload2 only after every check passes, then read by runDownloadTask on the
	   * worker thread.
	   */
	  private static String downloadUrl;
	  /**
	   * Passed to DownloadTask; the decryption and completion steps use
	   * StorageConfig.getFilePath() instead of this field.
	   */
	  private static File targetFile;
	  /**
	   * Replaced by every startDownload2 call with a valid path and URL, even one rejected as
	   * busy, so the newest caller gets this class's later callbacks.
	   */
	  private static DownloadListener downloadListener;
	  private static Handler mainHandler = new Handler(Looper.getMainLooper());
	  /**
	   * Start time in every report record; a record from a rejected request carries the previous
	   * run's start, or 0 if none ran yet.
	   */
	  private static long downloadStartTime;

		/**
		 * Set by startCheckVersion; each call replaces the previous listener.
		 */
		private static ResultCallback2 upgradeListener;

    public DLService() {
        // IntentService requires a name, which becomes the worker thread's name.
        super("DLService Thread");
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Handler() binds to the calling thread's looper; onCreate runs on the main thread, so
        // posted callbacks still reach the main thread.
        mainHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        Logger.log("DLService", "onDestroy()");
        // Marks any running download cancelled and clears the busy flag so a later startDownload2
        // is accepted.
        cancelled = true;
        downloading = false;
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if(intent == null) {
            return;
        }
        // One task per intent; an absent or unknown net_task value matches no branch and does
        // nothing.
        String action = intent.getStringExtra("net_task");
        if("report_task".equals(action)) {
            // 上传下载记录
            flushReport();
        } else if ("check_version_task".equals(action)) {
            // 检查版本更新
            checkVersionTask();
        } else if ("download_task".equals(action)) {
            // 下载文件
            runDownloadTask();
        } else if ("self_upgrade".equals(action)) {
            // 自升级
            selfUpgradeTask();
        } else if("task_register".equals(action)) {
			// 注册
        	registerTask();
		}
    }

	/**
	 * 下载文件
	 */
	private void runDownloadTask() {
		Logger.log("DLService", "download_task() start.");
		Logger.log("DLService", "download_task() start. is_downloading = "+downloading+" isCancel = "+cancelled);

		// Set again on the worker thread because onDestroy or an earlier run's finally block may
		// have cleared what startDownload2 set.
		downloading = true;
		cancelled = false;

		// Sends records still queued from earlier runs before the new download begins.
		flushReport();
		try {
			downloadStartTime = System.currentTimeMillis();
			// Uses the URL and listener saved by startDownload2; the returned boolean decides
			// whether success is reported.
			boolean downloaded = downloadFile2(downloadUrl, downloadListener);
			// 上传下载记录
			if (downloaded) {
				// Result code 1 marks success; a false result adds no record here.
				reportDownloadResult(1);
				// Completion reaches the listener only through getSecretKeyTask, which passes the
				// file through or decrypts it first.
				getSecretKeyTask();
			}

			Logger.log("DLService", "download_task() download_task file is finished,"+downloaded);
		} catch (Exception e) {
			// Any exception becomes error 8003, which has no case in notifyDownloadError's switch
			// and so is reported as result 99.
			notifyDownloadError(8003);
			// 上传下载记录
			Logger.log("DLService", "download_task() is exception :"+e.getMessage());
		}finally {
			// Cleared even after an exception so the next startDownload2 is not rejected as busy.
			downloading = false;
			cancelled = false;
		}

		Logger.log("DLService", "download_task() end.");
	}

	/**
	 * 注册
	 */
	private void registerTask() {

		// A disabled config skips registration with no callback at all.
		if(!AppConfig.getInstance().isEnabled()) {
			return;
		}

		// 发出请求
		ApiClient apiClient = ApiClient.getInstance();
		String json = apiClient.registerDevice(AppConfig.getInstance());
		Logger.log("DLService", "register_task() json:"+json);
		// TextUtils.isEmpty treats null and "" alike, so both go to the else branch.
		if(!TextUtils.isEmpty(json)) {
				// The parsed map is only written to the log here; nothing is returned to a caller.
				Map<String, String> info = ResponseParser.parseRegisterResult(appContext, json);
				Iterator iter = info.entrySet().iterator();
				while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						String key = (String) entry.getKey();
						String v = (String) entry.getValue();
						Logger.log("DLService", "register_task() .message:key= " + key + " and value= " + v);
				}
		}
		else{
				//解析失败
				Logger.log("DLService", "register_task() json exception.");
		}
	}

	/**
	 * 检查版本更新
	 */
	private void checkVersionTask() {
		Logger.log("DLService", "check_version_task() start.");
		if(!AppConfig.getInstance().isEnabled()) {
			// Unlike the parse-failure path below, this error is posted whether or not a listener
			// is set.
			notifyCheckVersionError(1101);
			return;
		}

		// 发出请求
		ApiClient apiClient = ApiClient.getInstance();
		String json = apiClient.checkVersion(AppConfig.getInstance());
		Logger.log("DLService", "check_version_task() jsonStr:"+json);
		int error = ResponseParser.parseErrorCode(appContext, json);
		// 1000 is the success code from parseErrorCode; the UpdateConfig singleton is then passed
		// to the listener.
		if (error == 1000) {
			// 获取当前对象
			notifyCheckVersionSuccess(UpdateConfig.getInstance());
		} else {
			// Other codes are posted only when a listener exists; the Runnable checks again
			// because the listener may change before it runs.
			if (upgradeListener != null) {
				notifyCheckVersionError(error);
			}
		}
	}
   

	///////////////////////////////////////////////////////////////////////////
    // 回调应用层, 统一在此进行线程切换
	///////////////////////////////////////////////////////////////////////////

    public static void setContext(Context context) {
        // Must be called before startCheckVersion, startDownload2, startRegisterTask and
        // startSelfUpgrade2, which all build intents from appContext.
        appContext = context;
    }

	/**
	 * 检查更新错误事件
	 * @param error
	 */
	private void notifyCheckVersionError(final int error) {
		Logger.log("DLService", "onCheckVersionError() error:"+error + ",message:"+ ErrorMessages.describeDeviceError(error));
		// Moves the callback to the main thread; upgradeListener is read when the Runnable runs,
		// not when it is posted.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (null != upgradeListener) {
					upgradeListener.onError(error);
				}
			}
		});
	}

	/**
	 * 检查更新成功事件
	 * @param config
	 */
	private void notifyCheckVersionSuccess(final UpdateConfig config) {
		Logger.log("DLService", "onCheckVersionSuccess() ");
		// config is captured now, while the listener is looked up only when the Runnable runs on
		// the main thread.
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (null != upgradeListener) {
					upgradeListener.onSuccess(config);
				}
			}
		});
	}
	/**
	 * 监测网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	private static boolean isNetWorkAvailable2(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns true at the first network that is both connected and available; a null
            // array, no match or any exception gives false.
            NetworkInfo[] netInfo = conn.getAllNetworkInfo();
            if (netInfo == null)
                return false;

            // 有网络的状态(不一定能上网)
            for (int i = 0; i < netInfo.length; i++) {
                // A null entry ends the scan, so networks listed after it are never checked.
                if (netInfo[i] == null) {
                    break;
                }

                if (netInfo[i].isConnected() && netInfo[i].isAvailable()) {
                    return true;
                }
            }
        } catch (Exception e) {
        	// Failures such as a missing ConnectivityManager are logged and treated as no network.
        	Logger.log("DLService", "isNetWorkAvailable() e = "+e.getMessage());
        }
        return false;
    }
	/**
	 * 下载文件
	 * @param url
	 * @param listener
	 * @return
	 */
	private boolean downloadFile2(String url, DownloadListener listener) {
		// Builds the task from the shared context, main handler, target file and listener;
		// execute's boolean becomes this method's result.
		boolean bRet=new DownloadTask().setContext(appContext).setUrl(url).setHandler(mainHandler).
				setTargetFile(targetFile).setListener(listener).execute();
		Logger.log("DLService", "downloadFile()."+bRet);
		return bRet;
	}

	/**
	 * 下载遇到了错误.
	 */
	public static void notifyDownloadError(final int error) {
		Logger.log("DLService", "onDownloadError() e = "+ ErrorMessages.describeDownloadError(error));
		// Cleared at once so a new request is accepted, including when called from
		// startDownload2's own checks.
		downloading = false;
		// Checked before posting and again on the main thread, since startDownload2 can replace
		// the listener in between.
		if (null != downloadListener) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (null != downloadListener) {
						downloadListener.onError(error);
					}
				}
			});
		}
		// Maps error codes to report result codes, 99 for any unlisted code: 9001 from the network
		// check becomes 2, 8010 from the storage check becomes 3, and both 7001 and 8008 become 9.
		int result = 99;
		switch (error) {
		case 7001:
			result = 9;
			break;
		case 9001:
			result = 2;
			break;
		case 8004:
			result = 5;
			break;
		case 8005:
			result = 6;
			break;
		case 8006:
			result = 7;
			break;
		case 8007:
			result = 8;
			break;
		case 8008:
			result = 9;
			break;
		case 8009:
			result = 4;
			break;
		case 8010:
			result = 3;
			break;
		}
		
		// Every error, including rejections before a download starts, adds a report record and
		// flushes.
		reportDownloadResult(result);
	}
	
	/**
	 * 回调下载完成事件
	 * @param targetFile 目标文件
	 */
	public void notifyDownloadCompleted(final File targetFile) {
		Logger.log("DLService", "onDownloadCompleted() .");
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (null != downloadListener) {
					downloadListener.onComplete(targetFile);
				}
			}
		});
	}

	//客户端请求密钥信息
	private void getSecretKeyTask() {
		// Only enabled == 1 means encrypted; any other value hands over the file at
		// StorageConfig's path unchanged.
		Logger.log("DLService", "get_secret_key_task() start."+EncryptionConfig.getInstance().enabled);
		if(1 != EncryptionConfig.getInstance().enabled) {
				Logger.log("DLService", "get_secret_key_task() 当前项目未加密.");
				notifyDownloadCompleted(new File(StorageConfig.getFilePath()));
				return ;
		}
		// 发出请求
	  	ApiClient apiClient = ApiClient.getInstance();
		String secretKey = apiClient.fetchSecretKey();
		Logger.log("DLService", "get_secret_key_task() secretKey received.");
		try {
			// A reply that does not parse throws here and is caught below as 8008.
			JSONObject jo = new JSONObject(secretKey);
			// Success needs code 200 and a data string that itself parses as JSON; any other shape
			// falls through to 8008.
			if (jo.has("code") && jo.getInt("code") == 200) {//contains data
				Logger.log("DLService", "get_secret_key_task() success");

				if(jo.has("data")){
					String stKey = jo.getString("data");
					JSONObject jk = new JSONObject(stKey);
					// A missing private entry leaves an empty string, which is still passed to
					// decodeKey.
					String stPrivate = "";
					if (jk.has("private")) {
							stPrivate = jk.getString("private");
					}

					// The key from decodeKey, given the received value and the configured
					// privateKey, is set on FileDecryptor before decrypting into path + ".dec".
					FileDecryptor.setKey(CryptoUtils.decodeKey(stPrivate, EncryptionConfig.getInstance().privateKey));
					boolean bDecryptSuccess = FileDecryptor.decryptFile(StorageConfig.getFilePath(), StorageConfig.getFilePath()+".dec");
					// Cleared whether or not decryption succeeds, so a later encrypted download
					// needs privateKey set again.
					EncryptionConfig.getInstance().privateKey = "";//安全考虑,用完马上清理
					if(bDecryptSuccess){
						//成功解密文件后,先删除原文件,然后重命名.dec文件恢复,保证下载成功时文件的路径一直保持不变
						new File(StorageConfig.getFilePath()).delete();
						//命名文件
						File toFile = new File(StorageConfig.getFilePath());
						// Moves the decrypted data onto the original path; success is judged only
						// by that file existing with nonzero length.
						new File(StorageConfig.getFilePath()+".dec").renameTo(toFile);
						if(toFile.exists() && toFile.length() > 0){
							notifyDownloadCompleted(toFile);
							return ;
						}
					}
				}
			}
			// Reached whenever any step above failed without throwing.
			notifyDownloadError(8008);
		} catch (Exception e) {
			notifyDownloadError(8008);
			e.printStackTrace();
		}

	}


	public static void startReportTask(Context context) {
		// Uses the given context instead of appContext, so it can run before setContext.
		Intent mIntent = new Intent(context, DLService.class);
		mIntent.putExtra("net_task", "report_task");
		context.startService(mIntent);
	}
    
    public static void reportDownloadResult(int resultCode) {
    	// Pairs the device id and result code with downloadStartTime and now; flushReport then
    	// sends it at once.
    	ReportRecord record = new ReportRecord(StorageConfig.getInstance().deviceId, String.valueOf(resultCode),
				downloadStartTime, System.currentTimeMillis());
		ReportManager.getInstance(appContext).addRecord(record);
		flushReport();
    }
    
    public static void flushReport() {
		Logger.log("DLService", "report_task() start.");
	    ReportManager.getInstance(appContext).flush();
    }

	/**
	 * 启动检查更新任务
	 * @param listener  检查结果回调
	 */
	public static synchronized void startCheckVersion(ResultCallback2 listener) {
		// Stored before queuing so the worker finds it; a second call before the first check ends
		// sends both results to the newer listener.
		upgradeListener = listener;
		Intent mIntent = new Intent(appContext, DLService.class);
		mIntent.putExtra("net_task", "check_version_task");
		appContext.startService(mIntent);
	}

	/**
	 * 暂时是开始下载操作
	 * @param listener  下载结果回调
	 * @param path  下载存放文件路径
	 * @param downloadUrl  下载链接
	 */
	public static synchronized void startDownload2(DownloadListener listener, String path, String downloadUrl) {
		// Rejected before any state changes, with error 7001 (report result 9).
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(downloadUrl)) {
			notifyDownloadError(7001);
			return;
		}

		Logger.log("DLService", "startDownload() .Path:" + path + ",url:" + downloadUrl);
		// Stored before the busy check, so even a call rejected as busy takes over the listener.
		targetFile = new File(path);
		downloadListener = listener;

		// A busy call returns quietly, with no error callback or report.
		if (downloading) {
			Logger.log("DLService", "startDownload() 已经是下载状态.");
			return ;
		}
		// Checks run in order (network, wifi-only rule, storage), and the first failure decides
		// the error.
		if (!isNetWorkAvailable2(appContext)) {
			Logger.log("DLService", "network is not available");
			notifyDownloadError(9001);
			return ;
		}
		if(downloadPolicy.isWifiOnly() && !WifiChecker.isWifiConnected(appContext)){
			notifyDownloadError(8009);
			Logger.log("DLService", "is_request_wifi():配置了wifi网络下载，但不在wifi下");
			return ;
		}

		// Space is checked for the target file's absolute path.
		if(!downloadPolicy.hasEnoughStorage(targetFile.getAbsolutePath()))
		{
			notifyDownloadError(8010);
			Logger.log("DLService", "is_storage_space_enough():配置了最小内存空间，但空间不足");
			return ;
		}


		// Set on the caller's thread, so a second call before the worker starts already sees
		// downloading and returns.
		cancelled = false;
		downloading = true;
		// Class-qualified because the parameter shadows the field; saved only after every check
		// passed.
		DLService.downloadUrl = downloadUrl;


		Intent mIntent = new Intent(appContext, DLService.class);
		mIntent.putExtra("net_task", "download_task");
		appContext.startService(mIntent);
	}



	/**
	 * 启动注册任务
	 */
	public static synchronized void startRegisterTask() {

		// No enabled check here; registerTask checks AppConfig on the worker thread.
		Intent mIntent = new Intent(appContext, DLService.class);
		mIntent.putExtra("net_task", "task_register");
		appContext.startService(mIntent);
	}

	/**
	 * 启动apk自升级任务
	 */
	public static void startSelfUpgrade2() {
		Logger.log("DLService", "startSelfUpgrade() .");
		// Checked here to avoid starting the service, and again in selfUpgradeTask since the
		// config can change before the intent runs.
		if( !SelfUpgradeConfig.getInstance().enabled) {
			Logger.log("DLService", "selfUpgrade_task() .not configure self_upgradate");
			return;
		}
		Intent mIntent = new Intent(appContext, DLService.class);
		mIntent.putExtra("net_task", "self_upgrade");
		appContext.startService(mIntent);
	}

	/**
	 * apk自升级
	 */
	private void selfUpgradeTask() {
		if( !SelfUpgradeConfig.getInstance().enabled) {
			Logger.log("DLService", "selfUpgrade_task() .not configure self_upgradate");
			return;
		}

		Logger.log("DLService", "selfUpgrade() start.");
		// Builds and runs the upgrade on the worker thread with appContext.
		new SelfUpgradeTask().setContext(appContext).build().execute();
	}
}
