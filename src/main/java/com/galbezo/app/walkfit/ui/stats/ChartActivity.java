/*
 * Shows bar charts of walking data paged by day, week or month; the period type comes from the
 * intent action and defaults to weekly. onCreate takes the range from the oldest log's timestamp
 * up to now. It then builds a BarChartScrollAdapter with one page per period: position 0 is the
 * oldest period and the last position is the current one. Selecting a page turns its position back
 * into a time, loads the day log or the week or month aggregate, and fills the glance card and
 * date label. The chips write the chosen metric to the shared LiveHelper gdType, which each chart
 * page watches so it can redraw. The calendar menu opens a picker whose onSetListener moves the
 * pager to the picked page.
 */
package com.galbezo.app.walkfit.ui.stats;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.chip.ChipGroup;
import com.galbezo.app.walkfit.LiveHelper;
import com.galbezo.app.walkfit.R;
import com.galbezo.app.walkfit.repos.RecordRepository;
import com.galbezo.app.walkfit.room.AggrLog;
import com.galbezo.app.walkfit.room.LogEntity;
import com.galbezo.app.walkfit.ui.GlanceViewHolder;
import com.galbezo.app.walkfit.ui.UiHelper;
import com.galbezo.app.walkfit.util.Ads;
import com.galbezo.app.walkfit.util.DateTime;

import java.util.Calendar;

public class ChartActivity extends AppCompatActivity {

	/**
	 * A seek value of 0 counts as no seek in initViewPager.
	 */
	public static final String EXTRA_SEEK_MILLIS = "seek_millis";
	public static final String ACTION_DAILY = "daily";
	public static final String ACTION_WEEKLY = "weekly";
	public static final String ACTION_MONTHLY = "monthly";
	GlanceViewHolder glanceViewHolder;
	TextView dateTxt, activeDays;
	Button prevBtn, nextBtn;
	long currentMillis, minMillis, maxMillis;
	String action;
	InterstitialAd ad;
	ViewPager2 viewPager2;
	BarChartScrollAdapter barChartAdapter;
	ChipGroup chipGroup;

	/**
	 * Turns a date picked in a picker dialog into a page index and moves the pager there.
	 */
	OnSetListener onSetListener = new OnSetListener() {
		@Override
		public void onSet(Calendar calendar) {
			viewPager2.setCurrentItem(barChartAdapter.getPositionFromTime(calendar));
		}
	};





