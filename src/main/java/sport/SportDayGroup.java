package sport;

import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import java.util.List;

/**
 * One group of the sport timeline: a month key ("yyyy-MM") and the sport records of that month.
 */
public class SportDayGroup {

    private String month;
    private List<SportRecord2> sports;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<SportRecord2> getSports() {
        return sports;
    }

    public void setSports(List<SportRecord2> sports) {
        this.sports = sports;
    }
}
