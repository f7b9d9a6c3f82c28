package com.norlania.newspapernew;

import static com.norlania.newspapernew.Screens.saveLanguages;
import static com.norlania.newspapernew.Screens.tabTitles;
import static com.norlania.newspapernew.Screens.tapTab;
import static com.norlania.newspapernew.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.norlania.newspapernew.Fragments.TestFragment;
import com.norlania.newspapernew.Model.PaperList;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import newsbackend.NewsBackend;

/** The main screen, its category tabs and the papers they open, with the backend stand-in on src/test/data. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Stopped after each test.
     */
    HttpServer backend;
    ActivityController<MainActivity> controller;
    Activity main;

    @Before
    public void start() throws Exception {
        backend = NewsBackend.start(new File("src/test/data/news.json"));
        // Saved before the activity is built, since onCreate reads the choice while building the
        // first pages.
        saveLanguages(RuntimeEnvironment.getApplication(), "[\"English\"]");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // 1 language + 4 sections + 3 categories = 8; the category tabs appear only after the
        // category reply is handled.
        waitFor(() -> tabTitles(main).size() == 8);
    }

    @After
    public void stop() {
        backend.stop(0);
    }

    RecyclerView shownGrid() {
        // The fragment found under the pager's id is the page currently shown.
        return main.getFragmentManager().findFragmentById(R.id.viewpager).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void tabsFollowTheChoiceThenSectionsThenCategories() {
        // Titles are each fragment's toString, leading spaces included.
        assertEquals(Arrays.asList(" ENGLISH", "EDITORIAL", "MAGZINE", " Daily Current Affairs", "Web News",
                "National", "Sports", "Empty"), tabTitles(main));
        tapTab(main, "Sports");
        assertEquals("Sports", main.getFragmentManager().findFragmentById(R.id.viewpager).toString());
    }

    @Test
    public void categoryTabShowsItsPapersInTwoColumnsAndATapOpensOne() throws Exception {
        tapTab(main, "Sports");
        // Waits until the grid has an adapter before reading its items.
        waitFor(() -> shownGrid().getAdapter() != null);
        RecyclerView grid = shownGrid();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.course)).getText().toString());
        }
        // The two Sports papers of the test data, in file order.
        assertEquals(Arrays.asList("Sports Weekly", "Match Report"), names);
        assertEquals(2, grid.getNumColumns());

        // Item 1 is "Match Report"; tapping it starts Shownews with that paper's url.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.ll).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Shownews.class.getName(), open.getComponent().getClassName());
        assertEquals("https://matchreport.example/", shadowOf(Robolectric.buildActivity(Shownews.class, open).setup().get()
                .<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void categoryTabToastsWhenItGetsNoPapers() throws Exception {
        tapTab(main, "Empty");
        waitFor(() -> "No data".equals(ShadowToast.getTextOfLatestToast()));

        HttpServer notJson = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        notJson.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("oops".getBytes());
            exchange.close();
        });
        notJson.start();
        System.setProperty("http.proxyPort", String.valueOf(notJson.getAddress().getPort()));
        tapTab(main, "National");
        waitFor(() -> " Bad Connection".equals(ShadowToast.getTextOfLatestToast()));

        // The proxy now points at a closed port, so the request fails in Volley and its error
        // toast shows.
        notJson.stop(0);
        tapTab(main, "Sports");
        waitFor(() -> "No Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void categoryTabRestoredAfterRecreationLoadsItsOwnPapers() throws Exception {
        tapTab(main, "Sports");
        // After recreation, the restored category fragment must still know its own category and
        // load its own papers.
        main = controller.recreate().get();
        Fragment restored = main.getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TestFragment && f.getView() != null).findFirst().get();
        assertEquals("Sports", restored.toString());
        RecyclerView grid = restored.getView().findViewById(R.id.recyclerview);
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(2, grid.getAdapter().getCount());
    }

    static long networkThreads() {
        // Counts Volley network threads in the whole JVM, including those of earlier queues not
        // yet stopped.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void categoryTabKeepsOneQueueAndLeavingDropsLateRepliesAndStopsThreads() throws Exception {
        tapTab(main, "Sports");
        waitFor(() -> shownGrid().getAdapter() != null);
        // Baseline taken while the Sports tab's queue is already running.
        long threads = networkThreads();
        // The late server holds its reply until the latch is released, which happens only after
        // the activity is destroyed.
        CountDownLatch left = new CountDownLatch(1);
        HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        late.createContext("/", exchange -> {
            byte[] body = "{\"status\":\"false\"}".getBytes();
            try {
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        late.start();
        System.setProperty("http.proxyPort", String.valueOf(late.getAddress().getPort()));
        // Leaving Sports and coming back sends a new request. The check after it requires that no
        // new queue, and so no new threads, was made for it.
        tapTab(main, " ENGLISH");
        tapTab(main, "Sports");
        assertTrue(networkThreads() <= threads);
        controller.pause().stop().destroy();
        left.countDown();
        // Leaving stops both queues, the activity's and the category tab's: four network threads each.
        waitFor(() -> networkThreads() <= threads - 8);
        // Had the held {"status":"false"} reply been delivered, it would have shown "No data"; no
        // toast shows it was dropped.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        late.stop(0);
    }

    @Test
    public void webNewsPaperOpensShownews2InANewTask() {
        // The adaptor is driven directly with one paper, without going through a tab.
        WebnewsAdaptor adaptor = new WebnewsAdaptor(main, Collections.singletonList(new PaperList("Web Daily", "https://web.example/", "web.png")));
        WebnewsAdaptor.ImageViewHolder holder = adaptor.onCreateViewHolder(new FrameLayout(main), 0);
        adaptor.onBindViewHolder(holder, 0);
        holder.ll.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Shownews2.class.getName(), open.getComponent().getClassName());
        // Only the NEW_TASK bit is checked; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("https://web.example/", shadowOf(Robolectric.buildActivity(Shownews2.class, open).setup().get()
                .<android.webkit.WebView>findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
