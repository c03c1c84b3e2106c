/*
 * Draws two smoothed blood-pressure lines, systolic in red and diastolic in green, against one
 * shared value axis with three numeric y labels and an optional grid. setChartData stores both
 * lists, widens the axis range outward to multiples of 15, sets the visibility flag and the point
 * count used for horizontal spacing, then invalidates so onDraw repaints from those fields.
 * onLayout has to run before drawing, because it sets width, height, chartTop and plotHeight. Both
 * lines share the step width and the range, so samples with the same index line up vertically.
 */
package com.dorlebex.hitfitpro.main.health;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorlebex.connectgear.R;

import app.util.DensityUtil;

import java.util.List;
import com.dorlebex.hitfitpro.common.widget.VerticalDragHandOff;

public class HealthBloodPressureChart extends View {

	float chartLeft = 0;
	float chartTop = 0;
	float rightInset = 0;
	float bottomInset = 0;
	String[] yLabels = {"0", "96", "192"};
	/**
	 * Until setChartData calls updateRange, this 206..0 range and the placeholder labels above are
	 * used.
	 */
	float maxValue = 206;
	float minValue = 0;
	Paint gridPaint;
	Paint textPaint;
	Paint linePaint;
	Paint circlePaint;
	Paint maskPaint;
	Paint maskTextPaint;
	int width;
	int height;
	/**
	 * Drives the horizontal spacing for both lines; each list is still drawn over all of its own
	 * elements.
	 */
	int pointCount;
	/**
	 * At 0.5, both control points fall at the midpoint between neighbouring samples.
	 */
	float smoothness = 0.5f;
	float yScale = 1.0f;
	float touchX;
	String endLabel = getResources().getString(R.string.heartRate_end);
	String startLabel = getResources().getString(R.string.heartRate_start);
	float leftPadding;
	float rightPadding;
	int valueMiniSize = 10;
	float stepWidth;

	private boolean touched;
	private boolean dataVisible = true;
	private final VerticalDragHandOff dragHandOff = new VerticalDragHandOff();
	int[] colors = {Color.argb(255, 0x33, 0xff, 0xd1), Color.argb(255, 0x33, 0xe1, 0xe1), Color.argb(255, 0x33, 0xcc, 0xff)};
	boolean showLine = false;
	List<Integer> systolicData;
	List<Integer> diastolicData;
	float plotHeight;
	int lineColor;
	int textColor;
	Context context;
	Shader.TileMode tileMode = Shader.TileMode.CLAMP;
	int maskColor;
	int maskTextColor;
	int circleColor;
	OnDataChangeListener onDataChangeListener;

	public interface OnDataChangeListener {

	}

