package dralalio.launcher.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import app.support.ActionPresenter;
import app.support.Api30Helper;
import app.support.CompatDelegate;
import app.support.CoroutineBlock;
import app.support.DismissBehavior;
import app.support.DragCallback;
import app.support.DrawableFactory;
import app.support.EventArgs;
import app.support.FinalState;
import app.support.IconRowHolder;
import app.support.IncomingMessage;
import app.support.ItemDragHelper;
import app.support.ItemParent;
import app.support.MessageRouter;
import app.support.PanelState;
import app.support.ProgressState;
import app.support.Registry;
import app.support.SettingsSnapshotHolder;
import app.support.TileHolder;
import app.support.Source;
import app.support.SnackbarTopViewListener;
import app.support.SwipeTracker;
import app.support.TaggedWrapper;
import app.support.TaskHost;
import app.support.TimedRingBuffer;
import app.support.TypedHandler;
import app.support.UserCache;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.card.MaterialCardView;

import dralalio.launcher.LauncherApplication;
import dralalio.launcher.R;
import dralalio.launcher.screen.CustomExtendedFab;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The home screen's menu bar, app list (in a rubber band) and Pro button, added under the clock;
 * pulling the list down brings the home screen's search field forward.
 */
public final class HomeScreenParts {
    public final Toolbar toolbar;
    public final EditText search;
    /** The state of the Pro purchase: idle, in progress, or finished. */
    public final TypedHandler purchase = new TypedHandler(12);
    private final MessageRouter purchaseResults;
    public final RubberBandLayout band;
    public final RecyclerView list;
    public final ItemDragHelper dragHelper;
    public final CustomExtendedFab fab;
    public final TypedHandler visibility = new TypedHandler(24);
    public final MenuBuilder optionsMenu;
    public final CompatDelegate menuDelegate;
    // The menu holds its presenters weakly: kept here so that submenus still open after a GC.
    private final ActionPresenter presenter = new ActionPresenter();
    private final TaskHost proHost;
    private final TimedRingBuffer proSwitch;
    private final Random random = new Random();

