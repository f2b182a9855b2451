/*
 * Checks that a stored user account survives re-initialising the preferences, as after a restart.
 */
package com.zalbetro.app.ball.base.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionUtilsTest {

    @Test
    public void accountIsKeptAcrossRestart() {
        // Nothing has been stored yet, so the account reads as the empty string.
        assertEquals("", SessionUtils.getUserAccount());
        SessionUtils.putUserAccount("13800000000");
        // Re-initialising reopens the same preference file, which is named after the package.
        PreferUtils.init(RuntimeEnvironment.getApplication());
        assertEquals("13800000000", SessionUtils.getUserAccount());
    }
}
