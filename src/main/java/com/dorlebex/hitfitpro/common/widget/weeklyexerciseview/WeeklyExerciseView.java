/*
 * Draws a weekly bar chart: a frame 180dp tall whose width is cut into 15 equal slots, with the 7
 * odd slots shaded, labelled with day names and holding one bar each, and the even slots left as
 * gaps. setData stores a map of value lists, a list of completion flags and the key to read, then
 * calls invalidate. onDraw then draws the frame and sets columnWidth and path, which the helpers
 * rely on. The helpers run in a fixed order: backgrounds, grid lines, y-axis labels, then bars on
 * top.
 */
package com.dorlebex.hitfitpro.common.widget.weeklyexerciseview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;

import app.util.StepCalculator;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseView;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rounding.RoundingMode2;

public class WeeklyExerciseView extends BaseView {
	private int viewWidth, viewHeight;
	private float baselineY = 179.5f, topLabelY = 170f;
	private int rectLeft, rectTop, rectRight, rectBottom;
	private Paint fillPaint;
	private Path path;
	private String[] dayLabels = HitFitApplication.getInstance().getResources().getStringArray(R.array.days_abbreviated_lower_case);

	/**
	 * Keyed by the number passed to setData; only the list under weekIndex is drawn, one value per
	 * bar.
	 */
	private HashMap<Integer, List<Float>> dataByDay = new HashMap<>();
	/**
	 * One flag per bar: the flag count sets how many bars are drawn and each flag picks that bar's
	 * colour.
	 */
	private List<Boolean> completedFlags = new ArrayList<>();
	private int weekIndex = 0;// 周数据
	private int columnWidth; // 每天的列宽


	public WeeklyExerciseView(Context context) {
		super(context);
	}

	/**
	 * 画轴线坐标文字
	 */
	private void drawAxisLabels(Canvas canvas, Paint paint, HashMap<Integer, List<Float>> thisDataByDay, int weekIndex) {
		// 画轴线坐标文字
		paint.setTextSize(this.spToPx(10));
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getResources().getColor(R.color.mainGray));
		paint.setTextAlign(Paint.Align.LEFT);

		// 获取天数的值
		List<Float> thisDayValues = thisDataByDay.get(weekIndex);
		if (thisDayValues == null) {
			Log.e("错误的值", "#############################:" + weekIndex);
		}
		// 最大值和 刻度间隔
		float maxValue = 0, labelStep = 0;
		if (thisDayValues != null) {
			for (int i = 0; i < thisDayValues.size(); i++) {
				if (maxValue < thisDayValues.get(i)) {
					maxValue = thisDayValues.get(i);
				}
			}
		}
		// The four labels show 0, 1/4, 2/4 and 3/4 of the week's largest value. With no list for
		// the key, maxValue stays 0 and every label reads 0.0.
		labelStep = maxValue / 4;

