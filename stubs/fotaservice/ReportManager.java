// Stand-in for the download-report queue of the firmware/app update (FOTA) SDK, used by its
// download service (DLService): records wait until flush, which sends them. The stand-in update
// server takes no reports, so flush writes them to the SDK log and drops them.
package fotaservice;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import fotalog.Logger;

public class ReportManager {

    private static ReportManager instance;

    private final List<ReportRecord> records = new ArrayList<>();

    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public synchronized void addRecord(ReportRecord record) {
        records.add(record);
    }

    public synchronized void flush() {
        for (ReportRecord record : records) {
            Logger.log("ReportManager", "report device=" + record.deviceId + " result=" + record.result
                    + " start=" + record.startTime + " end=" + record.endTime);
        }
        records.clear();
    }
}
