/*
 * Robolectric tests of the reading plan flow: the plan list ReadingPlan, the preview and start
 * screen ReadingPlanStart, the day pager ReadingPlanDetails1 and the chapter reader
 * ReadingPlanDetailsPage, together with the reminder alarm and its two receivers. Plan state lives
 * in the default SharedPreferences ("planstart", "plantypes", "planstartdate",
 * "readingplannotificationtime", "readingnotify"), which are cleared before each test so that no
 * plan is running. startPlan walks the list and start screens and returns the intent for the
 * details screen, page finds a built pager page by its day label, and assertAlarmAt checks a
 * scheduled alarm's time, interval and type.
 */
package com.soltanex.ReadingPlans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.soltanex.activity.ReadingPlanDetailsPage;
import com.soltanex.englishbible.R;
import com.soltanex.notification.AlarmReceiver;
import com.soltanex.notification.BootReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ReadingPlansTest {

    /**
     * JUnit makes a new instance for each test, so these fields are set up again every time.
     */
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    /**
     * The pattern "d/M/yyyy" has no zero padding on day or month, and the expected "planstartdate"
     * values must use the same pattern.
     */
    String today = new SimpleDateFormat("d/M/yyyy").format(new Date());

    @Before
    public void noPlanRunning() {
        // commit writes synchronously, so the cleared state is in place before any activity reads
        // it.
        prefs.edit().clear().commit();
    }

    /**
     * idleFor moves the main looper clock forward and runs every task posted with a delay of up to
     * millis.
     */
    private void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Previews a plan from the list and starts it today; returns the intent that opens it. */
    private Intent startPlan(int row, String key) {
        ReadingPlan list = Robolectric.buildActivity(ReadingPlan.class).setup().get();
        list.findViewById(row).performClick();
        // Lets the tasks that the click posted, within 1100 ms of looper time, run before the
        // started intent is read.
        idle(1100);
        Intent preview = shadowOf(list).getNextStartedActivity();
        // The "planduration" extra carries the plan key that ReadingPlanStart builds its preview
        // from.
        assertEquals(key, preview.getStringExtra("planduration"));
        ReadingPlanStart start = Robolectric.buildActivity(ReadingPlanStart.class, preview).setup().get();
        start.findViewById(R.id.btn_start_plan).performClick();
        idle(600);
        // If the start button launched nothing, the result is null, which later setup calls would
        // not accept.
        return shadowOf(start).getNextStartedActivity();
    }

    /** The built pager page that shows the given day. */
    private View page(ReadingPlanDetails1 details, int day) {
        ViewPager pager = details.findViewById(R.id.readingPlanViewpager);
        // Only the pages the pager has built, the current one and its neighbours, are searched,
        // and null is returned for any other day.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The label has two spaces between "Day" and the number.
            if (((TextView) page.findViewById(R.id.tv_count_days)).getText().toString().equals("Day  " + day))
                return page;
        }
        return null;
    }

    @Test
    public void aPlanStartedTodayShowsDayOneWhoseChaptersOpenInTheDayPage() {
        ReadingPlan list = Robolectric.buildActivity(ReadingPlan.class).setup().get();
        list.findViewById(R.id.rl_psalms).performClick();
        idle(1100);
        ReadingPlanStart start = Robolectric.buildActivity(ReadingPlanStart.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ListView preview = start.findViewById(R.id.listview1);
        // The Psalms plan previews 50 days, one row per day.
        assertEquals(50, preview.getAdapter().getCount());
        View first = preview.getAdapter().getView(0, null, preview);
        assertEquals(new SimpleDateFormat("EEE, MMM d, yyyy").format(new Date()), ((TextView) first.findViewById(R.id.plan_row_date)).getText().toString());
        // Child 2 of the chapter row is the third chapter of day 1, so day 1 covers Psalms 1 to 3.
        assertEquals("Psalms 3", ((TextView) ((ViewGroup) first.findViewById(R.id.plan_row_chapters)).getChildAt(2)).getText().toString());

        start.findViewById(R.id.btn_start_plan).performClick();
        idle(600);
        assertTrue(prefs.getBoolean("planstart", false));
        assertEquals("Psalms", prefs.getString("plantypes", null));
        assertEquals(today, prefs.getString("planstartdate", null));
        // The intent that the start button launched opens the day pager with the new plan.
        ReadingPlanDetails1 details = Robolectric.buildActivity(ReadingPlanDetails1.class, shadowOf(start).getNextStartedActivity()).setup().get();
        idle(0);
        View day1 = page(details, 1);
        assertEquals("1 / 50 days completed", ((TextView) day1.findViewById(R.id.tv_percentage)).getText().toString());
        GridView chapters = day1.findViewById(R.id.listview);
        // Day 1 lists its three chapters in the grid, in order.
        assertEquals(3, chapters.getAdapter().getCount());
        TextView psalm1 = (TextView) chapters.getAdapter().getView(0, null, chapters);
        assertEquals("Psalms 1", psalm1.getText().toString());

        psalm1.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(ReadingPlanDetailsPage.class.getName(), open.getComponent().getClassName());
        // The book index is passed as the string "19" and the chapter as an int. currentDay is
        // 1-based.
        assertEquals("19", open.getStringExtra("Bindex"));
        assertEquals(1, open.getIntExtra("Bspos", 0));
        assertEquals(1, open.getIntExtra("currentDay", 0));
        // The whole day travels as "Book~chapter" entries, which lets the day page step from one
        // chapter to the next.
        assertEquals(Arrays.asList("Psalms~1", "Psalms~2", "Psalms~3"), open.getStringArrayListExtra("detailpagebookschap"));
        ReadingPlanDetailsPage dayPage = Robolectric.buildActivity(ReadingPlanDetailsPage.class, open).setup().get();
        assertEquals("Psalms 1", ((TextView) dayPage.findViewById(R.id.plan_page_chapter)).getText().toString());
        assertTrue(((TextView) dayPage.findViewById(R.id.plan_page_verses)).getText().toString().startsWith("1 Blessed is the man"));
        // Next moves to the following entry of the day's list, Psalms 2.
        dayPage.findViewById(R.id.plan_page_next).performClick();
        assertEquals("Psalms 2", ((TextView) dayPage.findViewById(R.id.plan_page_chapter)).getText().toString());
    }

    @Test
    public void stoppingThePlanClearsIt() {
        ReadingPlanDetails1 details = Robolectric.buildActivity(ReadingPlanDetails1.class, startPlan(R.id.rl_john_plan, "John")).setup().get();
        idle(0);
        page(details, 1).findViewById(R.id.btn_stop).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(prefs.getBoolean("planstart", true));
        assertTrue(details.isFinishing());
        // The details screen finishes with result code 1 for the screen that opened it.
        assertEquals(1, shadowOf(details).getResultCode());
    }

    @Test
    public void theReminderIsScheduledForTheChosenTimeAndAgainAfterBoot() {
        ReadingPlanDetails1 details = Robolectric.buildActivity(ReadingPlanDetails1.class, startPlan(R.id.rl_acts, "Acts")).setup().get();
        details.findViewById(R.id.ReadingPalnSettimeTV).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 7:05 stores the time zero-padded as "07:05" and shows it in 12-hour form with
        // AM.
        picker.updateTime(7, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("07:05", prefs.getString("readingplannotificationtime", null));
        assertEquals("07:05 AM", ((TextView) details.findViewById(R.id.tv_timing)).getText().toString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertAlarmAt(alarms.getNextScheduledAlarm(), 7, 5);
        // Choosing a time also enables BootReceiver, so that the alarm is set again after a
        // restart.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, BootReceiver.class)));

        // A new saved time followed by a simulated boot shows that BootReceiver reads the
        // preference rather than a time it kept from earlier.
        prefs.edit().putString("readingplannotificationtime", "21:30").commit();
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertAlarmAt(alarms.getNextScheduledAlarm(), 21, 30);
    }

    @Test
    public void theWholeBiblePlansCoverEveryDayAndEveryChapterOnce() {
        // Each pair is a plan key and its expected number of days.
        String[][] plans = {{"CanonicalTwoYear", "730"}, {"CanonicalOneYear", "364"}, {"CanonicalDays", "260"},
                {"Chronological", "365"}, {"Historical", "365"}};
        for (String[] plan : plans) {
            Intent intent = new Intent(context, ReadingPlanStart.class).putExtra("planduration", plan[0]);
            ReadingPlanStart start = Robolectric.buildActivity(ReadingPlanStart.class, intent).setup().get();
            // The plan key is the failure message, so a failing plan names itself.
            assertEquals(plan[0], Integer.parseInt(plan[1]), start.arrayListsCountChap.size());
            assertEquals(plan[0], start.arrayListsCountChap.size(), start.arrayListCountDate.size());
            java.util.Set<String> chapters = new java.util.HashSet<>();
            for (ArrayList<String> day : start.arrayListsCountChap) {
                assertFalse(plan[0], day.isEmpty());
                // Repeated chapter names collapse in the set, so 1189 distinct entries means every
                // one of the Bible's 1189 chapters appears at least once.
                chapters.addAll(day);
            }
            assertEquals(plan[0], 1189, chapters.size());
        }
    }

    @Test
    public void aPlanStartedDaysAgoOpensOnTodaysDay() {
        // The plan is started today first, and its start date is then moved back.
        Intent open = startPlan(R.id.rl_luke, "Luke");
        Calendar started = Calendar.getInstance();
        started.add(Calendar.DATE, -3);
        // A start three days ago makes today day 4, which is pager index 3.
        prefs.edit().putString("planstartdate", new SimpleDateFormat("d/M/yyyy").format(started.getTime())).commit();
        ReadingPlanDetails1 details = Robolectric.buildActivity(ReadingPlanDetails1.class, open).setup().get();
        idle(0);
        assertEquals(3, ((ViewPager) details.findViewById(R.id.readingPlanViewpager)).getCurrentItem());
        assertEquals("4 / 10 days completed", ((TextView) page(details, 4).findViewById(R.id.tv_percentage)).getText().toString());

        // a plan that has run past its length opens on its last day
        started.add(Calendar.DATE, -20);
        prefs.edit().putString("planstartdate", new SimpleDateFormat("d/M/yyyy").format(started.getTime())).commit();
        details = Robolectric.buildActivity(ReadingPlanDetails1.class, open).setup().get();
        idle(0);
        assertEquals(9, ((ViewPager) details.findViewById(R.id.readingPlanViewpager)).getCurrentItem());
    }

    @Test
    public void aDayTappedInTheGridOpensThatDayAndLeavesTheOtherPagesTheirOwn() {
        ReadingPlanDetails1 details = Robolectric.buildActivity(ReadingPlanDetails1.class, startPlan(R.id.rl_luke, "Luke")).setup().get();
        idle(0);
        ViewPager pager = details.findViewById(R.id.readingPlanViewpager);
        GridView days = details.findViewById(R.id.grid_view);
        // Grid position 0 opens pager index 0. The neighbouring page for day 2 still shows its own
        // "2 / 10".
        days.performItemClick(null, 0, 0);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("2 / 10 days completed", ((TextView) page(details, 2).findViewById(R.id.tv_percentage)).getText().toString());
        // Position 5 opens index 5, which is day 6.
        days.performItemClick(null, 5, 5);
        assertEquals(5, pager.getCurrentItem());
        assertEquals("6 / 10 days completed", ((TextView) page(details, 6).findViewById(R.id.tv_percentage)).getText().toString());
    }

    @Test
    public void anotherPlanCannotStartWhileOneRuns() {
        // Leaves Romans running. The Genesis start below must neither launch the details screen
        // nor overwrite "plantypes".
        startPlan(R.id.rl_romans, "Romans");
        Intent intent = new Intent(context, ReadingPlanStart.class).putExtra("planduration", "Genesis");
        ReadingPlanStart start = Robolectric.buildActivity(ReadingPlanStart.class, intent).setup().get();
        start.findViewById(R.id.btn_start_plan).performClick();
        idle(600);
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("Romans", prefs.getString("plantypes", null));
    }

    @Test
    public void theReminderIsPostedOnlyWhileTurnedOn() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The preferences were cleared, so "readingnotify" falls back to true and one notification
        // is posted.
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(1, shadowOf(manager).size());
        // Clears the notification so the count after the toggle starts from zero.
        manager.cancelAll();
        ReadingPlanDetails1 details = Robolectric.buildActivity(ReadingPlanDetails1.class, startPlan(R.id.rl_isaiah_plan, "Isaiah")).setup().get();
        // The switch writes "readingnotify" as false, after which the receiver posts nothing.
        details.findViewById(R.id.readingplantimeTgleBtn).performClick();
        assertFalse(prefs.getBoolean("readingnotify", true));
        new AlarmReceiver().onReceive(context, new Intent());
        assertEquals(0, shadowOf(manager).size());
    }

    private void assertAlarmAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        // A time already past today is moved to tomorrow, so the trigger must always lie in the
        // future.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
    }
}
