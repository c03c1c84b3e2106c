/*
 * Draws a route from SportSummary entries, plotting getMaxSpeed horizontally and getAvgSpeed
 * vertically. Each draw removes entries where both values are zero, then takes the bounds of the
 * entries from index 1 on. It widens the narrower range so both axes share one span and maps each
 * point into the view inside a 5 dp margin. It then strokes a path and marks the first and last
 * plotted points with circles. onMeasure must run before drawing to supply the inner size, and
 * setSportSegmentList must supply a list before the first draw.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportSummary;

import java.util.List;

public class SportTrackView extends View
{
    Paint basePaint;
    Paint overlayPaint;
    Paint curvePaint;
    Paint startPaint;
    Paint endPaint;
    Paint markerPaint;
    Context context;
    float defaultSpacing = 10;
    float bottomInset;
    float rightInset;
    float leftInset;
    float xStep;
    float yBase;
    String[] percentLabels = { "90", "92", "94", "96", "98", "100" };
    float viewWidth;//总宽度
    float viewHeight;//总高度
    float innerMargin;//距离边框
    float innerWidth;//绘制宽度
    float innerHeight;//绘制高度
    List<SportSummary> trackPoints;
    Path path = new Path();
    /**
     * Recomputed on every draw; after squaring, span holds the larger of the two ranges and both
     * axes divide by it.
     */
    float minLat = 0;
    float maxLat = 0;
    float minLon = 0;
    float maxLon = 0;
    float span;

    void initPaints(Context context)
    {
        Log.d("fitco_gps_test_view","init"+context+"\t"+this);
        this.context = context;
        startPaint = new Paint();
        startPaint.setAntiAlias(true);
        startPaint.setColor(context.getResources().getColor(R.color.sport_track_start));
        startPaint.setStrokeWidth(DensityUtil.dpToPx(10,context));
        endPaint = new Paint();
        endPaint.setAntiAlias(true);
        endPaint.setColor(context.getResources().getColor(R.color.sport_track_end));
        endPaint.setStrokeWidth(DensityUtil.dpToPx(10,context));
        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setColor(context.getResources().getColor(R.color.sport_track_curve));
        curvePaint.setStrokeWidth(DensityUtil.dpToPx(3,context));
        curvePaint.setStyle(Paint.Style.STROKE);
        basePaint = new Paint();
        overlayPaint = new Paint();

        basePaint.setAntiAlias(true);
        overlayPaint.setAntiAlias(true);

        leftInset = DensityUtil.dpToPx(30, context);
        rightInset = DensityUtil.dpToPx(30, context);
        bottomInset = DensityUtil.dpToPx(20, context);

        markerPaint = new Paint();
        markerPaint.setAntiAlias(true);
        markerPaint.setColor(context.getResources().getColor(R.color.mainYellow));
    }

    /**
     * Keeps the reference itself; onDraw removes entries from this same list, so the caller's list
     * shrinks too.
     */
    public void setSportSegmentList(List<SportSummary> trackPoints)
    {
        this.trackPoints = trackPoints;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        Log.d("fitco_gps_test_view","onDraw"+context+"\t"+this);
        // The i-- re-checks the entry that shifts into slot i after a removal, so two zero entries
        // in a row are both removed.
        for(int i=0; i < trackPoints.size(); i ++)
        {
            Log.d("fitco_sport_track_112","sport track view long="+trackPoints.get(i).getMaxSpeed()+"\tlati="+trackPoints.get(i).getAvgSpeed());
            if((trackPoints.get(i).getAvgSpeed())==0&&(trackPoints.get(i).getMaxSpeed())==0)
            {
                Log.d("fitco_sport_track_111","longitude="+trackPoints.get(i).getMaxSpeed()+"\tlatitude="+trackPoints.get(i).getAvgSpeed());
                trackPoints.remove(i);
                i--;
            }
        }
        Log.d("fitco_sport_track_111","over\n\n\n\n");

        Log.d("fitco_sport_track_111","\n\n\n\n");
        Log.d("fitco_sport_track_111","\n\n\n\n");
        Log.d("fitco_sport_track_111","\n\n\n\n");

        // Index 0 is never plotted or measured, so at least two entries must remain.
        if(trackPoints.size() <= 1)
        {
            return;
        }

        // Bounds start from index 1 because the plot starts there too.
        minLat = trackPoints.get(1).getAvgSpeed();
        maxLat = trackPoints.get(1).getAvgSpeed();
        minLon = trackPoints.get(1).getMaxSpeed();
        maxLon = trackPoints.get(1).getMaxSpeed();

        for(int i = 1; i < trackPoints.size();i++)
        {
            SportSummary point = trackPoints.get(i);
            float lat = point.getAvgSpeed();
            float lon = point.getMaxSpeed();

            if(lat <= minLat)
            {
                minLat = lat;
            }
            if(lat >= maxLat)
            {
                maxLat = lat;
            }
            if(lon <= minLon)
            {
                minLon = lon;
            }
            if(lon >= maxLon)
            {
                maxLon = lon;
            }
        }
        float delLat = maxLat - minLat;
        float delLon = maxLon - minLon;

        // With a lat range of 0.02 and a lon range of 0.01, delta is 0.01. The lon bounds each
        // widen by 0.005 and span becomes 0.02.
        float delta = delLat - delLon;
        if(delta < 0)
        {
            minLat -= Math.abs(delta/2);
            maxLat += Math.abs(delta/2);
            span = delLon;
        }
        else
        {
            minLon -= Math.abs(delta/2);
            maxLon += Math.abs(delta/2);
            span = delLat;
        }

        // A zero span means all kept points share both values; returning here avoids dividing by
        // zero in toScreenX and toScreenY.
        if(span == 0)
        {
            return;
        }

        path.reset();
        float startX = toScreenX(1);
        float startY = toScreenY(1);
        float endX = toScreenX(trackPoints.size() - 1);
        float endY = toScreenY(trackPoints.size() - 1);

        path.moveTo(startX, startY);

        // Each pass uses points i + 1 and i + 2 as control points and ends on i + 3. The path
        // passes through every third point and only bends toward the ones between. With 8 entries
        // the passes end on points 4 and 7.
        for(int i = 1; i < trackPoints.size() - 3; i += 3)
        {
            path.cubicTo(
                    toScreenX(i + 1),
                    toScreenY(i + 1),
                    toScreenX(i + 2),
                    toScreenY(i + 2),
                    toScreenX(i + 3),
                    toScreenY(i + 3)
            );
        }
        // Reaches the last point however many entries the loop leaves over; with 6 entries the
        // loop ends on 4 and this line adds 5.
        path.lineTo(
                toScreenX(trackPoints.size() - 1),
                toScreenY(trackPoints.size() - 1)
                );

        canvas.drawPath(path, curvePaint);
        // Circles of 5 dp radius at the first plotted point (index 1) and the last.
        canvas.drawCircle(startX, startY, DensityUtil.dpToPx(5,context), startPaint);
        canvas.drawCircle(endX, endY, DensityUtil.dpToPx(5,context), endPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("fitco_gps_test_view","onMeasure"+context+"\t"+this);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        innerMargin = DensityUtil.dpToPx(5,context);
        // The 5 dp margin is taken off both sides, giving the area that toScreenX and toScreenY
        // map into.
        innerWidth = viewWidth - innerMargin*2;
        innerHeight = viewHeight - innerMargin*2;
        Log.d("fitco_sport_track_1","width="+viewWidth+"\nheight="+viewHeight+"\ninnerWidth="+innerWidth+"\ninnerHeight="+innerHeight+"\ninnerMargin="+innerMargin);

        xStep = (viewWidth - leftInset - rightInset) / 10.6f;
        yBase = viewHeight - bottomInset;
    }

    public SportTrackView(Context context)
    {
        super(context);

        initPaints(context);
    }

    public SportTrackView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        initPaints(context);
    }

    public SportTrackView(Context context, AttributeSet attrs, int themeAttr)
    {
        super(context, attrs, themeAttr);

        initPaints(context);
    }

    private float getK()
    {
        return 0;
    }

    private float getDistanceOf2Points()
    {
        return 0;
    }

    /**
     * innerWidth 300, minLon 0, span 0.02 and a value of 0.01 give 150 plus the margin.
     */
    private float toScreenX(int index)
    {
        float scaledLon = innerWidth * (trackPoints.get(index).getMaxSpeed() - minLon) / span;
        return scaledLon+innerMargin;
    }

    private float toScreenY(int index)
    {
        // Subtracting from maxLat flips the axis, so larger values are drawn higher up.
        float scaledLat = innerHeight * (maxLat - trackPoints.get(index).getAvgSpeed()) / span;
        return scaledLat+innerMargin;
    }
}
