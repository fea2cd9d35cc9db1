/*
 * Robolectric test that the application created from the manifest sets its static instance. It
 * also checks that the default Realm opens with the expected file name and schema version, and
 * that every OkGo request gets signing headers.
 */
package com.lanvaria.udiao685216;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.lanvaria.udiao685216.network.MD5;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application the manifest names runs its start-up through. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void onCreateConfiguresRealmAndSignsRequests() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.instance);

        RealmConfiguration config = Realm.getDefaultInstance().getConfiguration();
        assertEquals("udiaomsg.realm", config.getRealmFileName());
        assertEquals(2L, config.getSchemaVersion());

        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        String time = headers.get("UTIME");
        assertNotNull(time);
        // UCHECK must be the MD5 of the fixed prefix followed by the same UTIME value sent with
        // it.
        assertEquals(MD5.digestString("YOUR_API_SECRET" + time), headers.get("UCHECK"));
    }
}
