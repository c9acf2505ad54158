/*
 * Fills the three weather panels for today, tomorrow and the day after from activity.forecastList,
 * indices 0 to 2. Later entries are skipped, and a shorter list leaves the remaining panels as
 * they were. For today it builds sunrise and sunset timestamps from getFi. Between them it shows
 * the day fields (getFa weather, getFg wind, day icon); otherwise it shows the night fields
 * (getFb, getFh, night icon). The other two days always use day fields, and every panel shows
 * getFd～getFc℃. Views are set directly, so run() belongs on the UI thread.
 */
package com.meldenix.ihelper2;

import android.util.Log;

import com.meldenix.ihelper2.util.WeatherHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

class WeatherDisplayTask
        implements Runnable {
    final MainActivity activity;

    WeatherDisplayTask(MainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        for (int i = 0; i < activity.forecastList.size(); i++) {
            if (i == 0) {
                // now is read once and serves both the date text and the day/night comparison.
                long now = System.currentTimeMillis();
                Date nowDate = new Date(now);
                String nowText;
                try {
                    // The hh (12-hour) field does not matter here: only the date at the start of
                    // nowText is used, with the month at characters 5-6 and the day at 8-9.
                    nowText = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(nowDate);
                } catch (Exception e) {
                    e.printStackTrace();
                    nowText = "";
                }
                Log.d("strs" + nowText, "\n");
                // datePart keeps the first 11 characters: the date plus the space after it.
                String datePart = nowText.substring(0, 11);
                String dayTimeRange = activity.forecastList.get(i).getFi();
                // getFi (sunrise|sunset) is read as two HH:mm times at characters 0-4 and 6-10, with one
                // separator character between them. It must therefore hold at least 11 characters:
                // "06:00-18:00" gives times ending "06:00:00" and "18:00:00".
                String minTime = datePart + " " + dayTimeRange.substring(0, 5) + ":00";
                String maxTime = datePart + " " + dayTimeRange.substring(6, 11) + ":00";
                Log.d("minTime" + minTime + "maxTime" + maxTime, "\n");
                Date maxDate = null;
                Date minDate = null;
                try {
                    // The parse pattern uses HH, so the 24-hour times from getFi keep their
                    // meaning: 18:00 stays 6 pm.
                    minDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(minTime);
                    maxDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(maxTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long minStamp = minDate.getTime();
                long maxStamp = maxDate.getTime();
                Log.d("mintemp" + minStamp, "\n");
                Log.d("maxtemp" + maxStamp, "\n");
                Log.d("current" + now, "\n");
                String month = nowText.substring(5, 7);
                // Drops the month's leading zero, so "03" becomes "3" while "10" to "12" stay. The
                // day keeps its zero, so 5 March shows "3月05日".
                if (month.length() > 1 && Integer.parseInt(month) < 10) {
                    month = month.substring(1, 2);
                }
                String day = nowText.substring(8, 10);
                // daytime values while the current time lies inside today's day range
                if (now < maxStamp && now > minStamp) {
                    activity.weather1Data.setText("今天 " + month + "月" + day + "日");
                    String weatherText = WeatherHelper.getWeatherText(activity.forecastList.get(i).getFa());
                    activity.weather1Weather.setText(weatherText);
                    String highTemp = activity.forecastList.get(i).getFc();
                    String lowTemp = activity.forecastList.get(i).getFd();
                    // Low comes first: getFd 12 and getFc 20 give "12～20℃".
                    activity.weather1Temper.setText(lowTemp + "～" + highTemp + "℃");
                    String windText = WeatherHelper.getWindScale(activity.forecastList.get(i).getFg());
                    activity.weather1Wind.setText(windText);
                    int iconRes = WeatherHelper.getDayWeatherIcon(activity.forecastList.get(i).getFa());
                    activity.weather1Icon.setImageResource(iconRes);
                } else {
                    activity.weather1Data.setText("今天 " + month + "月" + day + "日");
                    String weatherText = WeatherHelper.getWeatherText(activity.forecastList.get(i).getFb());
                    activity.weather1Weather.setText(weatherText);
                    String highTemp = activity.forecastList.get(i).getFc();
                    String lowTemp = activity.forecastList.get(i).getFd();
                    activity.weather1Temper.setText(lowTemp + "～" + highTemp + "℃");
                    String windText = WeatherHelper.getWindScale(activity.forecastList.get(i).getFh());
                    activity.weather1Wind.setText(windText);
                    int iconRes = WeatherHelper.getNightWeatherIcon(activity.forecastList.get(i).getFb());
                    activity.weather1Icon.setImageResource(iconRes);
                }
            } else if (i == 1) {
                Date today = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(today);
                // Field 5 is Calendar.DATE, so this adds one day, rolling over month and year
                // ends: 31 January gives 1 February.
                calendar.add(5, 1);
                Date tomorrow = calendar.getTime();
                String dateText = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow);
                String month = dateText.substring(5, 7);
                // The same leading-zero rule as for today applies, here on the yyyy-MM-dd text.
                if (month.length() > 1 && Integer.parseInt(month) < 10) {
                    month = month.substring(1, 2);
                }
                String day = dateText.substring(8, 10);
                activity.weather2Data.setText("明天 " + month + "月" + day + "日");
                String weatherText = WeatherHelper.getWeatherText(activity.forecastList.get(i).getFa());
                activity.weather2Weather.setText(weatherText);
                String highTemp = activity.forecastList.get(i).getFc();
                String lowTemp = activity.forecastList.get(i).getFd();
                activity.weather2Temper.setText(lowTemp + "～" + highTemp + "℃");
                String windText = WeatherHelper.getWindScale(activity.forecastList.get(i).getFg());
                activity.weather2Wind.setText(windText);
                // Tomorrow and the day after always take the day weather, wind and icon, whatever
                // the current time.
                int iconRes = WeatherHelper.getDayWeatherIcon(activity.forecastList.get(i).getFa());
                activity.weather2Icon.setImageResource(iconRes);
            } else if (i == 2) {
                Date today = new Date();
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(today);
                // Adds two days through the same Calendar.DATE field: 30 December gives 1 January
                // of the next year.
                calendar.add(5, 2);
                Date dayAfterTomorrow = calendar.getTime();
                String dateText = new SimpleDateFormat("yyyy-MM-dd").format(dayAfterTomorrow);
                String month = dateText.substring(5, 7);
                if (month.length() > 1 && Integer.parseInt(month) < 10) {
                    month = month.substring(1, 2);
                }
                String day = dateText.substring(8, 10);
                activity.weather3Data.setText("后天 " + month + "月" + day + "日");
                String weatherText = WeatherHelper.getWeatherText(activity.forecastList.get(i).getFa());
                activity.weather3Weather.setText(weatherText);
                String highTemp = activity.forecastList.get(i).getFc();
                String lowTemp = activity.forecastList.get(i).getFd();
                activity.weather3Temper.setText(lowTemp + "～" + highTemp + "℃");
                String windText = WeatherHelper.getWindScale(activity.forecastList.get(i).getFg());
                activity.weather3Wind.setText(windText);
                int iconRes = WeatherHelper.getDayWeatherIcon(activity.forecastList.get(i).getFa());
                activity.weather3Icon.setImageResource(iconRes);
            }
        }
    }
}
