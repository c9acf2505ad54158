/*
 * Turns accelerometer readings into shake events. The detector registers itself on construction,
 * samples readings at least 70 ms apart, and calls the listener when the change in acceleration
 * per millisecond is large enough. setOnShakeListener must be called before the first shake.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener
{
	String TAG = "ShakeListener";
	private Context context;
	private OnShakeListener listener;
	private SensorManager sensorManager;
	private Sensor sensor;
	private float lastX;
	private float lastY;
	private float lastZ;
	private long lastTime;

	public ShakeDetector(Context context)
	{
		this.context = context;
		register();
	}
	
	public void register()
	{
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null)
		{
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		if (sensor != null)
		{
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	/**
	 * Requires that register found a sensor manager.
	 */
	public void unregister()
	{
		sensorManager.unregisterListener(this);
	}
	
	public void setOnShakeListener(OnShakeListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		long nowTime = System.currentTimeMillis();
		long sub = nowTime - lastTime;
		if (sub >= 70)
		{
			lastTime = nowTime;
			
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			
			float sx = x - lastX;
			float sy = y - lastY;
			float sz = z - lastZ;
			
			lastX = x;
			lastY = y;
			lastZ = z;

			// The length of the acceleration change is divided by the elapsed ms and multiplied by
			// 10000; for example, a change of length 21 over 70 ms gives 3000, the threshold
			// below.
			double val = Math.sqrt(sx * sx + sy * sy + sz * sz) / sub
					* 10000;

			if (val >= 3000)
			{
				listener.onShake();
			}
		}
	}
}
