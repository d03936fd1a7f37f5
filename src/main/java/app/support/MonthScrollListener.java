package app.support;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.List;

/**
 * Shared scroll listener whose fields mean different things depending on mode.
 */
public final class MonthScrollListener extends RecyclerScrollListener {

    // 0: calendar month list, 1: item list reporting the current position
    public final int mode;
    public final RecyclerView.Adapter source;
    public final Object target;

    public MonthScrollListener(CalendarPicker owner, MonthsPagerAdapter source, MaterialButton target) {
        this.mode = 0;
        this.owner = owner;
        this.source = source;
        this.target = target;
    }

    public MonthScrollListener(ItemListAdapter adapter, PositionTracker tracker) {
        this.mode = 1;
        this.source = adapter;
        this.target = tracker;
    }

    public Object owner;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 0:
                // The new month label is announced only once scrolling stops, not
                // on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.announceForAccessibility(((MaterialButton) this.target).getText());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolledPosition(RecyclerView recyclerView, int dx, int dy) {
        switch (this.mode) {
            case 0:
                DateRangeLimits calendarConstraints = ((MonthsPagerAdapter) this.source).calendarConstraints;
                // Scrolling backwards uses one layout-manager position query and forwards the
                // other, so the label follows the direction of travel.
                int position = dx < 0 ? ((LinearLayoutManager) ((CalendarPicker) this.owner).monthsList.getLayoutManager()).findFirstVisibleItemPosition() : ((LinearLayoutManager) ((CalendarPicker) this.owner).monthsList.getLayoutManager()).findLastVisibleItemPosition();
                Calendar newCal = CalendarUtils.copy(calendarConstraints.start.calendar);
                // The position is added as months from the range start;
                // copies keep the start calendar unchanged.
                newCal.add(Calendar.MONTH, position);
                ((CalendarPicker) this.owner).currentMonth = new CalendarMonth(newCal);
                MaterialButton materialButton = (MaterialButton) this.target;
                Calendar newCal2 = CalendarUtils.copy(calendarConstraints.start.calendar);
                newCal2.add(Calendar.MONTH, position);
                // Pinning the day of month to 1 keeps the month-year label from
                // rolling over on short months.
                newCal2.set(Calendar.DAY_OF_MONTH, 1);
                Calendar clone = CalendarUtils.copy(newCal2);
                clone.get(Calendar.MONTH);
                clone.get(Calendar.YEAR);
                clone.getMaximum(Calendar.DAY_OF_WEEK);
                clone.getActualMaximum(Calendar.DAY_OF_MONTH);
                clone.getTimeInMillis();
                materialButton.setText(DateFormatting.formatMonthYear(clone.getTimeInMillis()));
                return;
            default:
                int adapterPosition = ((PositionTracker) this.target).currentPosition();
                // Without a current item, or without a listener set, there is nobody to
                // notify.
                if (adapterPosition == RecyclerView.NO_POSITION || this.owner == null) {
                    return;
                } else {
                    ((ItemSelectionListener) this.owner).onItemSelected((ListItem) ((List) ((ItemListAdapter) this.source).items).get(adapterPosition));
                    return;
                }
        }
    }
}
