/*
 * Derives per-workout statistics from a list of SportSummary points and the SportRecord2 they
 * belong to: pace splits by kilometre, mile, 5 km and 5 miles, heart-rate zones, ascent and
 * descent, cadence and stride. setSportRecord must come before load, because load clears every
 * result through reset and then compute reads the record while filterPoints sorts the points into
 * one list per metric. Each metric method runs only when its list has enough points, and fills
 * fields that the getters return as they stand, lists included. All results live in this one
 * object, so each load replaces the previous workout's figures.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

import android.util.Log;

import app.util.UnitConverter;

import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;

import java.util.ArrayList;
import java.util.List;

import sport.SportType;

public class SportStatistics {

  static SportStatistics instance = null;

  // Hands out the stored instance if there is one, otherwise a fresh one (nothing stores it here).
  public static SportStatistics getInstance() {
    return instance == null ? new SportStatistics() : instance;
  }

  private SportStatistics() {

  }

  /**
   * Read by every compute step for the sport type, the end time and the record-wide totals and
   * averages.
   */
  private SportRecord2 sportRecord;

  /**
   * Fresh lists are created first because reset leaves them null and filterPoints adds to them
   * directly. isBike is fixed here, before any metric runs.
   */
  private void compute() {
    isBike = sportRecord.getSportType() == SportType.BIKE.value();
    pacePoints = new ArrayList<>();
    heartRatePoints = new ArrayList<>();
    altitudePoints = new ArrayList<>();
    cadencePoints = new ArrayList<>();
    stridePoints = new ArrayList<>();

    kmSplits = new ArrayList<>();
    mileSplits = new ArrayList<>();
    fiveKmSplits = new ArrayList<>();
    fiveMileSplits = new ArrayList<>();
    cadenceValues = new ArrayList<>();
    strideValues = new ArrayList<>();

    filterPoints(points);

    if (pacePoints.size() > 0) {
      computePace();
    }

    if (heartRatePoints.size() > 0) {
      computeHeartRate();
    }

    if (altitudePoints.size() > 0) {
      computeAltitude();
    }

    // Cadence needs two points because its last point copies the value of the one before; the
    // other metrics run with one.
    if (cadencePoints.size() > 1) {
      computeCadence();
    }

    if (stridePoints.size() > 0) {
      computeStride();
    }
  }


  /**
   * Walks the pace points in order, giving each point its distance and the time until the next
   * point starts. Four pairs of distance and time accumulators, one per split length, close a
   * split whenever the distance passes that length.
   */
  private void computePace() {
    long time = 0;
    long pmTime = 0;
    long piTime = 0;
    long p5mTime = 0;
    long p5iTime = 0;
    float meters = 0;
    float imeters = 0;
    float fiveKmeters = 0;
    float totalDistance = 0;
    float fivemiles = 0;

    // Bike and hike points store the value inverted, so it is converted before use.
    if (sportRecord.getSportType() == SportType.BIKE.value() || sportRecord.getSportType()
        == SportType.HIKE.value()) {
      // Max and min are seeded from the first point, so the loop's comparisons start from a real
      // value rather than 0.
      maxPace = 3600000.0f / pacePoints.get(0).getTotalAltitude();
      minPace = 3600000.0f / pacePoints.get(0).getTotalAltitude();

    } else {
      maxPace = pacePoints.get(0).getTotalAltitude();
      minPace = pacePoints.get(0).getTotalAltitude();
    }

    for (int i = 0; i < pacePoints.size(); i++) {
      SportSummary s = pacePoints.get(i);
      long timestamp = s.getStartTime();
      long timespan;
      if (i != pacePoints.size() - 1) {
        SportSummary next = pacePoints.get(i + 1);
        timespan = next.getStartTime() - timestamp;
      } else {
        // The +1 keeps the last point's span positive when it starts exactly at the end time.
        timespan = sportRecord.getEndTime() + 1 - timestamp;
      }

      float d = s.getTotalDistance();
      float p;
      if (sportRecord.getSportType() == SportType.BIKE.value() || sportRecord.getSportType()
          == SportType.HIKE.value()) {
        p = 3600000.0f / s.getTotalAltitude();
        Log.d("dorlebex_gps_data_pace", "new pace " + p);

      } else {

        p = s.getTotalAltitude();
        Log.d("dorlebex_gps_data_pace", "new pace " + p);
      }
      totalDistance += d;
      meters += d;
      time += timespan;
      fiveKmeters += d;
      fivemiles += d;
      imeters += d;
      pmTime += timespan;
      p5mTime += timespan;
      p5iTime += timespan;
      Log.d("dorlebex_gps_data_pace", "当下\t" + totalDistance);

      // Each time a whole split is passed, its time is recorded and the remainder carried over.
      if (meters > 1000.0f) {
        // remain is the whole kilometres passed, so meters keeps only the overshoot; partialTime
        // is this point's time share for that overshoot, and size is how many boundaries the point
        // crossed. Example: 600 then 600, each with a span of 300: meters reaches 1200, overshoot
        // 200, partialTime 200/600*300 = 100, size 1, so the split is 600-100 = 500 and 100
        // carries into the next kilometre.
        float remain = (int) (meters / 1000.0f)*1000;
        meters = meters - remain;
        float partialTime = (meters / d * timespan);
        int size = (int) Math.ceil((d - meters) / 1000.0);

        // When one point spans several kilometres, the closed time is shared equally; 2500 from
        // zero leaves 500, gives size 2 and two equal splits.
        for (int j = 0; j < size; j++) {
          kmSplits.add((long) ((time * 1.0f - partialTime) / size));
        }
        Log.d("dorlebex_gps_data_pace", "1km累计\t" + totalDistance);
        Log.d("dorlebex_gps_perm", "per m\t" + (long) (time * 1.0f - partialTime));
        time = (long) partialTime;
      }
      // Same scheme with 5000 m splits and its own time counter p5mTime.
      if (fiveKmeters > 5000.0f) {
        float remain = (int) (fiveKmeters / 5000.0f) *5000;
        fiveKmeters = fiveKmeters - remain;
        float partialTime = (fiveKmeters / d * timespan);
        int size = (int) Math.ceil((d - fiveKmeters) / 5000.0);
        for (int j = 0; j < size; j++) {
          fiveKmSplits.add((long) ((p5mTime * 1.0f - partialTime) / size));
        }
        Log.d("dorlebex_gps_data_pace", "5km累计\t" + totalDistance);
        Log.d("dorlebex_gps_per5m", "per 5m\t" + (long) (time * 1.0f - partialTime));

        p5mTime = (long) partialTime;
      }
      // Mile splits use 1609 m and the counter pmTime.
      if (imeters > 1609.0f) {
        float remain = (int) (imeters / 1609.0f)*1609;
        imeters = imeters - remain;

        float partialTime = (imeters / d * timespan);
        int size = (int) Math.ceil((d - imeters) / 1609.0);
        for (int j = 0; j < size; j++) {
          mileSplits.add((long) ((pmTime * 1.0f - partialTime) / size));
        }

        pmTime = (long) partialTime;
        Log.d("dorlebex_gps_data_pace", "1mile 累计\t" + totalDistance);
        Log.d("dorlebex_gps_peri", "per i\t" + (long) ((pmTime * 1.0f - partialTime)));

      }
      // Five-mile splits use 8045 m, five times 1609, with the counter p5iTime.
      if (fivemiles > 8045.0f) {
        float remain = (int) (fivemiles / 8045.0f)*8045;
        fivemiles = fivemiles - remain;

        float partialTime = (fivemiles / d * timespan);
        int size = (int) Math.ceil((d - fivemiles) / 8045.0);
        for (int j = 0; j < size; j++) {
          fiveMileSplits.add((long) ((p5iTime * 1.0f - partialTime) / size));
        }

        p5iTime = (long) partialTime;
        Log.d("dorlebex_gps_data_pace", "5mile 累计\t" + totalDistance);
        Log.d("dorlebex_gps_per5i", "per 5i\t" + (long) ((p5iTime * 1.0f - partialTime)));

      }

      // Max and min compare p in whichever form the branch above produced, so for bike and hike
      // they are extremes of the converted value.
      if (p >= maxPace) {
        maxPace = p;
        Log.d("dorlebex_gps_data_pace", "current pace max=" + maxPace);
      }
      if (p < minPace) {
        minPace = p;
        Log.d("dorlebex_gps_data_pace", "current pace min=" + minPace);
      }
    }

    // Distance left after the last whole split becomes a final, shorter split holding its carried
    // time. Each partial value is that leftover in thousandths of its split length: a 500 m
    // workout gives partialKm 500, partialFiveKm 100, partialMile about 311 and partialFiveMile
    // about 62.
    if (meters > 0) {
      kmSplits.add(time);
      partialKm = meters / 1f;
    }
    if (imeters > 0) {
      mileSplits.add(pmTime);
      partialMile = imeters / 1.609f;
    }
    if (fiveKmeters > 0) {
      fiveKmSplits.add(p5mTime);
      partialFiveKm = fiveKmeters / 5f;
    }
    if (fivemiles > 0) {
      fiveMileSplits.add(p5iTime);
      partialFiveMile = fivemiles / 8.045f;
    }

    // The average comes from the record's stored average pace through UnitConverter.toKilometers,
    // not from the filtered points, and is parsed back from its string form into a float.
    averagePace = Float.parseFloat(
        String.valueOf(UnitConverter.toKilometers(sportRecord.getAvgPace())));
  }

  /**
   * Stride values are 100 times distance per step; for bike only averageStride is set, the others
   * stay 0.
   */
  int averageStride;
  int maxStride;
  int minStride;

  /**
   * Builds one stride value per stride point, in the same order, except for bike, where the list
   * stays empty. Example: a distance of 12 over 15 steps gives 80.
   */
  private void computeStride() {

    strideValues.clear();

    for (int i = 0; i < stridePoints.size(); i++) {
      SportSummary s = stridePoints.get(i);
      float d = s.getTotalDistance();
      int step = s.getTotalSteps();
      int stride;

      if (!isBike) {
        // A zero step count yields 0 instead of a division.
        if (step == 0) {
          stride = 0;
          strideValues.add(stride);
          Log.d("dorlebex_gps_data_stride", "过滤后的list的步幅=" + stride);

        } else {
          int rawStride = (int) (100.0f * d / step);
          stride = rawStride;
          // Values above 300 are clamped, while the log keeps the raw value.
          if (stride > 300) {
            stride = 300;
          }
          strideValues.add(stride);
          Log.d("dorlebex_gps_data_stride",
              "过滤后的list的步幅=" + rawStride + "\tdistance=" + d + "\tstep=" + step);
        }
      }
    }

    // The average uses the record's totals rather than the per-point values, so clamped or
    // filtered points do not affect it.
    averageStride = (int) (sportRecord.getTotalDistance() * 100.0f / sportRecord.getTotalSteps());
    Log.d("dorlebex_gps_data_strd",
        "stride\tdistance=" + sportRecord.getTotalDistance() + "\tsteps="
            + sportRecord.getTotalSteps());
    if (!isBike) {
      for (int i = 0; i < strideValues.size(); i++) {
        // maxStride starts at 0 from reset and minStride takes the first value, so both come from
        // the list alone.
        if (maxStride <= strideValues.get(i)) {
          maxStride = strideValues.get(i);
        }
        if (i == 0 || minStride >= strideValues.get(i)) {
          minStride = strideValues.get(i);
        }
      }
    }
  }

  /**
   * Cadence values are steps times 60 over the gap between start times, capped at 300.
   */
  int averageCadence;
  int maxCadence;
  int minCadence;

  /**
   * Each value uses long division and is then cast; e.g. 30 steps with a gap of 12 gives 150.
   * Consecutive points need different start times, as a zero gap throws ArithmeticException.
   */
  private void computeCadence() {
    int steps;
    for (int i = 0; i < cadencePoints.size(); i++) {
      SportSummary s = cadencePoints.get(i);
      final long timestamp = s.getStartTime();
      long timespan;
      if (i != cadencePoints.size() - 1) {
        SportSummary next = cadencePoints.get(i + 1);
        timespan = next.getStartTime() - timestamp;
      } else {
        // The last gap is measured back to the previous point, since there is no next one; it only
        // feeds the log.
        timespan = cadencePoints.get(i).getStartTime() - cadencePoints.get(i - 1).getStartTime();
      }

      steps = s.getTotalSteps();
      int cadence = 0;
      if (!isBike) {

        // The last point has no following point, so it reuses the previous cadence.
        if (i == cadencePoints.size() - 1) {
          cadence = cadenceValues.get(i - 1);
          if (cadence > 300) {
            cadence = 300;
          }
          Log.d("dorlebex_gps_data_caden_",
              "过滤后的list的步频=" + cadence + "\tstep=" + steps + "\ttimeSpan=" + timespan);
          cadenceValues.add(cadence);
        } else {
          cadence = (int) (steps * 60 / timespan);
          if (cadence > 300) {
            cadence = 300;
          }
          Log.d("dorlebex_gps_data_caden_",
              "过滤后的list的步频=" + cadence + "\tstep=" + steps + "\ttimeSpan=" + timespan);
          cadenceValues.add(cadence);
        }
      }
    }
    // For non-bike sports the last two points and their values are dropped together, so the two
    // lists stay paired by index; 5 points leave 3, and exactly 2 leave both lists empty, so max
    // and min stay 0.
    if (!isBike) {
      cadencePoints.remove(cadencePoints.size() - 1);
      cadencePoints.remove(cadencePoints.size() - 1);
      cadenceValues.remove(cadenceValues.size() - 1);
      cadenceValues.remove(cadenceValues.size() - 1);
      // The average is taken from the record's total steps and sport time, not from the kept
      // values.
      averageCadence = sportRecord.getTotalSteps() * 60 / sportRecord.getSportTime();
      for (int i = 0; i < cadencePoints.size(); i++) {
        if (maxCadence <= cadenceValues.get(i)) {
          maxCadence = cadenceValues.get(i);
        }
        if (i == 0 || minCadence >= cadenceValues.get(i)) {
          minCadence = cadenceValues.get(i);
        }
      }
    }
  }

  /**
   * Ascent and descent sum the differences between neighbouring points beyond 0.3; the three times
   * sum the gaps between point start times.
   */
  float totalAscent;
  float totalDescent;
  float maxAltitude;
  float minAltitude;

  int ascentTime;
  int flatTime;
  int descentTime;

  /**
   * Altitude is read from each point's getAvgPace. Each point is compared with the next, and the
   * gap to the next start is credited to ascent, descent or flat time; the last point runs to the
   * record's end time with a difference of 0, so its time is always flat. Example: 10.0 then 10.5
   * adds 0.5 to totalAscent and the gap to ascentTime.
   */
  private void computeAltitude() {
    long timespan;
    float diff;

    for (int i = 0; i < altitudePoints.size(); i++) {
      SportSummary s = altitudePoints.get(i);
      final long timestamp = s.getStartTime();
      if (i != altitudePoints.size() - 1) {
        SportSummary next = altitudePoints.get(i + 1);
        timespan = next.getStartTime() - timestamp;
        diff = altitudePoints.get(i + 1).getAvgPace() - altitudePoints.get(i).getAvgPace();
      } else {
        timespan = sportRecord.getEndTime() - timestamp;
        diff = 0;
      }

      final float altitude = s.getAvgPace();
      // maxAltitude starts from the 0 set by reset, so with only negative altitudes it stays 0;
      // minAltitude is seeded by the first point.
      if (altitude >= maxAltitude) {
        maxAltitude = altitude;
      }
      if (i == 0 || altitude <= minAltitude) {
        minAltitude = altitude;
      }

      // Changes within 0.3 either way count as flat.
      if (diff > 0.3) {
        // The long gap is narrowed into the int field by the compound assignment.
        ascentTime += timespan;
        totalAscent += diff;
      } else if (diff < -0.3) {
        descentTime += timespan;
        totalDescent += Math.abs(diff);
      } else {
        flatTime += timespan;
      }
    }
  }

  /**
   * Time in each heart-rate band, summed from gaps between point start times.
   */
  int heartRateZone5Seconds;
  int heartRateZone4Seconds;
  int heartRateZone3Seconds;
  int heartRateZone2Seconds;
  int heartRateZone1Seconds;

  int maxZoneSeconds;

  /**
   * These 40 seeds hold only before the first load, because reset sets both to 0.
   */
  int minHeartRate = 40;
  int averageHeartRate;
  int maxHeartRate = 40;

  /**
   * Heart rate is read from each point's getSportTime, and its gap to the next start is added to
   * one zone. Bands: above 174 zone 5, 156 to 174 zone 4, 136 to 155 zone 3, 98 to 135 zone 2, 51
   * to 97 zone 1; filterPoints keeps only 55 to 200, so every point lands in a zone. Example: 160
   * with a gap of 5 adds 5 to zone 4.
   */
  private void computeHeartRate() {
    // Min is seeded from the first point; max starts at 0 after reset and rises with the first
    // value.
    minHeartRate = heartRatePoints.get(0).getSportTime();
    long timespan;
    for (int i = 0; i < heartRatePoints.size(); i++) {
      SportSummary s = heartRatePoints.get(i);
      long timestamp = s.getStartTime();
      if (i != heartRatePoints.size() - 1) {
        SportSummary next = heartRatePoints.get(i + 1);
        timespan = next.getStartTime() - timestamp;
      } else {
        timespan = sportRecord.getEndTime() + 1 - timestamp;
      }

      int heartRate = s.getSportTime();
      heartRateSum += heartRate;
      if (heartRate >= maxHeartRate) {
        maxHeartRate = heartRate;
      }
      if (heartRate <= minHeartRate) {
        minHeartRate = heartRate;
      }
      if (heartRate > 174) {
        heartRateZone5Seconds += timespan;
      } else if (heartRate > 155) {
        heartRateZone4Seconds += timespan;
      } else if (heartRate > 135) {
        heartRateZone3Seconds += timespan;
      } else if (heartRate > 97) {
        heartRateZone2Seconds += timespan;
      } else if (heartRate > 50) {
        heartRateZone1Seconds += timespan;
      }
    }

    // The record's own maximum wins when it is higher than any point kept by the filter.
    if (sportRecord.getMaxHeartRate() > maxHeartRate) {
      maxHeartRate = sportRecord.getMaxHeartRate();
    }

    // The largest of the five zone totals.
    maxZoneSeconds = Math.max(
        Math.max(Math.max(heartRateZone5Seconds, heartRateZone4Seconds),
            Math.max(heartRateZone3Seconds, heartRateZone2Seconds)), heartRateZone1Seconds);
    // The average is the record's stored value; heartRateSum keeps the point total separately.
    averageHeartRate = sportRecord.getAvgHeartRate();
  }

  /**
   * Per-metric point lists filled by filterPoints; one point can sit in several, and each holds
   * the same objects as points.
   */
  private List<SportSummary> pacePoints;
  private List<SportSummary> heartRatePoints;
  private List<SportSummary> altitudePoints;
  private List<SportSummary> cadencePoints;
  private List<SportSummary> stridePoints;

  /**
   * Split times in order, with a shorter last one when distance remained.
   */
  private List<Long> kmSplits;
  private List<Long> mileSplits;
  private List<Long> fiveKmSplits;
  private List<Long> fiveMileSplits;

  private float partialKm;
  private float partialFiveKm;
  private float partialMile;
  private float partialFiveMile;

  /**
   * cadenceValues pairs with cadencePoints by index after computeCadence trims both; strideValues
   * pairs with stridePoints.
   */
  private List<Integer> cadenceValues;
  private List<Integer> strideValues;

  float maxPace;
  float averagePace;
  float minPace;

  boolean isBike;

  /**
   * The list passed to load; only filterPoints reads it.
   */
  private List<SportSummary> points;

  // Logs the raw points and sorts them into the per-metric lists.
  private List<SportSummary> filterPoints(List<SportSummary> points) {
    for (int i = 0; i < points.size() - 1; i++) {
      Log.d("dorlebex_gps_data_origin", points.get(i).toString());
    }
    float alldis = 0;

    for (int i = 0; i < points.size() - 1; i++) {
      long timespan;

      Log.d("dorlebex_gps_data_origin", points.get(i).toString());
      alldis = alldis + points.get(i).getTotalDistance();

      if (i == points.size() - 1) {
        timespan = 0L;
      } else {
        timespan = points.get(i + 1).getStartTime() - points.get(i).getStartTime();
      }

      if (sportRecord.getSportType() == SportType.BIKE.value() || sportRecord.getSportType()
          == SportType.HIKE.value()) {
        float speed = 3600000.0f / points.get(i).getTotalAltitude();
        if (speed == 0) {
          Log.d("dorlebex_gps_data_pace",
              "pace\t" + "速度为0，配速无穷大" + "\tdistnace=" + points.get(i).getTotalDistance()
                  + "\ttimestamp=" + points.get(i).getStartTime());

        } else {
          Log.d("dorlebex_gps_data_pace",
              "pace\t" + speed + " 单位每千米多少秒" + "\t米每小时=" + speed + "\tdistnace=" + points.get(i)
                  .getTotalDistance() + "\ttimestamp=" + points.get(i).getStartTime());
        }
      } else {
        Log.d("dorlebex_gps_data_pace",
            "pace\t" + points.get(i).getTotalAltitude() / 60.0f + " 分钟每千米"
                + "\t秒每千米=" + points.get(i).getTotalAltitude() + "\tdistnace=" + points.get(i)
                .getTotalDistance() + "\ttimestamp=" + points.get(i).getStartTime());
      }

      Log.d("dorlebex_gps_data_heart", "heart\t" + points.get(i).getSportTime());
      Log.d("dorlebex_gps_data_alti", "alti\t" + points.get(i).getAvgPace() + "单位米");
      if (timespan != 0) {
        Log.d("dorlebex_gps_data_caden",
            "caden\t" + points.get(i).getTotalSteps() * 60 / timespan + "单位步每分钟"
                + "\tstep=" + points.get(i).getTotalSteps() + "\ttimeSpan=" + timespan + "秒"
                + "\t");
      } else if (points.get(i).getTotalSteps() <= 0) {
        Log.d("dorlebex_gps_data_caden",
            "caden\t" + "时间间隔为0,步数为0，步频计算失败");
      } else {

        Log.d("dorlebex_gps_data_caden",
            "caden\t" + "时间间隔为0，步数不为0，答案无穷大");
      }
      if (points.get(i).getTotalSteps() <= 0) {
        if (points.get(i).getTotalDistance() <= 0) {
          Log.d("dorlebex_gps_data_stride",
              "stride\t" + "步数0，距离0，步幅计算失败");
        } else {
          Log.d("dorlebex_gps_data_stride", "stride\t" + "步数0，距离不为0，步幅无穷大");
        }
      } else {
        if (points.get(i).getTotalSteps() > 0) {
          Log.d("dorlebex_gps_data_stride", "stride\t"
              + points.get(i).getTotalDistance() * 100.0f / points.get(i).getTotalSteps()
              + "步幅为厘米每步"
              + "\tdistance=" + points.get(i).getTotalDistance() + "米"
              + "\t步数=" + points.get(i).getTotalSteps() + "\t");
        } else {
          Log.d("dorlebex_gps_data_stride", "stride\t" + "步数0，距离不为0，步幅无穷大");
        }
      }
    }
    Log.d("dorlebex_gps_data_pace",
        "\u7d2f\u8ba1\u7684\u91cc\u7a0b=\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01"
            + alldis);
    List<SportSummary> filted = new ArrayList<>();
    // Each point is tested against every metric independently, so it may join several lists or
    // none.
    for (SportSummary i : points) {
      if (sportRecord.getSportType() == SportType.BIKE.value() || sportRecord.getSportType()
          == SportType.HIKE.value()) {
        //配速
        if (i.getTotalAltitude() > 0 && i.getTotalDistance() > 0) {
          // p equals 3600000 divided by the value, the same conversion computePace uses; e.g.
          // 20000 gives 180, inside the kept range. The checks above keep that division away from
          // zero.
          float p = 1.0f / (i.getTotalAltitude() * 0.001f / 60.0f / 60.0f);
          if (p > 30 && p < 3600) {
            pacePoints.add(i);
          }

        } else {
          Log.d("dorlebex_gps_data_pace",
              "pace\tbike or hike 排除" + "\tpace=" + i.getTotalAltitude() + "\tdistance=" + i
                  .getTotalDistance());
        }
      } else {
        // Other sports keep the raw value only above 30.
        if (i.getTotalAltitude() > 30.0f) {
          pacePoints.add(i);
        } else {
          Log.d("dorlebex_gps_data_pace",
              "pace\t<=30" + "\tpace=" + i.getTotalAltitude() + "\tdistance=" + i
                  .getTotalDistance());
        }
      }
      // Heart-rate points must read 55 to 200 inclusive.
      if (i.getSportTime() >= 55 && i.getSportTime() <= 200) {
        heartRatePoints.add(i);
      }
      // Altitude points drop when avgPace, avgSpeed and maxSpeed are all zero, or when avgPace is
      // -100 or less.
      if (!(i.getAvgPace() == 0 && i.getAvgSpeed() == 0 && i.getMaxSpeed() == 0) && !(
          i.getAvgPace() <= -100)) {
        altitudePoints.add(i);
      }
      // Cadence keeps zero-step points, while stride below needs steps above zero, so stride
      // points never have zero steps.
      if (i.getTotalSteps() >= 0) {
        cadencePoints.add(i);
      }
      if (i.getTotalSteps() > 0) {
        stridePoints.add(i);
      }
    }

    for (SportSummary i : heartRatePoints) {
      Log.d("dorlebex_gps_heart_x", "aaa\t" + i.getSportTime());
    }
    return filted;
  }

  /**
   * Nulls every list and zeroes every figure; until compute runs again the list getters return
   * null. Heart-rate max and min go to 0, overriding their 40 initialisers.
   */
  public void reset() {
    pacePoints = null;
    heartRatePoints = null;
    altitudePoints = null;
    cadencePoints = null;
    stridePoints = null;

    kmSplits = null;
    mileSplits = null;
    fiveKmSplits = null;
    fiveMileSplits = null;

    partialKm = 0;
    partialFiveKm = 0;
    partialMile = 0;
    partialFiveMile = 0;

    cadenceValues = null;
    strideValues = null;

    heartRateSum = 0;

    maxPace = 0;
    averagePace = 0;
    minPace = 0;

    maxHeartRate = 0;
    minHeartRate = 0;
    averageHeartRate = 0;

    maxZoneSeconds = 0;
    heartRateZone5Seconds = 0;
    heartRateZone4Seconds = 0;
    heartRateZone3Seconds = 0;
    heartRateZone2Seconds = 0;
    heartRateZone1Seconds = 0;

    maxAltitude = 0;
    minAltitude = 0;
    ascentTime = 0;
    descentTime = 0;
    flatTime = 0;
    totalDescent = 0;
    totalAscent = 0;

    averageCadence = 0;
    maxCadence = 0;
    minCadence = 0;

    averageStride = 0;
    maxStride = 0;
    minStride = 0;

    isBike = false;
  }

  /**
   * Replaces the points, clears old results, then computes anew; setSportRecord must have been
   * called first.
   */
  public void load(List<SportSummary> points) {
    this.points = points;
    reset();
    compute();
  }

  public float getPartialFiveKm() {
    return partialFiveKm;
  }

  public float getPartialFiveMile() {
    return partialFiveMile;
  }

  public float getPartialKm() {
    return partialKm;
  }

  public float getPartialMile() {
    return partialMile;
  }

  public float getMaxPace() {
    return maxPace;
  }

  public float getMinPace() {
    return minPace;
  }

  public int getAverageStride() {
    return averageStride;
  }

  /**
   * The list getters return the internal lists themselves, so callers that change them change this
   * object's state.
   */
  public List<Integer> getStrideValues() {
    return strideValues;
  }

  public int getMaxStride() {
    return maxStride;
  }

  public int getMinStride() {
    return minStride;
  }

  int heartRateSum = 0;

  public int getHeartRateSum() {
    return heartRateSum;
  }

  public List<Long> getFiveKmSplits() {
    return fiveKmSplits;
  }

  public List<Long> getFiveMileSplits() {
    return fiveMileSplits;
  }

  public List<Long> getKmSplits() {
    return kmSplits;
  }

  public List<Long> getMileSplits() {
    return mileSplits;
  }


  /**
   * Only stored here; it takes effect on the next load.
   */
  public void setSportRecord(SportRecord2 sportRecord) {
    this.sportRecord = sportRecord;
  }

  public List<SportSummary> getAltitudePoints() {
    return altitudePoints;
  }

  public List<SportSummary> getCadencePoints() {
    return cadencePoints;
  }

  public List<SportSummary> getHeartRatePoints() {
    return heartRatePoints;
  }

  public List<SportSummary> getPacePoints() {
    return pacePoints;
  }

  public List<SportSummary> getStridePoints() {
    return stridePoints;
  }

  public float getTotalDescent() {
    return totalDescent;
  }

  public float getMaxAltitude() {
    return maxAltitude;
  }

  public float getMinAltitude() {
    return minAltitude;
  }

  public float getTotalAscent() {
    return totalAscent;
  }

  public int getDescentTime() {
    return descentTime;
  }

  public int getFlatTime() {
    return flatTime;
  }

  public int getAscentTime() {
    return ascentTime;
  }

  public int getAverageCadence() {
    return averageCadence;
  }

  public List<Integer> getCadenceValues() {
    return cadenceValues;
  }

  public int getMaxCadence() {
    return maxCadence;
  }

  public int getMinCadence() {
    return minCadence;
  }

  public int getAverageHeartRate() {
    return averageHeartRate;
  }

  public int getMaxHeartRate() {
    return maxHeartRate;
  }

  public int getMinHeartRate() {
    return minHeartRate;
  }

  public int getHeartRateZone5Seconds() {
    return heartRateZone5Seconds;
  }

  public int getHeartRateZone4Seconds() {
    return heartRateZone4Seconds;
  }

  public int getHeartRateZone3Seconds() {
    return heartRateZone3Seconds;
  }

  public int getHeartRateZone2Seconds() {
    return heartRateZone2Seconds;
  }

  public int getHeartRateZone1Seconds() {
    return heartRateZone1Seconds;
  }
}
