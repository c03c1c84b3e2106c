/*
 * Computes scroll positions over time in one of two modes. startScroll moves a fixed distance over
 * a given duration along an interpolator curve. fling derives duration and distance from a release
 * velocity and follows a precomputed deceleration spline clamped to bounds. Either call records
 * start time and start and final positions in shared fields. The caller then calls
 * computeScrollOffset once per frame and reads getCurrX/getCurrY until it returns false; with
 * flywheel on, a new fling can inherit the running one's velocity.
 */
package com.dorlebex.hitfitpro.common.widget.horizontalnumberpicker;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class FlingScroller {
	/**
	 * 0 after startScroll, 1 after fling; computeScrollOffset switches on it.
	 */
	private int mode;

	private int startX;
	private int startY;
	private int finalX;
	private int finalY;

	private int minX;
	private int maxX;
	private int minY;
	private int maxY;

	private int currX;
	private int currY;
	private long startTime;
	private int duration;
	private float durationInverse;
	private float deltaX;
	private float deltaY;
	private boolean finished = true;
	private Interpolator interpolator;
	private final float ppi;

	/**
	 * A context-specific coefficient adjusted to physical values.
	 */
	private float deceleration;// 减速度

	private float currVelocity;

	/**
	 * Exponent ratio shared by the fling duration and distance formulas, about 2.73.
	 */
	private static float DECEL_RATIO = (float) (Math.log(0.75) / Math.log(0.9));

	/**
	 * Scale used for the fling duration and distance
	 */
	private static float INFLEXION = 800.0f; // Tuning parameter

	/** Whether a new fling adds the velocity of the running fling */
	private boolean flywheel;

	/** Used in the spline and in the fling duration */
	private static float START_TENSION = 0.4f; // Tuning parameter
	private static float END_TENSION = 1.0f - START_TENSION;

	/* Used to calculate position during fling */
	private static final float[] SPLINE_POSITION = new float[101];

	private static float VISCOUS_SCALE = 8f;

	private static float VISCOUS_NORMALIZE = 1.0f;

	static {
		// setup viscous fluids
		VISCOUS_NORMALIZE = 1.0f / viscousFluid(1.0f);

		// generate interpolation spline lookups
		float x_min = 0.0f;
		// x_min is not reset per sample: the curve rises monotonically, so each solution is a
		// valid lower bound for the next and shortens the bisection.
		for (int i = 0; i <= 100; i++) {
			final float x = i / 100.0f;
			float x_max = 1.0f;
			while (true) {
				// Bisects t until the tension curve d(t) lies within 0.00001 of x, then stores
				// 3t(1 − t) + t³ for that t.
				float t = x_min + (x_max - x_min) / 2.0f;
				float coef = 3.0f * t * (1.0f - t);
				float d = t * t * t + coef * ((1 - t) * START_TENSION + t
						* END_TENSION);
				if (Math.abs(d - x) < 0.00001) {
					SPLINE_POSITION[i] = coef + t * t * t;
					break;
				}
				if (d > x) {
					x_max = t;
				} else {
					x_min = t;
				}
			}
		}
		// The last slot is forced to exactly 1 so the table ends at the full distance.
		SPLINE_POSITION[100] = 1.0f;
	}

	public FlingScroller(Context context, Interpolator interpolator) {
		this(context, interpolator, true);
	}

	public int timePassed() {
		return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
	}

	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		mode = 0;
		finished = false;
		this.duration = duration;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;
		finalX = startX + dx;
		finalY = startY + dy;
		deltaX = dx;
		deltaY = dy;
		// With a duration of 0 the elapsed time is never below it, so the first
		// computeScrollOffset jumps straight to the final position.
		durationInverse = 1.0f / this.duration;
	}

	/**
	 * Returns false only when the scroll had finished before this call; the call that reaches the
	 * end still returns true, so the caller draws the final position.
	 */
	public boolean computeScrollOffset() {
		if (finished) {
			return false;
		}
		int timePassed = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
		if (timePassed < duration) {
			switch (mode) {
			case 0:
				// sc is the elapsed fraction in [0, 1); mode 0 applies no bounds clamping.
				float sc = timePassed * durationInverse;
				if (null == interpolator)
					sc = viscousFluid(sc);
				else
					sc = interpolator.getInterpolation(sc);
				currX = startX + Math.round(deltaX * sc);
				currY = startY + Math.round(deltaY * sc);
				break;
			case 1:
				final float t = (float) timePassed / duration;
				// Since timePassed < duration here, index stays in 0..99 and index + 1 is a valid
				// slot; t = 0.537 gives index 53 and lands 37 percent of the way from slot 53 to
				// slot 54.
				final int index = (int) (100 * t);
				final float t_inf = index / 100.0f;
				final float t_sup = (index + 1) / 100.0f;
				final float d_inf = SPLINE_POSITION[index];
				final float d_sup = SPLINE_POSITION[index + 1];
				float distanceCoef = d_inf + (t - t_inf) / (t_sup - t_inf)
						* (d_sup - d_inf);
				currX = startX + Math.round(distanceCoef * (finalX - startX));
				currX = Math.min(currX, maxX);
				currX = Math.max(currX, minX);

				currY = startY + Math.round(distanceCoef * (finalY - startY));
				currY = Math.min(currY, maxY);
				currY = Math.max(currY, minY);

				// When rounding lands on the final position the fling finishes without waiting for
				// the full duration.
				if (currX == finalX && currY == finalY) {
					finished = true;
				}
				break;

			}
		} else {
			currX = finalX;
			currY = finalY;
			finished = true;
		}
		return true;
	}

	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY) {

		// The running fling's current speed is projected onto its start-to-final direction and
		// added only when both axes share the new velocity's signs; otherwise the new fling starts
		// fresh.
		if (flywheel && !isFinished()) {
			float oldVel = getCurrVelocity();

			float dx = (finalX - this.startX);
			float dy = (finalY - this.startY);
			float hyp = (float) Math.sqrt(dx * dx + dy * dy);

			float ndx = dx / hyp;
			float ndy = dy / hyp;

			float oldVelocityX = ndx * oldVel;
			float oldVelocityY = ndy * oldVel;
			if (Math.signum(velocityX) == Math.signum(oldVelocityX)
					&& Math.signum(velocityY) == Math.signum(oldVelocityY)) {
				velocityX += oldVelocityX;
				velocityY += oldVelocityY;
			}
		}

		mode = 1;
		finished = false;
		float velocity = (float) Math.sqrt(velocityX * velocityX + velocityY
				* velocityY);
		currVelocity = velocity;
		// A velocity of 2000 px/s gives l = ln(0.4 × 2000 / 800) = 0, so duration is 1000 ms and
		// totalDistance 800 px. A velocity of 0 makes l negative infinity, so both come out as 0
		// and the fling finishes at its start point.
		final double l = Math.log(START_TENSION * velocity / INFLEXION);
		duration = (int) (Math.exp(l / (DECEL_RATIO - 1.0)) * 1000.0);
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.startX = startX;
		this.startY = startY;
		float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
		float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;
		int totalDistance = (int) (INFLEXION * Math.exp(DECEL_RATIO
				/ (DECEL_RATIO - 1.0) * l));
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
		// The target is clamped into [min, max], and computeScrollOffset clamps each frame to the
		// same range.
		finalX = startX + Math.round(totalDistance * coeffX);
		finalX = Math.min(finalX, this.maxX);
		finalX = Math.max(finalX, this.minX);
		finalY = startY + Math.round(totalDistance * coeffY);
		finalY = Math.min(finalY, this.maxY);
		finalY = Math.max(finalY, this.minY);
	}

	/**
	 * @param context
	 *            The context of this application.
	 * @param interpolator
	 *            The interpolator to apply to scrolling. A value of
	 *            <code>null</code> uses the viscous fluid interpolation
	 * @param flywheel
	 *            Whether a new fling adds the velocity of the running fling
	 */
	public FlingScroller(Context context, Interpolator interpolator,
			boolean flywheel) {
		this.interpolator = interpolator;
		// Pixels per inch from the display density (density × 160), used only to scale the
		// deceleration.
		ppi = context.getResources().getDisplayMetrics().density * 160.0f;
		deceleration = getDeceleration(ViewConfiguration.getScrollFriction());
		this.flywheel = flywheel;
	}

	/**
	 * Computes the deceleration for the given friction.
	 */
	private float getDeceleration(float friction) {
		return ppi * 386.0878f * friction;
	}

	/**
	 * Set the finished field to this new value
	 * 
	 * @param newFinished
	 */
	public final void setFinished(boolean newFinished) {
		finished = newFinished;
	}

	/**
	 * 求滑动速率
	 */
	public float getCurrVelocity() {
		// Slows linearly from the release speed by elapsed time, with no lower bound; fling reads
		// this for the flywheel.
		return currVelocity - (deceleration * timePassed() / 2000.0f);
	}

	public final int getCurrX() {
		return currX;
	}

	public final int getCurrY() {
		return currY;
	}

	public final int getFinalX() {
		return finalX;
	}

	public final int getFinalY() {
		return finalY;
	}

	public final int getStartX() {
		return startX;
	}

	public final int getStartY() {
		return startY;
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * Input is scaled by 8; the part below 1 follows x − (1 − e^−x), the rest approaches 1
	 * exponentially, and VISCOUS_NORMALIZE rescales so an input of 1 returns 1.
	 */
	static float viscousFluid(float mi) {
		float result = VISCOUS_SCALE * mi;
		if (result < 1.0f) {
			result -= (1.0f - (float) Math.exp(-result));
		} else {
			final float start = 0.36787945f;
			result = 1.0f - (float) Math.exp(1.0f - result);
			result = start + result * (1.0f - start);

		}
		return result * VISCOUS_NORMALIZE;
	}
}