    public HomeScreenParts(Activity activity, ViewGroup root, SettingsSnapshotHolder proStatus, Registry screens) {
        new TaggedWrapper(screens, new Source("home"));
        toolbar = new Toolbar(activity);
        toolbar.setTitle(R.string.app_name);
        // The menu bar tells its providers when its menu changes.
        toolbar.setMenuCallbacks(null, new TaggedWrapper(8, toolbar));
        Menu menu = toolbar.getMenu();
        // Item 1 is the Get Pro item added on the next line; the listener hides it while the Pro
        // snapshot says enabled.
        SnackbarTopViewListener.of(toolbar).add(new SnackbarTopViewListener(
                () -> menu.findItem(1).setVisible(!proStatus.snapshot().enabled)));
        menu.add(0, 1, 0, R.string.get_pro);
        // Index 0 makes the menu bar the root's first child, ahead of views already in the layout.
        root.addView(toolbar, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The options panel: a menu whose closing goes through the presenter to the panel delegate.
        optionsMenu = new MenuBuilder(activity);
        optionsMenu.addSubMenu(0, 2, 0, R.string.home_widgets).add(0, 3, 0, R.string.home_clock);
        PanelState panel = new PanelState(Window_FEATURE_OPTIONS_PANEL, optionsMenu);
        menuDelegate = new CompatDelegate(activity.getWindow(), true, panel);
        optionsMenu.addMenuPresenter(presenter);
        presenter.setCallback(new TypedHandler(4, menuDelegate));

        search = root.findViewById(R.id.search_field);

        band = new RubberBandLayout(activity);
        list = new RecyclerView(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        // Both thresholds are dp scaled to pixels: at density 2.0 they are 96 px and 1200 px.
        band.setList(list, new SwipeTracker(48 * density, 600 * density, new SwipeTracker.Listener() {
            @Override
            public void onOpen(boolean quick) {
                openSearch();
            }

            @Override
            public void onClose() {
                // The search field stays on the home screen: nothing to close.
            }
        }));
        AppsAdapter apps = new AppsAdapter(activity);
        list.setAdapter(apps);
        // Lines can be dragged up and down to reorder them; a long press starts the drag.
        dragHelper = new ItemDragHelper(new DragCallback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
                // Swipe flags are 0, so lines only move up and down and onSwiped is never reached;
                // dismissing goes through the accessibility action instead.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                // Returning true tells the helper the move happened, so it keeps dragging from the
                // new position.
                apps.move(from.getBindingAdapterPosition(), to.getBindingAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
            }
        });
        dragHelper.attachToRecyclerView(list);
        // Height 0 with weight 1 gives the band whatever height the other children of the root
        // leave.
        root.addView(band, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // The Pro button: with Pro it goes away; without, the refusal is logged and a purchase starts.
        proHost = new TaskHost(proStatus, "Launcher");
        fab = new CustomExtendedFab(activity);
        proSwitch = new TimedRingBuffer(proHost, 0, 1, checked -> {
            fab.setVisibility(View.GONE);
            return true;
        });
        fab.setText(R.string.get_pro);
        fab.setOnClickListener(v -> {
            // A click that the Pro switch does not handle starts a purchase instead.
            if (!proSwitch.dispatch(new EventArgs(v), true)) {
                startPurchase(activity);
            }
        });
        // A purchase that went through (code 0) shows the Pro status again: the button and menu item go.
        purchaseResults = new MessageRouter(proStatus, (target, state) -> {
            purchase.drain(new FinalState(2, true));
            fab.setVisibility(View.GONE);
            ((MenuBuilder) menu).changeMenuMode();
        });
        // Any other result ends the purchase state as failed and leaves the button and menu item
        // in place.
        purchaseResults.fallback = message -> purchase.drain(new FinalState(2, false));
        // Every menu bar item starts a purchase, whatever its id.
        toolbar.setOnMenuItemClickListener(item -> {
            startPurchase(activity);
            return true;
        });
        root.addView(fab);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling shrinks the button; nothing here extends it again.
                if (dy > 0 && fab.extended) {
                    fab.shrink();
                }
            }
        });
    }

    private static final int Window_FEATURE_OPTIONS_PANEL = 0;

    private void startPurchase(Activity activity) {
        // The state goes to in progress before the purchase launches, so it is set before any
        // result can arrive.
        purchase.drain(new ProgressState(1, 0));
        // Each purchase gets its own handler, and all results go through purchaseResults.
        TypedHandler messages = new TypedHandler(5, purchaseResults);
        ((LauncherApplication) activity.getApplication()).purchaseManager.launchPurchase(activity, (code, data) -> {
            messages.onMessage(new IncomingMessage(code, data));
            // The callback is a Kotlin function type, so from Java it has to return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /** Opens the options panel. */
    public void openOptionsPanel() {
        menuDelegate.panels[0].isOpen = true;
    }

    /** Brings the search field forward with the keyboard, through the keyboard controller for this release. */
    public void openSearch() {
        Object controller = new TaggedWrapper(search).value;
        // Any controller that is not an Api30Helper is cast to UserCache; any other type throws
        // ClassCastException.
        if (controller instanceof Api30Helper) {
            ((Api30Helper) controller).show();
        } else {
            ((UserCache) controller).show();
        }
    }

    /**
     * The launchable apps, one line each, on a clear background; shown lines are noted. A line can
     * be dismissed (an accessibility action): it slides away and leaves the list.
     */
    private final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<ResolveInfo> apps;
        private final DismissBehavior dismiss = new DismissBehavior();
        private final DrawableFactory background = new TypedHandler(13);
        private final Activity activity;
        private final HomeListRows rows;
        private final HomeListItems items;

        AppsAdapter(Activity activity) {
            this.activity = activity;
            items = new HomeListItems(activity);
            apps = new ArrayList<>();
            rows = new HomeListRows((HomeActivity) activity, this::notifyDataSetChanged);
            // apps must be assigned before this first refresh, which reads it, and markPending
            // then sees the filled list.
            refresh();
            rows.markPending(apps);
            // A dismissed line leaves the list.
            dismiss.setListener(new SwipeDismissBehavior.OnDismissListener() {
                @Override
                public void onDismiss(View view) {
                    int at = list.getChildAdapterPosition(view);
                    apps.remove(at);
                    // notifyItemRemoved, unlike a full refresh, lets the other lines animate into
                    // the gap.
                    notifyItemRemoved(at);
                }

                @Override
                public void onDragStateChanged(int state) {
                }
            });
            // On each return to the home screen, apps installed, removed or disabled meanwhile join or leave the list.
            ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                // Only ON_RESUME refreshes; other lifecycle events are ignored.
                if (event == Lifecycle.Event.ON_RESUME) {
                    refresh();
                }
            });
        }

        void refresh() {
            List<ResolveInfo> fresh = items.refresh(apps);
            // A null result leaves the list and its views untouched.
            if (fresh != null) {
                // The list is refilled in place because apps is final and shared with move, the
                // dismiss listener and the bind calls.
                apps.clear();
                apps.addAll(fresh);
                notifyDataSetChanged();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView label = new TextView(parent.getContext());
            // Paddings are raw pixels, not scaled by density.
            label.setPadding(48, 24, 48, 24);
            label.setCompoundDrawablePadding(24);
            // MaterialCardView needs a MaterialComponents theme; the wrapper gives it one whatever
            // the activity's theme is.
            MaterialCardView view = new MaterialCardView(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light));
            FrameLayout labelBackground = new FrameLayout(activity);
            labelBackground.addView(label);
            view.addView(labelBackground);
            // onBindViewHolder reads this tag back to reach the label.
            view.setTag(new IconRowHolder(view, view, label, labelBackground));
            TileHolder holder = new TileHolder(view);
            // The home screen starts the drag (CoroutineBlock 15) when it has a tile grid; the app's shortcuts show.
            view.setOnLongClickListener(v -> {
                // The position is read at press time, because the holder is rebound to other lines
                // as the list scrolls.
                items.showShortcuts(apps.get(holder.getBindingAdapterPosition()));
                CoroutineBlock drag = new CoroutineBlock(holder, null, 15);
                drag.receiver = activity;
                drag.invokeSuspend(Unit.INSTANCE);
                return true;
            });
            return holder;
        }

        void move(int from, int to) {
            // items.drop sees the old positions before the list changes.
            items.drop(apps.get(from), from, to);
            // Remove then insert: [A,B,C,D,E,F] with move(1, 4) becomes [A,C,D,E,B,F].
            apps.add(to, apps.remove(from));
            notifyItemMoved(from, to);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            IconRowHolder row = (IconRowHolder) holder.itemView.getTag();
            row.getLabel().setText(items.text(apps.get(position), position));
            rows.bind(apps.get(position), row);
            holder.itemView.setBackground((Drawable) background.getDrawable(holder.getItemViewType(),
                    null, position, random, new ItemParent(list)));
            visibility.setItemVisible(position, true);
            // A view that slid away with a dismissed line comes back into place.
            holder.itemView.setTranslationX(0);
            // The dismiss action is replaced on each bind so it belongs to the view now showing
            // this line.
            ViewCompat.replaceAccessibilityAction(holder.itemView, AccessibilityActionCompat.ACTION_DISMISS, null, new TaggedWrapper(13, dismiss));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
