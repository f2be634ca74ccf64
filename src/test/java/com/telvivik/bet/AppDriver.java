/*
 * Base class for the app-level tests. Before each test it points the app's database property at a
 * fresh temporary JSON file and clears the billing catalogue property; after each test it tears
 * the main activity down and clears both properties. A test calls startApp, acts through tap or
 * pull, each of which then advances the looper one second, and reads the result back through
 * destination, text, row and openedUrl.
 */
package com.telvivik.bet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.internal.FacebookInitProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.android.billingclient.api.BillingClient;
import com.squareup.picasso.PicassoProvider;
import com.telvivik.bet.providers.ExtProvider;
import com.telvivik.bet.ui.activity.ActivityMain;
import com.telvivik.bet.ui.activity.ActivitySplash;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android does (the manifest's providers, then the launcher ActivitySplash) and
 * drives it: taps, the main looper, the database and catalogue files of the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    /**
     * Tests write this file before startApp and read it afterwards to see what the app saved.
     */
    protected File database;
    protected ActivityController<ActivityMain> controller;
    protected ActivitySplash splash;
    protected ActivityMain activity;

    @Before
    public void setUpStandIns() throws Exception {
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        // A new empty file for each test; a test that writes nothing gets the empty state, as
        // FreeTipsTest shows. deleteOnExit removes it only when the JVM ends.
        database = File.createTempFile("database", ".json");
        database.deleteOnExit();
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
        // Cleared so that a catalogue set earlier cannot reach this test.
        System.clearProperty(BillingClient.CATALOGUE_PROPERTY);
    }

    @After
    public void closeApp() {
        closeMain();
        System.clearProperty(FirebaseDatabase.FILE_PROPERTY);
        System.clearProperty(BillingClient.CATALOGUE_PROPERTY);
    }

    private void closeMain() {
        if (controller != null) {
            // Runs the lifecycle down in platform order; controller stays null when a test never
            // started the app.
            controller.pause().stop().destroy();
        }
    }

    protected ActivityMain startApp() {
        // Closing first lets a test call startApp again to restart the app on the database as it
        // now stands.
        closeMain();
        splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The intent the splash screen started is replayed into ActivityMain, so whatever the
        // splash put into it reaches the main screen.
        Intent next = shadowOf(splash).getNextStartedActivity();
        controller = Robolectric.buildActivity(ActivityMain.class, next).setup();
        activity = controller.get();
        // Lets startup work that is posted or delayed up to one second run before the test looks.
        idle();
        return activity;
    }

    /**
     * Moves the main looper's clock one second ahead and runs every task due by then; work
     * scheduled later stays pending.
     */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    protected void write(File file, String json) throws Exception {
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    protected String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    protected void tap(int id) {
        tap(activity.findViewById(id));
    }

    protected void tap(View view) {
        // The idle after the click lets navigation and other posted work finish before the next
        // assertion.
        view.performClick();
        idle();
    }

    /** The screen that the navigation host shows. */
    protected Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frNavHost);
        // The Navigation library marks the fragment it shows as primary in the host's child
        // manager.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected int destination() {
        // Tests compare this with destination ids of the navigation graph, such as R.id.frMenu.
        return Navigation.findNavController(activity, R.id.frNavHost).getCurrentDestination().getId();
    }

    protected String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Binds the row at the position as its list would, and gives its view. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder created and bound by hand works for any position, even rows the list has
        // not laid out, and leaves the list's own children untouched.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** A pull on the list, as the user's swipe gives it. */
    protected void pull(SwipeRefreshLayout layout) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // reads it; if the library renames that field, this throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        idle();
    }

    /**
     * Builds one forecast in the shape the database holds, with fixed sport, league and value; the
     * timestamp is now plus minutesAhead minutes, so -5 gives five minutes ago and 100 gives
     * 6,000,000 ms ahead.
     */
    protected static JSONObject forecast(String event, double odds, long minutesAhead) throws Exception {
        return new JSONObject().put("sport", "football").put("league", "Premier League").put("event", event)
                .put("forecastValue", "TO(2.5)").put("odds", odds).put("url", "https://example.org/" + event)
                .put("timestamp", System.currentTimeMillis() + minutesAhead * 60_000);
    }

    /** How many VIP forecasts the provider says are open now. */
    protected int available() {
        return ExtProvider.getInstance().getAvailableForecasts().getValue();
    }

    /** The address of the next page opened in the browser, or null. */
    protected String openedUrl() {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start,
        // and a second call after a single start gives null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }
}
