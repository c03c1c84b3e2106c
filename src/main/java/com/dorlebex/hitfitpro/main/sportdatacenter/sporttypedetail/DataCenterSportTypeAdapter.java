/*
 * Feeds a ListView with two-line rows built from two parallel lists: position i pairs
 * sportTypeCodes[i], which gives the name, with sportTypeItems[i], which gives the record.
 * getCount follows the codes list alone, so the items list needs at least as many entries, or
 * getView goes out of bounds for the extra rows.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttypedetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.UnitConverter;

import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import java.util.List;

import rounding.RoundingMode2;
import sport.SportTypeItem;

/**
 * The data center's list of added sport types: one row per code, with the sport's name and, once
 * its latest record is known, that record's distance and minutes.
 */
public class DataCenterSportTypeAdapter extends BaseAdapter {

    private final List<Integer> sportTypeCodes;
    private final List<SportTypeItem> sportTypeItems;
    private final Context context;

    public DataCenterSportTypeAdapter(List<Integer> sportTypeCodes, List<SportTypeItem> sportTypeItems, Context context) {
        this.sportTypeCodes = sportTypeCodes;
        this.sportTypeItems = sportTypeItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sportTypeCodes.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the SportTypeItem at that position, not the code.
        return sportTypeItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the lists are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused, so both texts are set on every call; the blank text for a null record
        // clears whatever a reused row showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        TextView name = convertView.findViewById(android.R.id.text1);
        TextView value = convertView.findViewById(android.R.id.text2);
        name.setText(StepCalculator.getSportName(context, sportTypeCodes.get(position)));
        SportRecord2 record = sportTypeItems.get(position).getRecord();
        if (record == null) {
            value.setText("");
        } else {
            // Distance is divided by 1000f, so 12345 becomes 12.345 before the unit conversion,
            // and is then rounded up to two decimals; the time is divided by 60, so 1800 shows 30.
            value.setText(StepCalculator.formatRounded(2,
                    UnitConverter.convertFromMetric(record.getTotalDistance() / 1000f, 6),
                    RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)
                    + " " + UnitConverter.getDistanceUnit() + "  " + (record.getSportTime() / 60));
        }
        return convertView;
    }
}
