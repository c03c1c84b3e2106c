/*
 * Draws a week-by-hour activity grid: seven day columns, each split into one cell per hour from 10
 * at the bottom to 21 at the top. A cell is green when an active period of that day touches or
 * spans its hour. Each onDraw builds fresh paints and reads the measured size, then draws the
 * cells and day labels, then the frame and ticks over them, then two hour labels. setData stores a
 * map from day index to periods and redraws, ignoring null. Until data arrives, every cell is
 * empty.
 */
package com.dorlebex.hitfitpro.common.widget.activechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.model.ActivePeriod;
import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class ChartActive extends View {

    int startHour = 10;
    int endHour = 21;
    /**
     * Computed once at construction, giving 11 and hourSpan + 1 = 12 rows; changing startHour or
     * endHour later leaves it as is.
     */
    int hourSpan = endHour - startHour;

    int totalHours = 22;

    Paint labelPaint;
    Paint todayLabelPaint;
    float viewWidth;
    float viewHeight;
    float leftMargin = dpToPx(15);
    float barOffset = dpToPx(30);
    float rightMargin = dpToPx(30);
    float bottomMargin = dpToPx(15);

    Paint barPaint;
    HashMap<Integer, List<ActivePeriod>> dataMap;
    String[] dayLabels = getResources().getStringArray(R.array.days_abbreviated);

    public ChartActive(Context context) {
        super(context);
    }

    public ChartActive(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartActive(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawGrid(Canvas canvas) {
        // The plot height is split into hourSpan + 1 equal rows, with a 4 dp tick at each row's
        // lower edge. The right border sits leftMargin in from the right edge.
        float step = (viewHeight - bottomMargin) / (hourSpan + 1);
        barPaint.setColor(getResources().getColor(R.color.mainBlack));
        canvas.drawLine(leftMargin, 0, leftMargin, viewHeight - bottomMargin, barPaint);
        canvas.drawLine(viewWidth - leftMargin, 0, viewWidth - leftMargin, viewHeight - bottomMargin, barPaint);
        canvas.drawLine(leftMargin, viewHeight - bottomMargin, viewWidth - leftMargin, viewHeight - bottomMargin, barPaint);
        canvas.drawLine(leftMargin, 0, viewWidth - leftMargin, 0, barPaint);
        for (int i = 0; i <= hourSpan; i++) {
            canvas.drawLine(leftMargin, step * (i + 1), leftMargin + dpToPx(4), step * (i + 1), barPaint);
        }
    }

    private void drawHourLabels(Canvas canvas) {
        float step = (viewHeight - bottomMargin) / (hourSpan + 1);
        labelPaint.setColor(getContext().getResources().getColor(R.color.textColorBrown));
        canvas.drawText(endHour + "", leftMargin + dpToPx(5), step - dpToPx(5), labelPaint);
        canvas.drawText(startHour + "", leftMargin + dpToPx(5), (viewHeight - bottomMargin) - dpToPx(5), labelPaint);

    }

    private void drawWeek(Canvas canvas) {
        // Calendar counts Sunday as 1, so this label index is 0 on Sunday and 6 on Saturday.
        int todayLabel = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        barPaint.setTextSize(25);
        barPaint.setColor(Color.BLACK);
        // Seven bars and six equal gaps fill the width left after the margins and offset, so each
        // is one thirteenth of it. For example, with 650 px left each is 50 px, and column w
        // starts 100 * w px past the offset.
        float barWidth = (viewWidth - leftMargin * 2 - barOffset - rightMargin) / (7 * 2 - 1);
        float step = (viewHeight - bottomMargin) / (hourSpan + 1);
        int today = DateUtils.getTodayDayOfWeek();
        for (int w = 0; w < 7; w++) {
            for (int h = 0; h <= hourSpan; h++) {
                // h counts rows from the top. Row h = 0 is hour 21 both in isActiveAt (endHour -
                // h) and in the future check (startHour + hour).
                int hour = hourSpan - h;
                if (isActiveAt(w, h)) {
                    barPaint.setColor(getResources().getColor(R.color.mainGreen));
                } else {
                    barPaint.setColor(getResources().getColor(R.color.cardBgLight));
                }
                // The row's hour is compared against the clock hour minus 2. Matching cells, and
                // any cells in a later day column, are painted empty whatever the data.
                if (w > today || (w == today && startHour + hour > getCurrentHour() - 2)) { //代表未来的时间
                    barPaint.setColor(getResources().getColor(R.color.cardBgLight));
                }
                Rect rect = new Rect();
                rect.left = (int) (leftMargin + barOffset + barWidth * w * 2);
                rect.top = (int) (viewHeight - (bottomMargin + step * (hour + 1)));
                rect.right = (int) (leftMargin + barOffset + barWidth * (w * 2 + 1));
                rect.bottom = (int) (viewHeight - (bottomMargin + step * hour));
                canvas.drawRect(rect, barPaint);
            }
            Rect rect = new Rect();
            // The bounds from labelPaint are overwritten by todayLabelPaint's, and both use 11 dp
            // text. The label is centred under its column, with its baseline set to centre it in
            // the bottom margin.
            labelPaint.getTextBounds(dayLabels[w], 0, dayLabels[w].length(), rect);
            todayLabelPaint.getTextBounds(dayLabels[w], 0, dayLabels[w].length(), rect);
            if (w == todayLabel) {
                canvas.drawText(dayLabels[w], leftMargin + barOffset + w * barWidth * 2 - (rect.width() - barWidth) / 2, viewHeight - (bottomMargin - rect.height()) / 2, todayLabelPaint);
            } else {
                labelPaint.setColor(getContext().getResources().getColor(R.color.mainGray));
                canvas.drawText(dayLabels[w], leftMargin + barOffset + w * barWidth * 2 - (rect.width() - barWidth) / 2, viewHeight - (bottomMargin - rect.height()) / 2, labelPaint);
            }
        }


    }

    /***
     * Whether an active period of the given day covers the hour {@code endHour - hour}.
     *
     * @param day key of the day in the data map
     * @param hour row index counted down from endHour
     */
    private boolean isActiveAt(int day, int hour) {
        // Finds the key equal to day by unboxed value. An hour counts as active when a period
        // starts or ends on it or lies strictly inside it, so a period from 12 to 14 marks rows
        // 12, 13 and 14.
        if (dataMap != null && dataMap.size() > 0) {
            for (Integer key : dataMap.keySet()) {
                if (key == day) {
                    for (int i = 0; i < dataMap.get(key).size(); i++) {
                        if (dataMap.get(key).get(i).getStartHour() == endHour - hour || dataMap.get(key).get(i).getEndHour() == endHour - hour) {
                            return true;
                        }
                        if (dataMap.get(key).get(i).getStartHour() < endHour - hour && endHour - hour < dataMap.get(key).get(i).getEndHour()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The draw methods use these paints and sizes, so they must be set before drawWeek,
        // drawGrid and drawHourLabels run.
        barPaint = new Paint();
        labelPaint = new Paint();
        todayLabelPaint = new Paint();
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(dpToPx(11));
        labelPaint.setColor(getResources().getColor(R.color.active_bar));
        todayLabelPaint.setAntiAlias(true);
        todayLabelPaint.setTextSize(dpToPx(11));
        todayLabelPaint.setColor(getResources().getColor(R.color.textColorBrown));

        drawWeek(canvas);
        drawGrid(canvas);
        drawHourLabels(canvas);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The map is kept by reference, so later changes to it appear on the next draw.
     */
    public void setData(HashMap<Integer, List<ActivePeriod>> dataMap) {
        if (dataMap == null) {
            return;
        }
        this.dataMap = dataMap;
        requestLayout();
        invalidate();
    }

    /**
     * Rounds half up, using the application's density. For example, at density 2.75, 15 dp gives
     * 41.25 + 0.5, which truncates to 41.
     */
    public static int dpToPx(final float dp) {
        return (int) (dp * HitFitApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

}
