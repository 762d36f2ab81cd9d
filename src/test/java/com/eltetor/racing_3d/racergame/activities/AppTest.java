/*
 * Robolectric tests drive the app screen by screen against the local PromosApiServer stub. The
 * helpers build on one another: main() launches MainActivity and waits for categories, promos()
 * opens the first category, and promo() opens that category's first promo. Each next screen is
 * built from the intent the previous one recorded. Network callbacks are delivered through the
 * main looper, so await keeps idling it until the expected state appears. Failure cases re-point
 * the client at an unreachable or unmatched URL and count the alert dialogs shown.
 */
package com.eltetor.racing_3d.racergame.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.eltetor.racing_3d.racergame.R;
import com.eltetor.racing_3d.racergame.adapters.PromoAdapter;
import com.eltetor.racing_3d.racergame.domain.Promo;
import com.eltetor.racing_3d.racergame.services.PromosHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import promosapi.PromosApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The stub server's base URL. It is set by the first main() call and reused afterwards, so
     * only one server is started while this field stays set.
     */
    private static String api;

    /** Idles the main looper until done (10 s at most). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each of at most 500 rounds of 20 ms (about 10 s). The
        // final assert fails the test if it never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        // Checking the target class first makes a wrong navigation fail here, not later inside the
        // other activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static MainActivity launch(String url) {
        // The order matters: the property is set, then the client is initialised, and only then
        // does the activity start and send its requests.
        System.setProperty("promos.api", url);
        PromosHttpClient.init();
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.eltetor.racing_3d.racergame"), MainActivity.class);
    }

    static MainActivity main() throws Exception {
        if (api == null) {
            api = PromosApiServer.start(0);
        }
        MainActivity main = launch(api);
        // The list fills only after two chained responses: the main categories, then the
        // categories of the auto-selected first one.
        await(() -> main.<ListView>findViewById(R.id.categoriesList).getCount() > 0);
        return main;
    }

    static GridView promos() throws Exception {
        MainActivity main = main();
        // Clicks position 0, the first category. The stub data gives it the name Pizza, which
        // PromosActivity must show as its title.
        main.<ListView>findViewById(R.id.categoriesList).performItemClick(null, 0, 0);
        PromosActivity promos = start(shadowOf(main).getNextStartedActivity(), PromosActivity.class);
        assertEquals("Pizza", promos.getTitle().toString());
        GridView grid = promos.findViewById(R.id.promosList);
        await(() -> grid.getCount() > 0);
        return grid;
    }

    static PromoActivity promo() throws Exception {
        GridView grid = promos();
        // The click must go to the item's own view. grid.getContext() is the PromosActivity that
        // records the next intent.
        grid.getAdapter().getView(0, null, grid).performClick();
        PromoActivity promo = start(shadowOf((Activity) grid.getContext()).getNextStartedActivity(), PromoActivity.class);
        await(() -> promo.<TextView>findViewById(R.id.inPromoTitle).length() > 0);
        return promo;
    }

    @Test
    public void theMainCategoriesListOnlyTheirOwnCategories() throws Exception {
        MainActivity main = main();
        Spinner spinner = main.findViewById(R.id.mainCategories);
        // The stub serves two main categories. Selecting the second (Tech) must narrow the list to
        // its single category, Phones.
        assertEquals(2, spinner.getCount());
        assertEquals("Tech", text(spinner.getAdapter().getDropDownView(1, null, spinner), R.id.mainCategoryName));
        spinner.setSelection(1);
        ListView categories = main.findViewById(R.id.categoriesList);
        await(() -> categories.getCount() == 1 && categories.getItemAtPosition(0).equals("Phones"));
    }

    @Test
    public void aCategoryOpensItsPromosOpenOrClosed() throws Exception {
        GridView grid = promos();
        assertEquals(2, grid.getCount());
        View open = grid.getAdapter().getView(0, null, grid);
        // The dates appear in dd/MM/yyyy form, matching BaseUtil.dateFormat.
        assertEquals("01/01/2026", text(open, R.id.promoStart));
        assertEquals("31/12/2099", text(open, R.id.promoEnd));
        assertEquals("Open", text(open, R.id.promoStateText));
        assertEquals("Closed", text(grid.getAdapter().getView(1, null, grid), R.id.promoStateText));
    }

    @Test
    public void aPromoShowsItsTitleAndDates() throws Exception {
        PromoActivity promo = promo();
        assertEquals("Pizza 2 for 1", promo.getTitle().toString());
        View screen = promo.getWindow().getDecorView();
        assertEquals("Pizza 2 for 1", text(screen, R.id.inPromoTitle));
        assertEquals("01/01/2026", text(screen, R.id.inPromoStart));
        assertEquals("31/12/2099", text(screen, R.id.inPromoEnd));
        // A PromoActivity destroyed right after creation must not show any alert, even once its
        // pending work has had 500 ms to finish.
        Robolectric.buildActivity(PromoActivity.class).create().destroy();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        // No route of the stub server matches under "none/", so every request gets a 404 and
        // therefore a null body. The test waits for two alerts.
        launch(api + "none/");
        Robolectric.buildActivity(PromoActivity.class).setup();
        await(() -> ShadowDialog.getShownDialogs().size() == 2);
    }

    @Test
    public void openShowsThePromoPage() throws Exception {
        PromoActivity promo = promo();
        promo.findViewById(R.id.openPromo).performClick();
        PromoViewActivity page = start(shadowOf(promo).getNextStartedActivity(), PromoViewActivity.class);
        assertEquals("Pizza 2 for 1", page.getTitle().toString());
        assertEquals("01/01/2026 - 31/12/2099", page.getSupportActionBar().getSubtitle());
        assertEquals("https://pizza.example/1", shadowOf((WebView) page.findViewById(R.id.promoWebView)).getLastLoadedUrl());
    }

    @Test
    public void aFailedCallShowsTheNoConnectionAlert() throws Exception {
        Spinner spinner = main().findViewById(R.id.mainCategories);
        String nothing;
        // Binding port 0 and closing it again gives a local port with nothing listening, so the
        // connection is refused and onFailure runs.
        try (ServerSocket free = new ServerSocket(0)) {
            nothing = "http://127.0.0.1:" + free.getLocalPort() + "/";
        }
        launch(nothing);
        await(() -> ShadowDialog.getLatestDialog() != null);
        // getService() is called again at selection time, so the first activity's spinner now
        // sends its request to the 404 URL and raises another alert.
        launch(api + "none/");
        spinner.setSelection(1);
        await(() -> ShadowDialog.getShownDialogs().size() > 2);
    }

    @Test
    public void aPromoEndingTodayIsStillOpen() {
        Promo promo = new Promo();
        // The start and end are both today's date at midnight, and the promo must still count as
        // Open on its last day.
        promo.date_debut = promo.date_fin = java.sql.Date.valueOf(LocalDate.now());
        GridView grid = new GridView(RuntimeEnvironment.getApplication());
        View item = new PromoAdapter(grid.getContext(), Arrays.asList(promo)).getView(0, null, grid);
        assertEquals("Open", text(item, R.id.promoStateText));
    }
}
