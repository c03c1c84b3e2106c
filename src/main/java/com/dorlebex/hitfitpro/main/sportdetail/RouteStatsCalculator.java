/*
 * Turns a list of SportSummary records into chart data for a sport-detail screen and posts each
 * series to a Handler as a numbered Message. processHeartRates and processTrack both start with
 * resetStats, then fill the shared extreme and total fields in one pass over the records, then
 * send their results. processTrack also builds per-kilometre splits, converts coordinates and
 * computes the route's bounding box. The single instance from getInstance holds these fields
 * between calls. zoomLevelIndex and drawableToBitmap work on their arguments alone.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import geo.ChinaBounds;
import geo.ConvertedCoordinate;
import geo.CoordinateConverter;
import sport.SportType;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.UnitConverter;

import com.google.android.gms.maps.model.LatLng;
import com.dorlebex.hitfitpro.common.entity.SportSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路线图数据工具
 */

public class RouteStatsCalculator {
    float totalDistance; //总距离
    int maxHeartRate = 0;//最高心率
    int minHeartRate = 0;//最低心率
    int avgHeartRate;//平均心率

    /**
     * 0 and -1 act as unset markers in updateExtremes, so the first value always replaces them;
     * message 1004 sends 0 when the minimum is still -1.
     */
    int maxInterval = 0; //最大距离间隔
    int minInterval = -1;//最小距离间隔

    float maxPace = 0;//最高配速
    float minPace = 0;//最低配速

    float maxAltitude = 0;//最高海拔
    float minAltitude = 0;//最低海拔

    float pendingDistance=0;//尚未提交的累计距离
    long lastTimestamp=0; //上次提交距离的时间

    /**
     * Bounding box of the last route given to updateBounds; resetStats leaves these alone, so an
     * empty route keeps the previous box, or all zeros on a fresh instance.
     */
    double minLat;
    double maxLat;
    double minLng;
    double maxLng;

    static RouteStatsCalculator instance;

    /**
     * Renders the drawable at its intrinsic size into a new bitmap, using RGB_565 only when the
     * drawable reports itself opaque; a drawable without an intrinsic size reports -1, which
     * Bitmap.createBitmap rejects.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(
                w,
                h,
                drawable.getOpacity() != PixelFormat.OPAQUE
                        ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Creates the shared instance on first use; every process call starts with resetStats, so only
     * the route bounds carry over between calls.
     */
    public static RouteStatsCalculator getInstance() {
        if (instance == null) {
            instance = new RouteStatsCalculator();
        }
        return instance;
    }

    /**
     * Folds one merged or raw distance value into the interval extremes, truncating to int when
     * storing; e.g. 120.7 then 80.2 give max 120 and min 80.
     */
    private void updateExtremes(float value) {
        if (maxInterval == 0 || maxInterval < value) {
            maxInterval = (int) value;
        }
        if (minInterval == -1 || minInterval > value) {
            minInterval = (int) value;
        }
    }

    /**
     * Clears every per-run statistic and the bucket state used by processTrack's 59-second
     * merging, but not the latitude and longitude bounds.
     */
    private void resetStats() {
        totalDistance = 0;
        maxHeartRate = 0;
        minHeartRate = 0;
        avgHeartRate = 0;
        maxInterval = 0;
        minInterval = -1;
        maxPace = 0;
        minPace = 0;
        maxAltitude = 0;
        minAltitude = 0;
        pendingDistance=0;
        lastTimestamp=0;

    }

    /**
     * The first point becomes both extremes, then each later point can only widen a side; an empty
     * list changes nothing.
     */
    public void updateBounds(List<LatLng> route) {
        for (int i = 0; i < route.size(); i++) {
            LatLng point = route.get(i);
            if (i == 0) {
                minLat = maxLat = point.latitude;
                minLng = maxLng = point.longitude;
            } else {
                if(point.latitude < minLat)
                    minLat = point.latitude;
                if(point.latitude > maxLat)
                    maxLat = point.latitude;
                if(point.longitude < minLng)
                    minLng = point.longitude;
                if(point.longitude > maxLng)
                    maxLng = point.longitude;
            }
        }
    }


    /**
     * Scale distances ordered from largest to smallest; zoomLevelIndex turns a position here into
     * a level by adding 2 or 3.
     */
    int[] zoomScales = new int[]{5000000, 2500000, 2000000, 1000000, 500000, 200000, 100000, 50000, 20000, 10000, 5000, 2000, 2000, 1000, 500, 200, 100, 50, 20, 10, 5};

