/*
 * Draws a seven-column week chart: a gray grid line per column and, from Sunday's column up to
 * today's, a stem whose top follows that day's count against the week's largest, with a balloon
 * label and pointer over today's column. The counts come from a local array that onDraw fills with
 * zeros, and sizes come from the display width rather than the view's. initPaints runs from each
 * constructor and again on every draw, so each frame starts with new paints.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.Calendar;

public class StepsHistoryView extends View {

    Paint strokePaint;
    Paint barPaint;
    Paint dotPaint;
    Paint gridPaint;
    Paint fillPaint;
    Paint textPaint;
    Paint trianglePaint;
    Path balloonPath;
    float barHalfWidth;
    float cornerRadius;
    float triangleHalfWidth;
    float triangleHeight;
    float stemHalfWidth;
    float stemCornerRadius;
    float gap;
    float balloonRadius;
    float balloonY;

    public StepsHistoryView(Context context) {
        super(context);
        initPaints();
    }

    public StepsHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public StepsHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // Returns the largest value in the array.
    private int maxValue(int[] array) {
        // Reads element 0 first, so an empty array throws ArrayIndexOutOfBoundsException.
        int max=array[0];
        int min=array[0];
        System.out.print("这个数组为：");
        for(int a=0;a<array.length;a++){
            if(max<array[a]){
                max=array[a];
            }
            if(min>array[a]){
                min=array[a];
            }
        }
        return max;
    }

    /**
     * Replaces every paint object, so colours and shaders from the previous draw never carry over.
     */
    private void initPaints(){
        strokePaint=new Paint();
        strokePaint.setStrokeWidth(5);
        strokePaint.setStyle(Paint.Style.STROKE);

        barPaint=new Paint();
        barPaint.setAntiAlias(true);
        barPaint.setAntiAlias(true);

        trianglePaint=new Paint();
        trianglePaint.setAntiAlias(true);
        trianglePaint.setStyle(Paint.Style.FILL);

        textPaint=new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.textColorBrown));

        gridPaint=new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(getResources().getColor(R.color.mainGray));


        fillPaint=new Paint();
        fillPaint.setAntiAlias(true);

        dotPaint=new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(5);
        dotPaint.setStrokeWidth(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height=canvas.getHeight();
        int width=canvas.getWidth();
        WindowManager windowManager=(WindowManager) HitFitApplication.getInstance().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display= windowManager.getDefaultDisplay();

        int w=display.getWidth();
        // The display width is cut into eighths and grid lines go at eighths 1 to 7; a 1080 px
        // display gives a unit of 135, with lines at 135, 270 … 945.
        float unit=w/8f;
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so weekOfDay is 0 to 6 and today's
        // column is weekOfDay+1.
        int weekOfDay=now.get(Calendar.DAY_OF_WEEK)-1;
        int[] steps={0, 0, 0, 0, 0, 0, 0};
        int maxSteps=maxValue(steps);
        initPaints();

        gap=unit/8;
        int textSize=w/30;
        textPaint.setTextSize(textSize);
        barHalfWidth=(unit/2)*0.8f;
        balloonRadius=barHalfWidth/2;
        cornerRadius=barHalfWidth/6;
        triangleHalfWidth=barHalfWidth/2;
        triangleHeight=triangleHalfWidth;
        float yForGrid=triangleHalfWidth;
        stemHalfWidth=gap;
        stemCornerRadius=stemHalfWidth;
        // margin keeps room above the scale for the balloon, its pointer, yForGrid and the gap;
        // with a unit of 135 that is 54+27+27+16.875, truncated to 124.
        int margin=(int)(balloonRadius*2+triangleHeight+yForGrid+gap);

        int heightCalculate=height-margin;

        int numberOfLines=7;

        for(int i=1;i<=numberOfLines;i++){
            // Each grid line starts a pointer height above margin and runs to the bottom.
            canvas.drawLine(unit*i,margin-triangleHeight,unit*i,height,gridPaint);
            if(i<=weekOfDay+1){
                // balloonY is 0 for the week's largest count and heightCalculate for zero; 6000 of
                // 8000 with a heightCalculate of 400 gives 100.
                balloonY=(int)(heightCalculate*(1.0-(steps[i-1]*1.0)/maxSteps));
                Log.d("fitlab0917","balloon"+"\t"+ (1.0-(steps[i-1]*1.0)/maxSteps));
                balloonPath=new Path();
                // The pointer triangle's base lies on the balloon's bottom edge, a triangle half
                // width either side of the column, and its tip is one triangle height lower.
                balloonPath.moveTo(unit*i-triangleHalfWidth,balloonY+balloonRadius*2);
                balloonPath.lineTo(unit*i+triangleHalfWidth,balloonY+balloonRadius*2);
                balloonPath.lineTo(unit*i,balloonY+balloonRadius*2+triangleHeight);
                balloonPath.close();
                // Above 100 steps, the three paints turn green and the stem gets a mirrored
                // green-to-black gradient; otherwise they take the red colour and the stem is
                // flat.
                if(steps[i-1]>100){
                    barPaint.setColor(getResources().getColor(R.color.mainGreen));
                    trianglePaint.setColor(getResources().getColor(R.color.mainGreen));
                    fillPaint.setColor(getResources().getColor(R.color.mainGreen));
                    LinearGradient linearGradient=new LinearGradient(unit*i,balloonY+balloonRadius*2+triangleHeight+yForGrid,unit*i,height, Color.GREEN,
                            Color.BLACK, Shader.TileMode.MIRROR);
                    fillPaint.setShader(linearGradient);
                }
                else{
                    barPaint.setColor(getResources().getColor(R.color.koganRed));
                    trianglePaint.setColor(getResources().getColor(R.color.koganRed));
                    fillPaint.setColor(getResources().getColor(R.color.koganRed));
                }
                // Only today's column gets the balloon, its label and its pointer; earlier days
                // get just the stem.
                if(i==weekOfDay+1){
                    canvas.drawRoundRect(unit*i-barHalfWidth,balloonY,unit*i+barHalfWidth,balloonY+balloonRadius*2,cornerRadius,cornerRadius,barPaint);
                    // The label starts half a text size in from the balloon's left edge, with its
                    // baseline half a text size below the balloon's middle.
                    canvas.drawText(steps[i-1]+"",unit*i-barHalfWidth+textPaint.getTextSize()/2,balloonY+balloonRadius+textPaint.getTextSize()/2,textPaint);
                    canvas.drawPath(balloonPath,trianglePaint);
                }
                // The stem starts yForGrid below the pointer tip and runs to the view bottom.
                canvas.drawRoundRect(unit*i-stemHalfWidth,balloonY+balloonRadius*2+triangleHeight+yForGrid,unit*i+stemHalfWidth,height,stemCornerRadius,stemCornerRadius,fillPaint);
            }

        }

    }
}
