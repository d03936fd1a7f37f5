package dralalio.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ActionPresenter;
import app.support.Api30Helper;
import app.support.CompatDelegate;
import app.support.DrawableFactory;
import app.support.EventArgs;
import app.support.ItemHolder;
import app.support.ItemParent;
import app.support.PanelState;
import app.support.SettingsSnapshotHolder;
import app.support.SnackbarTopViewListener;
import app.support.SwipeTracker;
import app.support.TaggedWrapper;
import app.support.TaskHost;
import app.support.TimedRingBuffer;
import app.support.TypedHandler;
import app.support.UserCache;

import dralalio.launcher.R;
import dralalio.launcher.screen.CustomExtendedFab;

import java.util.List;
import java.util.Random;

/**
 * The home screen's menu bar, search field, app list (in a rubber band) and Pro button, added
 * under the clock.
 */
public final class HomeScreenParts {
    public final Toolbar toolbar;
    public final EditText search;
    public final RubberBandLayout band;
    public final RecyclerView list;
    public final CustomExtendedFab fab;
    public final TypedHandler visibility = new TypedHandler(24);
    public final MenuBuilder optionsMenu;
    public final CompatDelegate menuDelegate;
    private final TaskHost proHost;
    private final TimedRingBuffer proSwitch;
    private final Random random = new Random();

    public HomeScreenParts(Activity activity, ViewGroup root, SettingsSnapshotHolder proStatus) {
        toolbar = new Toolbar(activity);
        toolbar.setTitle(R.string.app_name);
        // The menu bar tells its providers when its menu changes.
        toolbar.setMenuCallbacks(null, new TaggedWrapper(8, toolbar));
        Menu menu = toolbar.getMenu();
        SnackbarTopViewListener.of(toolbar).add(new SnackbarTopViewListener(
                () -> menu.findItem(1).setVisible(!proStatus.snapshot().enabled)));
        menu.add(0, 1, 0, R.string.get_pro);
        root.addView(toolbar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The options panel: a menu whose closing goes through the presenter to the panel delegate.
        optionsMenu = new MenuBuilder(activity);
        optionsMenu.addSubMenu(0, 2, 0, R.string.home_widgets).add(0, 3, 0, R.string.home_clock);
        PanelState panel = new PanelState(Window_FEATURE_OPTIONS_PANEL, optionsMenu);
        menuDelegate = new CompatDelegate(activity.getWindow(), true, panel);
        ActionPresenter presenter = new ActionPresenter();
        optionsMenu.addMenuPresenter(presenter);
        presenter.setCallback(new TypedHandler(4, menuDelegate));

        search = new EditText(activity);
        search.setHint(R.string.search_hint);
        search.setVisibility(View.GONE);
        root.addView(search);

        band = new RubberBandLayout(activity);
        list = new RecyclerView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        band.setList(list, new SwipeTracker(48 * density, 600 * density, new SwipeTracker.Listener() {
            @Override
            public void onOpen(boolean quick) {
                openSearch();
            }

            @Override
            public void onClose() {
                search.setVisibility(View.GONE);
            }
        }));
        list.setAdapter(new AppsAdapter(activity));
        root.addView(band, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The Pro button: its option is taken only with Pro; otherwise the refusal is logged.
        proHost = new TaskHost(proStatus, "Launcher");
        proSwitch = new TimedRingBuffer(proHost, 0, 1, checked -> true);
        fab = new CustomExtendedFab(activity);
        fab.setText(R.string.get_pro);
        fab.setOnClickListener(v -> proSwitch.dispatch(new EventArgs(v), true));
        root.addView(fab);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && fab.extended) {
                    fab.shrink();
                }
            }
        });
    }

    private static final int Window_FEATURE_OPTIONS_PANEL = 0;

    /** Opens the options panel. */
    public void openOptionsPanel() {
        menuDelegate.panels[0].isOpen = true;
    }

    /** Shows the search field with the keyboard, through the keyboard controller for this release. */
    public void openSearch() {
        search.setVisibility(View.VISIBLE);
        Object controller = new TaggedWrapper(search).value;
        if (controller instanceof Api30Helper) {
            ((Api30Helper) controller).show();
        } else {
            ((UserCache) controller).show();
        }
    }

    /** The launchable apps, one line each, on a clear background; shown lines are noted. */
    private final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ResolveInfo> apps;
        private final DrawableFactory background = new TypedHandler(13);
        private final Activity activity;

        AppsAdapter(Activity activity) {
            this.activity = activity;
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            apps = activity.getPackageManager().queryIntentActivities(launcher, 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setTextSize(20);
            view.setPadding(48, 24, 48, 24);
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(apps.get(position).loadLabel(activity.getPackageManager()));
            holder.itemView.setBackground((Drawable) background.getDrawable(holder.getItemViewType(),
                    new ItemHolder(holder.itemView), position, random, new ItemParent(list)));
            visibility.setItemVisible(position, true);
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
