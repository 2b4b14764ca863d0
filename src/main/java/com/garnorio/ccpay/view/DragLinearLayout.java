/*
 * A LinearLayout that puts itself into its own application window and moves that window as the
 * user drags it. attachToWindow wraps the view in a FrameLayout container and adds the container
 * to the WindowManager, and must run before moveTo, hide, show or dismiss. onInterceptTouchEvent
 * passes taps to children until the finger moves more than 50 px. From then on, onTouchEvent moves
 * the window, clamped to the screen. On release it records which half of the screen the window is
 * on and may post a message to the handler.
 */
package com.garnorio.ccpay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garnorio.ccpay.utils.ScreenUtils;

public class DragLinearLayout extends LinearLayout {

	private Context context;
	private WindowManager windowManager;
	private FrameLayout containerLayout;
	WindowManager.LayoutParams layoutParams;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Set on every measure and consumed by the next touch, so the screen size is re-read after
	 * layout changes such as rotation.
	 */
	private boolean needScreenSize;
	/**
	 * True when the window's x is past half the screen width at release. For example, with a width
	 * of 1080, x 600 counts as right.
	 */
	boolean isOnRight;
	int lastX;

	private float rawDownX;
	private float rawDownY;
	private boolean isDragging;
	/**
	 * Finger position inside this view at ACTION_DOWN. It is subtracted from raw coordinates so
	 * the window keeps its grip point under the finger.
	 */
	private float touchOffsetX;
	private float touchOffsetY;
	private int viewWidth;
	private int viewHeight;

	/**
	 * Receives one empty message on each release that ends away from the top and bottom edges (see
	 * onTouchEvent).
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new DragHandler(this);

	public DragLinearLayout(Context context) {
		this(context, null);
	}

	public DragLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Initial screen size from the default display. onTouchEvent later replaces it with
		// ScreenUtils values after a measure.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		screenHeight = displaymetrics.heightPixels;
		this.context = getContext();
	}

	/** 悬浮窗显示 */
	public void attachToWindow() {
		// The context must be an Activity, because its decor view supplies the visible frame
		// below.
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		// NOT_TOUCH_MODAL lets touches outside the bar reach the activity behind it, and
		// NOT_FOCUSABLE keeps key input with the activity.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		Rect visibleFrame = new Rect();
		((Activity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(visibleFrame);
		layoutParams.x = 0;
		// With TOP|LEFT gravity, x and y are offsets from the screen's top-left. Starting at the
		// visible frame's top places the bar just below the status bar.
		layoutParams.y = visibleFrame.top;
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		containerLayout = new FrameLayout(context);
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		containerParams.gravity = Gravity.TOP;
		// The container, not this view, is what goes into the window. moveTo, hide, show and
		// dismiss all act on it.
		containerLayout.addView(this, containerParams);
		addToWindow();
	}

	/** 设置悬浮窗位置 */
	public void moveTo(int x, int y) {
		layoutParams.x = x;
		layoutParams.y = y;
		windowManager.updateViewLayout(containerLayout, layoutParams);
	}

	/** 显示悬浮窗 */
	public void addToWindow() {
		// After onDetachedFromWindow nulls windowManager, this does nothing until attachToWindow
		// runs again.
		if (windowManager != null) {
			windowManager.addView(containerLayout, layoutParams);
		}
	}

	/** 隐藏悬浮窗 */
	public void hide() {
		containerLayout.setVisibility(View.INVISIBLE);
	}

	/** 重新显示悬浮窗 */
	public void show() {
		containerLayout.setVisibility(View.VISIBLE);
	}

	/** 关闭悬浮窗 */
	public void dismiss() {
		hide();
		// Removing the container detaches this view, which in turn nulls windowManager through
		// onDetachedFromWindow.
		if (windowManager != null) {
			windowManager.removeView(containerLayout);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		windowManager = null;

		Log.i("ccpay", "onDetachedFromWindow");
	}

	// for click on child view
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean isIntercept = false;//正常状态下是不拦截的
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			rawDownX = event.getRawX();
			rawDownY = event.getRawY();
			isDragging = false;
			viewWidth = getWidth();
			viewHeight = getHeight();
			// getX and getY are relative to this view, unlike getRawX and getRawY, which are
			// screen coordinates.
			touchOffsetX = event.getX();
			touchOffsetY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float rawX = event.getRawX();
			float rawY = event.getRawY();
			float dx = Math.abs(rawX - rawDownX);
			float dy = Math.abs(rawY - rawDownY);
			// A move of more than 50 px on either axis counts as a drag. For example, a move from
			// a down at (100,200) to (130,260) gives dy = 60, so it drags. Smaller jitter leaves
			// the gesture to the child as a tap.
			if (dx > 50 || dy > 50) {// 滑动
				isDragging = true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isDragging = false;
			isIntercept = false;
			break;
		}

		// ACTION_DOWN is never intercepted, so children always see the start of a gesture. Later
		// events are taken once dragging begins.
		if (event.getAction() != MotionEvent.ACTION_DOWN && isDragging) {
			isIntercept = true;
		}
		return isIntercept;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		needScreenSize = true;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (needScreenSize) {
			screenWidth = ScreenUtils.getScreenWidth(getContext());
			screenHeight = ScreenUtils.getScreenHeight(getContext());
			needScreenSize = false;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float rawX = event.getRawX();
			int lastY = (int) (event.getRawY() - touchOffsetY);
			// This local lastX shadows the field, which is updated only after clamping.
			int lastX = (int) (rawX - touchOffsetX);

			if (lastY < 0) {
				lastY = 0;
			}

			// Clamp keeps the whole view on screen. For example, a height of 1920 with a view
			// height of 120 caps y at 1800, and x clamps the same way against the width.
			if (lastY > screenHeight - viewHeight) {
				lastY = screenHeight - viewHeight;
			}

			if (lastX < 0) {
				lastX = 0;
			}

			if (lastX > screenWidth - viewWidth) {
				lastX = screenWidth - viewWidth;
			}

			moveTo(lastX, lastY);
			this.lastX = lastX;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {

			if (screenWidth / 2 < layoutParams.x) {
				isOnRight = true;
			} else {
				isOnRight = false;
			}
			// No message is sent when the window rests exactly on the top edge or at the bottom
			// edge, measured with the container's height.
			if (layoutParams.y != 0
					&& layoutParams.y != (screenHeight - containerLayout
							.getHeight())) {
				handler.sendMessage(handler.obtainMessage());
			}

			// Every touch reaching this method is consumed, whichever branch runs.
			return true;
		}
		return true;
	}
}
