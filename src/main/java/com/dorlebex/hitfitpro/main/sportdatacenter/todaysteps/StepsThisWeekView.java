/*
 * Draws this week's step chart: seven gray grid lines, a coloured dot on each column before
 * today's weekday, and on today's column a balloon with the count, a pointer and a stem to the
 * bottom. onDraw formats today's date as yyyy-MM-dd and gets seven date strings from
 * DateUtils.getWeekDatesFrom. It looks each one up with HealthDataManager.findDailyStepsByDate,
 * using 0 when nothing is stored, and puts the i-th count in the i-th column. Heights show each
 * count relative to the week's largest, and colours compare each count with stepGoal, which
 * setStepGoal updates before redrawing. initPaints rebuilds the paints from each constructor and
 * again at every draw.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.util.DateUtils;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class StepsThisWeekView extends View {

    Paint strokePaint;
    Paint barPaint;
    Paint dotPaint;
    Paint gridPaint;
    Paint fillPaint;
    Paint textPaint;
    Paint trianglePaint;
    Path balloonPath;
    float barHalfWidth;
    float barCornerRadius;
    float triangleHalfWidth;
    float triangleHeight;
    float stemHalfWidth;
    float stemCornerRadius;
    float dotRadius;
    float labelGap;
    float balloonRadius;
    float balloonY;
    float dotY;
    int highColor;
    int lowColor;
    /**
     * Starts at 0, so until setStepGoal is called any positive count is green.
     */
    int stepGoal = 0;

    public StepsThisWeekView(Context context) {
        super(context);
        initPaints();
    }

    public StepsThisWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StepsThisWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // Returns the largest value in the array.
    private int maxValue(int[] array) {
        int max = array[0];
        int min = array[0];
        System.out.print("这个数组为：");
        for (int a = 0; a < array.length; a++) {
            if (max < array[a]) {
                max = array[a];
            }
            if (min > array[a]) {
                min = array[a];
            }
        }
        return max;
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(5);
        strokePaint.setStyle(Paint.Style.STROKE);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setAntiAlias(true);

        trianglePaint = new Paint();
        trianglePaint.setAntiAlias(true);
        trianglePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        // These hold colour resource ids, which getColor turns into colours where they are used.
        highColor = R.color.mainGreen;
        lowColor = R.color.koganRed;
        textPaint.setColor(getResources().getColor(R.color.textColorWhite));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.mainGray));


        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(5);
        dotPaint.setStrokeWidth(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekOfDay is 0 to 6; today's
        // column is weekOfDay+1 and reads steps[weekOfDay].
        int weekOfDay = now.get(Calendar.DAY_OF_WEEK) - 1;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        String[] timeArray = {null, null, null, null, null, null, null};
        // The list must hold at least seven dates, or get(i) below throws
        // IndexOutOfBoundsException.
        List<String> timeStrs = DateUtils.getWeekDatesFrom(sdf.format(c.getTime()));
        for (int i = 0; i < 7; i++) {
            timeArray[i] = timeStrs.get(i);
            Log.d("fitlab0917", "timeStr" + "\t" + timeArray[i] + "\t" + i + "\t" + timeStrs.get(i));
        }
        // Odd multiples of width/14 are the centres of seven equal slots: a 1400 px view puts the
        // columns at 100, 300 … 1300.
        int[] columnIndex = {1, 3, 5, 7, 9, 11, 13};
        int steps[] = new int[7];
        for (int i = 0; i < 7; i++) {
            DailySteps dailySteps = HealthDataManager.getInstance().findDailyStepsByDate(timeArray[i]);
            if (dailySteps != null) {
                steps[i] = dailySteps.getTotalSteps();
            } else {
                steps[i] = 0;
            }
        }
        for (int i = 0; i < 7; i++) {
            Log.d("fitlab0917", "week step" + "\t" + i + "\t" + steps[i]);
        }
        int maxSteps = maxValue(steps);
        initPaints();
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        // With a width of 1400: smallUnit is 175, dotRadius 21.875, barHalfWidth 70, balloonRadius
        // 35, triangle sizes and labelGap 35, and stem half width 21.875.
        float smallUnit = width / 8f;
        float unit = width / 14f;
        dotRadius = smallUnit / 8;
        int textSize = width / 30;
        textPaint.setTextSize(textSize);
        barHalfWidth = (smallUnit / 2) * 0.8f;
        balloonRadius = barHalfWidth / 2;
        barCornerRadius = barHalfWidth / 6;
        triangleHalfWidth = barHalfWidth / 2;
        triangleHeight = triangleHalfWidth;
        labelGap = triangleHalfWidth;
        stemHalfWidth = dotRadius;
        stemCornerRadius = stemHalfWidth;
        // margin is the pointer plus the balloon plus labelGap (triangleHalfWidth equals
        // labelGap): 35+70+35 = 140 for a 1400 px width.
        float margin = triangleHeight + balloonRadius * 2 + triangleHalfWidth;
        // Below the scale, a dot radius plus 20 dp converted by DensityUtil stay free, so the
        // lowest dot keeps clear of the bottom edge.
        int heightCalculate = (height - (int) margin) - (int) (dotRadius + DensityUtil.dpToPx(20f, HitFitApplication.getInstance()));
        int numberOfLines = 7;


        for (int i = 0; i < 7; i++) {
            canvas.drawLine(unit * columnIndex[i], 0, unit * columnIndex[i], height, gridPaint);
        }

        // An all-zero week stops after the grid, so no dots or balloon appear and no division sees
        // a zero maximum; the else branches below run only for a negative maximum.
        if (maxSteps == 0)
            return;
        for (int i = 1; i <= numberOfLines; i++) {
            // Days before today get a dot, today gets the balloon and stem.
            if (i < weekOfDay + 1) {
                if (maxSteps > 0) {
                    // The largest count sits at margin and zero sits at margin+heightCalculate;
                    // with a heightCalculate of 500 and a margin of 140, 3000 of 6000 gives 390.
                    dotY = (int) (heightCalculate * (1.0 - (steps[i - 1] * 1.0) / maxSteps)) + (int) margin;
                    Log.d("fitlab0917", "dot" + "\t" + (1.0 - (steps[i - 1] * 1.0) / maxSteps));
                }
                else {
                    dotY = (int) margin + heightCalculate;
                }
                // Colors compare each day with stepGoal from setStepGoal. Only
                // strictly higher counts are green.
                if (steps[i - 1] > stepGoal)
                    dotPaint.setColor(getResources().getColor(highColor));
                else
                    dotPaint.setColor(getResources().getColor(lowColor));
                canvas.drawRoundRect(unit * columnIndex[i - 1] - dotRadius, dotY - dotRadius, unit * columnIndex[i - 1] + dotRadius, dotY + dotRadius, dotRadius, dotRadius, dotPaint);
            }
            if (i == weekOfDay + 1) {
                if (maxSteps > 0) {
                    // margin is not added here: balloonY is the balloon's top, and the balloon,
                    // pointer and labelGap together fill the margin above where a dot with the
                    // same count would be centred.
                    balloonY = (int) (heightCalculate * (1.0 - (steps[i - 1] * 1.0) / maxSteps));
                    Log.d("fitlab0917", "balloon" + "\t" + (1.0 - (steps[i - 1] * 1.0) / maxSteps));
                }
                else {
                    balloonY = heightCalculate;
                }
                balloonPath = new Path();
                // The pointer triangle's base lies on the balloon's bottom edge, a triangle half
                // width either side, and its tip is one triangle height lower.
                balloonPath.moveTo(unit * columnIndex[i - 1] - triangleHalfWidth, balloonY + balloonRadius * 2);
                balloonPath.lineTo(unit * columnIndex[i - 1] + triangleHalfWidth, balloonY + balloonRadius * 2);
                balloonPath.lineTo(unit * columnIndex[i - 1], balloonY + balloonRadius * 2 + triangleHeight);
                balloonPath.close();
                if (steps[i - 1] > stepGoal) {
                    barPaint.setColor(getResources().getColor(highColor));
                    trianglePaint.setColor(getResources().getColor(highColor));
                    fillPaint.setColor(getResources().getColor(highColor));
                } else {
                    barPaint.setColor(getResources().getColor(lowColor));
                    trianglePaint.setColor(getResources().getColor(lowColor));
                    fillPaint.setColor(getResources().getColor(lowColor));
                }
                canvas.drawRoundRect(unit * columnIndex[i - 1] - barHalfWidth, balloonY, unit * columnIndex[i - 1] + barHalfWidth, balloonY + balloonRadius * 2, barCornerRadius, barCornerRadius, barPaint);
                String text = steps[i - 1] + "";
                Rect bounds = new Rect();
                textPaint.getTextBounds(text, 0, text.length(), bounds);
                // The count is centred on the column, with its baseline half the text height below
                // the balloon's middle.
                canvas.drawText(text, unit * columnIndex[i - 1] - bounds.width() / 2, balloonY + balloonRadius + bounds.height() / 2, textPaint);
                canvas.drawPath(balloonPath, trianglePaint);
                // The stem top equals balloonY+margin-dotRadius, the top edge a dot with this
                // count would have, so it lines up with earlier days' dots; its bottom overshoots
                // the view by the corner radius, so only the top end looks rounded.
                canvas.drawRoundRect(unit * columnIndex[i - 1] - stemHalfWidth, balloonY + balloonRadius * 2 + triangleHeight + labelGap - dotRadius, unit * columnIndex[i - 1] + stemHalfWidth, height + stemCornerRadius, stemCornerRadius, stemCornerRadius, fillPaint);
            }

        }


    }

    public void setStepGoal(int stepGoal) {
        this.stepGoal = stepGoal;
        // Redraws so the colours pick up the new goal at once.
        StepsThisWeekView.this.invalidate();
    }
}
