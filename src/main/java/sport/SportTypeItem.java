package sport;

import com.dorlebex.hitfitpro.common.entity.SportRecord2;

/**
 * A row of the data center's sport list: a sport type code and its latest record (none until
 * one is found).
 */
public class SportTypeItem {

    private int sportType;
    private SportRecord2 record;

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public SportRecord2 getRecord() {
        return record;
    }

    public void setRecord(SportRecord2 record) {
        this.record = record;
    }
}
