/*
 * Hands the all-alarms reply to the listener as one AlarmAll object or as an error, and does
 * nothing when the task has no listener.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.alarm.AlarmAll;

import java.util.List;

// 获取所有当前发布的预警信息,响应结果处理
final class AlarmAllResponseHandler implements DataCallback<AlarmAll> {
    final AlarmAllRequestTask task;

    AlarmAllResponseHandler(AlarmAllRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onError(Throwable e) {
        if (task.listener != null) {
            task.listener.onError(e);
        }
    }

    @Override
    public final void onSuccess(List<AlarmAll> data) {
        if (task.listener != null) {
            // Exactly one element is required; a list of two is rejected with the same empty-data
            // message as a null or empty one.
            if (data == null || data.size() != 1) {
                task.listener.onError(new RuntimeException(" Alarm all data is empty "));
                return;
            }

            AlarmAll alarmAll = data.get(0);
            // Status is matched against the OK code ignoring case; any other value is mapped to a
            // Code whose number and text form the error message.
            if (Code.OK.getCode().equalsIgnoreCase(alarmAll.getStatus())) {
                task.listener.onSuccess(alarmAll);
            } else {
                Code code = Code.toEnum(alarmAll.getStatus());
                task.listener.onError(
                        new RuntimeException(" Return code ["+ code.getCode() +"], txt [" + code.getTxt() + "] "));
            }
        }
    }
}
