/*
 * Draws a chart of two sample series, pace and altitude, as smooth cubic curves over a six-band
 * grid, with start and end time labels and a touch marker that shows the time label of the sample
 * nearest the finger. setDatas copies the lists and their min/max bounds under a lock shared with
 * the path builders and the marker, and clears the cached paths. On the next onDraw, worker
 * threads build each Path and post to a main-looper handler that invalidates, so the curves appear
 * on a later pass. Touches turn an x position into a sample index, notify the listener when it
 * changes, and redraw. onLayout must run before the paths are built, because step width and plot
 * height come from the measured size.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpeedAltitudeChart extends View implements Serializable{

    float paddingLeft = 0f;
    float paddingRight = 0f;


    /**
     * paddingTop stays 0 here; paddingBottom is replaced in onLayout by the height of a label plus
     * 8dp, which reserves the strip where the time labels sit.
     */
    float paddingTop = 0f;
    float paddingBottom = 0f;

    /**
     * endTime starts empty, so its measured width is 0 and nothing shows at the right; startTime
     * is replaced in initPaints by a string resource.
     */
    String endTime = "";
    String startTime = "Start";

    /**
     * Horizontal insets of 25dp and 15dp, set in initPaints; curves and the marker start spaceLeft
     * from the left edge.
     */
    float spaceLeft;
    float spaceRight;

    /**
     * Parallel lists: index i of each describes the same sample, but only speedData's size sets
     * the x step for all three.
     */
    List<Float> speedData = new ArrayList<>();
    List<Float> altitudeData = new ArrayList<>();
    List<String> timeData = new ArrayList<>();

    /**
     * Bounds come from setDatas, not from the lists, and are used to scale values into 0..1.
     */
    float maxPace;
    float minPace;
    float maxAltitude;
    float minAltitude;

    Paint linePaint;
    /**
     * These int fields hold color resource ids, not ARGB values; they are resolved through
     * getResources().getColor when a paint is colored.
     */
    int lineColor;
    Paint textPaint;
    int textColor;
    int maskColor;
    int maskTextColor;
    int circleColor;
    Paint chartPaint;
    Paint circlePaint;
    Paint maskPaint;
    Paint maskTextPaint;

    /**
     * Filled in onLayout; both are 0 before the first layout.
     */
    int viewHeight;
    int viewWidth;
    Context context;

    /**
     * Set by ACTION_DOWN or setTouch; ACTION_UP leaves it set, so the marker stays after the
     * finger lifts until setTouch(false).
     */
    private boolean isTouch;
    //触摸点横坐标
    float rawX;
    float X;
    float Y;
    /**
     * Index into timeData of the sample under the marker, kept within the list's last index by
     * getCurrentIndex.
     */
    int currentIndex;

   /**
    * Cached curves; null means not yet built for the current data.
    */
   Path speedPath;
   Path altitudePath;

    /**
     * A string literal is interned, so every instance of this view locks on the same object.
     */
    static final String lock= "HeartRateChartLock";

    /**
     * Receives the sample index under the marker each time it changes.
     */
    public static interface OnCallBackListener{
        public void onCallBack(int index);
    }

    OnCallBackListener callBack;
    /**
     * Vertical span the normalized values are scaled to, computed in onLayout.
     */
    float maxHeight;

    public void setCallBack(OnCallBackListener callBack){
        this.callBack = callBack;
    }

    public SpeedAltitudeChart(Context context) {
        super(context);
        initPaints(context);

    }

    public SpeedAltitudeChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public SpeedAltitudeChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Builds each missing path once on a worker thread and draws whatever paths already exist; the
     * hasLoad flags stop redraws from starting a second thread while one is still running.
     */
    private void drawSpeedAltitudePaths(Canvas canvas){

        if(speedData != null && speedData.size()>0){
            if(speedPath == null && !hasLoad) {
                hasLoad = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Holding the lock keeps setDatas from replacing the lists while the path
                        // is being built from them.
                        synchronized (lock) {
                            speedPath = getSpeedDataPath();
                        }
                        // The message carries no data; receiving it only triggers a redraw so
                        // onDraw can draw the new path.
                        Message message = Message.obtain();
                        handler.sendMessage(message);
                    }
                }).start();
            }

        }

        if(altitudeData != null && altitudeData.size()>0){
            if(altitudePath == null && !hasLoad2) {
                hasLoad2 = true;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (lock) {
                            altitudePath = getAltitudePath();
                        }
                        Message message = Message.obtain();
                        handler.sendMessage(message);
                    }
                }).start();
            }

        }

        // chartPaint is shared by both curves, so its color is set right before each one is drawn.
        if(speedPath != null) {
            chartPaint.setColor(context.getResources().getColor(R.color.detail_sport_b));
            canvas.drawPath(speedPath, chartPaint);
        }


        if(altitudePath != null) {
            chartPaint.setColor(context.getResources().getColor(R.color.detail_sport_p));
            canvas.drawPath(altitudePath, chartPaint);
        }
    }

    /**
     * Both flags are reset by setDatas so new data gets new paths.
     */
    boolean hasLoad = false;
    boolean hasLoad2 = false;

    /**
     * Bound to the main looper so invalidate runs on the UI thread even when worker threads send
     * the message.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            invalidate();
        }
    };

    /**
     * Splits the plot height into six bands with lines at k/6 for k = 0..6; for example viewHeight
     * 600 and paddingBottom 40 give a line every 93.3px from 0 to 560. The k = 0 and k = 6 lines
     * fall on the same y as the top and bottom lines.
     */
    private void drawGridLines(Canvas canvas){
        //top
        canvas.drawLine(paddingLeft,paddingTop, viewWidth - paddingRight, paddingTop, linePaint);
        canvas.drawLine(paddingLeft, (viewHeight - paddingTop - paddingBottom) / 6f * 1f + paddingTop, viewWidth - paddingRight,
                (viewHeight - paddingTop - paddingBottom) / 6f * 1f + paddingTop, linePaint);
        canvas.drawLine(paddingLeft, (viewHeight - paddingTop - paddingBottom) / 6f * 2f + paddingTop, viewWidth - paddingRight,
                (viewHeight - paddingTop - paddingBottom) / 6f * 2f + paddingTop, linePaint);
        canvas.drawLine(paddingLeft, (viewHeight - paddingTop - paddingBottom) / 6f * 3f + paddingTop, viewWidth - paddingRight,
                (viewHeight - paddingTop - paddingBottom) / 6f * 3f + paddingTop, linePaint);
        canvas.drawLine(paddingLeft, (viewHeight - paddingTop - paddingBottom) / 6f * 4f + paddingTop, viewWidth - paddingRight,
               (viewHeight - paddingTop - paddingBottom) / 6f * 4f + paddingTop, linePaint);
        canvas.drawLine(paddingLeft, (viewHeight - paddingTop - paddingBottom) / 6f * 5f + paddingTop, viewWidth - paddingRight,
              (viewHeight - paddingTop - paddingBottom) / 6f * 5f + paddingTop , linePaint);
        canvas.drawLine(paddingLeft, (viewHeight - paddingTop - paddingBottom) / 6f * 6f + paddingTop, viewWidth - paddingRight,
             (viewHeight - paddingTop - paddingBottom) / 6f * 6f + paddingTop, linePaint);
        //bottom
        canvas.drawLine(paddingLeft,viewHeight-paddingBottom, viewWidth - paddingRight, viewHeight-paddingBottom, linePaint);

        // Left and right borders span from the top line to the bottom line.
        canvas.drawLine(paddingLeft,  paddingTop, paddingLeft, (viewHeight-paddingBottom), linePaint);

        canvas.drawLine(viewWidth-paddingRight,  paddingTop, viewWidth-paddingRight, (viewHeight-paddingBottom), linePaint);
    }


    /**
     * Runs under the lock so timeData and currentIndex are read together, not while setDatas is
     * swapping them. The marker x is currentIndex * step + spaceLeft, the same x the curves use
     * while paddingLeft is 0.
     */
    private void drawTouchMarker(Canvas canvas){
        synchronized (lock){
            if(isTouch && timeData!= null && timeData.size()>0){
                float width = getWidthByData();
                Rect rect = new Rect();
                String drawText = String.valueOf(timeData.get(currentIndex));
                // Resolves the stored resource id to a real color before every draw of the label.
                maskTextPaint.setColor(context.getResources().getColor(maskTextColor));
                maskTextPaint.getTextBounds(drawText,0, drawText.length(),rect);//文字宽度

                //背景框
                float drawTextWidth = rect.width()+ DensityUtil.dpToPx(10f,context);//文字宽度加padding
                float drawTextHeight = rect.height()+DensityUtil.dpToPx(10f,context);//文字高度加padding
                // The vertical line uses textPaint, so it gets the gray text color.
                canvas.drawLine(currentIndex * width + spaceLeft, paddingTop, currentIndex * width + spaceLeft, viewHeight - paddingBottom, textPaint);
                Path path = new Path();
                // Draws a small downward pointer: two corners 3dp either side of the marker at the
                // box bottom and an apex 4dp below.
                path.moveTo(currentIndex * width + spaceLeft- DensityUtil.dpToPx(3f,context), paddingTop+DensityUtil.dpToPx(38f,context)+drawTextHeight);
                path.lineTo( currentIndex * width + spaceLeft+ DensityUtil.dpToPx(3f,context), paddingTop+DensityUtil.dpToPx(38f,context)+drawTextHeight);
                path.lineTo( currentIndex * width + spaceLeft, paddingTop+DensityUtil.dpToPx(38f,context)+drawTextHeight+DensityUtil.dpToPx(4f,context));
                path.lineTo( currentIndex * width + spaceLeft - DensityUtil.dpToPx(3f,context), paddingTop+DensityUtil.dpToPx(38f,context)+drawTextHeight);
                canvas.drawPath(path,maskPaint);
                // The rounded box is centered on the marker, 38dp below the top, sized to the text
                // plus 10dp on each axis.
                canvas.drawRoundRect( currentIndex * width + spaceLeft- drawTextWidth/2f, paddingTop+DensityUtil.dpToPx(38f,context),
                        currentIndex * width + spaceLeft+drawTextWidth/2f, paddingTop+DensityUtil.dpToPx(38f,context)+drawTextHeight,
                        DensityUtil.dpToPx(5f,context),
                        DensityUtil.dpToPx(5f,context),
                        maskPaint);
                // The text is centered on the marker, with its baseline 5dp above the box bottom,
                // half of the added vertical padding.
                canvas.drawText(drawText, currentIndex * width + spaceLeft - rect.width()/2
                        ,paddingTop+DensityUtil.dpToPx(38f,context)+drawTextHeight-DensityUtil.dpToPx(5f,context) , maskTextPaint);
            }
        }
    }

    /**
     * Both labels use viewHeight as the baseline, inside the strip reserved by paddingBottom; the
     * end label is right-aligned by measuring its width and keeping 4dp from the edge.
     */
    private void drawTimeLabels(Canvas canvas){

        //开始时间
        canvas.drawText(startTime,paddingLeft+DensityUtil.dpToPx(4f,context),viewHeight, textPaint);
        //结束时间
        Rect textBound = new Rect();
        textPaint.getTextBounds(endTime,0,endTime.length(),textBound);//文字宽度
        canvas.drawText(endTime,viewWidth-textBound.width()-DensityUtil.dpToPx(4f,context),viewHeight,textPaint);
    }

    /**
     * Called by every constructor; it keeps the context for later dp conversion and resource
     * lookups.
     */
    private void initPaints(Context context){

        startTime = context.getResources().getString(R.string.gpsReport_start);
        maskColor = R.color.mainWhite;
        maskTextColor = R.color.textColorBrown;
        lineColor = R.color.mainGray;
        textColor = R.color.mainGray;
        circleColor = R.color.mainWhite;
        this.context = context;
        spaceLeft = DensityUtil.dpToPx(25f,context);
        spaceRight = DensityUtil.dpToPx(15f,context);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(context.getResources().getColor(lineColor));
        linePaint.setStrokeWidth(DensityUtil.dpToPx(0.5f,context));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));

        chartPaint = new Paint();
        chartPaint.setAntiAlias(true);
        chartPaint.setStrokeWidth(DensityUtil.dpToPx(1f,context));
        chartPaint.setStyle(Paint.Style.STROKE);

        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(context.getResources().getColor(maskColor));

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(context.getResources().getColor(circleColor));

        // FAKE_BOLD_TEXT_FLAG makes the marker label look bold without a bold typeface.
        maskTextPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        maskTextPaint.setAntiAlias(true);
        maskTextPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        maskTextPaint.setColor(maskTextColor );
        maskTextPaint.setStrokeWidth(DensityUtil.dpToPx(2f,context));
    }

    /**
     * Maps an altitude into 0..1 from the supplied bounds, for example min 100, max 300 and 250
     * give 0.75. Equal bounds return 0, which avoids dividing by zero and puts the whole curve at
     * the bottom. Values outside the bounds give results outside 0..1.
     */
    private float normalizeAltitude(float altitude){
        if (maxAltitude == minAltitude) return 0f;
        return (altitude - minAltitude)/(maxAltitude-minAltitude);
    }

    /**
     * Same scaling for pace, with the same equal-bounds rule.
     */
    private float normalizeSpeed(float pace){
        if (maxPace == minPace) return 0f;
        return (pace-minPace)/(maxPace-minPace);
    }

    /**
     * Spreads the samples over the width left after padding and insets, divided by the count
     * rather than count - 1. For example 960px and 96 samples give 10px, so the last point is at
     * 950 and one step stays empty. With float math an empty list gives an infinite step instead
     * of an exception.
     */
    private float getWidthByData(){
        return  (viewWidth-paddingLeft-paddingRight-spaceLeft-spaceRight) / speedData.size();
    }

    /**
     * y = maxHeight * (1 - normalized) + paddingTop + 5dp, so the maximum plots 5dp below the top
     * and the minimum 5dp above the label strip, because onLayout took 10dp off maxHeight. Each
     * later sample is joined to the one before by a cubic segment from controlPoint.
     */
    private Path getSpeedDataPath() {
        float widthByData = getWidthByData();
        Path path = new Path();

        if(speedData != null && speedData.size()>0) {
            for (int i = 0; i < speedData.size(); i++) {

                if (i == 0) {
                    path.moveTo(paddingLeft+spaceLeft + i * widthByData, (maxHeight) * (1 - normalizeSpeed(speedData.get(i))) + paddingTop + DensityUtil.dpToPx(5f,context));
                } else {
                    float X = paddingLeft+spaceLeft + i * widthByData;
                    float Y = (maxHeight) * (1 - normalizeSpeed(speedData.get(i))) + paddingTop + DensityUtil.dpToPx(5f,context);
                    float preX = paddingLeft+spaceLeft + (i - 1) * widthByData;
                    float preY = maxHeight * (1 - normalizeSpeed(speedData.get(i - 1))) + paddingTop + DensityUtil.dpToPx(5f,context);
                    float[] resultPoint = controlPoint(preX, preY, X, Y);
                    path.cubicTo(resultPoint[0], resultPoint[1], resultPoint[2], resultPoint[3], X, Y);
                }
            }
        }
        return path;

    }

    /**
     * Uses the step from speedData's size, so altitude sample i shares its x with pace sample i.
     */
    private  Path getAltitudePath() {
        Path path = new Path();
        float widthByData = getWidthByData();
        if(altitudeData != null && altitudeData.size()>0) {
            for (int i = 0; i < altitudeData.size(); i++) {

                if (i == 0) {
                    path.moveTo(paddingLeft+spaceLeft + i * widthByData, (maxHeight) * (1 - normalizeAltitude(altitudeData.get(i))) + paddingTop + DensityUtil.dpToPx(5f,context));
                } else {
                    float X = paddingLeft+spaceLeft + i * widthByData;
                    float Y = (maxHeight) * (1 - normalizeAltitude(altitudeData.get(i))) + paddingTop + DensityUtil.dpToPx(5f,context);
                    float preX = paddingLeft+spaceLeft + (i - 1) * widthByData;
                    float preY = maxHeight * (1 - normalizeAltitude(altitudeData.get(i - 1))) + paddingTop + DensityUtil.dpToPx(5f,context);
                    float[] resultPoint = controlPoint(preX, preY, X, Y);
                    path.cubicTo(resultPoint[0], resultPoint[1], resultPoint[2], resultPoint[3], X, Y);
                }
            }
        }
        return path;

    }
    /**
     * An X factor of 0.5 puts both control points at the horizontal midpoint; a Y factor of 1
     * keeps their heights unchanged.
     */
    float bezerModulusX = 0.5f;
    float bezerModulusY = 1f;
    /*
        计算控制点
     */
    public  float[] controlPoint(float fromX,float fromY,float toX,float toY){
        // The first control point takes the start point's height and the second the end point's,
        // so the curve is flat at every sample. For example, (0,100) to (10,50) gives controls
        // (5,100) and (5,50).
        return new float[]{fromX * (1-bezerModulusX)+toX * bezerModulusX,
                fromY * bezerModulusY,
                fromX * bezerModulusX+toX * (1-bezerModulusX),
                toY * bezerModulusY};
    }

    @Override        // 触摸时禁止父容器拦截事件
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The request is made for every dispatched event, so a scrolling parent cannot take over a
        // horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Consumes every event so move events keep arriving; the index is recomputed for each action,
     * including up.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouch = true;
                rawX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                 rawX = event.getX();
                break;
        }
        //设置当前index
        getCurrentIndex();
        return true;
    }

    /**
     * Rounds the touch x to the nearest sample. With step 10 and spaceLeft 75, rawX 118 gives
     * offset 43 and remainder 3, so index 4; rawX 122 gives remainder 7, which is above 5, so
     * index 5. Any x left of spaceLeft gives 0.
     */
    void getCurrentIndex(){

        float width =  getWidthByData();
        if(rawX < spaceLeft){
            currentIndex = 0;
        }else{
            if((rawX-spaceLeft)%width>width/2f) {
                currentIndex = (int) ((rawX-spaceLeft) / width) + 1;
            }else{
                currentIndex = (int) ((rawX-spaceLeft) / width);
            }

            if(currentIndex>=timeData.size()){
                currentIndex = timeData.size()-1;
            }
        }
        // preIndex starts at -1, so the first computed index counts as a change. The listener is
        // called only once a path exists, and the view redraws only when the index moves.
        if(currentIndex != preIndex) {

            if(callBack!= null&& ( altitudePath != null || speedPath!= null)){
                callBack.onCallBack(currentIndex);
            }
            preIndex = currentIndex;
            invalidate();
        }
    }

    int preIndex = -1;

    /**
     * Time labels and the marker wait until at least one path exists; because paths are built on
     * worker threads, the first draw after new data shows only the grid.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.i("SportChart1", "onDraw: *** draw start" );
        drawGridLines(canvas);
        Log.i("SportChart1", "onDraw: *** draw 1" );
        if(altitudePath != null || speedPath != null )
            drawTimeLabels(canvas);
        Log.i("SportChart1", "onDraw: *** draw 2" );
        drawSpeedAltitudePaths(canvas);
        Log.i("SportChart1", "onDraw: *** draw 3" );
        if(altitudePath != null || speedPath != null ) {
            drawTouchMarker(canvas);
        }
        Log.i("SportChart1", "onDraw: *** draw over" );
    }

    /**
     * Reads the measured size and sizes the label strip from the text height of a sample time plus
     * 8dp. Cached paths are not rebuilt here; only setDatas clears them.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = getMeasuredHeight();
        viewWidth  = getMeasuredWidth();
        Rect rect = new Rect();
        textPaint.getTextBounds("12:30",0,5,rect);//文字高度
        paddingBottom = rect.height()+DensityUtil.dpToPx(8f,context);
        //绘图高度
        maxHeight = viewHeight-paddingTop-paddingBottom-DensityUtil.dpToPx(10f,context);

    }

    /**
     * Reads the keys paceList, altitudeList, timeList, maxPace, minPace, maxAlt and minAlt; a
     * missing bound fails when it is unboxed, and a missing list fails in addAll. It copies the
     * contents into the view's own lists and clears the paths and flags, but does not call
     * invalidate, so the new curves appear on the next draw pass.
     */
    public void setDatas(Map datas) {
        synchronized (lock) {
            List<Float> paceList = (List<Float>) datas.get("paceList");
            List<Float> altitudeList = (List<Float>) datas.get("altitudeList");
            List<String> timeList = (List<String>) datas.get("timeList");
            maxPace = (Float) datas.get("maxPace");
            minPace = (Float) datas.get("minPace");
            maxAltitude = (Float) datas.get("maxAlt");
            minAltitude = (Float) datas.get("minAlt");
            speedData.clear();
            speedData.addAll(paceList);
            altitudeData.clear();
            altitudeData.addAll(altitudeList);
            timeData.clear();
            timeData.addAll(timeList);
            speedPath = null;
            altitudePath = null;
            hasLoad = false;
            hasLoad2 = false;
        }
    }

    /**
     * Puts the marker at the horizontal center: with viewWidth 1080, rawX 540, spaceLeft 75 and
     * step 10, the offset 465 leaves remainder 5, which is not above 5, so the index is 46.
     */
    public void setTouch(boolean isTouch) {
            this.isTouch = isTouch;
        rawX = viewWidth / 2;
        getCurrentIndex();
        invalidate();
    }

}
