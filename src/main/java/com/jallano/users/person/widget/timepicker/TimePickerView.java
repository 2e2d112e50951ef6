/*
 * Builds a time-picker view by inflating pickerview_time into the base class's contentContainer,
 * wiring the submit and close views, and handing the wheel area to TimeWheelController, which owns
 * every wheel. The constructor sets the wheels to the current time, and setDate resets them. On
 * submit, the controller's time string is parsed with the shared dateFormat and passed to the
 * listener. Close, or a submit with no listener, dismisses the view.
 */
package com.jallano.users.person.widget.timepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallano.users.person.R;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends 
BasePickerView implements
			View.OnClickListener {

	/**
	 * Every setter below delegates to this controller, which is created in the constructor and so
	 * is never null afterwards.
	 */
	TimeWheelController timeWheels;
	public enum PickerType {
		ALL,//全部
		YEAR_MONTH_DAY,//有年月日
		HOURS_MINS,
		MONTH_DAY_HOUR_MIN, // 月日时分
		YEAR_MONTH
	}
	/**
	 * Stays null until setOnTimeSelectListener is called, and a null listener turns submit into a
	 * plain dismiss.
	 */
	private OnTimeSelectListener timeSelectListener;
	/**
	 * The tags let the single onClick tell the submit view from the close view.
	 */
	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";
	private RelativeLayout closeView;
	private TextView titleView;
	private ImageView submitView;
	public TimePickerView(Context context, PickerType type) {
		super(context);
		// Inflation must come before the findViewById lookups below, or they would find nothing.
		LayoutInflater.from(context).inflate(R.layout.pickerview_time,
				this.contentContainer);
		submitView = (ImageView) findViewById(R.id.img_commit);
		submitView.setTag(TAG_SUBMIT);
		closeView = (RelativeLayout) findViewById(R.id.rel_close);
		closeView.setTag(TAG_CANCEL);
		submitView.setOnClickListener(this);
		closeView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tvTitle);
		View timePickerView = findViewById(R.id.timepicker);
		// The type is passed here so that setupWheels can hide the wheels this mode does not use.
		timeWheels = new TimeWheelController(timePickerView,type);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int yeat = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		int Hours = calendar.get(Calendar.HOUR_OF_DAY);
		int Minutes = calendar.get(Calendar.MINUTE);
		// Calendar months are 0-based and are used directly as month-wheel items, so January (0)
		// selects the item labelled 1.
		timeWheels.setupWheels(yeat, month, day, Hours, Minutes);
	}

	public void setDividerColor(int dividerColor) {

	}
	/**
	 * 设置可以选择的年份范围
	 * @param startYear
	 * @param endYear
	 */
	public void setYearRange(int startYear, int endYear) {
		// This only stores the range, because the wheels are rebuilt on the next setupWheels call,
		// such as through setDate.
		timeWheels.setStartYear(startYear);
		timeWheels.setEndYear(endYear);
	}
	/**
	 * 是否循环滚动
	 * @param cyclic
	 */
	public void setCyclic(boolean cyclic) {
		// 设置是否循环滚动
		timeWheels.setCyclic(cyclic);
	}

	@Override
	public void onClick(View v) {
		// Only the submit and close views register this listener, and each was given a String tag
		// in the constructor.
		String tag = (String) v.getTag();
		if (tag.equals(TAG_CANCEL)) {
			dismiss();
			return;
		} else {
			// When the listener runs successfully, the view is not dismissed here.
			if (timeSelectListener != null) {

				try {
					Date date = TimeWheelController.dateFormat.parse(timeWheels
							.getTimeString());
					timeSelectListener.onTimeSelect(date);
				} catch (Exception e) {
					e.printStackTrace();
					dismiss();
				}
			
			} else {
				dismiss();
			}
			return;
		}

	}
	/**
	 * 设置选择的时间
	 * @param date
	 */
	public void setDate(Date date) {
		Calendar calendar = Calendar.getInstance();
		// A null date falls back to the current time.
		if (date == null) {
			calendar.setTimeInMillis(System.currentTimeMillis());
		}else{
			calendar.setTime(date);
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH); // 从0开始
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		timeWheels.setupWheels(year, month, day, hour, min);
	}
	public interface OnTimeSelectListener {
		public void onTimeSelect(Date date);
	}
	/**
	 * 设置监听器
	 * @param timeSelectListener
	 */
	public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
		this.timeSelectListener = timeSelectListener;
	}
	public void setTitle(String title) {
		titleView.setText(title);
	}
}
