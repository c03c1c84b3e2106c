/*
 * A GridView that measures itself to the height of all its rows instead of a height limited by its
 * parent.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class WeeklyGoalDetailGridView extends GridView {

  public WeeklyGoalDetailGridView(Context context) {
    super(context);
  }

  public WeeklyGoalDetailGridView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public WeeklyGoalDetailGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Measure with an unbounded height so every row is laid out, not just the visible ones
  @Override
  protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    // MeasureSpec keeps the mode in the top two bits, so the size is shifted right by two to be
    // the largest value that still fits; AT_MOST lets the grid size itself to its content up to
    // that bound.
    final int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
            MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, expandSpec);
  }
}
