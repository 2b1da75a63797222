/*
 * Counts the calendar months, weeks, years and days spanned by two instants, including both end
 * periods, using default-zone Calendar fields. The week and day counters handle a span that
 * crosses years by adding the rest of the first year, each whole year between, and the part of the
 * last year.
 */
package com.galbezo.app.walkfit.ui.stats;

import java.util.Calendar;

public class CalendarHelper {

	public static int monthCount(long oldestMillis, long latestMillis) {
		Calendar oldCal = Calendar.getInstance();
		oldCal.setTimeInMillis(oldestMillis);
		Calendar newCal = Calendar.getInstance();
		newCal.setTimeInMillis(latestMillis);

		int yearDiff = newCal.get(Calendar.YEAR) - oldCal.get(Calendar.YEAR);

		// MONTH is zero-based. For November 2023 to February 2024: 1 × 12 − 10 + 1 + 1 = 4
		// (November, December, January, February).
		return Math.abs((yearDiff * 12 - oldCal.get(Calendar.MONTH) + newCal.get(Calendar.MONTH)) + 1);
	}



	public static int weekCount(Calendar start, Calendar end) {
		// These calls change the caller's Calendar objects, not copies.
		start.setFirstDayOfWeek(Calendar.SUNDAY);
		end.setFirstDayOfWeek(Calendar.SUNDAY);

		// A week is counted in its own year: Dec 30, 2024 lies in week 1 of 2025.
		int startYear = com.galbezo.app.walkfit.util.CalendarHelper.weekYear(start);
		int endYear = com.galbezo.app.walkfit.util.CalendarHelper.weekYear(end);

		int result = 0;
		// Across years: add the weeks left in the start year, the full weeks of each year in
		// between, and the end date's week number.
		if((endYear - startYear) > 0) {
			for(int i = startYear; i <= endYear; i++) {
				if(i == startYear) {
					// The weeks of that year, from a copy moved into it.
					Calendar year = (Calendar) start.clone();
					year.set(Calendar.YEAR, startYear);
					// The start year's weeks are taken from a clone, so start itself is not moved.
					result += year.getActualMaximum(Calendar.WEEK_OF_YEAR) - start.get(Calendar.WEEK_OF_YEAR) + 1;
				} else if(i == endYear) {
					result += end.get(Calendar.WEEK_OF_YEAR);
				} else {
					Calendar tmp = Calendar.getInstance();
					tmp.setFirstDayOfWeek(Calendar.SUNDAY);
					tmp.set(Calendar.YEAR, i);
					tmp.set(Calendar.DAY_OF_YEAR, 1);
					result += tmp.getActualMaximum(Calendar.WEEK_OF_YEAR);
				}
			}
		} else {
			// In the same week-year, weeks 3 to 5 give 5 − 3 + 1 = 3.
			result = (end.get(Calendar.WEEK_OF_YEAR) - start.get(Calendar.WEEK_OF_YEAR) + 1);
		}


		return result;
	}


	public static int yearDiff(long oldestMillis, long latestMillis) {
		Calendar oldCal = Calendar.getInstance();
		Calendar newCal = Calendar.getInstance();

		oldCal.setTimeInMillis(oldestMillis);
		newCal.setTimeInMillis(latestMillis);
		// Only the year fields are compared, so 31 December and the next 1 January differ by 1.
		return Math.abs(oldCal.get(Calendar.YEAR) - newCal.get(Calendar.YEAR));
	}




	public static int daysCount(Calendar start, Calendar end) {
		int startYear = start.get(Calendar.YEAR);
		int endYear = end.get(Calendar.YEAR);

		int result = 0;
		if ((endYear - startYear) > 0) {
			for (int i = startYear; i <= endYear; i++) {
				if (i == endYear) {
					result += end.get(Calendar.DAY_OF_YEAR);
				} else if (i == startYear){
					// Days left in the start year, counting the start day: 30 December in a
					// 365-day year gives 365 − 364 + 1 = 2.
					result += (start.getActualMaximum(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR) + 1);
				} else {
					Calendar tmp = Calendar.getInstance();
					tmp.set(Calendar.YEAR, i);
					tmp.set(Calendar.DAY_OF_YEAR, 1);
					result += tmp.getActualMaximum(Calendar.DAY_OF_YEAR);
				}
			}
		} else {
			// In the same year, 1 to 3 January gives 3 − 1 + 1 = 3.
			result = end.get(Calendar.DAY_OF_YEAR) - start.get(Calendar.DAY_OF_YEAR) + 1;
		}

		// If end falls before start in the same year, abs turns the result positive: day 1 against
		// day 3 gives −1, then 1.
		return Math.abs(result);
	}
}