	public HealthBloodPressureChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HealthBloodPressureChart(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public HealthBloodPressureChart(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The color fields hold resource IDs that are resolved into paints here. The line, text and
	 * mask color setters below also update their paints; the circle color setter stores the ID only.
	 */
	private void init(Context ctx) {
		lineColor = R.color.mainGray;
		textColor = R.color.mainGray;
		maskColor = R.color.mainWhite;
		maskTextColor = R.color.heartRateBlue;
		circleColor = R.color.mainWhite;

		this.context = ctx;
		leftPadding = DensityUtil.dpToPx(49, ctx);
		rightPadding = DensityUtil.dpToPx(24, ctx);

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setColor(ctx.getResources().getColor(lineColor));
		gridPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f, ctx));

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(ctx.getResources().getColor(textColor));
		textPaint.setTextSize(ctx.getResources().getDimension(R.dimen.heart_rate_chart_text_size));

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(DensityUtil.dpToPx(1, ctx));
		linePaint.setStyle(Paint.Style.STROKE);

		maskPaint = new Paint();
		maskPaint.setAntiAlias(true);
		maskPaint.setColor(ctx.getResources().getColor(maskColor));

		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(ctx.getResources().getColor(circleColor));

		maskTextPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
		maskTextPaint.setAntiAlias(true);
		maskTextPaint.setTextSize(ctx.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
		maskTextPaint.setColor(ctx.getResources().getColor(maskTextColor));
		maskTextPaint.setStrokeWidth(DensityUtil.dpToPx(2, ctx));
	}

	/**
	 * Labels carry no unit, unlike the oxygen chart's percentages.
	 */
	private void updateRange(int maxPerDay, int minPerDay) {
		// round the range outwards to multiples of 15
		maxValue = (maxPerDay / 15 + 1) * 15;
		minValue = (minPerDay / 15) * 15;
		yLabels[0] = (int) minValue + "";
		yLabels[1] = (int) ((minValue + maxValue) / 2.0f) + "";
		yLabels[2] = (int) maxValue + "";
	}

	/**
	 * The outer border plus two inner lines at one third and two thirds of the plot height.
	 */
	private void drawGrid(Canvas c) {
		c.drawLine(chartLeft, chartTop, width - rightInset, chartTop, gridPaint);
		c.drawLine(chartLeft, chartTop + ((height - chartTop - bottomInset) / 3.0f) * 1, width - rightInset, chartTop + ((height - chartTop - bottomInset) / 3.0f) * 1, gridPaint);
		c.drawLine(chartLeft, chartTop + ((height - chartTop - bottomInset) / 3.0f) * 2, width - rightInset, chartTop + ((height - chartTop - bottomInset) / 3.0f) * 2, gridPaint);
		c.drawLine(chartLeft, height - bottomInset, width - rightInset, height - bottomInset, gridPaint);
		c.drawLine(chartLeft, chartTop, chartLeft, height - bottomInset, gridPaint);
		c.drawLine(width - rightInset, chartTop, width - rightInset, height - bottomInset, gridPaint);
	}

	/**
	 * Bottom label sits 3.5dp above the plot bottom, the middle one is centred by its text height,
	 * and the top one hangs from chartTop.
	 */
	private void drawYLabels(Canvas c) {
		for (int i = 0; i < yLabels.length; i++) {
			Rect rect = new Rect();
			if (i == 0) {
				textPaint.getTextBounds(yLabels[i], 0, yLabels[i].length(), rect);
				c.drawText(yLabels[i], chartLeft + DensityUtil.dpToPx(12, context), height - chartTop - bottomInset + chartTop - DensityUtil.dpToPx(3.5f, context), textPaint);
			} else if (i == 1) {
				textPaint.getTextBounds(yLabels[i], 0, yLabels[i].length(), rect);
				c.drawText(yLabels[i], chartLeft + DensityUtil.dpToPx(12, context), chartTop + (height - chartTop - bottomInset) / 2.0f + rect.height() / 2.0f, textPaint);
			} else if (i == 2) {
				textPaint.getTextBounds(yLabels[i], 0, yLabels[i].length(), rect);
				c.drawText(yLabels[i], chartLeft + DensityUtil.dpToPx(12, context), chartTop + rect.height(), textPaint);
			}
		}
	}

	/**
	 * Divides the usable width by whichever is larger of pointCount and valueMiniSize. With 600px
	 * usable and valueMiniSize 10, 4 points get 60px steps and 30 points get 20px steps.
	 */
	private float getStepWidth(int pointCount) {
		return pointCount < valueMiniSize ? (width - chartLeft - rightInset - leftPadding - rightPadding) / valueMiniSize : (width - chartLeft - rightInset - leftPadding - rightPadding) / pointCount;
	}

	/**
	 * Control points share the midpoint x and keep their own endpoint's y, giving flat tangents at
	 * each sample.
	 */
	public float[] computeControlPoints(float x0, float y0, float x1, float y1) {
		float[] result = new float[4];
		result[0] = x0 * (1 - smoothness) + x1 * smoothness;
		result[1] = y0 * yScale;
		result[2] = x0 * smoothness + x1 * (1 - smoothness);
		result[3] = y1 * yScale;
		return result;
	}

	/**
	 * 绘制曲线
	 */
	private void drawCurves(Canvas c) {
		// 收缩压：
		linePaint.setColor(context.getResources().getColor(R.color.mainRed));
		// Each line is skipped on its own when its list is null or empty, so one series can be
		// drawn without the other.
		if (systolicData != null && systolicData.size() > 0) {
			stepWidth = getStepWidth(pointCount);
			Path path = new Path();
			for (int i = 0; i < systolicData.size(); i++) {
				if (i == 0) {
					// x is chartLeft + leftPadding + stepWidth * i. y is chartTop + plotHeight *
					// valueToRatio(value); with range 60..150, a value of 105 lands mid-plot.
					path.moveTo(chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(systolicData.get(i)) + chartTop);
				} else {
					float[] controlPoints = computeControlPoints(chartLeft + leftPadding + stepWidth * (i - 1), plotHeight * valueToRatio(systolicData.get(i - 1)) + chartTop, chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(systolicData.get(i)) + chartTop);
					path.cubicTo(
							controlPoints[0], controlPoints[1],
							controlPoints[2], controlPoints[3],
							chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(systolicData.get(i)) + chartTop);
				}
			}
			c.drawPath(path, linePaint);
		}

		// 舒张压：
		linePaint.setColor(context.getResources().getColor(R.color.mainGreen));
		if (diastolicData != null && diastolicData.size() > 0) {
			stepWidth = getStepWidth(pointCount);
			Path path = new Path();
			for (int i = 0; i < diastolicData.size(); i++) {
				if (i == 0) {
					path.moveTo(chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(diastolicData.get(i)) + chartTop);
				} else {
					float[] controlPoints = computeControlPoints(chartLeft + leftPadding + stepWidth * (i - 1), plotHeight * valueToRatio(diastolicData.get(i - 1)) + chartTop, chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(diastolicData.get(i)) + chartTop);
					path.cubicTo(
							controlPoints[0], controlPoints[1],
							controlPoints[2], controlPoints[3],
							chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(diastolicData.get(i)) + chartTop);
				}
			}
			c.drawPath(path, linePaint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showLine) {
			drawGrid(canvas);
		}
		drawYLabels(canvas);
		drawCurves(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		height = getMeasuredHeight();
		width = getMeasuredWidth();
		bottomInset = DensityUtil.dpToPx(2, context);
		// The top band here is 22dp; this chart draws no badge above the plot.
		chartTop = DensityUtil.dpToPx(22, context);
		plotHeight = height - chartTop - bottomInset;
	}

	/**
	 * Stops the scrolling parent from intercepting horizontal drags on the chart; a vertical drag
	 * is left to it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		dragHandOff.onDispatch(this, event, dataVisible);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Unlike the oxygen chart, there is no vertical-drift check here: every event redraws and
		// is consumed.
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				touchX = event.getX();
				break;
			case MotionEvent.ACTION_DOWN:
				touched = true;
				touchX = event.getX();
				break;
		}
		invalidate();
		return true;
	}

	public void setColor(int[] colors) {
		this.colors = colors;
		invalidate();
	}

	/**
	 *
	 * @param systolicData		收缩压
	 * @param diastolicData     舒张压
	 */
	public void setChartData(List<Integer> systolicData, List<Integer> diastolicData, int maxPerDay, int minPerDay, boolean show, int mInitCount) {
		// Both lists are replaced together with the range, so the two lines always use the same
		// scale.
		synchronized ("HeartRateChartLock") {
			this.systolicData = systolicData;
			this.diastolicData = diastolicData;
			updateRange(maxPerDay, minPerDay);
			this.dataVisible = show;
			this.pointCount = mInitCount;
			invalidate();
		}
	}

	public void setMaskColor(int maskColor) {
		this.maskColor = maskColor;
		maskPaint.setColor(context.getResources().getColor(maskColor));
		invalidate();
	}

	public void setMaskTextColor(int maskTextColor) {
		this.maskTextColor = maskTextColor;
		maskTextPaint.setColor(context.getResources().getColor(maskTextColor));
		invalidate();
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	/**
	 * Takes effect on the next draw, because nothing here invalidates.
	 */
	public void setValueMiniSize(int valueMiniSize) {
		this.valueMiniSize = valueMiniSize;
	}

	public void setOnDataChange(OnDataChangeListener onDataChangeListener) {
		this.onDataChangeListener = onDataChangeListener;
	}

	/**
	 * Returns 0 at maxValue (top) and 1 at minValue (bottom). Because updateRange widens the
	 * range, every value between minPerDay and maxPerDay maps inside the plot.
	 */
	private float valueToRatio(float value) {
		return 1 - (value - minValue) / (maxValue - minValue);
	}

	public void setShader(Shader shader) {
		if (linePaint != null) {
			linePaint.setShader(shader);
			invalidate();
		}
	}

	public void setTileMode(Shader.TileMode tmode) {
		if (linePaint != null) {
			this.tileMode = tmode;
			invalidate();
		}
	}

	/**
	 * Needs a later invalidate or redraw before the grid change shows.
	 */
	public void setShowLine(boolean showLine) {
		this.showLine = showLine;
	}

	public void setLineColor(int lineColor) {
		this.lineColor = lineColor;
		gridPaint.setColor(context.getResources().getColor(lineColor));
		invalidate();
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
		textPaint.setColor(context.getResources().getColor(textColor));
		invalidate();
	}

	/**
	 * touchX is set to half the width using integer division, and dataVisible is updated for the
	 * drag hand-off in dispatchTouchEvent.
	 */
	public void setTouch(boolean visible) {
		this.dataVisible = visible;
		touchX = width / 2;
		invalidate();
	}

}
