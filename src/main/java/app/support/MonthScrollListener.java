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
        this.target = (PositionSource) tracker;
    }

    public Object owner;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (this.mode) {
            case 0:
                // State 0 is idle; the new month label is announced only once scrolling stops, not
                // on every frame.
                if (newState == 0) {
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
                // Field 2 is the month, so the position is added as months from the range start;
                // copies keep the start calendar unchanged.
                newCal.add(2, position);
                ((CalendarPicker) this.owner).currentMonth = new CalendarMonth(newCal);
                MaterialButton materialButton = (MaterialButton) this.target;
                Calendar newCal2 = CalendarUtils.copy(calendarConstraints.start.calendar);
                newCal2.add(2, position);
                // Field 5 is the day of month; pinning it to 1 keeps the month-year label from
                // rolling over on short months.
                newCal2.set(5, 1);
                Calendar clone = CalendarUtils.copy(newCal2);
                clone.get(2);
                clone.get(1);
                clone.getMaximum(7);
                clone.getActualMaximum(5);
                clone.getTimeInMillis();
                materialButton.setText(DateFormatting.formatMonthYear(clone.getTimeInMillis()));
                return;
            default:
                int adapterPosition = ((PositionTracker) ((PositionSource) this.target)).currentPosition();
                // Position -1 means no current item, and without a listener set there is nobody to
                // notify.
                if (adapterPosition == -1 || this.owner == null) {
                    return;
                } else {
                    ((ItemSelectionListener) this.owner).onItemSelected((ListItem) ((List) ((ItemListAdapter) this.source).items).get(adapterPosition));
                    return;
                }
        }
    }
}
