package com.torvotix.greenjoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.torvotix.greenjoy.utils.language.LangSPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class GreenJoyApplicationTest {

    @After
    public void followTheSystemAgain() {
        // the choice lives in a process-wide singleton that the next test's app reads too
        LangSPUtils.getInstance(RuntimeEnvironment.getApplication()).saveLanguage(0);
    }

    @Test
    public void applicationStartsAndAppliesTheSavedLanguage() {
        Context base = RuntimeEnvironment.getApplication();
        assertSame(base, GreenJoyApplication.getInstance());
        LangSPUtils.getInstance(base).saveLanguage(1);

        // the next start of the app reads the saved choice before anything is shown
        GreenJoyApplication app = new GreenJoyApplication();
        app.attachBaseContext(base);
        app.onCreate();

        assertSame(app, GreenJoyApplication.getInstance());
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
        assertEquals("登录", app.getString(R.string.login));
    }
}
