package com.dorrora.framework;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the touches and keys on a view as they come in on the UI thread, and hands them to the
 * game thread in the order they came.
 */
public class Input implements View.OnTouchListener, View.OnKeyListener {

	public static class TouchEvent {
		/** 0 down, 1 up, 2 dragged. */
		public int type;
		/** Screen pixels from the view's top left. */
		public int x, y;
	}

	private List<TouchEvent> touchEvents = new ArrayList<TouchEvent>();
	private List<KeyEvent> keyEvents = new ArrayList<KeyEvent>();

	public Input(View view) {
		view.setOnTouchListener(this);
		view.setOnKeyListener(this);
		view.setFocusableInTouchMode(true);
		view.requestFocus();
	}

	@Override
	public synchronized boolean onTouch(View view, MotionEvent event) {
		TouchEvent touch = new TouchEvent();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touch.type = 0;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touch.type = 1;
			break;
		case MotionEvent.ACTION_MOVE:
			touch.type = 2;
			break;
		default:
			return true;
		}
		touch.x = (int) event.getX();
		touch.y = (int) event.getY();
		touchEvents.add(touch);
		return true;
	}

	/** Keys are only collected; returning false leaves them to the activity, such as back. */
	@Override
	public synchronized boolean onKey(View view, int keyCode, KeyEvent event) {
		keyEvents.add(event);
		return false;
	}

	/** The touches since the last call. */
	public synchronized List<TouchEvent> getTouchEvents() {
		List<TouchEvent> events = touchEvents;
		touchEvents = new ArrayList<TouchEvent>();
		return events;
	}

	/** The keys since the last call. */
	public synchronized List<KeyEvent> getKeyEvents() {
		List<KeyEvent> events = keyEvents;
		keyEvents = new ArrayList<KeyEvent>();
		return events;
	}
}
