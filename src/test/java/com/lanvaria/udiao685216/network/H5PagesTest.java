/*
 * Walks HttpConstants by reflection. For each public static string under BASE_URL, except BASE_URL
 * itself, it fetches the page with HttpURLConnection from the backend that TestBackend.server()
 * starts. Each page must answer 200 with a body holding a <title> tag. The field name is the
 * assertion message, so a failing page names its constant.
 */
package com.lanvaria.udiao685216.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanvaria.udiao685216.BaseApplication;

import com.lanvaria.udiao685216.TestBackend;
import com.lanvaria.udiao685216.network.http.HttpConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Every H5 page the app opens from HttpConstants is served by the backend, with a title. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class H5PagesTest {

    @Test
    public void everyPageConstantIsServedWithATitle() throws Exception {
        TestBackend.server();
        int pages = 0;
        for (Field field : HttpConstants.class.getFields()) {
            // Instance fields give null here and are skipped by the check below.
            Object value = Modifier.isStatic(field.getModifiers()) ? field.get(null) : null;
            if (!(value instanceof String) || !((String) value).startsWith(HttpConstants.BASE_URL)
                    || value.equals(HttpConstants.BASE_URL)) {
                continue;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL((String) value).openConnection();
            assertEquals(field.getName(), 200, connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                // The whole body is read as UTF-8 before searching for the tag.
                assertTrue(field.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<title>"));
            }
            pages++;
        }
        // A floor on the count, so a filter that matched nothing cannot pass.
        assertTrue(pages > 30);
    }
}