		Log.e("avgValue 值为", labelStep + "");
		Log.e("最大的值", maxValue + "");
		float pieceHeight = this.dpToPx(45);
		float leftPadding = this.dpToPx(3);
		float topPadding = this.dpToPx(4);
		float x = leftPadding;
		for (int i = 0; i < 4; i++) {
			String valueText = StepCalculator.formatRounded(1, labelStep * i, RoundingMode2.ROUND_DOWN, "#,##0.0");
			// Each label sits 4dp above a horizontal line at 180dp minus 45dp per step. For a
			// largest value of 200, the labels are 0.0 at 176dp, 50.0 at 131dp, 100.0 at 86dp and
			// 150.0 at 41dp.
			float y = pieceHeight * (4 - i) - topPadding;
			canvas.drawText(valueText, x, y, paint);
		}
	}


	/**
	 * 画每天的背景和x轴文字
	 */
	private void drawColumnBackgrounds(Canvas canvas, Paint paint) {
		// Only even i draws, giving 7 backgrounds in slots i-1 = 1, 3, ..., 13, which are the same
		// slots drawBars fills.
		for (int i = 1; i < 16; i++) {
			if (i % 2 == 0) {

				// 设置画刷
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(getResources().getColor(R.color.cardBg));

				// 定义矩形的 左 上 右 下
				rectTop = this.dpToPx(1);
				rectBottom = this.dpToPx(179);
				rectLeft = (i - 1) * columnWidth;
				rectRight = i * columnWidth;

				Rect canvasRect = new Rect(rectLeft, rectTop, rectRight, rectBottom); // 创建矩形
				canvas.drawRect(canvasRect, paint); // 画出矩形

				int dayIndex = i / 2 - 1;

				// 画x轴文字说明
				paint.setTextSize(this.spToPx(12));
				paint.setStyle(Paint.Style.FILL);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setColor(getResources().getColor(R.color.textColorBrown));
				// This is the centre of slot 2*dayIndex+1. With 100 per slot, day 0 is centred at
				// 150, in the middle of 100 to 200.
				float x = (float) dayIndex * columnWidth * 2 + (columnWidth * 3 / 2);
				float y = this.dpToPx(203);
				// dayIndex runs from 0 to 6, so the string array must hold at least 7 entries.
				String text = dayLabels[dayIndex];
				canvas.drawText(text, x, y, paint);
			}
		}
	}

	/**
	 * 画绿色和红色的柱状图
	 */
	private void drawBars(Canvas canvas, Paint paint, HashMap<Integer, List<Float>> thisDataByDay, List<Boolean> thisCompletedFlags, int weekIndex) {
		// 获取天数的值
		List<Float> thisDayValues = thisDataByDay.get(weekIndex);
		if (thisDayValues == null) {
			Log.e("错误的值", "#############################:" + weekIndex);
			return;
		}
		// 最大值
		float maxValue = 0;
		if (thisDayValues != null) {
			for (int i = 0; i < thisDayValues.size(); i++) {
				if (maxValue < thisDayValues.get(i)) {
					maxValue = thisDayValues.get(i);
				}
			}
		}


		float ratio = 0f;
		// The loop is bounded by the flags, so the value list must have at least as many entries
		// as there are flags.
		for (int i = 0; i < thisCompletedFlags.size(); i++) {
			float nowValue = thisDayValues.get(i);
			// If the largest value is 0, ratio stays 0 and every bar has zero height. Skipping the
			// division avoids dividing by zero.
			if (maxValue != 0) {
				ratio = nowValue / maxValue;  // 作为比较的值
			}
			// 判断，修改画刷颜色
			if (thisCompletedFlags.get(i)) {
				paint.setColor(getResources().getColor(R.color.mainGreen));
			} else {
				paint.setColor(getResources().getColor(R.color.koganRed));
			}

			// 定义矩形的 左 上 右 下
			int rectLeft, rectTop, rectRight, rectBottom;
			// Bar i fills slot 2i+1, e.g. bar 0 spans columnWidth to 2*columnWidth.
			rectLeft = columnWidth * (((i + 1) * 2) - 1);
			// Bar height is scaled so the largest value reaches the top of the frame. A value of
			// 150 against a largest value of 200 gives ratio 0.75 and a top at 45dp, level with
			// the 150.0 label's grid line.
			rectTop = this.dpToPx((1 - ratio) * (180));
			rectRight = columnWidth * (i + 1) * 2;
			rectBottom = this.dpToPx(180);

			Rect leftRect = new Rect(rectLeft, rectTop, rectRight, rectBottom); // 创建矩形
			canvas.drawRect(leftRect, paint); // 画出矩形

		}
	}

	/**
	 * 画三条横线
	 */
	private void drawGridLines(Canvas canvas, Paint paint) {
		float pieceHeight = this.dpToPx(45);
		paint.setColor(getResources().getColor(R.color.mainGray));
		paint.setStrokeWidth(this.dpToPx(1));
		paint.setStyle(Paint.Style.STROKE);
		for (int i = 1; i <= 3; i++) {
			// These segments are added to the path that onDraw created, so onDraw must run first
			// or path is null.
			path.moveTo(0, i * pieceHeight);
			path.lineTo(canvas.getWidth(), i * pieceHeight);
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 傳遞數據
	 */
	public void setData(HashMap<Integer, List<Float>> thisDataByDay, List<Boolean> thisCompletedFlags, int weekNumber) {
		dataByDay = thisDataByDay;
		completedFlags = thisCompletedFlags;
		weekIndex = weekNumber;

		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 画外边框
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.mainGray));
		paint.setStrokeWidth(this.dpToPx(1));
		paint.setStyle(Paint.Style.STROKE);
		path = new Path();
		path.lineTo(0, this.dpToPx(180));
		path.moveTo(0, this.dpToPx(180));
		path.lineTo(canvas.getWidth(), this.dpToPx(180));
		path.moveTo(canvas.getWidth(), this.dpToPx(180));
		path.lineTo(canvas.getWidth(), 0);
		path.moveTo(canvas.getWidth(), 0);
		path.lineTo(0, 0);
		canvas.drawPath(path, paint);
		// Integer division leaves up to 14 pixels unused at the right edge. For example, a width
		// of 1000 gives slots of 66 pixels.
		columnWidth = canvas.getWidth() / 15; // 7根柱子和8个间隔

		// Bars get their own paint so they do not pick up the stroke width and style that the
		// frame and grid set on the shared paint.
		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);


		this.drawColumnBackgrounds(canvas, paint); // 画背景，画x轴文字
		this.drawGridLines(canvas, paint); // 三根灰色的横线
		// Labels are drawn after the grid, so they sit on top of the lines. drawAxisLabels
		// switches the shared paint back to FILL after drawGridLines set it to STROKE.
		this.drawAxisLabels(canvas, paint, dataByDay, weekIndex); // 画y轴文字
		this.drawBars(canvas, fillPaint, dataByDay, completedFlags, weekIndex); // 画图形
	}


	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		viewWidth = this.getMeasuredWidth();
		viewHeight = this.getMeasuredHeight();
	}


	public WeeklyExerciseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeeklyExerciseView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
