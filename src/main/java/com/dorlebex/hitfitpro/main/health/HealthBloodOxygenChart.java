/*
 * Draws one smoothed blood-oxygen line inside a fixed plot area, with three percentage y labels,
 * an optional grid, and a rounded badge showing one selected sample. setChartData stores the list,
 * the value range and labels, the visibility flag and the point count used for spacing, then
 * invalidates, and onDraw reads those fields. onLayout has to run before any drawing, because it
 * sets width, height, chartTop and plotHeight, which every draw step uses. Touch events move
 * touchX, and drawMask snaps that position to the nearest sample index.
 */
package com.dorlebex.hitfitpro.main.health;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorlebex.connectgear.R;

import app.util.DensityUtil;

import java.util.List;
import com.dorlebex.hitfitpro.common.widget.VerticalDragHandOff;

public class HealthBloodOxygenChart extends View {

	float chartLeft = 0;
	float chartTop = 0;
	float rightInset = 0;
	float bottomInset = 0;
	String[] yLabels = {"0", "96", "192"};
	/**
	 * Until setChartData calls updateRange, this 206..0 range and the placeholder labels above
	 * stay in effect.
	 */
	float maxValue = 206;
	float minValue = 0;
	Paint gridPaint;
	Paint textPaint;
	Paint linePaint;
	Paint maskPaint;
	Paint circlePaint;
	Paint maskTextPaint;
	int width;
	int height;
	/**
	 * Sets the horizontal spacing and can differ from the list size; drawing still walks every
	 * element of data.
	 */
	int pointCount;
	/**
	 * At 0.5, both Bezier control points fall at the horizontal midpoint between neighbouring
	 * samples.
	 */
	float smoothness = 0.5f;
	float yScale = 1.0f;
	float touchX;
	float touchY;
	String endLabel = getResources().getString(R.string.heartRate_end);
	String startLabel = getResources().getString(R.string.heartRate_start);
	float leftPadding;
	float rightPadding;
	int valueMiniSize = 10;
	/**
	 * Cached by drawCurve and drawMask, so the marker and the curve always use the same spacing.
	 */
	float stepWidth;

	private boolean touched;
	private boolean dataVisible = true;
	private final VerticalDragHandOff dragHandOff = new VerticalDragHandOff();
	int[] colors = {Color.argb(255, 0x33, 0xff, 0xd1), Color.argb(255, 0x33, 0xe1, 0xe1), Color.argb(255, 0x33, 0xcc, 0xff)};
	boolean showLine = false;
	List<Integer> data;
	float plotHeight;
	int lineColor;
	int textColor;
	Context context;
	Shader.TileMode tileMode = Shader.TileMode.CLAMP;
	int maskColor;
	int maskTextColor;
	int circleColor;