	/**
	 * Each starter sets the action that picks the period type; the overloads with seekMillis also
	 * pass a time to open on, while the others open on the latest page.
	 */
	public static void startDaily(Context context) {
		ContextCompat.startActivity(context, new Intent(context, ChartActivity.class)
				.setAction(ACTION_DAILY), null);
	}
	public static void startDaily(Context context, long seekMillis) {
		ContextCompat.startActivity(context, new Intent(context, ChartActivity.class)
				.putExtra(EXTRA_SEEK_MILLIS, seekMillis)
				.setAction(ACTION_DAILY), null);
	}
	public static void startWeekly(Context context) {
		ContextCompat.startActivity(context, new Intent(context, ChartActivity.class)
				.setAction(ACTION_WEEKLY), null);
	}
	public static void startWeekly(Context context, long seekMillis) {
		ContextCompat.startActivity(context, new Intent(context, ChartActivity.class)
					.putExtra(EXTRA_SEEK_MILLIS, seekMillis)
					.setAction(ACTION_WEEKLY), null);
	}
	public static void startMonthly(Context context) {
		ContextCompat.startActivity(context, new Intent(context, ChartActivity.class)
					.setAction(ACTION_MONTHLY), null);
	}
	public static void startMonthly(Context context, long seekMillis) {
		ContextCompat.startActivity(context, new Intent(context, ChartActivity.class)
					.putExtra(EXTRA_SEEK_MILLIS, seekMillis)
					.setAction(ACTION_MONTHLY), null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart);
		setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

		LogEntity earliestLog = RecordRepository.getInstance(getApplicationContext()).getLogDao().getOldestLog();
		maxMillis = System.currentTimeMillis();
		// currentMillis starts at now, so a picker opened before any page change starts on the
		// present.
		minMillis = currentMillis = maxMillis;
		// If there are no logs, minMillis equals maxMillis, so the range covers only the current
		// period.
		if(earliestLog != null) // without logs the range stays at the current time
			minMillis = earliestLog.timestamp;

        UiHelper.showHomeAsUp(this);

		action = getIntent().getAction();

		if(action == null) {
			action = ACTION_WEEKLY; // set to weekly if action is not provided
		}

		// An action string other than these three sets no title, and BarChartScrollAdapter then
		// keeps a length of 0.
		switch(action) {
			case ACTION_MONTHLY:
				setTitle(getString(R.string.title_activity_monthly_chart));
				break;
			case ACTION_WEEKLY:
				setTitle(getString(R.string.title_activity_weekly_chart));
				break;
			case ACTION_DAILY:
				setTitle(getString(R.string.title_activity_daily_chart));
				break;
		}


		glanceViewHolder = new GlanceViewHolder(findViewById(R.id.top_card));
		dateTxt = findViewById(R.id.start_date);
		activeDays = findViewById(R.id.activeDays);

		prevBtn = findViewById(R.id.prev_btn);
		prevBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int position = viewPager2.getCurrentItem();
				// At the first page a tap does nothing, so the index never goes below 0.
				if(position != 0) viewPager2.setCurrentItem(position - 1);
			}
		});

		nextBtn = findViewById(R.id.next_btn);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int position = viewPager2.getCurrentItem();
				if(position != barChartAdapter.getItemCount() - 1)
					viewPager2.setCurrentItem(position + 1);
			}
		});

		// The shared metric is reset to STEPS before the pager creates any page, because each page
		// reads this value when its view is built.
		LiveHelper.getInstance().gdType.setValue(GraphUtil.GraphData.STEPS);
		initViewPager();


		chipGroup = findViewById(R.id.chipGroup);
		chipGroup.setOnCheckedChangeListener(new ChipGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
				// An unmatched chip id leaves gdType null; the chart pages' observers ignore null.
				GraphUtil.GraphData gdType = null;

				switch (checkedId) {
					case R.id.steps_chip:
						gdType = GraphUtil.GraphData.STEPS;
						break;
					case R.id.cal_chip:
						gdType = GraphUtil.GraphData.CALORIES;
						break;
					case R.id.time_chip:
						gdType = GraphUtil.GraphData.TIME;
						break;
					case R.id.dist_chip:
						gdType = GraphUtil.GraphData.DISTANCE;
						break;
				}

				LiveHelper.getInstance().gdType.setValue(gdType);
			}
		});


		// This interstitial is shown, if it has loaded, when the user leaves through Up or Back.
		ad = Ads.getChartActivityInterstitial(this);
	}

	void initViewPager() {
		// init viewpager
		barChartAdapter = new BarChartScrollAdapter(this, action, minMillis, maxMillis);
		viewPager2 = findViewById(R.id.view_pager2);
		viewPager2.setAdapter(barChartAdapter);
		viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);

				// The selected page's time is stored in currentMillis so the picker dialogs can
				// open on it.
				currentMillis = barChartAdapter.getMillis(position);

				Calendar c = Calendar.getInstance();
				c.setFirstDayOfWeek(Calendar.SUNDAY);
				c.setTimeInMillis(currentMillis);

				RecordRepository repos = RecordRepository.getInstance(getApplicationContext());

				LogEntity daylogEntity = null;
				AggrLog aggr = null;

				if(ACTION_DAILY.equals(action)) {
					daylogEntity = repos.findDayByDate(c.getTimeInMillis());
					dateTxt.setText(DateTime.formatTime(c.getTimeInMillis(), "EEE, MMM d"));

				} else if(ACTION_WEEKLY.equals(action)) {
					aggr = repos.getLogDao().getAggregatedWeekLog(c);
					dateTxt.setText(DateTime.formatTime(DateTime.getWeekStartMillis(c), "MMM d") + " - " + DateTime.formatTime(DateTime.getWeekEndMillis(c), "MMM d"));

				} else if(ACTION_MONTHLY.equals(action)) {
					aggr = repos.getLogDao().getAggregatedMonthLog(c);
					dateTxt.setText(DateTime.formatTime(DateTime.getMonthStartMillis(c), "MMMM"));
				}


				// Empty objects stand in for a missing log or aggregate, so bindTo never gets
				// null.
				if(daylogEntity == null) daylogEntity = new LogEntity();
				if(aggr == null) aggr = new AggrLog();

				// The card is bound to the day entity first; for weekly and monthly pages the
				// aggregate binding below then fills it with the totals.
				glanceViewHolder.bindTo(daylogEntity, getApplicationContext());

				// not daily
				if(!ACTION_DAILY.equals(action)) {
					glanceViewHolder.bindTo(aggr.stepCount, getApplicationContext(), aggr.durationSec);
					// The active-days line is shown only for weekly and monthly pages; the action
					// does not change during the activity, so it is never hidden again.
					activeDays.setText(aggr.activeDays + " Active Days");
					activeDays.setVisibility(View.VISIBLE);
				}

				// The arrows are disabled at the two ends of the range and enabled again as soon
				// as the page moves away from an end.
				if (position == 0) {
					prevBtn.setEnabled(false);
				} else if(!prevBtn.isEnabled()) {
					prevBtn.setEnabled(true);
				}

				if(position == barChartAdapter.getItemCount() - 1) {
					nextBtn.setEnabled(false);
				} else if(!nextBtn.isEnabled()) {
					nextBtn.setEnabled(true);
				}
			}
		});

		// A seek time of 0 is read as no seek, so the pager opens on the last page, the current
		// period.
		if(getIntent().getLongExtra(EXTRA_SEEK_MILLIS, 0) != 0) {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(getIntent().getLongExtra(EXTRA_SEEK_MILLIS, 0));
			calendar.setFirstDayOfWeek(Calendar.SUNDAY);

			// Passing false makes the first jump happen without a smooth scroll.
			viewPager2.setCurrentItem(barChartAdapter.getPositionFromTime(calendar), false);

		} else {
			viewPager2.setCurrentItem(barChartAdapter.getItemCount() - 1, false);
		}
	}


	@Override
	public boolean onSupportNavigateUp() {
		if(ad.isLoaded()) {
			ad.show();
		}
		// The activity finishes whether or not the ad was shown.
		finish();
		return true;
	}

	@Override
	public void onBackPressed() {
		if(ad.isLoaded()) {
			ad.show();
		}

		super.onBackPressed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_chart_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.mi_calendar:
				if(ACTION_DAILY.equals(action)) {
					new DatePickerDialog(minMillis, maxMillis, currentMillis, onSetListener)
							.show(getSupportFragmentManager(), null);

				} else if(ACTION_WEEKLY.equals(action)) {
					new WeekPickerDialog(minMillis, maxMillis, currentMillis, onSetListener)
							.show(getSupportFragmentManager(), null);

				} else if (ACTION_MONTHLY.equals(action)) {
					new MonthPickerDialog(minMillis, maxMillis, currentMillis, onSetListener)
							.show(getSupportFragmentManager(), null);

				}
				break;

			case R.id.mi_save:
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}




	public static class BarChartFragment extends Fragment {
		GraphUtil.GraphData graphData;
		String action;
		Calendar calendar;
		BarChart barChart;

		/**
		 * A page restored by the pager (rotation, process restore) is made with this constructor;
		 * its action and date come back from the arguments in onCreateView.
		 */
		public BarChartFragment() {
			calendar = Calendar.getInstance();
		}

		/**
		 * The time and action are also stored as arguments, so a page rebuilt by the pager gets
		 * the same values back in onCreateView.
		 */
		public BarChartFragment(long millis, String action) {
			calendar = Calendar.getInstance();
			calendar.setFirstDayOfWeek(Calendar.SUNDAY);
			calendar.setTimeInMillis(millis);
			this.action = action;
			Bundle args = new Bundle();
			args.putLong("millis", millis);
			args.putString("action", action);
			setArguments(args);
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			barChart = new BarChart(getContext());
			// The arguments override whatever the constructor set; requireArguments throws if none
			// were set.
			action = requireArguments().getString("action");
			calendar.setTimeInMillis(requireArguments().getLong("millis"));

			// A page created after a chip change starts with the current metric, falling back to
			// STEPS when none is set.
			GraphUtil.GraphData gd = LiveHelper.getInstance().gdType.getValue();
			if(gd == null) gd = GraphUtil.GraphData.STEPS;
			graphData = gd;


			// The observer is tied to the view's lifecycle, so it stops when the page's view is
			// destroyed.
			LiveHelper.getInstance().gdType.observe(getViewLifecycleOwner(), new Observer<GraphUtil.GraphData>() {
				@Override
				public void onChanged(GraphUtil.GraphData gd) {
					if(gd != null)
						setupWithType(gd);
				}
			});

			setupBarChart();

			return barChart;
		}

		void setupWithType(GraphUtil.GraphData graphData) {
			this.graphData = graphData;

			// The old data is cleared before the chart is rebuilt for the new metric.
			barChart.clear();
			barChart.invalidate();
			setupBarChart();
		}

		void setupBarChart() {
			// If the action matches none of the three, the chart is left empty.
			if(ACTION_WEEKLY.equals(action)) {
				GraphUtil.setupWeeklyChart(barChart, calendar, graphData);

			} else if(ACTION_MONTHLY.equals(action)) {
				GraphUtil.setupChartMonthly(barChart, calendar, graphData);

			} else if(ACTION_DAILY.equals(action)) {
				GraphUtil.setupDayChart(barChart, calendar, graphData);

			}
		}
	}


	public static class BarChartScrollAdapter extends FragmentStateAdapter {
		int length;
		long oldestMillis, latestMillis, weekMillis;
		String action;

		public BarChartScrollAdapter(@NonNull FragmentActivity fragmentActivity
				, String action, long oldestMillis, long latestMillis) {
			super(fragmentActivity);
			this.action = action;
			this.latestMillis = latestMillis;
			this.oldestMillis = oldestMillis;
			// 7 × 24 × 3600 × 1000 = 604,800,000, which fits in an int before it is widened to
			// long.
			this.weekMillis = 7 * 24 * 3600 * 1000;
			Calendar oldCal = Calendar.getInstance();
			oldCal.setTimeInMillis(this.oldestMillis);

			// newCal holds the current time, not latestMillis, so the day and week counts run up
			// to now.
			Calendar newCal = Calendar.getInstance();
			oldCal.setFirstDayOfWeek(Calendar.SUNDAY);
			newCal.setFirstDayOfWeek(Calendar.SUNDAY);

			// With the oldest log on 10 January and now 12 March of a 365-day year: 3 months, and
			// 71 − 10 + 1 = 62 days.
			int monthCount = CalendarHelper.monthCount(this.oldestMillis, this.latestMillis);
			int daysCount = CalendarHelper.daysCount(oldCal, newCal);
			// weekCount is computed after daysCount, and both change the first day of week on
			// oldCal and newCal.
			int weekCount = CalendarHelper.weekCount(oldCal, newCal);

			if(ACTION_WEEKLY.equals(action)) {
				length = weekCount;

			} else if(ACTION_MONTHLY.equals(action)) {
				length = monthCount;

			} else if(ACTION_DAILY.equals(action)) {
				length = daysCount;

			}
		}

		@Override
		public int getItemCount() {
			return length;
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			return new BarChartFragment(getMillis(position), action);
		}

		/**
		 Finds `TimeMillis` based on current ViewPager's position.
		 */
		public long getMillis(int position) {
			// The offset counts periods back from now: the last position gives 0 (now), and with
			// length 5, position 2 gives 2 periods back.
			int offset = length - (position + 1); // we have to reverse the result of LTR slider

			Calendar c = Calendar.getInstance();
			c.setFirstDayOfWeek(Calendar.SUNDAY);
			c.setTimeInMillis(System.currentTimeMillis());
			c.setLenient(true);

			if(ACTION_WEEKLY.equals(action)) {
				c.add(Calendar.WEEK_OF_YEAR, offset * -1);

			} else if(ACTION_MONTHLY.equals(action)) {
				c.add(Calendar.MONTH, offset * -1);

			} else if(ACTION_DAILY.equals(action)) {
				c.add(Calendar.DAY_OF_YEAR, offset * -1);
			}

			return c.getTimeInMillis();
		}


		/**
		 * This reverses getMillis: it counts the periods from c up to now, both included, and
		 * subtracts that from length. A date in the current week gives a count of 1, so the result
		 * is length − 1, the last page; a date in the oldest week gives length, so the result is
		 * 0.
		 */
		public int getPositionFromTime(Calendar c) {
			// The caller's Calendar is changed here, not a copy.
			c.setFirstDayOfWeek(Calendar.SUNDAY);

			Calendar nowCal = Calendar.getInstance();
			nowCal.setFirstDayOfWeek(Calendar.SUNDAY);
			nowCal.setTimeInMillis(System.currentTimeMillis());
			nowCal.setLenient(true);

			if(ACTION_WEEKLY.equals(action)) {
				return length - CalendarHelper.weekCount(c, nowCal);
			} else {

				if(ACTION_MONTHLY.equals(action)) {
					return length - CalendarHelper.monthCount(c.getTimeInMillis(), nowCal.getTimeInMillis());
				} else if(ACTION_DAILY.equals(action)) {
					return length - CalendarHelper.daysCount(c, nowCal);
				}
			}
			// Reached only for an action that is not one of the three.
			return length - 1;
		}
	}
}
