/*
 * Holds eight values under fixed field names, filled by one of three constructors. The two view
 * constructors only store their arguments, and each spreads its eight arguments over the fields in
 * its own order, so the same field holds a different view type depending on which constructor ran.
 * The Context constructor instead reads the material calendar style from the theme, builds seven
 * fields from resource ids found in that style, and turns one colour attribute into a Paint kept
 * in strokePaint. Readers must cast each Object field to whatever the chosen constructor put
 * there.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lokalise.sdk.R;

import b1.AppLogger;
import f6.ColorStateListResolver;
import f6.ThemeResolver;

public final class CalendarStyles {
    public final Object yearStyle;
    public final Object monthStyle;
    public final Object dayStyle;
    public final Object selectedDayStyle;
    public final Object todayStyle;
    public final Object invalidDayStyle;
    public final Object rangeStyle;
    public final Object strokePaint;

    /**
     * Maps arguments by position, not by name: the Button goes to dayStyle, the RecyclerView to
     * rangeStyle and the last TextView to strokePaint.
     */
    public CalendarStyles(@NonNull ConstraintLayout rootView, @NonNull Button dayTextView,
            @NonNull DashboardToolbarHolder selectedDate, @NonNull LinearLayout selectedDateLayout,
            @NonNull View selectedMonth, @NonNull RecyclerView todayView, @NonNull TextView monthTextView,
            @NonNull TextView yearTextView) {
        yearStyle = rootView;
        dayStyle = dayTextView;
        selectedDayStyle = selectedDate;
        todayStyle = selectedDateLayout;
        invalidDayStyle = selectedMonth;
        rangeStyle = todayView;
        monthStyle = monthTextView;
        strokePaint = yearTextView;
    }

    /**
     * Fills the same eight fields with a different mapping from the first view constructor: here
     * strokePaint holds a ConstraintLayout and dayStyle a Button.
     */
    public CalendarStyles(ConstraintLayout todayContainer, ConstraintLayout todayDayContainer,
        View monthList, ConstraintLayout todayYearContainer, Button yearList,
        RecyclerView weekCalendars, DashboardToolbarHolder todayText, TextView todayMonth) {
        yearStyle = todayContainer;
        todayStyle = todayDayContainer;
        invalidDayStyle = monthList;
        strokePaint = todayYearContainer;
        dayStyle = yearList;
        rangeStyle = weekCalendars;
        selectedDayStyle = todayText;
        monthStyle = todayMonth;
    }

    public CalendarStyles(Context context) {
        // The style comes from ThemeResolver.resolve for R.attr.materialCalendarStyle, and the
        // indices read below refer to positions in AppLogger.MaterialCalendar's attribute array.
        TypedArray materialCalendarStyle = context.obtainStyledAttributes(ThemeResolver
            .resolve(R.attr.materialCalendarStyle, context,
            com.google.android.material.datepicker.g_2.class.getCanonicalName()), AppLogger.MaterialCalendar);
        // getResourceId returns 0 when the attribute at that index is unset, and that 0 is passed
        // on unchanged.
        yearStyle = com.google.android.material.datepicker.b_2.a(
            context, materialCalendarStyle.getResourceId(3, 0));
        monthStyle = com.google.android.material.datepicker.b_2.a(
            context, materialCalendarStyle.getResourceId(1, 0));
        dayStyle = com.google.android.material.datepicker.b_2.a(
            context, materialCalendarStyle.getResourceId(2, 0));
        selectedDayStyle = com.google.android.material.datepicker.b_2.a(
            context, materialCalendarStyle.getResourceId(4, 0));
        // Index 6 is read as a colour list rather than a resource id; the Paint built below takes
        // only its default colour, so per-state colours are not kept.
        ColorStateList colorStateList = ColorStateListResolver
            .getColorStateList(context, materialCalendarStyle, 6);
        todayStyle = com.google.android.material.datepicker.b_2.a(
            context, materialCalendarStyle.getResourceId(8, 0));
        invalidDayStyle = com.google.android.material.datepicker.b_2.a(
            context, materialCalendarStyle.getResourceId(7, 0));
        rangeStyle = com.google.android.material.datepicker.b_2.a(
            context, materialCalendarStyle.getResourceId(9, 0));
        strokePaint = new Paint();
        ((Paint)strokePaint).setColor(colorStateList.getDefaultColor());
        // recycle has to come after every read of the TypedArray, because the array must not be
        // read once it is recycled.
        materialCalendarStyle.recycle();
    }
}