	public HealthBloodOxygenChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HealthBloodOxygenChart(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public HealthBloodOxygenChart(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The color fields hold resource IDs that are resolved into paints here. The line, text, mask
	 * and mask text color setters below also update their paints; the circle color is stored only.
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
	 * Labels are minimum, truncated midpoint and maximum with a percent sign: min 91 and max 100
	 * give "91%", "95%" (from 95.5) and "100%".
	 */
	private void updateRange(int maxPerDay, int minPerDay) {
		maxValue = maxPerDay;
		minValue = minPerDay;
		yLabels[0] = (int) minValue + "%";
		yLabels[1] = (int) ((minValue + maxValue) / 2.0f) + "%";
		yLabels[2] = (int) maxValue + "%";
	}

	/**
	 * Draws the top line, two lines at one and two thirds of the plot height, the bottom line,
	 * then the left and right edges; with rightInset 0 the right edge is the view width.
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
	 * Label 0 sits 3.5dp above the plot bottom (the expression reduces to height - bottomInset),
	 * label 1 is centred on the middle using its measured text height, and label 2's baseline is
	 * one text height below chartTop, so its top lines up with the plot top.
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
	 * Divides the usable width by pointCount, or by valueMiniSize when fewer points are expected.
	 * With 861px usable, 5 points use a step of 86.1 and 24 points use 35.875. A pointCount of 0
	 * therefore falls back to valueMiniSize.
	 */
	private float getStepWidth(int pointCount) {
		return pointCount < valueMiniSize ? (width - chartLeft - rightInset - leftPadding - rightPadding) / valueMiniSize : (width - chartLeft - rightInset - leftPadding - rightPadding) / pointCount;
	}

	/**
	 * Returns x and y for the two control points. Each control point keeps the y of its own
	 * endpoint, so the curve is flat at every sample. Example: x0 100 and x1 200 give control x
	 * values of 150 and 150.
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
	 * Each sample i sits at x = chartLeft + leftPadding + stepWidth * i and y = chartTop +
	 * plotHeight * valueToRatio(value). The first sample starts the path and each later one adds a
	 * cubic segment from the previous sample.
	 */
	private void drawCurve(Canvas c) {
		if (data == null || data.size() <= 0) {
			return;
		}
		stepWidth = getStepWidth(pointCount);
		Path path = new Path();
		for (int i = 0; i < data.size(); i++) {
			if (i == 0) {
				// With range 90..100, a value of 95 gives ratio 0.5, so the point sits halfway
				// down the plot area.
				path.moveTo(chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(data.get(i)) + chartTop);
			} else {
				float[] controlPoints = computeControlPoints(chartLeft + leftPadding + stepWidth * (i - 1), plotHeight * valueToRatio(data.get(i - 1)) + chartTop, chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(data.get(i)) + chartTop);
				path.cubicTo(
						controlPoints[0], controlPoints[1],
						controlPoints[2], controlPoints[3],
						chartLeft + leftPadding + stepWidth * i, plotHeight * valueToRatio(data.get(i)) + chartTop);
			}
		}
		// The colour is set again on every draw, so it overrides any colour set on linePaint
		// elsewhere.
		linePaint.setColor(context.getResources().getColor(R.color.mainWhite));
		c.drawPath(path, linePaint);
	}

	private void drawMask(Canvas c) { synchronized ("HeartRateChartLock") {
		// The badge spans from width-66dp to width-16dp and is 20dp tall, centred in the band
		// above chartTop: with chartTop at 26dp it runs from 3dp to 23dp.
		RectF r = new RectF(width - DensityUtil.dpToPx(66, context), (chartTop - DensityUtil.dpToPx(20, context)) / 2.0f, width - DensityUtil.dpToPx(16, context), (chartTop - DensityUtil.dpToPx(20, context)) / 2.0f + DensityUtil.dpToPx(20, context));
		c.drawRoundRect(r, DensityUtil.dpToPx(2, context), DensityUtil.dpToPx(2, context), maskPaint);
		// This "no data" text is shown unless data is visible and non-empty.
		String value = context.getResources().getString(R.string.commonUI_noData) + " " + context.getResources().getString(R.string.health_SPO2);
		if (dataVisible && data != null && data.size() > 0) {
			stepWidth = getStepWidth(pointCount);
			int selected;
			if (touched) {
				// Touches left of the first sample's x select index 0. The comparison omits
				// chartLeft, which stays 0.
				if (touchX < leftPadding) {
					selected = 0;
				} else {
					// snap to the nearest data point
					if ((touchX - leftPadding) % stepWidth > stepWidth / 2.0f) {
						selected = (int) ((touchX - leftPadding) / stepWidth) + 1;
					} else {
						selected = (int) ((touchX - leftPadding) / stepWidth);
					}
					// Touches past the last sample clamp to the final index, so data.get cannot go
					// out of range on the right.
					if (selected >= data.size()) {
						selected = data.size() - 1;
					}
				}
			} else {
				// Before any touch, the middle sample is selected: 7 items give index 3, and 6
				// items also give 3.
				selected = data.size() / 2;
			}
			value = String.valueOf(data.get(selected)) + " " + context.getResources().getString(R.string.health_SPO2);
			// Draws a 1dp-wide vertical marker at the selected sample's x, from the plot top to
			// the plot bottom, using the grid paint.
			c.drawRect(selected * stepWidth + leftPadding - DensityUtil.dpToPx(0.5f, context), chartTop, selected * stepWidth + leftPadding + DensityUtil.dpToPx(0.5f, context), chartTop + plotHeight, gridPaint);
		}
		Rect rect = new Rect();
		maskTextPaint.getTextBounds(value, 0, value.length(), rect);
		// Centres the text in the badge horizontally by its measured width and vertically by
		// placing the baseline half the text height below the badge centre.
		c.drawText(value, r.left + (r.width() - rect.width()) / 2.0f, r.top + (r.height() + rect.height()) / 2.0f, maskTextPaint);
	}}

	/**
	 * The mask is drawn last, so the marker and badge paint over the curve.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (showLine) {
			drawGrid(canvas);
		}
		drawYLabels(canvas);
		drawCurve(canvas);
		drawMask(canvas);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		height = getMeasuredHeight();
		width = getMeasuredWidth();
		bottomInset = DensityUtil.dpToPx(2, context);
		// The 26dp top band leaves room for the 20dp badge drawn by drawMask.
		chartTop = DensityUtil.dpToPx(26, context);
		plotHeight = height - chartTop - bottomInset;
	}

	/**
	 * Stops the scrolling parent from intercepting, so horizontal drags move the selection; a
	 * vertical drag is left to it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		dragHandOff.onDispatch(this, event, dataVisible);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * ACTION_DOWN sets touched, and nothing here clears it. The down position is kept for the
	 * vertical-drift check.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				touchX = event.getX();
				// touchX is updated before this check, so a vertical drift of more than 30px skips
				// the redraw now, but the next draw still uses the new x.
				if (Math.abs(event.getY() - touchY) > 30) {
					return super.onTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				touched = true;
				touchX = event.getX();
				touchY = event.getY();
				break;
		}
		// Other actions, such as up, also reach here; returning true keeps the gesture coming to
		// this view.
		invalidate();
		return true;
	}

	public void setColor(int[] colors) {
		this.colors = colors;
		invalidate();
	}

	/**
	 * Replaces only the list; the range, labels and pointCount stay as last set.
	 */
	public void setData(List<Integer> data) {
		synchronized ("HeartRateChartLock") {
			this.data = data;
			invalidate();
		}
	}

	/**
	 * mInitCount becomes pointCount for spacing, and show decides whether the badge shows a sample
	 * value and marker.
	 */
	public void setChartData(List<Integer> data, int maxPerDay, int minPerDay, boolean show, int mInitCount) {
		synchronized ("HeartRateChartLock") {
			this.data = data;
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
	 * No redraw is requested; the new minimum takes effect in the next getStepWidth call.
	 */
	public void setValueMiniSize(int valueMiniSize) {
		this.valueMiniSize = valueMiniSize;
	}

	/**
	 * Maps maxValue to 0 (plot top) and minValue to 1 (plot bottom); values outside the range land
	 * above or below the plot.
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
	 * No invalidate here, so the grid appears or disappears on the next redraw.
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
	 * Centres touchX using integer division of width. The touched flag is left as it is, so before
	 * a first touch the selection stays at the middle index.
	 */
	public void setTouch(boolean visible) {
		this.dataVisible = visible;
		touchX = width / 2;
		invalidate();
	}

}
