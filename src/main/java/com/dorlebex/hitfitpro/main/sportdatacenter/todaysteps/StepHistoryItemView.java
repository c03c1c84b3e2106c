/*
 * Draws one column of a step history chart: a vertical guide line through the centre and, when the
 * count is not zero, a rounded bar rising from the bottom to the height that barTop gives. Bars
 * over the daily goal read from HealthDataManager are green and the rest red. The middle column,
 * set by setMiddle, gets a solid bar, a brown guide line, an icon and the comma-formatted count,
 * while other columns fade into the card background. A filler column draws nothing, and time is
 * only logged; callers set these fields before the view draws.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.util.StepCalculator;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

public class StepHistoryItemView extends View {

    private boolean middle;
    private String time;
    private int steps;
    private int goal;
    private boolean filler;

    private Paint barPaint=new Paint();
    private Paint grayPaint=new Paint();
    private Paint middlePaint=new Paint();
    private Paint textPaint=new Paint();
    private int minSteps=0;
    /**
     * Count that reaches the top of the scale; barTop clamps larger counts to it.
     */
    private int maxSteps=15000;

    LinearGradient redGradient;
    LinearGradient greenGradient;
    LinearGradient redFadeGradient;
    LinearGradient greenFadeGradient;


    public StepHistoryItemView(Context context) {
        super(context);
    }
    public StepHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // Maps a step count to the bar's top y; counts above maxSteps get the full height.
    private float barTop(int numOfSteps, int canvasHeight, Bitmap icon){
        int bitmapHeight=icon.getHeight();
        // The space left under the icon is split 20/80: a fixed 20% floor plus 80% scaled by steps
        // over maxSteps.
        int height100RatioValue=(int)((canvasHeight-bitmapHeight)*0.8);
        int height0RatioValue=(int)((canvasHeight-bitmapHeight)*0.2);

        // Example: a canvas of 200 with a 20 px icon gives 144 and 36; 7500 steps gives
        // 220-(36+72) = 112, 0 steps gives 184, and 15000 or more gives 40.
        if(numOfSteps<=maxSteps){
            return (float)(canvasHeight+bitmapHeight-(height0RatioValue+height100RatioValue*numOfSteps*1.0/maxSteps));
        }else{
            return (float)(canvasHeight+bitmapHeight-(height0RatioValue+1.0f*height100RatioValue));
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d("fitlab0920recycle","onDraw\t"+canvas.toString()+"\t"+steps);
        Log.d("fitlab1114stepsDraw","onDraw\t\ttime"+time+"\tsteps"+steps+"\tisFiller"+this.filler+"\tisMiddle"+middle);
        // setGoal's value is replaced here on every draw.
        goal= HealthDataManager.getInstance().getDailyStepGoal();
        int height=canvas.getHeight();
        int width=canvas.getWidth();
        // The green icon's height sets barTop for every bar; the red icon only replaces it for
        // drawing when the count is at or below the goal.
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.drawable.img_green);
        Bitmap bitmapRed= BitmapFactory.decodeResource(getResources(), R.drawable.img_red);


        barPaint.setAntiAlias(true);
        barPaint.setStrokeWidth(10);

        grayPaint.setAntiAlias(true);
        grayPaint.setColor(getResources().getColor(R.color.mainGray));

        middlePaint.setAntiAlias(true);
        middlePaint.setColor(getResources().getColor(R.color.textColorBrown));


        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.textColorWhite));
        float scale=getResources().getDisplayMetrics().density;
        int textSize=(int)(10*scale);
        textPaint.setTextSize(textSize);
        // The bar covers the middle half of the column, from a quarter to three quarters of the
        // width.
        float leftX=width/2-width/4;
        float rightX=width/2+width/4;
        float barTop=barTop(steps,height,bitmap);

        // All four gradients run from the bar top to the view bottom; the fade ones end in the
        // card background, and the solid ones keep a single colour.
        redFadeGradient=new LinearGradient(width/2, barTop, width/2,(float)height,
                getResources().getColor(R.color.koganRed),
                getResources().getColor(R.color.cardBg), Shader.TileMode.REPEAT);
        redGradient=new LinearGradient(width/2, barTop, width/2,(float)height,
                getResources().getColor(R.color.koganRed),
                getResources().getColor(R.color.koganRed), Shader.TileMode.REPEAT);
        greenFadeGradient=new LinearGradient(width/2, barTop, width/2,
                height,
                getResources().getColor(R.color.mainGreen),
                getResources().getColor(R.color.cardBg), Shader.TileMode.REPEAT);
        greenGradient=new LinearGradient(width/2, barTop, width/2,(float)height,
                getResources().getColor(R.color.mainGreen),
                getResources().getColor(R.color.mainGreen), Shader.TileMode.REPEAT);

        // Once a shader is set, Paint draws with the shader's colours, so the bar's look comes
        // from the gradient chosen here.
        if(steps>goal){
            barPaint.setColor(getResources().getColor(R.color.mainGreen));
            if(!middle)
                barPaint.setShader(greenFadeGradient);
            else
                barPaint.setShader(greenGradient);
        } else{
            barPaint.setColor(getResources().getColor(R.color.koganRed));
            if(!middle)
                barPaint.setShader(redFadeGradient);
            else
                barPaint.setShader(redGradient);
            bitmap=bitmapRed;
        }

        String stepsText= StepCalculator.formatWithComma(steps);
        Rect textBound=new Rect();
        textPaint.getTextBounds(stepsText,0,stepsText.length(),textBound);

        if(!isFiller()){
            if(middle)
                canvas.drawLine(width/2,0,width/2,height,middlePaint);
            else
                canvas.drawLine(width/2,0,width/2,height, grayPaint);
            // A zero count leaves just the guide line.
            if(steps!=0){
                if(middle)  {
                    // The icon spans from 1.1 to 0.1 icon heights above the bar top, and the text
                    // baseline sits at 0.5; with a 20 px icon, the icon covers barTop-22 to
                    // barTop-2 and the count is drawn over it at barTop-10.
                    canvas.drawBitmap(bitmap,(width-bitmap.getWidth())/2,(int)(barTop-bitmap.getHeight()*1.1),new Paint());
                    canvas.drawText(stepsText,(width-textBound.width())/2,(int)(barTop-bitmap.getHeight()*0.5),textPaint);
                }
                // The bottom edge lies a quarter width below the view, the same as the corner
                // radius, so only the top corners appear rounded.
                canvas.drawRoundRect(leftX, barTop, rightX, height + width / 4, width / 4, width / 4, barPaint);//Draws a round rectangle with the bars.
            }

        }
        Log.d("fitlab0919","onDraw\t"+steps );

    }

    public boolean isFiller() {
        return filler;
    }

    public int getGoal() {
        return goal;
    }

    public int getSteps() {
        return steps;
    }

    public String getTime() {
        return time;
    }

    public void setFiller(boolean filler) {
        this.filler = filler;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setMiddle(boolean middle) {
        this.middle = middle;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
