package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * One page per tab of the weekly exercise detail (distance, time, calories). The pages carry no
 * content of their own: the screen redraws its WeeklyExerciseView for the selected tab.
 */
public class WeeklyPagerAdapter extends FragmentPagerAdapter {

    private final int tabCount;

    public WeeklyPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