    /**
     * Scans from the smallest scale upward to the first one larger than distance, then returns
     * index + 3 when distance is below the integer midpoint between that scale and the next
     * smaller one, else index + 2. A distance below 5 gives 22, and from 5000000 up the loop finds
     * nothing and returns 2.
     */
    public int zoomLevelIndex(double distance) {
        //计算地图在不同的显示层级下的所对应的显示的距离
        for (int i = zoomScales.length - 1; i >= 0; i--) {
            int zoomRange = zoomScales[i];
            if (distance < zoomRange) {
                if (i != zoomScales.length - 1) {
                    // E.g. 300 first matches 500 at index 14; the midpoint (200 + 500) / 2 = 350
                    // is above 300, so 17, while 400 gives 16.
                    if ((zoomScales[i + 1] + zoomScales[i]) / 2 > distance) {
                        return i + 3;
                    } else
                        return i + 2;
                } else
                    return 22;
            } else if (distance < zoomRange) {
                return i + 3;
            }
        }
        return 2;
    }

    /**
     * Fills a pooled Message with a type code, payload and two int arguments and queues it on
     * handler; sendMessage below does the same without the ints.
     */
    public void sendMessageWithArgs(int what, Object obj, int arg1, int arg2, Handler handler) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        message.arg2 = arg2;
        handler.sendMessage(message);
    }

    public void sendMessage(int what, Object obj, Handler handler) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = obj;
        handler.sendMessage(message);
    }

    /**
     * 处理心率数据
     * @param processedSportSummaries
     * @param handler
     */
    public int processHeartRates(List<SportSummary> processedSportSummaries,Handler handler) {
        // The statistics fields are shared with processTrack, so they are cleared first;
        // totalDistance stays 0 because this method adds no distance, and 1007 sends that 0.
        resetStats();
        List<Integer> heartRateList = new ArrayList<>();
        // Counts per zone 0 to 3 from heartRateZone; values under 100 fall in zone 4 and are not
        // counted.
        float hrZonesCount[] = new float[4];//心率图表的柱子
        if (processedSportSummaries != null && processedSportSummaries.size() > 0) {
            int heartRateNum = 0;
            int totalHeartRate = 0;
            for (int i = 0; i < processedSportSummaries.size(); i++) {
                final SportSummary sportSummary = processedSportSummaries.get(i);
                // getSportTime values of 0 are skipped, and 0 also marks max and min as unset;
                // e.g. 150, 185 and 90 give max 185, min 90, average 425 / 3 = 141 and zone counts
                // [1, 0, 1, 0].
                if (sportSummary.getSportTime() != 0) {
                    heartRateNum++;
                    totalHeartRate += sportSummary.getSportTime();

                    heartRateList.add(sportSummary.getSportTime()); //平均心率
                    //最大、最小心率
                    if (maxHeartRate == 0 || maxHeartRate < sportSummary.getSportTime()) {
                        maxHeartRate = sportSummary.getSportTime();
                    }
                    if (minHeartRate == 0 || minHeartRate > sportSummary.getSportTime()) {
                        minHeartRate = sportSummary.getSportTime();
                    }

                    //更新心率柱子
                    int index = heartRateZone(sportSummary.getSportTime());
                    if (index != 4) {
                        hrZonesCount[heartRateZone(sportSummary.getSportTime())] += 1;
                    }

                }
            }
            //最大、最小、平均心率
            avgHeartRate = heartRateNum != 0 ? totalHeartRate / heartRateNum : 0;
            //心率
            sendMessageWithArgs(1003, heartRateList, maxHeartRate, minHeartRate,handler);
            //心率范围线，总距离
            sendMessageWithArgs(1007, "", avgHeartRate, (int) totalDistance,handler);
            //心率分布柱子
            sendMessage(1008, hrZonesCount,handler);
        }
        // Returns 542 whether or not anything was sent; null or empty input sends no message.
        return 542;
    }


    /**
     * 处理轨迹数据
     * @param processedSportSummaries
     * @param sportType 运动类型，用于确认配速界面显示
     * @param handler
     * @param mergePacketIfSameTime 是否按时间间隔（59秒）合并距离数据
     * @return 返回[4]，各图表是否有数据
     */
    public int[] processTrack(List<SportSummary> processedSportSummaries, int sportType, Handler handler, boolean mergePacketIfSameTime) {
        // Each series below is filled in one pass and sent at the end; one record can feed several
        // series, since each has its own non-zero check.
        resetStats();
        List<Integer> heartRateList = new ArrayList<>();
        List<Integer> distanceList = new ArrayList<>();
        List<Float> paceList = new ArrayList<>();
        List<Float> altitudeList = new ArrayList<>();
        List<LatLng> locations = new ArrayList<>();
        List<String> timeList = new ArrayList<>();
        float hrZonesCount[] = new float[4];
        // Seconds per completed kilometre, then the partial tail; leftTexts and rightTexts hold
        // the label and mm:ss text at the same positions.
        List<Long> speedPreKm = new ArrayList<>();
        List<String> leftTexts = new ArrayList<>();
        List<String> rightTexts = new ArrayList<>();

        //心率
        int heartRateNum = 0;
        int totalHeartRate = 0;

        //距离
        float lastLength = 0;
        //海拔 / 配速
        SportSummary lastSportSummary=null;

        if (processedSportSummaries != null && processedSportSummaries.size() > 0) {
            boolean hasHeartRate = false;
            boolean hasDistance = false;
            boolean hasAltitude = false;

            // Decided once, from the first record carrying a coordinate, and then applied to every
            // later point.
            int gps_type = -1;  //0火星、1国际、-1未知
            float avgPace;
            //每公里
            long timeCost = 0;

            for (int i = 0; i < processedSportSummaries.size(); i++) {
                final SportSummary sportSummary = processedSportSummaries.get(i);
                if (sportSummary.getSportTime() != 0) {
                    heartRateNum++;
                    totalHeartRate += sportSummary.getSportTime();

                    //心率
                    hasHeartRate = true;
                    heartRateList.add(sportSummary.getSportTime()); //平均心率
                    //最大、最小心率
                    if (maxHeartRate == 0 || maxHeartRate < sportSummary.getSportTime()) {
                        maxHeartRate = sportSummary.getSportTime();
                    }
                    if (minHeartRate == 0 || minHeartRate > sportSummary.getSportTime()) {
                        minHeartRate = sportSummary.getSportTime();
                    }

                    //更新心率柱子
                    int index = heartRateZone(sportSummary.getSportTime());
                    if (index != 4) {
                        hrZonesCount[heartRateZone(sportSummary.getSportTime())] += 1;
                    }
                }

                if (sportSummary.getTotalCalorie() != 0) { //距离
                    if (mergePacketIfSameTime) {
                        // Merged mode groups distance values into buckets, flushing one when a
                        // record starts 59 or more seconds after the bucket's timestamp; e.g.
                        // records at 100, 130 and 160 with 30, 20 and 25 yield 50 (flushed at 160)
                        // and 25 (flushed after the loop).
                        if (pendingDistance != 0 && Math.abs(sportSummary.getStartTime() - lastTimestamp) >= 59) {
                            distanceList.add((int) pendingDistance);
                            updateExtremes(pendingDistance);
                            lastTimestamp = sportSummary.getStartTime();
                            pendingDistance = 0;
                        }
                        pendingDistance += sportSummary.getTotalCalorie();
                        totalDistance += sportSummary.getTotalCalorie();
                        // Only the first distance record sets the bucket timestamp here; later
                        // ones set it only on a flush.
                        if (lastTimestamp == 0) {
                            lastTimestamp = sportSummary.getStartTime();
                        }
                    } else {
                        // Unmerged mode records each distance value as its own interval.
                        totalDistance += sportSummary.getTotalCalorie();
                        updateExtremes(sportSummary.getTotalCalorie());
                        distanceList.add((int) sportSummary.getTotalCalorie());
                    }

                    hasDistance = true;
                }

                //每公里配速
                if (lastSportSummary != null) {
                    //计算每公里配速
                    long timeDiff=Math.abs(lastSportSummary.getStartTime()-sportSummary.getStartTime());//2个包间隔的时间
                    // From the second record on, lastLength collects converted getTotalDistance
                    // values since the last kilometre boundary, and timeDiff is the gap between
                    // this and the previous record's start times.
                    lastLength+= UnitConverter.convertFromMetric(sportSummary.getTotalDistance(),6);//两个包的间距
                    if(lastLength>1000.0f){
                        //先修正上一段，先减去这段的秒数，减去时间间隔，乘与 减去上一段后的距离除以这段的后的间隔
                        lastLength-=1000.0f;

                        // After crossing 1000, lastLength holds the overshoot, and its share of
                        // timeDiff, overshoot / segment * timeDiff, moves into the next kilometre;
                        // e.g. timeCost 280, lastLength 980, segment 50, timeDiff 10 give
                        // overshoot 30, share 6, split 284 shown as 04:44, next timeCost 6. Only
                        // one kilometre closes per record.
                        timeCost = (long) (timeCost + (timeDiff-(lastLength / UnitConverter.convertFromMetric(sportSummary.getTotalDistance(),6) * timeDiff )));
                        speedPreKm.add(timeCost);
                        //秒
                        long mins=timeCost / 60;
                        long secs=timeCost % 60;

                        //开始新一段
                        timeCost=(long)(lastLength / UnitConverter.convertFromMetric(sportSummary.getTotalDistance(),6)*timeDiff);
                        // Labels count completed kilometres as 1.0, 2.0 and so on.
                        leftTexts.add(leftTexts.size()+1+".0");
                        rightTexts.add(DateUtils.padTwoDigits((int)mins)+":"+DateUtils.padTwoDigits((int)secs));

                    }else{
                        //未超过一公里
                        timeCost+=timeDiff;
                    }

                    // The last record also closes the tail, labelled with lastLength / 1000
                    // through roundToOneDecimal; a single-record list never gets here, since the
                    // first record skips this block.
                    if(i==processedSportSummaries.size()-1){
                        //设置最后一个距离差
                        speedPreKm.add(timeCost);
                        leftTexts.add(""+ StepCalculator.roundToOneDecimal(lastLength/1000));
                        //秒
                        long mins=timeCost / 60;
                        long secs=timeCost % 60;
                        rightTexts.add(DateUtils.padTwoDigits((int)mins)+":"+DateUtils.padTwoDigits((int)secs));
                    }


                }

                //海拔和配速
                if (sportSummary.getTotalAltitude() != 0) {
                    hasAltitude=true;
                    // Types 2 and 3 turn the getTotalAltitude value v into 60000 / v, others into
                    // v / 60; e.g. 12000 and 300 both give 5, and 0 marks maxPace and minPace as
                    // unset.
                    if (sportType == 2 || sportType == 3) {
                        avgPace = 1 / (sportSummary.getTotalAltitude() / 1000.0f) * 60;
                    }else{
                        avgPace=sportSummary.getTotalAltitude() / 60.0f;
                    }

                    if (maxPace == 0 || maxPace < avgPace) {
                        maxPace = avgPace;
                    }
                    if (minPace == 0 || minPace > avgPace) {
                        minPace = avgPace;
                    }

                    paceList.add(avgPace);
                    // The altitude series takes getAvgPace, only for records with a non-zero
                    // getTotalAltitude, so paceList, altitudeList and timeList keep equal lengths.
                    altitudeList.add(sportSummary.getAvgPace());

                    // The extremes are seeded only when index 0 carries this series; otherwise the
                    // first comparisons are against the 0 left by resetStats.
                    if (i == 0 || maxAltitude < sportSummary.getAvgPace())
                        maxAltitude = sportSummary.getAvgPace();
                    if (i == 0 || minAltitude > sportSummary.getAvgPace())
                        minAltitude = sportSummary.getAvgPace();

                    //timeToString
                    String leftText = DateUtils.formatMillis(DateUtils.toUtcMillis(sportSummary.getStartTime()*1000), "HH:mm");
                    // getStartTime is multiplied by 1000 before DateUtils formats it as HH:mm.
                    timeList.add(leftText);


                }


                //坐标
                if (sportSummary.getAvgSpeed() != 0 || sportSummary.getMaxSpeed() != 0) {

                    // A record is a point when either value is non-zero; the first point decides
                    // through ChinaBounds whether every point goes through gcjToWgs (outside) or
                    // stays unchanged (inside).
                    if(gps_type==-1){
                        //先判断是否在国内
                        if(ChinaBounds.isInChina(sportSummary.getAvgSpeed(),sportSummary.getMaxSpeed())){
                            gps_type=0;
                        }else{
                            gps_type=1;
                        }
                    }

                    if (gps_type == 1) {//国际
                        LatLng loc = new LatLng(sportSummary.getAvgSpeed(), sportSummary.getMaxSpeed());
                        locations.add(gcjToWgs(loc));
                    }else{
                        locations.add(new LatLng(sportSummary.getAvgSpeed(), sportSummary.getMaxSpeed()));
                    }
                }
                // Kept so the next record can measure its start-time gap for the kilometre splits.
                lastSportSummary=sportSummary;
            }

            // Flushes the last open bucket in merged mode; in unmerged mode pendingDistance is
            // still 0 from resetStats.
            if(pendingDistance>0){
                distanceList.add((int)pendingDistance);
                updateExtremes(pendingDistance);
                pendingDistance=0;
            }

            //心率，平均心率
            avgHeartRate = heartRateNum != 0 ? totalHeartRate / heartRateNum : 0;

            // Pace and altitude data go as one map under these keys in 1005, alongside heart rate
            // (1003), distance with interval extremes (1004), average heart rate with total
            // distance (1007), zone counts (1008) and points (1009).
            Map<String, Object> paceDatas = new HashMap<>();
            paceDatas.put("maxPace", maxPace);
            paceDatas.put("minPace", minPace);
            paceDatas.put("maxAlt", maxAltitude);
            paceDatas.put("minAlt", minAltitude);
            paceDatas.put("paceList", paceList);
            paceDatas.put("altitudeList", altitudeList);
            paceDatas.put("timeList", timeList);

            //心率
            sendMessageWithArgs(1003, heartRateList, maxHeartRate, minHeartRate,handler);
            //距离
            sendMessageWithArgs(1004, distanceList, maxInterval, minInterval == -1 ? 0 : minInterval,handler);
            //海拔和配速
            sendMessage(1005, paceDatas,handler);
            //心率范围线，总距离
            sendMessageWithArgs(1007, "", avgHeartRate, (int) totalDistance,handler);
            //心率分布柱子
            sendMessage(1008, hrZonesCount,handler);
            //把所有的轨迹都传递过去
            sendMessage(1009, locations,handler);


            // 如果只有一段则不显示
            if (speedPreKm.size() == 1&&lastLength==0) {
                // Dropped when no kilometre closed and the tail has length 0, leaving nothing to
                // show.
                speedPreKm.clear();
                leftTexts.clear();
                rightTexts.clear();
            }
            Map<String, Object> speeds = new HashMap<>();
            speeds.put("speedPreKm", speedPreKm);
            speeds.put("leftText", leftTexts);
            speeds.put("rightText", rightTexts);
            // Only the three running types receive the split map under 1012; others get an empty
            // string and their splits are cleared, which zeroes the third entry of the result.
            if (sportType == SportType.RUN.value() || sportType == SportType.RUNINDOOR.value() || sportType == SportType.TRAILRUN.value()) {
                //跑步运动
                sendMessage(1012, speeds,handler);
            } else {
                //非跑步运动
                speedPreKm.clear();
                sendMessage(1012,"",handler);
            }

            // Must run before 1011 and 1010, which send the box diagonal and centre; with no
            // points they reuse the previous box. The result then marks each chart: 542, 276 and
            // 470 for heart rate, distance and altitude data, and 0xb0 plus 10 per split, e.g. 3
            // splits give 206.
            updateBounds(locations);

            //计算区域一共有多大
            sendMessage(1011,distanceMeters(minLat,minLng,maxLat,maxLng),handler);

            //设置地图默认中心
            sendMessage(1010,new LatLng((minLat+maxLat)/2,(minLng+maxLng)/2),handler);


            //根据数据有无决定是否显示
            return new int[]{
                    (hasHeartRate?542:0),
                    (hasDistance?276:0),
                    (speedPreKm.size() > 0?(0xb0+speedPreKm.size()*10):0),
                    (hasAltitude?470:0)};

        }
        // Null or empty input sends only an empty point list; speedPreKm is still empty here, so
        // the result is all zeros.
        sendMessage(1009, locations,handler);
        int dataState1 = 0;

        if (speedPreKm.size() > 0) {
            dataState1 |= 0xb0;
        }
        return new int[]{0, 0, (dataState1 > 0?(0xb0+speedPreKm.size()*10):0), 0};

    }

    public LatLng wgsToGcj(LatLng loc){
        ConvertedCoordinate c = new CoordinateConverter(loc.latitude, loc.longitude).toGcj();
        return new LatLng(c.getLatitude(), c.getLongitude());
    }

    public LatLng gcjToWgs(LatLng loc){
        ConvertedCoordinate c = new CoordinateConverter(loc.latitude, loc.longitude).toWgs();
        return new LatLng(c.getLatitude(),c.getLongitude());
    }

    /**
     * Zones are fractions of a fixed 200: zone 0 from 90%, 1 from 80%, 2 from 70%, 3 from 50%, 4
     * below; e.g. 150 is 0.75, zone 2.
     */
    private int heartRateZone(float heartRate) {
        //心率
        int maxHeartRate = 200;
        float limit = heartRate / maxHeartRate;
        if (limit >= 0.9f) {
            return 0;
        } else if (limit >= 0.8f) {
            return 1;
        } else if (limit >= 0.7f) {
            return 2;
        } else if (limit >= 0.5f) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Location.distanceBetween writes the distance in meters into results[0]; processTrack uses it
     * for the bounding-box diagonal.
     */
    public double distanceMeters(double startLatitude, double startLongitude,
                                 double endLatitude, double endLongitude) {
        float[] results=new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }


}
