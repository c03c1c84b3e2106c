/*
 * Plots one metric of a sport record against elapsed time on a canvas. On each draw, drawAxes
 * writes evenly spaced Y value labels and the X baseline with column ticks and elapsed-time
 * labels. drawSportCurve then turns each segment into a point and joins the points with cubic
 * Bezier pieces whose control points come from computeBezierControl. The caller supplies
 * everything through setters before the view draws: sport, segment list, type, max, min, factor,
 * xNum, yNum, theme colour, and cadence or stride lists for types 2 and 3. The setters do not
 * request a redraw.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.util.DateUtils;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sport.SportType;

public class SportDetailView extends View
{
    /**
     * Picks each segment's value in drawSportCurve: 0 total altitude on an inverted axis with
     * minute and second labels, 1 average pace, 2 the cadence list, 3 the stride list, 4 sport
     * time. Any other value leaves every point on the bottom line.
     */
    int type;
    /**
     * xNum is the number of equal time columns on the X axis. yNum is the number of Y intervals,
     * giving yNum + 1 labels.
     */
    int xNum;
    int yNum;
    /**
     * Scales only the Y axis label values; the curve uses the unscaled values.
     */
    float factor = 1;
    /**
     * Y range in the same units as the plotted values; for type 0 it is compared with item * 60.
     */
    float max;
    float min;
    int total;

    int viewWidth;
    int viewHeight;
    Paint peakPaint;
    Paint dotPaint;
    Paint axisTextPaint;
    Paint gridPaint;
    Paint labelPaint;
    Paint linePaint;
    int themeColor;
    SportRecord2 sport;
    List<SportSummary> sportSegmentList;
    List<Point2> points;

    /**
     * Java runs these initializers after the View super constructor, so getContext() already
     * returns the context and each dp size is converted once per view.
     */
    int leftMargin = DensityUtil.dpToPx(20, getContext());
    int labelOffset = DensityUtil.dpToPx(18, getContext());
    int leftPadding = DensityUtil.dpToPx(53, getContext());
    int rightPadding = DensityUtil.dpToPx(20, getContext());
    /**
     * viewWidth is still 0 when this runs, so the value here is negative until drawAxes recomputes
     * it on each draw.
     */
    int plotWidth = viewWidth - leftPadding - rightPadding;
    int tickLength = DensityUtil.dpToPx(5, getContext());
    int bottomMargin = DensityUtil.dpToPx(5, getContext());
    int tickOffset = DensityUtil.dpToPx(10, getContext());
    float dotRatio = 0.5f;
    /**
     * The X axis line lies at topOffset + chartHeight; the top Y label lies tickOffset below
     * topOffset.
     */
    int chartHeight = DensityUtil.dpToPx(135, getContext());
    int topOffset = DensityUtil.dpToPx(0,getContext());
    float defaultScale = 1.0f;
    // 控制点系数，影响曲线弯曲程度
    float tensionStart = 0.05f;
    float tensionEnd = 0.05f;
    Path path;
    /**
     * Read by segment index for types 3 and 2, so each must hold at least as many entries as the
     * segment list.
     */
    private List<Integer> strideList;
    private List<Integer> cadenceList;

    private String formatTwoDigits(int value)
    {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public List<Integer> getCadenceList()
    {
        return cadenceList;
    }

    /**
     * Builds n + 1 points for n segments: an extra first point at leftPadding, then one per
     * segment at leftPadding + plotWidth * i / n in integer math. The last point therefore stops
     * one step short of the right edge; a 300 px plot with 4 segments gives x offsets 0, 0, 75,
     * 150, 225.
     */
    private void drawSportCurve(Canvas canvas)
    {
        List<SportSummary> list = getSportSegmentList();


        points = new ArrayList<>();
        path = new Path();
        // Declared outside the loop, so for BIKE or HIKE a segment with zero total altitude reuses
        // the previous segment's value, or 0 for the first segment.
        float item = 0;
        for(int i = 0; i < list.size(); i ++)
        {
            switch(type)
            {
                case 0:
                    if(sport.getSportType()==SportType.BIKE.value()||sport.getSportType()==SportType.HIKE.value())
                    {
                        // After the * 60 applied below, this plots 3600000 / altitude; 1200 gives
                        // 50 * 60 = 3000. The other branch divides by 60 so that * 60 gives back
                        // the raw altitude.
                        if(list.get(i).getTotalAltitude()!=0) item = 60000f/list.get(i).getTotalAltitude();
                    }
                    else
                    {
                        item = list.get(i).getTotalAltitude()/60f;
                    }
                    break;
                case 1:
                    // Cases 1 to 4 subtract min so the value becomes a height above the axis
                    // minimum.
                    item = list.get(i).getAvgPace() - min;
                    break;
                case 2:
                    item = cadenceList.get(i) - min;
                    break;
                case 3:
                    item = strideList.get(i) - min;
                    break;
                case 4:
                    item = list.get(i).getSportTime() - min;
                    break;
            }
            if(type==0)
            {
                Log.d("fitco_xxxx","max="+max+"\titem="+item+"\tmin="+min);
                // Type 0 is inverted to match its axis. item*60 equal to max lands at the bottom,
                // and equal to min lands near the top. A record at one pace, max equal to min,
                // runs along the bottom.
                if(i==0)points.add(new Point2(leftPadding, topOffset + chartHeight - (max > min ? (max-item*60)/(max-min) : 0)*(chartHeight-tickOffset)-bottomMargin));
                // With max 600, min 300 and item * 60 equal to 450, the fraction is 0.5. The point
                // sits halfway up the chartHeight - tickOffset band. Values outside min..max fall
                // outside that band.
                points.add(new Point2(leftPadding + (viewWidth - leftPadding - rightPadding)*i/list.size(), topOffset + chartHeight - (max > min ? (max-item*60)/(max-min) : 0)*(chartHeight-tickOffset)-bottomMargin));
            }
            else
            {
                // For other types the height is item/(max-min) of (chartHeight - tickOffset),
                // measured up from the bottom margin. A record at one value, max equal to min,
                // runs along the bottom.
                if(i==0)points.add(new Point2(leftPadding, topOffset + chartHeight - (max > min ? item/(max-min) : 0)*(chartHeight-tickOffset)-bottomMargin));
                // With min 100, max 200 and cadence 150, item is 50 and the fraction is 0.5. For
                // chartHeight 270 px and tickOffset 20 px, the point rises 125 px above the bottom
                // margin line.
                points.add(new Point2(leftPadding + (viewWidth - leftPadding - rightPadding)*i/list.size(), topOffset + chartHeight - (max > min ? item/(max-min) : 0)*(chartHeight-tickOffset)-bottomMargin));
            }


        }

        // onDraw only calls this with a non-empty list, so points always holds at least two
        // entries here.
        path.moveTo(points.get(0).x, points.get(0).y);
        // Step i adds a cubic from point i - 1 to point i. The point before the start is clamped
        // to 0 at i == 1, and the point after the end is clamped to i at the last step. Math.min
        // covers a list of only two points.
        for(int i =1;i<=points.size()-1; i++)
        {
            int p0 = 0;
            int p1 = 0;
            int p3 = 0;
            if(i == 0)
            {
                p0 = i;
                p1 = i;
                p3 = i + 1;
            }
            else if(i == 1)
            {
                p0 = i - 1;
                p1 = i - 1;
                p3 = Math.min(i + 1, points.size() - 1);
            }
            else if(i == points.size() - 1)
            {
                p0 = i - 2;
                p1 = i - 1;
                p3 = i;
            }
            else
            {
                p0 = i - 2;
                p1 = i - 1;
                p3 = i + 1;
            }

            float[] smooth = computeBezierControl(
                    points.get(p0).x, points.get(p0).y,
                    points.get(p1).x, points.get(p1).y,
                    points.get(i).x, points.get(i).y,
                    points.get(p3).x, points.get(p3).y
            );
            path.cubicTo(
                    smooth[0], smooth[1], smooth[2], smooth[3],
                    points.get(i).x, points.get(i).y
            );
        }
        canvas.drawPath(path, linePaint);

    }

    public List<Integer> getStrideList()
    {
        return strideList;
    }

    /**
     * Catmull-Rom style: the first control point moves from p1 along p2 - p0 times tensionStart,
     * and the second moves back from p2 along p3 - p1 times tensionEnd. For p0 = p1 = (0,0), p2 =
     * (75,100) and p3 = (150,0), the controls are (3.75,5) and (67.5,100). At 0.05 the curve stays
     * close to straight lines.
     */
    public float[] computeBezierControl(float p0x, float p0y, float p1x, float p1y, float p2x, float p2y, float p3x, float p3y)
    {
        float[] result = new float[4];

        float c1x = p1x + (p2x - p0x) * tensionStart;
        float c1y = p1y + (p2y - p0y) * tensionStart;
        float c2x = p2x - (p3x - p1x) * tensionEnd;
        float c2y = p2y - (p3y - p1y) * tensionEnd;

        result[0] = c1x;
        result[1] = c1y;
        result[2] = c2x;
        result[3] = c2y;
        return result;
    }

    /**
     * yNum and xNum must be above zero and sport must be set, since the positions divide integer
     * pixel sums by them.
     */
    private void drawAxes(Canvas canvas)
    {
        //Y轴
        for(int i = 0; i <= yNum; i++)
        {
            if(type==0)
            {
                // The value runs from max at i = 0 (the axis line) down to min at the top,
                // matching the inverted curve. It is scaled by factor and split into minutes and
                // seconds; 330 prints 05'30''.
                int minutes = ((int)((min + (max-min)*(yNum-i)/yNum)*factor))/60;
                int seconds = ((int)((min + (max-min)*(yNum-i)/yNum)*factor))%60;
                String timeStr = DateUtils.padTwoDigits(minutes) + "\'" + DateUtils.padTwoDigits(seconds) + "\'\'";
                // i = 0 sits on the X axis line and i = yNum sits tickOffset below topOffset, in
                // integer steps.
                canvas.drawText(timeStr, leftMargin, topOffset + chartHeight - (chartHeight-tickOffset)*i/yNum, axisTextPaint);
                Log.d("fitco_xxx","max="+max+"\tmin="+min);
            }
            else
            {
                // Other types count up from min at the bottom to max at the top; the int cast
                // drops the fraction.
                canvas.drawText(String.valueOf((int)((min + (max-min)*i/yNum)*factor)), leftMargin, topOffset + chartHeight - (chartHeight-tickOffset)*i/yNum, axisTextPaint);
            }

        }
        //X轴
        canvas.drawLine(leftPadding, topOffset + chartHeight, viewWidth - rightPadding, topOffset + chartHeight, gridPaint);

        plotWidth = viewWidth - leftPadding - rightPadding;
        for(int i = 0; i < xNum; i ++)
        {
            // Ticks mark the centre of each column; a 300 px plot with xNum 3 puts them at 50, 150
            // and 250.
            canvas.drawLine(leftPadding + (int) (plotWidth * (i + 0.5) / xNum), topOffset + chartHeight - tickLength, leftPadding + (int) (plotWidth * (i + 0.5) / xNum), topOffset  + chartHeight, gridPaint);

            // Labels the elapsed time at the end of column i. A start-to-end span of 3600 with
            // xNum 4 gives 00:15:00, 00:30:00, 00:45:00 and 01:00:00.
            String timeText = formatTime((i + 1)*(sport.getEndTime()-sport.getStartTime())/xNum);
            float textWidth = labelPaint.measureText(timeText);
            // Column start plus half a column (dotRatio) minus half the text width centres the
            // label under its tick.
            canvas.drawText(timeText, leftPadding + i * plotWidth / xNum + (int) (plotWidth * dotRatio / xNum - textWidth / 2F), topOffset + chartHeight + labelOffset, labelPaint);
        }
    }

    /**
     * Treats the value as seconds and cancels the zone offset, so a duration prints
     * as hh:mm:ss. For example, 3725 gives 01:02:05. Adding a full day keeps the modulo non-negative.
     */
    private String formatTime(long timestamp)
    {
        Date date = new Date(timestamp * 1000L);
        int timezoneOffset = date.getTimezoneOffset();
        int hourOffset = timezoneOffset / 60;
        int hours = date.getHours();
        int minutes = date.getMinutes();
        int seconds = date.getSeconds();

        // getTimezoneOffset is the minutes from local time to UTC; UTC+8 gives -480. Working in
        // minutes handles half-hour zones too.
        int adjustedMinutes = (hours * 60 + minutes + timezoneOffset + 1440) % 1440;
        int adjustedHours = adjustedMinutes / 60;

        return formatTwoDigits(adjustedHours) + ":" + formatTwoDigits(adjustedMinutes % 60) + ":" + formatTwoDigits(seconds);
    }

    private void drawBlankText(Canvas canvas)
    {
        canvas.drawText("", 0, 0, axisTextPaint);
    }

    public void setCadenceList(List<Integer> cadenceList)
    {
        this.cadenceList = cadenceList;
    }

    class Point2
    {
        float x;
        float y;

        public Point2(float x, float y)
        {
            this.x = x;
            this.y = y;
        }
    }

    public float getMax()
    {
        return max;
    }

    public SportRecord2 getSport()
    {
        return sport;
    }

    public List<SportSummary> getSportSegmentList()
    {
        return sportSegmentList;
    }

    public int getType()
    {
        return type;
    }

    public void setFactor(float factor)
    {
        this.factor = factor;
    }

    public void setMax(float max)
    {
        this.max = max;
    }

    public void setMin(float min)
    {
        this.min = min;
    }

    public void setSport(SportRecord2 sport)
    {
        this.sport = sport;
    }

    public void setStrideList(List<Integer> strideList)
    {
        this.strideList = strideList;
    }

    public void setSportSegmentList(List<SportSummary> sportSegmentList)
    {
        this.sportSegmentList = sportSegmentList;
    }

    public void setThemeColor(int themeColor)
    {
        this.themeColor = themeColor;
    }

    public void setTotal(int total)
    {
        this.total = total;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public void setxNum(int xNum)
    {
        this.xNum = xNum;
    }

    public void setyNum(int yNum)
    {
        this.yNum = yNum;
    }

    /**
     * linePaint takes themeColor while it is still 0; onDraw applies the current theme colour
     * before each draw.
     */
    private void initPaints(Context context)
    {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(themeColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(1,context));

        peakPaint = new Paint();
        peakPaint.setAntiAlias(true);
        peakPaint.setColor(context.getResources().getColor(R.color.mainRed));
        peakPaint.setStyle(Paint.Style.FILL);
        peakPaint.setStrokeWidth(6);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(context.getResources().getColor(R.color.mainWhite));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(4);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.mainGray));

        axisTextPaint = new Paint();
        axisTextPaint.setAntiAlias(true);
        axisTextPaint.setColor(getResources().getColor(R.color.mainGray));
        axisTextPaint.setTextSize(DensityUtil.dpToPx(10, context));
        axisTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.mainGray));
        labelPaint.setTextSize(DensityUtil.dpToPx(11, context));
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        linePaint.setColor(themeColor);
        // Sizes come from the canvas on every draw, so drawAxes and drawSportCurve always use the
        // current size.
        viewWidth = canvas.getWidth();
        viewHeight = canvas.getHeight();

        // An unset or empty list draws nothing, which also keeps drawSportCurve from reading the
        // first point of an empty list.
        if(sportSegmentList==null||sportSegmentList.size()==0)
        {

        }
        else
        {
            drawBlankText(canvas);
            // Axes run first so the curve is painted over them, and drawAxes refreshes plotWidth
            // before the curve uses the same sizes.
            drawAxes(canvas);
            drawSportCurve(canvas);
        }
    }

    public SportDetailView(Context context)
    {
        super(context);

        initPaints(context);
    }

    public SportDetailView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initPaints(context);
    }

    public SportDetailView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initPaints(context);
    }
}
