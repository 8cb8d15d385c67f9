/*
 * Checks the guide: its pager has four pages, and tapping the image on each of the first three
 * moves to the next page. Tapping the fourth opens main, finishes the guide and stores "ok" as its
 * flag.
 */
package com.oblania.igewenmini.ui.welcomePage;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.oblania.igewenmini.AppTestBase;
import com.oblania.igewenmini.R;
import com.oblania.igewenmini.ui.main.MainActivity;
import com.oblania.igewenmini.utils.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GuidePageTest extends AppTestBase {

    @Test
    public void guideTapsThroughFourPagesThenMain() throws Exception {
        GuidePageActivity guide = start(GuidePageActivity.class, new Intent());
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Each tap on the image of page n must show page n + 1: a tap on page 0 shows page 1.
        for (int page = 0; page < 3; page++) {
            guide.imageViews.get(page).performClick();
            assertEquals(page + 1, pager.getCurrentItem());
        }
        guide.imageViews.get(3).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals("ok", SPUtils.getString(SPUtils.GuidePage));
    }
}
