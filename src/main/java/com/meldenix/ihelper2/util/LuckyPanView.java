/*
 * Draws a prize wheel of six coloured sectors, each with a label and an icon, from its own render
 * thread on a SurfaceView. surfaceCreated builds the paints, bounds and icons and starts the
 * thread. On each frame the wheel is redrawn, speed is added to startAngle, and while slowing,
 * speed drops by one. setTargetSector sets a constant speed, and after reset() zeroes the angle
 * and starts slowing, the wheel stops with the chosen sector at the top. surfaceDestroyed ends the
 * loop.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meldenix.ihelper2.R;

public class LuckyPanView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	/** 盘块的奖项 */
	private String[] labels = new String[] { "五常大米","柴鸡蛋", "谢谢参与", "舒达源水", "柴鸡蛋", "谢谢参与" };

	/** 盘块的颜色 */
	private int[] colors = new int[] { 0xFFFFC300, 0xFFF17E01, 0xFFFFC300,
			0xFFF17E01, 0xFFFFC300, 0xFFF17E01 };

	/** 盘块的奖项对应的图片 */
	private int[] iconIds = new int[] { R.drawable.donghu_jin,R.drawable.donghu_tong,
			R.drawable.choujiang_f040,R.drawable.donghu_yin, R.drawable.donghu_tong,
			R.drawable.choujiang_f040 };

	/** 奖项的数量 */
	private int count = 6;

	/** 控件各边的padding */
	private int padding;
	/** 控件的宽度, 也就是Diameter */
	private int diameter;
	/** 是否正在减速 */
	private boolean isSlowDown;
	private Canvas canvas;

	/** 控件所在矩形区域 */
	private RectF bounds = new RectF();
	/** 控件中心点坐标 */
	private int center;
	/** 控件的画笔 */
	private Paint arcPaint;
	/** 文本绘制的画笔 */
	private Paint textPaint;
	/** 转盘当前的起始角度 */
	private volatile float startAngle = 0;

	/** 背景图片 */
	private Bitmap background = BitmapFactory.decodeResource(getResources(),
			R.drawable.choujiang_bg2);

	private boolean running;

	private Thread thread;

	/** 设置转动速度 */
	private double speed;

	/** 设置字体大小 */
	private float textSize = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics());

	private SurfaceHolder holder;

	/**
	 * Filled in surfaceCreated from iconIds, one per sector; labels, colors and iconIds each need
	 * count entries.
	 */
	private Bitmap[] bitmaps;

	public LuckyPanView(Context context) {
		this(context, null);
	}

	public LuckyPanView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// 获取SurfaceHolder并注册回调
		holder = getHolder();
		holder.addCallback(this);

		// 可获得焦点并且可以接收触摸事件
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);
		// 设置常亮
		this.setKeepScreenOn(true);
	}

	/**
	 * 设置LuckyPanView的宽高，这里取横向和竖向最小的值，保证控件为正方形
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
		// Example: a 500 px square with 10 px padding on each side gives diameter 480, padding 10
		// and center 250; the left padding is used as the offset on both axes.
		diameter = width - getPaddingLeft() - getPaddingRight();
		padding = getPaddingLeft();
		center = width / 2;
		setMeasuredDimension(width, width);
	}

	/**
	 * LuckyPanView创建回调函数，进行实例的初始化
	 * 
	 * @param holder
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// 实例化画笔
		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setDither(true);
		textPaint = new Paint();
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextSize(textSize);
		// 实例化控件区域
		bounds = new RectF(getPaddingLeft(), getPaddingLeft(), diameter
				+ getPaddingLeft(), diameter + getPaddingLeft());

		// 实例化icons图标数组，用于绘制以后每项的图标
		bitmaps = new Bitmap[count];
		for (int i = 0; i < count; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(this.getResources(),
					iconIds[i]);
		}
		running = true;
		thread = new Thread(this);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		running = false;
	}

	@Override
	public void run() {
		while (running) {
			long start = System.currentTimeMillis();
			drawFrame();
			long end = System.currentTimeMillis();
			// Each frame takes at least 50 ms, about 20 frames a second; a frame drawn in 12 ms is
			// followed by a 38 ms sleep.
			if (end - start < 50) {
				try {
					Thread.sleep(50 - (end - start));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void drawFrame() {
		try {
			// lockCanvas can return null, in which case the frame is skipped and nothing is
			// posted.
			canvas = holder.lockCanvas();
			if (canvas != null) {
				// 绘制背景图
				drawBackground();
				float tmpAngle = startAngle;
				float sweepAngle = 360 / count;
				for (int i = 0; i < count; i++) {
					arcPaint.setColor(colors[i]);
					// 绘制快的颜色
					canvas.drawArc(bounds, tmpAngle, sweepAngle, true,
							arcPaint);
					// 绘制快内的文字
					drawText(tmpAngle, sweepAngle, labels[i]);
					// 绘制块内的图标
					drawIcon(tmpAngle, i);
					tmpAngle += sweepAngle;
				}
				// Arc angles run clockwise from the 3 o'clock direction, so adding speed turns the
				// wheel clockwise by speed degrees per frame.
				startAngle += speed;
				// 如果开始减速
				if (isSlowDown) {
					// 每帧速度减1
					speed -= 1.0;
				}
				// 减到0，停下转盘
				if (speed <= 0) {
					// A fractional speed can step below zero; clamping it to 0 makes isSpinning
					// report false.
					speed = 0;
					isSlowDown = false;
				}
				highlightSector(startAngle);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	/**
	 * 绘制背景Bitmap
	 */
	private void drawBackground() {
		canvas.drawColor(Color.WHITE);
		// The background covers padding/2 to width minus padding/2, reaching half the padding
		// beyond the wheel on each side.
		canvas.drawBitmap(background, null, new Rect(padding / 2, padding / 2,
				getMeasuredWidth() - padding / 2, getMeasuredWidth() - padding
						/ 2), null);
	}

	public void highlightSector(float startAngle2) {
		float aotu = ((startAngle2 + 90) % 360);
		for (int index = 0; index < count; index++) {
			float scanAngle = 360 - (index + 1) * (360 / count);
			float endAngle = 360 + scanAngle - 360 / count * index;
			if (aotu > scanAngle && aotu < endAngle) {
				break;
			}
		}
	}

	/**
	 * 绘制每项的内的icon图标
	 * 
	 * @param startFrom
	 * @param i
	 */
	private void drawIcon(float startFrom, int i) {
		// 图标宽度为直径的1/8
		int width = diameter / 8;
		// Adding 30 degrees points to the middle of a 60-degree sector. For a diameter of 480, the
		// icon centre sits 140 px from the centre and the icon side is 60.
		float angle = (float) ((startFrom + 30) * (Math.PI / 180));
		int x = (int) (center + diameter * 7 / 24 * Math.cos(angle));
		int y = (int) (center + diameter * 7 / 24 * Math.sin(angle));
		Rect rect = new Rect(x - width / 2, y - width / 2, x + width / 2, y
				+ width / 2);
		canvas.drawBitmap(bitmaps[i], null, rect, null);
	}

	/**
	 * 绘制每项的区域文本
	 * 
	 * @param startFrom
	 * @param sweepAngle
	 * @param string
	 */
	private void drawText(float startFrom, float sweepAngle, String string) {
		Path path = new Path();
		path.addArc(bounds, startFrom, sweepAngle);
		float textWidth = textPaint.measureText(string);
		// hOff centres the label, being half the sector's arc length minus half the text width
		// (about 125.7 minus half the width for a diameter of 480); vOff, 40 at that size, moves
		// the text inward from the rim.
		float hOff = (float) (diameter * Math.PI / count / 2.0 - textWidth / 2.0f);
		int vOff = diameter / 2 / 6;
		canvas.drawTextOnPath(string, path, hOff, vOff, textPaint);
	}

	/**
	 * 设置停止的位置
	 * 
	 * @param sectorIndex
	 */
	public void setTargetSector(int sectorIndex) {
		// 270 degrees points straight up, and sector i spans startAngle+60i to startAngle+60(i+1),
		// so sector i is at the top when startAngle lies between 270-60(i+1) and 270-60i; four
		// extra full turns are added.
		float sectionAngle = 360 / count;
		float startAngle2 = 270 - (sectorIndex + 1) * sectionAngle;
		float endAngle2 = startAngle2 + sectionAngle + 360 * 4;
		// Slowing by one per frame from speed v turns the wheel about v(v+1)/2 degrees, so
		// travelling A degrees needs v=(sqrt(8A+1)-1)/2. For sector 0, A runs from 1650 to 1710,
		// which gives speeds of about 56.95 to 57.98, and the speed is picked at random in that
		// range.
		float as = (float) (Math.sqrt((startAngle2 + 360 * 4) * 8 + 1) - 1) / 2;
		float ae = (float) (Math.sqrt((endAngle2) * 8 + 1) - 1) / 2;
		speed = (float) (as + Math.random() * (ae - as));
		// The wheel keeps this constant speed until reset() starts the slowdown.
		isSlowDown = false;
	}

	/**
	 * 复位LuckyPanView
	 */
	public void reset() {
		// Zeroing the angle makes the slowdown travel start from 0, which is the starting point
		// setTargetSector's speed was computed for.
		startAngle = 0;
		isSlowDown = true;
	}

	/**
	 * 判断LuckyPanView是否还在转动或者将要转动
	 * 
	 * @return true表示肯定还在转动，false表示已经停止
	 */
	public boolean isSpinning() {
		return (speed != 0);
	}

	public boolean isSlowing() {
		return isSlowDown;
	}
}
