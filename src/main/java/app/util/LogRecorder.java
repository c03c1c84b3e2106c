/*
 * Captures this process's logcat output into a dated file under the app cache directory.
 * getInstance creates the single recorder, which resolves the log folder into the static logDir
 * and records the process id; start then launches a LogcatReader thread that runs logcat, keeps
 * lines containing that id, prefixes each with a timestamp and writes them to Pro-<date>.log until
 * the output ends, then closes everything.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogRecorder {
    /**
     * Static but assigned only by initLogDir, so it is null until the first recorder is
     * constructed.
     */
    private  static String logDir;
    private  static LogRecorder instance;
    private LogcatReader logcatThread = null;
    private LogcatReader backupThread = null;
    private int processId;
    private LogRecorder(Context context) {
        initLogDir(context);
        processId = android.os.Process.myPid();
    }

    /**
     * Each call builds a fresh SimpleDateFormat, so the reader thread and other callers never
     * share a formatter instance.
     */
    public static String getTimestamp() {
        return  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
    }
    public static String getDateStamp() {
        return  new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
    }
    public static LogRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new LogRecorder(context);
        }
        return instance;
    }

    /**
     * The folder comes from the application singleton's cache directory and is created, with any
     * parents, only when absent.
     */
    public void initLogDir(Context context) {
        //cache
        File cacheDir = HitFitApplication.getInstance().getCacheDir();
        //Log
        File logFolder = new File(cacheDir,"HitFit_Pro_Log");
        logDir = logFolder.getPath();
        if (!logFolder.exists()) {
            logFolder.mkdirs();
        }
    }

    private class LogcatReader extends Thread {
        private BufferedReader reader = null;
        private boolean running = true;
        String command = null;
        private FileOutputStream logStream = null;
        private String tag;
        private Process process;

        public  LogcatReader(String tag,String logdir) {
            super();
            this.tag = tag;
            try {
               // FileOutputStream without append truncates, so a second reader on the same day
               // overwrites that day's file; if opening fails, logStream stays null and lines are
               // read but not written.
               logStream = new FileOutputStream(new File(logdir,"Pro-"+getDateStamp()+ ".log"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            command = "logcat *:e "+"*:i "+"*:d | grep \"(" + this.tag +")\"";
        }

        @Override
        public void run() {
            try {
                process = Runtime.getRuntime().exec(command);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()),1024);
                String line = null;
                while (running && (line = reader.readLine()) != null) {
                    if (!running) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }
                    // The tag is the process id as text, so only lines containing those digits are
                    // saved, each written as timestamp, two spaces, then the line.
                    if (logStream != null && line.contains(tag)) {
                        logStream.write((LogRecorder.getTimestamp() + "  " +line + "\n").getBytes());
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            finally {
               // Destroying the logcat process and closing both streams here releases them whether
               // the loop ends normally or by IOException.
               if (process != null) {
                   process.destroy();
                   process = null;
               }
                if (reader != null) {
                    try {
                        reader.close();
                        reader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (logStream != null) {
                    try {
                        logStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    logStream = null;
                }
            }
        }
    }

    public void start() {
        if (logcatThread == null) {
            logcatThread = new LogcatReader(String.valueOf(processId),logDir);
        }
        logcatThread.start();
    }

    public void logInfo(String tag,String message){
        Log.i(tag,message);
    }



}
