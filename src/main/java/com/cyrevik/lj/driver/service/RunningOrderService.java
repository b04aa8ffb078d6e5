/*
 * Runs a 20-second timer that samples the latest coordinates other code stores in the "location"
 * preferences and keeps a per-order trail in a preferences file named by the order id. When a
 * previous point exists, each tick measures the segment to the new point and posts it to the
 * server on the main thread. The segment is added to the stored "distance" total only if its
 * average speed over the elapsed time is plausible. lastTimeMillis persists through ACache so
 * timing survives a service restart. Each tick also appends a text log line per order.
 * onStartCommand must run first so orderId is set before the timer starts.
 */
package com.cyrevik.lj.driver.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cyrevik.lj.driver.manager.DriverInfoManager;
import com.cyrevik.lj.driver.request.LgDrvRequest;
import com.cyrevik.lj.driver.utils.DateUtil;
import com.lg.common.libary.cache.ACache;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledExecutorService;

public class RunningOrderService extends Service
{
    public static final String TAG = "RunningOrderService";

    /**
     * Not read or assigned anywhere in this class; the periodic work runs on timer.
     */
    private ScheduledExecutorService service;
    /**
     * Taken from the start intent, with -1 when absent; it names both the per-order preferences
     * file and the log file.
     */
    private int orderId;
    public String orderCode;
    public String currentLon, currentLat;
    public String longitudeFromAll, latitudeFromAll;
    /**
     * Timestamps as returned by DateUtil.getCurDateTime. currentTimeMillis stays "" until the
     * first tick that has a previous point.
     */
    private String lastTimeMillis = "", currentTimeMillis = "";
    private String logLastTime = "";
    /**
     * distance is the running total read back from preferences plus the current segment, so it
     * carries over restarts for the same order.
     */
    private Double distance = 0.0, double_last_distance = 0.0;
    private Double length = 0.0, logLength = 0.0;
    private Double double_last_latitude, double_last_longitude;
    Timer timer;
    private long costTime;
    /**
     * Set to true only when the last measured segment was added to the total; written to both
     * logs.
     */
    boolean isOk = false;

