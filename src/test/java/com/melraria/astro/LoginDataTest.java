/*
 * Checks LoginData.isValid() with expiries a minute (60,000 ms) either side of now. A token with
 * the later expiry is valid, the same token with the earlier expiry is not, and an empty token is
 * not valid even with the later expiry.
 */
package com.melraria.astro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melraria.astro.infra.model.connect.LoginData;

import java.util.Date;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginDataTest {

    @Test
    public void loginIsValidOnlyWithATokenThatHasNotExpired() {
        Date later = new Date(System.currentTimeMillis() + 60_000);
        Date earlier = new Date(System.currentTimeMillis() - 60_000);
        assertTrue(new LoginData("user", "token", later).isValid());
        assertFalse(new LoginData("user", "token", earlier).isValid());
        assertFalse(new LoginData("user", "", later).isValid());
    }
}
