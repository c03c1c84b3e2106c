package com.dorlebex.hitfitpro.main.sportdatacenter.sporttypedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.util.SharedPrefsHelper;
import app.util.StepCalculator;

import com.dorlebex.hitfitpro.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import sport.SportType;

/**
 * Chooses which further sport types the data center lists below its fixed walking, running,
 * indoor run and biking panels. A tap adds or removes the type in the saved list
 * "DATA_CENTER_SPORT_TYPE_LIST" that SportTypeDetailFragment reloads on its next start.
 */
public class AddSportTypeActivity extends BaseActivity {

    private static final String SPORT_TYPE_LIST_KEY = "DATA_CENTER_SPORT_TYPE_LIST";

    private final List<Integer> codes = new ArrayList<>();
    private ArrayList<Integer> chosen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object saved = SharedPrefsHelper.getObject(this, SPORT_TYPE_LIST_KEY);
        if (saved != null) {
            chosen = new ArrayList<>((List<Integer>) saved);
        }
        List<String> names = new ArrayList<>();
        for (SportType type : SportType.values()) {
            String name = StepCalculator.getSportName(this, type.value());
            // The fixed panels (codes 0 to 5), ALL and the unnamed kinds are not offered.
            if (type.value() > 5 && type != SportType.ALL && !"".equals(name)) {
                codes.add(type.value());
                names.add(name);
            }
        }
        final ListView listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < codes.size(); i++) {
            listView.setItemChecked(i, chosen.contains(codes.get(i)));
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Integer code = codes.get(position);
                if (listView.isItemChecked(position)) {
                    if (!chosen.contains(code)) {
                        chosen.add(code);
                    }
                } else {
                    chosen.remove(code);
                }
                SharedPrefsHelper.putObject(AddSportTypeActivity.this, SPORT_TYPE_LIST_KEY, chosen);
            }
        });
        setContentView(listView);
    }
}