    /**
     * Created when the service object is built, which Android does on the main thread, so posted
     * runnables run there rather than on the Timer thread.
     */
    public Handler mHandler = new Handler();

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        // Restores the last sample time from ACache so the speed interval carries over
        // when the service is recreated; the first run starts from now.
        if (ACache.get(this).getAsObject("lastTimeMillis") == null) {
            lastTimeMillis = DateUtil.getCurDateTime();
        } else
            lastTimeMillis = (String) ACache.get(this).getAsObject("lastTimeMillis");

        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The -1 default applies when the intent has no "orderId"; the trail and log then go to
        // files named "-1".
        orderId = intent.getIntExtra("orderId", -1);
        orderCode = intent.getStringExtra("orderCode");
        getLocation();
        System.out.println("订单后台定位服务开启===");
        // START_NOT_STICKY means the system does not restart the service with a null intent after
        // killing it, so the intent read above is expected to be present.
        return android.app.Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        System.out.println("订单后台定位服务关闭=====");
        if ( timer != null) {
            // Stops further ticks; a task already running still finishes its commit and log write.
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    private void getLocation()
    {
        SharedPreferences sp = getSharedPreferences(orderId + "", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // Only read here; the coordinates it holds are written elsewhere.
        final SharedPreferences spAll = this.getSharedPreferences("location", MODE_PRIVATE);

        if (timer != null) {
            // Cancelling first keeps repeated onStartCommand calls from leaving several timers
            // sampling at once.
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask()
        {
            // These persist across ticks, so when a reading is invalid the previous tick's
            // coordinate is reused.
            private double current_longitude, current_latitude;

            @Override
            public void run()
            {
                // Saved on every tick, even with no movement, so onCreate can restore the value
                // after recreation.
                ACache.get(getApplicationContext()).put("lastTimeMillis", lastTimeMillis);
                // The previous point is read before the puts below, and nothing is committed until
                // the end of run, so this is always the last tick's saved point.
                String last_latitude = sp.getString("last_latitude", "0");
                String last_longitude = sp.getString("last_longitude", "0");
                // 从 location 配置中取最新的经纬度
                longitudeFromAll = spAll.getString("longitude", "0");
                latitudeFromAll = spAll.getString("latitude", "0");
                currentLon = longitudeFromAll;
                currentLat = latitudeFromAll;
                // 4.9E-324 表示定位无效
                if (longitudeFromAll != null && !longitudeFromAll.equals("") && !longitudeFromAll.equals("0") && !longitudeFromAll.equals("4.9E-324")) {
                    current_longitude = Double.parseDouble(longitudeFromAll);
                    editor.putString("last_longitude", current_longitude + "");
                }
                if (latitudeFromAll != null && !latitudeFromAll.equals("") && !latitudeFromAll.equals("0") && !latitudeFromAll.equals("4.9E-324")) {
                    current_latitude = Double.parseDouble(latitudeFromAll);
                    editor.putString("last_latitude", current_latitude + "");
                    // Keyed by currentTimeMillis, which still holds the previous qualifying tick's
                    // time (or "") because it is updated further down.
                    editor.putString(currentTimeMillis + "", "当前的经纬度: " + current_longitude + "==" + current_latitude);
                }
                // A distance needs a stored previous point and a current one; the "0" default means
                // none has been saved yet.
                if (last_latitude != null && !last_latitude.equals("") && !last_latitude.equals("0") && last_longitude != null && !last_longitude.equals("") && !last_longitude.equals("0") && !last_longitude.equals("4.9E-324") && current_latitude != 0 && current_longitude != 0) {
                    double_last_latitude = Double.parseDouble(last_latitude);
                    double_last_longitude = Double.parseDouble(last_longitude);
                    // Segment length between the saved and the current point; the log prints it in
                    // metres.
                    logLength = Double.valueOf(DistanceUtil.getDistance(new LatLng(double_last_latitude, double_last_longitude),
                                                                        new LatLng(current_latitude, current_longitude)));
                    if (DriverInfoManager.getInstance().getDriverInfo() != null) {
                        // The network call is handed to the main-thread Handler instead of being
                        // made on the Timer thread.
                        mHandler.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                LgDrvRequest.updateDriverOrderLocationInfo(getApplicationContext(), DriverInfoManager.getInstance().getDriverInfo().getDriverId(), current_longitude,
                                                                           current_latitude, orderId, orderCode, logLength);

                            }
                        });

                    }
                    currentTimeMillis = DateUtil.getCurDateTime();
                    costTime = 0;
                    if (!lastTimeMillis.equals("")) {
                        Log.i("DATE", lastTimeMillis + "---------" + currentTimeMillis);
                        // The difference is divided by 1000 and treated as seconds, which the log
                        // labels as the interval.
                        costTime = DateUtil.compareDateStr(lastTimeMillis, currentTimeMillis) / 1000;
                        Log.i("DATE", "时间间隔：" + costTime);
                        // The zero check prevents a division by zero below; the upper limit is
                        // 273600 seconds, i.e. 76 hours.
                        if (costTime != 0 && costTime < 60 * 60 * 76) {
                            length = Double.valueOf(DistanceUtil.getDistance(new LatLng(double_last_latitude, double_last_longitude), new LatLng(current_latitude, current_longitude)));
                            // Example: a 200 m segment over 20 s gives v = 10 and is counted; 10 m
                            // over 20 s gives 0.5 and is dropped.
                            double v = length / costTime;
                            isOk = false;
                            Log.i("TOTAL_COUNTS", "平均速度:" + v);
                            // 平均速度在 1~33 米/秒之间才计入里程
                            if (v < 33 && v >= 1) {
                                isOk = true;
                                // Re-reading the stored total instead of the field keeps the sum
                                // right after the service is recreated.
                                double_last_distance = Double.parseDouble(sp.getString("distance", "0"));
                                distance = double_last_distance + length;// 有效点
                                Log.i("TOTAL_COUNTS", "平均速度01:" + v);
                                logLastTime = lastTimeMillis;
                                editor.putString("distance", String.valueOf(distance) + "");
                            }
                        }
                        // Every sample moves lastTimeMillis, as it moves the stored previous point,
                        // so each interval times the same segment that is measured.
                        lastTimeMillis = currentTimeMillis;
                    }
                }
                // Runs on every tick, even with no segment measured, so length and costTime may be
                // left over from an earlier tick.
                saveLog(length);
                Log.i("ORDER_ID", orderId + "");
                Log.i("TOTAL_COUNTS", "currentTime:lastTime" + logLastTime + " , location:" + currentLon + "==" + currentLat + "time" + costTime + " change:" + String.valueOf(length)
                                      + "logLength" + logLength + " m , total :" + String.valueOf(distance) + " m isOk:" + isOk + "\n");
                // All puts from this tick are written together and synchronously here.
                editor.commit();
            }
        }, 100, 20 * 1000);

    }

    public void saveLog(double length)
    {
        try {
            Log.i("TOTAL_COUNTS", "正在打日志");
            File file = new File(Environment.getExternalStorageDirectory() + "/cyrevik.daijia/Order_" + orderId + "_log.txt"); // 定义File类对象
            // "rw" creates the file if it does not exist, but the directory must already exist;
            // otherwise the catch below just logs it.
            RandomAccessFile rf = new RandomAccessFile(file, "rw");
            long fileLength = rf.length(); // 获取文件长度（字节数）
            // Seeking to the current length makes each write append instead of overwriting earlier
            // lines.
            rf.seek(fileLength); // 将文件的记录指针移动到文件尾
            // 向文本末尾追加数据
            rf.write(("当前位置点时间:" + currentTimeMillis + "上一次有效点时间" + lastTimeMillis + " , 位置点：（" + currentLon + "，" + currentLat + ") ,上一个 位置点：（" + double_last_longitude + "，"
                          + double_last_latitude + ")" + "间隔时间 " + costTime + "   改变距离:" + length + " m" + "logLength" + logLength + " m , 总共里程 :" + distance + "位置点是否有效:" + isOk + "\n").getBytes("UTF-8"));
            rf.close(); // 关闭文件
        } catch (Exception e) {
            Log.i("TOTAL_COUNTS", "日志异常" + e);
        }

    }
}
