// Stand-in for a download report of the firmware/app update (FOTA) SDK, used by its download
// service (DLService): which device downloaded, the result code, and when the download started and
// ended (milliseconds).
package fotaservice;

public class ReportRecord {

    public final String deviceId;
    public final String result;
    public final long startTime;
    public final long endTime;

    public ReportRecord(String deviceId, String result, long startTime, long endTime) {
        this.deviceId = deviceId;
        this.result = result;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
