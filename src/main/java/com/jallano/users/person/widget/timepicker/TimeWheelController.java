/*
 * Builds five linked numeric wheels for year, month, day, hour and minute inside a root view, and
 * reads the chosen values back as text. setupWheels must run before getTimeString or setCyclic,
 * because those methods use the wheel fields it assigns. The year and month listeners rebuild the
 * day wheel to the length of the chosen month, including February in leap years. They also pull
 * the selected day back when it exceeds that length. Year items are offsets from startYear, so
 * startYear must be the same when the wheels are set up and when they are read.
 */
package com.jallano.users.person.widget.timepicker;

import android.content.Context;
import android.view.View;

import com.jallano.users.person.R;
import com.jallano.users.person.widget.timepicker.TimePickerView.PickerType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class TimeWheelController {

	private View rootView;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	/**
	 * These are the default selectable years, used until setStartYear or setEndYear changes the
	 * fields.
	 */
	public static final int START_YEAR = 1990, END_YEAR = 2100;
	private int startYear = START_YEAR;
	private int endYear = END_YEAR;
	private PickerType type;

	/**
	 * TimePickerView parses getTimeString output with this format, whose fields follow the same
	 * year-month-day hour:minute order.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * This sets the hour and minute to 0.
	 */
	public void setDate(int year, int month, int day){
		setupWheels(year, month, day, 0, 0);
	}

	public int getStartYear() {
		return startYear;
	}

	public String getTimeString() {
		StringBuffer sb = new StringBuffer();
		// The fields are not zero-padded. For example, with startYear 1990, year item 10 gives
		// 2000, month item 2 gives 3 and day item 4 gives 5, so hour 9 and minute 7 give 2000-3-5
		// 9:7.
		sb.append((yearWheel.getCurrentItem()+startYear)).append("-")
		.append((monthWheel.getCurrentItem() + 1)).append("-")
				.append((dayWheel.getCurrentItem() + 1)).append(" ")
				.append(hourWheel.getCurrentItem()).append(":")
				.append(minuteWheel.getCurrentItem());
			return sb.toString();
	}
	public View getView() {
		return rootView;
	}

	/**
	 * Without a type the picker shows all five wheels. setView repeats the rootView assignment.
	 */
	public TimeWheelController(View view) {
		super();
		this.rootView = view;
		type = PickerType.ALL;
		setView(view);
	}

	public TimeWheelController(View view, PickerType type) {
		super();
		this.rootView = view;
		this.type = type;
		setView(view);
	}

	/**
	 * month is 0-based and day is 1-based. Each call looks the wheels up again and replaces their
	 * adapters and listeners.
	 */
	public void setupWheels(int year, int month, int day, int h, int m) {
		// 添加大小月月份并将其转换为list,方便之后的判断
		String[] months_big = { "1", "3", "5", "7", "8", "10", "12" };
		String[] months_little = { "4", "6", "9", "11" };

		final List<String> list_big = Arrays.asList(months_big);
		final List<String> list_little = Arrays.asList(months_little);

		// 年
		Context context = rootView.getContext();
		yearWheel = (WheelView) rootView.findViewById(R.id.year);
		yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));// 设置"年"的显示数据
		yearWheel.setLabel(context.getString(R.string.pickerview_year));// 添加文字
		// The year is stored as an offset, so 2000 with startYear 1990 becomes item 10.
		yearWheel.setCurrentItem(year - startYear); // 初始化时显示的数据

		// 月
		monthWheel = (WheelView) rootView.findViewById(R.id.month);
		monthWheel.setAdapter(new NumericWheelAdapter(1, 12));
		monthWheel.setLabel(context.getString(R.string.pickerview_month));
		monthWheel.setCurrentItem(month);

		// 日
		dayWheel = (WheelView) rootView.findViewById(R.id.day);
		// 判断大小月及是否闰年,用来确定"日"的数据
		if (list_big.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
		} else if (list_little.contains(String.valueOf(month + 1))) {
			dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
		} else {
			// 闰年
			if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
				dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
			else
				dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
		}
		dayWheel.setLabel(context.getString(R.string.pickerview_day));
		// Day numbers are 1-based and items are 0-based.
		dayWheel.setCurrentItem(day - 1);

		// 时
		hourWheel = (WheelView) rootView.findViewById(R.id.hour);
		hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
		hourWheel.setLabel(context.getString(R.string.pickerview_hours));// 添加文字
		hourWheel.setCurrentItem(h);

		// 分
		minuteWheel = (WheelView) rootView.findViewById(R.id.min);
		minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
		minuteWheel.setLabel(context.getString(R.string.pickerview_minutes));// 添加文字
		minuteWheel.setCurrentItem(m);

		// 添加"年"监听
		OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				int year_num = index + startYear;
				// 28 is left in place only when the month is February of a non-leap year.
				int maxDay = 28;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(monthWheel
						.getCurrentItem() + 1))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
					maxDay = 31;
				} else if (list_little.contains(String.valueOf(monthWheel
						.getCurrentItem() + 1))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
					maxDay = 30;
				} else {
					if ((year_num % 4 == 0 && year_num % 100 != 0)
							|| year_num % 400 == 0) {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
						maxDay = 29;
					} else
						dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
				}
				// 选中的日超出当月天数时,退到当月最后一天
				if (dayWheel.getCurrentItem() > maxDay - 1) {
					dayWheel.setCurrentItem(maxDay - 1);
				}
			}
		};
		// 添加"月"监听
		OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				int month_num = index + 1;
				int maxDay = 28;
				// 判断大小月及是否闰年,用来确定"日"的数据
				if (list_big.contains(String.valueOf(month_num))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 31));
					maxDay = 31;
				} else if (list_little.contains(String.valueOf(month_num))) {
					dayWheel.setAdapter(new NumericWheelAdapter(1, 30));
					maxDay = 30;
				} else {
					// The year number is rebuilt from the year wheel's item plus startYear.
					if (((yearWheel.getCurrentItem() + startYear) % 4 == 0 && (yearWheel
							.getCurrentItem() + startYear) % 100 != 0)
							|| (yearWheel.getCurrentItem() + startYear) % 400 == 0) {
						dayWheel.setAdapter(new NumericWheelAdapter(1, 29));
						maxDay = 29;
					} else
						dayWheel.setAdapter(new NumericWheelAdapter(1, 28));
				}
				// 选中的日超出当月天数时,退到当月最后一天
				if (dayWheel.getCurrentItem() > maxDay - 1) {
					dayWheel.setCurrentItem(maxDay - 1);
				}
			}
		};

		// Each setupWheels call replaces these listeners with new ones that capture this call's
		// month lists.
		yearWheel.setOnItemSelectedListener(wheelListener_year);
		monthWheel.setOnItemSelectedListener(wheelListener_month);

		// 根据选择器类型指定字体的大小
		int textsize = 17;
		// ALL uses size 16, and the other types keep 17. Hidden wheels still hold values, and
		// getTimeString still reads them, so HOURS_MINS text still has a date part.
		switch (type) {
		case ALL:
			textsize = 16;
			break;
		case YEAR_MONTH_DAY:
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
			break;
		case HOURS_MINS:
			yearWheel.setVisibility(View.GONE);
			monthWheel.setVisibility(View.GONE);
			dayWheel.setVisibility(View.GONE);
			break;
		case MONTH_DAY_HOUR_MIN:
			yearWheel.setVisibility(View.GONE);
			break;
		case YEAR_MONTH:
			dayWheel.setVisibility(View.GONE);
			hourWheel.setVisibility(View.GONE);
			minuteWheel.setVisibility(View.GONE);
			break;
		default:
			textsize = 4;
			break;
		}
		// The size is applied to all five wheels, including hidden ones.
		dayWheel.setTextSize(textsize);
		monthWheel.setTextSize(textsize);
		yearWheel.setTextSize(textsize);
		hourWheel.setTextSize(textsize);
		minuteWheel.setTextSize(textsize);
	}

	/**
	 * 设置是否循环滚动
	 * 
	 * @param cyclic
	 */
	public void setCyclic(boolean cyclic) {
		// The year wheel is always set non-cyclic, whatever the flag.
		yearWheel.setCyclic(false);
		monthWheel.setCyclic(cyclic);
		dayWheel.setCyclic(cyclic);
		hourWheel.setCyclic(cyclic);
		minuteWheel.setCyclic(cyclic);
	}

	/**
	 * This only stores the value, which takes effect the next time setupWheels runs.
	 */
	public void setStartYear(int startYear) {
		this.startYear = startYear;
	}

	public void setView(View view) {
		this.rootView = view;
	}

	public int getEndYear() {
		return endYear;
	}

	public void setEndYear(int endYear) {
		this.endYear = endYear;
	}

}
