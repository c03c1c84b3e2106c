package event;

import com.dorlebex.hitfitpro.common.entity.SportRecord;

/**
 * Posted by the watch link about blood measurements: type 1 blood pressure measured, 2 blood
 * oxygen measured, 3 a blood pressure record received (carried as data, to be saved later).
 */
public class BleEvent {

    private final int type;
    private SportRecord data;

    public BleEvent(int type) {
        this.type = type;
    }

    public BleEvent(int type, SportRecord data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public SportRecord getData() {
        return data;
    }
}
