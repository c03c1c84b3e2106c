/*
 * Fills its whole measured area with a horizontal gradient through three fixed colors. Each
 * constructor sets the colors and builds the Paint before any size is known, so the first shader
 * spans zero width. onMeasure stores the measured size and rebuilds the shader, and
 * setLinearGradientScale rebuilds it again and asks for a redraw. onDraw only paints a rectangle
 * of the stored size with whichever shader was built last.
 */
package com.dorlebex.hitfitpro.main.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class LinearGradientView extends View {
    Paint paint;
    int viewWidth;
    int viewHeight;

    // 定义颜色数组
    int[] gradientColors;
    // 用于控制渐变属性
    float gradientScale = 0.5f;

    public LinearGradientView(Context context) {
        super(context);
        gradientColors = new int[]{Color.argb(0xff, 0xbe, 0x34, 0xf6),
                Color.argb(0xff, 0xcc, 0x64, 0xf6),
                Color.argb(0xff, 0xd9, 0x92, 0xf6)};

        setupPaint();
    }
    private void setupPaint() {
        paint = new Paint();
        paint.setAntiAlias(true); // 启用抗锯齿

        // The gradient runs from x=0 to viewWidth*gradientScale, and with CLAMP everything right
        // of that end takes the last color. Example: width 400 and scale 0.5 give a gradient over
        // 0..200 and a solid band over 200..400.
        float gradientLength = viewWidth * gradientScale;
        LinearGradient linearGradient = new LinearGradient(0, 0, gradientLength, 0, gradientColors, null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制渐变背景
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        canvas.drawRect(rectF, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Rebuilding here is what gives the shader a real width, since viewWidth is still 0 when
        // the constructors call setupPaint.
        setupPaint();
    }

    // 设置渐变属性
    public void setLinearGradientScale(float scale) {
        // There is no range check: a scale above 1 puts the gradient's end beyond the right edge,
        // so the last color is never reached inside the view.
        this.gradientScale = scale;
        // 重新应用渐变属性并重绘
        setupPaint();
        invalidate();
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 在这里初始化颜色数组和 Paint 对象

        // 定义颜色数组
        gradientColors = new int[]{Color.argb(0xff, 0xbe, 0x34, 0xf6),
                Color.argb(0xff, 0xcc, 0x64, 0xf6),
                Color.argb(0xff, 0xd9, 0x92, 0xf6)};

        setupPaint();
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 在这里初始化颜色数组和 Paint 对象

        // 定义颜色数组
        gradientColors = new int[]{Color.argb(0xff, 0xbe, 0x34, 0xf6),
                Color.argb(0xff, 0xcc, 0x64, 0xf6),
                Color.argb(0xff, 0xd9, 0x92, 0xf6)};

        setupPaint();
    }
}
