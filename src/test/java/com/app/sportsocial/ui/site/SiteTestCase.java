/*
 * Shared helpers for the venue tests, built on the inherited server and dataManager. They look up
 * venues seeded in the server's store by name and turn one into the app's SiteBean through a JSON
 * round trip. They also list the venue names an adapter holds, and book buckets by posting
 * straight to the server's booking route with the token the app stored at sign-in.
 */
package com.app.sportsocial.ui.site;

import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.sportsocial.AppTestCase;
import com.app.sportsocial.model.order.OrderBean;
import com.app.sportsocial.model.site.SiteBean;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** The server's seeded venues and bookings made through its routes with the signed-in token. */
public abstract class SiteTestCase extends AppTestCase {

    protected Store.Venue venue(String name) {
        for (Store.Venue v : server.store.venues.values()) {
            if (name.equals(v.venueName)) return v;
        }
        // An unknown name fails the test at once, with the name as its message, instead of
        // returning null.
        throw new AssertionError(name);
    }

    protected SiteBean site(String name) {
        // Writing the store's venue to JSON and reading it back as SiteBean maps fields by their
        // JSON names; fields without a match stay unset.
        return JSON.parseObject(JSON.toJSONString(venue(name)), SiteBean.class);
    }

    /** The venue names the list holds, visible or scrolled away. */
    protected String names(ListView list) {
        StringBuilder out = new StringBuilder();
        // getCount and getItemAtPosition go through the adapter, so rows not laid out are included
        // too; items that are not SiteBean are skipped.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof SiteBean) {
                out.append(((SiteBean) list.getItemAtPosition(i)).getVenueName()).append(' ');
            }
        }
        return out.toString();
    }

    /** Books the venue's first n bookable buckets of today, as the booking screen would. */
    protected OrderBean book(String venueName, int n) {
        List<String> ids = new ArrayList<>();
        // Buckets are taken in the store map's own iteration order, and fewer than n ids are sent
        // when not enough qualify. openDate must equal today's ISO text as LocalDate.toString
        // gives it, year-month-day.
        for (Store.Bucket b : server.store.buckets.values()) {
            if (ids.size() < n && venueName.equals(b.venue.get("venueName")) && "AVALIABLE".equals(b.bucketStatus)
                    && b.openDate.equals(LocalDate.now().toString())) {
                ids.add(b.id);
            }
        }
        // The ids travel as one comma-joined form field, for example timeBucketId=a,b. The order
        // comes back in the response's result field, read as text and parsed again into OrderBean.
        String result = post("api/sportVenue/book", "timeBucketId=" + String.join(",", ids)).getString("result");
        return JSON.parseObject(result, OrderBean.class);
    }

    protected JSONObject post(String path, String form) {
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/" + path))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .header("HEADER_SECURITY_TOKEN", dataManager.getPreference("token"))
                    .POST(HttpRequest.BodyPublishers.ofString(form)).build();
            // A new HttpClient serves each call, and the response body is parsed whatever its
            // status. Any exception becomes an AssertionError, so callers need not handle checked
            // exceptions.
            return JSON.parseObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
